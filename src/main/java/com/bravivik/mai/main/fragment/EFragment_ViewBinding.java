/*
 * Fills EFragment's annotated fields from a view tree and resources. The constructor finds the two
 * required views in source by id, then loads the drawable and string through the source view's
 * context. unbind drops the stored target and the view references, so a second unbind throws.
 */
package com.bravivik.mai.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class EFragment_ViewBinding implements Unbinder
{

    private EFragment target;

    @UiThread
    public EFragment_ViewBinding(EFragment target, View source)
    {
        this.target = target;
        Context context = source.getContext();
        Resources res = context.getResources();
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // the quoted field name goes into that error.
        target.reset_net_tv = Utils.findRequiredViewAsType(source, R.id.reset_net_tv, "field 'reset_net_tv'", TextView.class);
        target.reset_net_image = Utils.findRequiredViewAsType(source, R.id.reset_net_image, "field 'reset_net_image'", ImageView.class);

        target.drawable = ContextCompat.getDrawable(context, R.mipmap.icon_integral_undispark);
        target.integral_undispark=res.getString(R.string.integral_undispark);

    }

    @CallSuper
    @Override
    public void unbind()
    {
        EFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind call fails the null check above.
        this.target = null;

        // Only the two view fields are cleared; the drawable and string stay on the fragment.
        target.reset_net_tv = null;
        target.reset_net_image = null;
    }
}
