/*
 * Connects a QuestionActivity to its inflated layout. The constructor finds nine views by resource
 * ID, stores them in the activity's fields with the expected types, and attaches click listeners
 * that forward taps on nine buttons to the activity's handler methods. Each view that gets a
 * listener is also kept here so that unbind can detach it later. unbind reverses this work,
 * clearing the activity's view fields and the listeners, and may run only once per instance.
 */
package com.talrinia.trivia_de_futbol.ui.activity.questions;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.trivia_de_futbol.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private QuestionActivity target;

  /**
   * Each of these fields holds one view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view7f090059;

  private View view7f090063;

  private View view7f09006e;

  private View view7f090058;

  private View view7f090073;

  private View view7f090071;

  private View view7f09005a;

  private View view7f090061;

  private View view7f09006f;

  /**
   * Binds against the window's decor view, so the whole activity layout is searched; the content
   * view must already be set or the required lookups find nothing.
   */
  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is missing
    // or has another type.
    target.ViewQuestion = Utils.findRequiredViewAsType(source, R.id.ViewQuestion, "field 'ViewQuestion'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.emptyListView, "field 'emptyListView'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // btnCoin is both a field and a click target, so this one lookup is cast into the field and
    // also gets a listener.
    view = Utils.findRequiredView(source, R.id.btnCoin, "field 'btnCoin' and method 'onBtnCoinClick'");
    target.btnCoin = Utils.castView(view, R.id.btnCoin, "field 'btnCoin'", Button.class);
    view7f090059 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCoinClick();
      }
    });
    target.world_layout = Utils.findRequiredViewAsType(source, R.id.world_layout, "field 'world_layout'", LinearLayout.class);
    target.txtquesnum = Utils.findRequiredViewAsType(source, R.id.txtquesnum, "field 'txtquesnum'", TextView.class);
    // The remaining buttons are looked up only to attach listeners; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btnShowLetter, "method 'onBtnShowLetterClick'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShowLetterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnpass, "method 'onBtnPassClick'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPassClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClick'");
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnskip, "method 'onBtnSkipClick'");
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnshare, "method 'onBtnShareClick'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmptyListBack, "method 'onBtnEmptyListBackClick'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnEmptyListBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onBtnSettingClick'");
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnreport, "method 'onBtnReportClick'");
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnReportClick();
      }
    });
  }

  /**
   * Must run at most once; afterwards the activity's bound fields are null and the buttons no
   * longer call into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails at the check above instead of running on a
    // half-cleared state.
    this.target = null;

    target.ViewQuestion = null;
    target.progressBar = null;
    target.emptyListView = null;
    target.image = null;
    target.title = null;
    target.desc = null;
    target.btnCoin = null;
    target.world_layout = null;
    target.txtquesnum = null;

    // Removing each listener drops the anonymous listener, which holds the activity, so the views
    // stop referencing it.
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}
