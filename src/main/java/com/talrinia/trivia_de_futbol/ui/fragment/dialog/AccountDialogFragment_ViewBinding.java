/*
 * Connects AccountDialogFragment's six annotated views and three click handlers to the inflated
 * dialog layout, and reverses this in unbind. Each field is assigned by looking up its id under
 * the source view. The logout, save and close views get debouncing listeners that call the
 * fragment's handlers, and they are kept in fields so unbind can detach them.
 */
package com.talrinia.trivia_de_futbol.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.trivia_de_futbol.R;

public class AccountDialogFragment_ViewBinding implements Unbinder {
    private AccountDialogFragment target;

    private View view7f090066;

    private View view7f090067;

    private View view7f090065;

    /**
     * source is the view passed to ButterKnife.bind in onCreateView. Every id must exist under it,
     * or the lookup throws.
     */
    @UiThread
    public AccountDialogFragment_ViewBinding(final AccountDialogFragment target,
                                             View source) {
        this.target = target;

        View view;
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_score = Utils.findRequiredViewAsType(source, R.id.user_score, "field 'user_score'", TextView.class);
        target.user_coins = Utils.findRequiredViewAsType(source, R.id.user_coins, "field 'user_coins'", TextView.class);
        target.user_type_login = Utils.findRequiredViewAsType(source, R.id.user_type_login, "field 'user_type_login'", TextView.class);
        // The layout id edit_user_name is bound to the field edit_txt; the quoted string only
        // feeds the error message.
        target.edit_txt = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'edit_txt'", EditText.class);
        target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onBtnLogoutClick'");
        view7f090066 = view;
        // DebouncingOnClickListener drops clicks that follow another debounced click too quickly,
        // so one tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnLogoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onBtnSaveClick'");
        view7f090067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClick'");
        view7f090065 = view;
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
        AccountDialogFragment target = this.target;
        // Fails on a second call. The fragment's view fields are then nulled and the click
        // listeners detached, so the views no longer point back to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_name = null;
        target.user_score = null;
        target.user_coins = null;
        target.user_type_login = null;
        target.edit_txt = null;
        target.user_img = null;

        view7f090066.setOnClickListener(null);
        view7f090066 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f090065.setOnClickListener(null);
        view7f090065 = null;
    }
}
