/*
 * Connects ShopActivity's annotated fields and click handlers to views under a root view, and
 * undoes that in unbind. The constructor looks up each required view by id, stores it in the
 * activity, and wraps the two click handlers in debouncing listeners. The clickable views are kept
 * in fields so unbind can clear their listeners later.
 */
package com.talrinia.trivia_de_futbol.ui.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.trivia_de_futbol.R;

public class ShopActivity_ViewBinding implements Unbinder {
    private ShopActivity target;

    private View view7f09015c;

    private View view7f09006a;

    @UiThread
    public ShopActivity_ViewBinding(ShopActivity target) {
        // Uses the activity window's decor view as the root, so every id is searched in the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the message names the field and method
        // given here.
        view = Utils.findRequiredView(source, R.id.show_video_button, "field 'show_video_button' and method 'onBtnShowVideoClick'");
        target.show_video_button = Utils.castView(view, R.id.show_video_button, "field 'show_video_button'", Button.class);
        view7f09015c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnShowVideoClick();
            }
        });
        target.layoutWait = Utils.findRequiredViewAsType(source, R.id.layoutWait, "field 'layoutWait'", LinearLayout.class);
        target.coin_count_text = Utils.findRequiredViewAsType(source, R.id.coin_count_text, "field 'coin_count_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnback, "method 'onBtnBackClick'");
        view7f09006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopActivity target = this.target;
        // unbind may run only once. The target is cleared first, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.show_video_button = null;
        target.layoutWait = null;
        target.coin_count_text = null;

        view7f09015c.setOnClickListener(null);
        view7f09015c = null;
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
    }
}
