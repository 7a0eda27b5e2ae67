/*
 * Binds each view field of GroupClientsActiviy to its layout view by id and clears them again on
 * unbind. It extends the base binding, so the base class binds its own fields before these are set
 * and releases them after these are cleared. The one-argument constructor searches the activity's
 * window decor view, so it only finds views once the content view has been set.
 */
package com.bravivik.mai.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class GroupClientsActiviy_ViewBinding extends BaseActivity_ViewBinding {
    private GroupClientsActiviy target;

    @UiThread
    public GroupClientsActiviy_ViewBinding(GroupClientsActiviy target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupClientsActiviy_ViewBinding(GroupClientsActiviy target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the view tree
        // or has another type, so layout ids and field types must stay in step.
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
        target.groupImage = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'groupImage'", SimpleDraweeView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        target.groupTime = Utils.findRequiredViewAsType(source, R.id.group_time, "field 'groupTime'", TextView.class);
        target.groupDiscount = Utils.findRequiredViewAsType(source, R.id.group_discount, "field 'groupDiscount'", TextView.class);
        target.groupDiscountText = Utils.findRequiredViewAsType(source, R.id.group_discount_text, "field 'groupDiscountText'", TextView.class);
        target.groupSpecial = Utils.findRequiredViewAsType(source, R.id.group_special, "field 'groupSpecial'", TextView.class);
        target.groupSpecialText = Utils.findRequiredViewAsType(source, R.id.group_special_text, "field 'groupSpecialText'", TextView.class);
        target.group_1q = Utils.findRequiredViewAsType(source, R.id.group_1q, "field 'group_1q'", TextView.class);
        target.group_2q = Utils.findRequiredViewAsType(source, R.id.group_2q, "field 'group_2q'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupClientsActiviy target = this.target;
        // Clearing target before the fields makes a second unbind call fail here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.right = null;
        target.groupImage = null;
        target.groupName = null;
        target.groupTime = null;
        target.groupDiscount = null;
        target.groupDiscountText = null;
        target.groupSpecial = null;
        target.groupSpecialText = null;
        target.group_1q = null;
        target.group_2q = null;

        // The superclass releases its own bindings only after this class's fields are nulled.
        super.unbind();
    }
}
