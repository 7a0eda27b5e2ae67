package com.bravivik.mai.config;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;

/**
 * The type Foot view holder view binding.
 */
public class FootViewHolder_ViewBinding implements Unbinder {

    private FootViewHolder target;

    /**
     * Instantiates a new Foot view holder view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public FootViewHolder_ViewBinding(FootViewHolder target, View source) {
        this.target = target;

        // Throws if the view is missing or has another type; the quoted field name appears in that
        // error.
        target.single_image = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'single_image'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FootViewHolder target = this.target;
        // A second unbind always throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the field so the holder no longer keeps a reference to the view.
        target.single_image = null;
    }
}
