/*
 * Connects a ResultActivity to its layout. The constructor finds six text and layout views by
 * resource ID and stores them in the activity's fields, then attaches debounced click listeners
 * that send taps on three buttons to the activity's handlers. The three clicked views are kept
 * here so that unbind can detach their listeners. unbind clears the fields and the listeners and
 * may run only once.
 */
package com.talrinia.trivia_de_futbol.ui.activity.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.trivia_de_futbol.R;

public class ResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private ResultActivity target;

  private View view7f090064;

  private View view7f09005b;

  private View view7f090062;

  /**
   * Searches the whole window through its decor view, so ResultActivity must have set its content
   * view before this runs.
   */
  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.txtright = Utils.findRequiredViewAsType(source, R.id.txtright, "field 'txtright'", TextView.class);
    target.txtscoreheader = Utils.findRequiredViewAsType(source, R.id.txtscoreheader, "field 'txtscoreheader'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", TextView.class);
    target.subcategory_name = Utils.findRequiredViewAsType(source, R.id.subcategory_name, "field 'subcategory_name'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // The buttons get no activity field; each lookup serves only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btnSubCategory, "method 'onBtnSubCategoryClick'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMainMenu, "method 'onBtnMainMenuClick'");
    view7f09005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMainMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onBtnShareClick'");
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // A repeated call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtright = null;
    target.txtscoreheader = null;
    target.user_name = null;
    target.category_name = null;
    target.subcategory_name = null;
    target.mainLayout = null;

    // Dropping each listener also drops its reference to the activity.
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
  }
}
