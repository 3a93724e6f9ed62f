/*
 * Wires ContactDialogFragment to its inflated layout: the constructor looks up three text fields
 * and three buttons in the source view, stores the text fields on the fragment, and routes each
 * button's clicks to a matching fragment method. The button views are also held here so unbind can
 * later detach their listeners. unbind must run once, after the constructor, and clears both the
 * fragment's fields and this object's own references.
 */
package com.talrinia.trivia_de_futbol.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.trivia_de_futbol.R;

public class ContactDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to reject a second call.
   */
  private ContactDialogFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View view2131296360;

  private View view2131296357;

  private View view2131296364;

  @UiThread
  public ContactDialogFragment_ViewBinding(final ContactDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not an EditText; the
    // quoted text names the member in that error message.
    target.edit_text_email = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'edit_text_email'", EditText.class);
    target.edit_text_subject = Utils.findRequiredViewAsType(source, R.id.edit_text_subject, "field 'edit_text_subject'", EditText.class);
    target.edit_text_desc = Utils.findRequiredViewAsType(source, R.id.edit_text_desc, "field 'edit_text_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onBtnSendClick'");
    view2131296360 = view;
    // Debounced, so a second tap that arrives before the first click has been processed is ignored
    // rather than calling onBtnSendClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSendClick();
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
    view = Utils.findRequiredView(source, R.id.btnfbAdmin, "method 'onBtnFbAdminClick'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFbAdminClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's text fields can still be
    // nulled after this.target is set to null.
    ContactDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text_email = null;
    target.edit_text_subject = null;
    target.edit_text_desc = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
