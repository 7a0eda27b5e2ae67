/*
 * Wires AdviceActivity to its layout and resources with the Butterknife helpers. The constructor
 * looks up each required view by id and casts it into the activity's fields. It reads the two
 * colors and the commit string. It also attaches a debouncing click listener on the right view
 * that calls the activity's onClick. unbind reverses the view part: it clears the view fields and
 * the listener, then lets the base binding unbind.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.AnFQNumEditText;
import com.bravivik.mai.main.selfview.ClearEditText;

public class AdviceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AdviceActivity target;

    private View viewRight;

    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity target) {
        // With no explicit source, the window's decor view is used, so every id is searched in the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        Context context = source.getContext();
        Resources res = context.getResources();
        // findRequiredView throws, naming the field and method in its message, if R.id.right is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
        // Kept so unbind can detach the listener from the same view.
        viewRight = view;
        // The debouncing listener drops rapid repeated taps, which keeps a double tap from
        // submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.anFQNumEditText = Utils.findRequiredViewAsType(source, R.id.anetDemo, "field 'anFQNumEditText'", AnFQNumEditText.class);
        target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'contactPhone'", ClearEditText.class);
        // Colors and the string are resolved once at bind time from the source view's context.
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.white = ContextCompat.getColor(context, R.color.white);
        target.commit = res.getString(R.string.commit);
    }

    @Override
    public void unbind() {
        AdviceActivity target = this.target;
        // A second unbind call throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.right = null;
        target.anFQNumEditText = null;
        target.contactPhone = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // calls into the activity.
        viewRight.setOnClickListener(null);
        viewRight = null;

        super.unbind();
    }
}
