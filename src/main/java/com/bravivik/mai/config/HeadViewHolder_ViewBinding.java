/*
 * Looks up a head image view and a text view under the given source view and stores them in the
 * HeadViewHolder's fields, then sets those fields back to null on unbind. The constructor fills
 * the fields; unbind releases them.
 */
package com.bravivik.mai.config;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;

/**
 * The type Head view holder view binding.
 */
public class HeadViewHolder_ViewBinding implements Unbinder {

    private HeadViewHolder target;

    /**
     * Instantiates a new Head view holder view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public HeadViewHolder_ViewBinding(HeadViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong class.
        target.single_image_head = Utils.findRequiredViewAsType(source, R.id.single_image_head, "field 'single_image_head'", SimpleDraweeView.class);
        target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", android.widget.TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadViewHolder target = this.target;
        // Rejects a second unbind, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.single_image_head = null;
        target.content_tv = null;
    }
}
