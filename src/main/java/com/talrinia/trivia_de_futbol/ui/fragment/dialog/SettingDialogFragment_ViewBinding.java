/*
 * Binds SettingDialogFragment to its layout. The two switches are stored on the fragment and given
 * checked-change listeners that pass the new state to onSoundSwitch and onVibrationSwitch. Four
 * buttons get debounced click listeners for share, rate, apps and close. Every view is also kept
 * in a field so unbind can detach its listener; unbind must be called once after the constructor,
 * and it nulls the fragment's switch fields.
 */
package com.talrinia.trivia_de_futbol.ui.fragment.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.trivia_de_futbol.R;

public class SettingDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind call throws.
   */
  private SettingDialogFragment target;

  /**
   * Held so unbind can clear this switch's listener; it is stored as a View and cast back to
   * CompoundButton there.
   */
  private View view2131296627;

  private View view2131296628;

  private View view2131296354;

  private View view2131296348;

  private View view2131296343;

  private View view2131296357;

  @UiThread
  public SettingDialogFragment_ViewBinding(final SettingDialogFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once and used for both the field and the listener; castView throws if the view is
    // not a Switch.
    view = Utils.findRequiredView(source, R.id.switchSound, "field 'switchSound' and method 'onSoundSwitch'");
    target.switchSound = Utils.castView(view, R.id.switchSound, "field 'switchSound'", Switch.class);
    // Checked changes are not debounced: the listener fires on every state change, including
    // setChecked calls made from code.
    view2131296627 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSoundSwitch(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchVibration, "field 'switchVibration' and method 'onVibrationSwitch'");
    target.switchVibration = Utils.castView(view, R.id.switchVibration, "field 'switchVibration'", Switch.class);
    view2131296628 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onVibrationSwitch(p1);
      }
    });
    // A required lookup throws if btnShare is missing from the layout, naming onBtnShareClick in
    // the error message.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onBtnShareClick'");
    view2131296354 = view;
    // Debounced, so a repeat tap before the first click is processed does not open a second share
    // chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate, "method 'onBtnRateClick'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApps, "method 'onBtnAppsClick'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAppsClick();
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
    // Copied to a local before the field is cleared, so the switch fields can still be nulled
    // afterwards.
    SettingDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both switch listeners are detached before the button listeners, and each view field is
    // nulled right after its listener is removed.
    target.switchSound = null;
    target.switchVibration = null;

    ((CompoundButton) view2131296627).setOnCheckedChangeListener(null);
    view2131296627 = null;
    ((CompoundButton) view2131296628).setOnCheckedChangeListener(null);
    view2131296628 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
