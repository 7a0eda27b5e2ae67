/*
 * Wires BigClientActivity to its layout and resources with the Butterknife helpers. The
 * constructor looks up the code field and the rules text by id and assigns them. It attaches a
 * debouncing click listener to the exchange button that calls the activity's onClick. It then
 * resolves the btn_normal color and the ripple drawable used by the card dialog. unbind clears the
 * view fields and the listener once; a second call throws.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class BigClientActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BigClientActivity target;

    private View viewExchange;

    @UiThread
    public BigClientActivity_ViewBinding(BigClientActivity target) {
        // With no explicit source, the window's decor view is used, so every id is searched in the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BigClientActivity_ViewBinding(final BigClientActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        Context context = source.getContext();
        // Each required lookup throws, naming the field, if its id is absent or of the wrong type.
        target.myExchangeCode = Utils.findRequiredViewAsType(source, R.id.myExchangeCode, "field 'myExchangeCode'", EditText.class);
        target.regulationContent = Utils.findRequiredViewAsType(source, R.id.regulation_content, "field 'regulationContent'", TextView.class);
        // The exchange button has no field in the activity; it is kept here only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
        viewExchange = view;
        // The debouncing listener drops rapid repeated taps, which keeps a double tap from sending
        // the code twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The color and the drawable are resolved once, so every fill of the card dialog reuses
        // the same objects.
        target.btn_normal = ContextCompat.getColor(context, R.color.btn_normal);
        target.ripple_btn_app = ContextCompat.getDrawable(context, R.drawable.ripple_btn_app);
    }

    @Override
    public void unbind() {
        BigClientActivity target = this.target;
        // target is nulled on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myExchangeCode = null;
        target.regulationContent = null;

        // The listener is removed so that the button no longer calls into the cleared activity.
        viewExchange.setOnClickListener(null);
        viewExchange = null;

        super.unbind();
    }
}
