/*
 * Connects ReportDialogFragment's five buttons to its click methods. The constructor finds each
 * button in the source view and gives it a debounced listener that calls the matching fragment
 * method. It also keeps each view so unbind can detach the listener later. No field on the
 * fragment is assigned, so unbind only clears listeners and this object's own references.
 */
package com.talrinia.trivia_de_futbol.ui.fragment.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.trivia_de_futbol.R;

public class ReportDialogFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: unbind throws when it is already null, so it can succeed only once.
   */
  private ReportDialogFragment target;

  /**
   * Held only so unbind can remove this button's click listener.
   */
  private View view2131296349;

  private View view2131296350;

  private View view2131296351;

  private View view2131296352;

  private View view2131296357;

  @UiThread
  public ReportDialogFragment_ViewBinding(final ReportDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if btnReport1 is missing from the inflated layout, naming onBtnReport1Click in the
    // error message.
    view = Utils.findRequiredView(source, R.id.btnReport1, "method 'onBtnReport1Click'");
    view2131296349 = view;
    // Debounced, so a repeat tap before the first click is processed does not send a second
    // report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnReport1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReport2, "method 'onBtnReport2Click'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnReport2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReport3, "method 'onBtnReport3Click'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnReport3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReport4, "method 'onBtnReport4Click'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnReport4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClick'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the exception above.
    target = null;

    // Removing each listener drops the anonymous class's hold on the fragment; the view fields are
    // then nulled.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
