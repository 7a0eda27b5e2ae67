/*
 * Binds OdersDertailsActivity's tab strip and pager to views found by id and loads its title array
 * from resources; unbind clears the view references again.
 */
package com.bravivik.mai.main.orderinfo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class OdersDertailsActivity_ViewBinding  extends BaseActivity_ViewBinding{



    private OdersDertailsActivity target;
    @UiThread
    public OdersDertailsActivity_ViewBinding(OdersDertailsActivity target) {
        // With no explicit source view, the lookups search under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OdersDertailsActivity_ViewBinding(OdersDertailsActivity target, View source) {
        super(target,source.getContext());
        this.target = target;
        // findRequiredViewAsType throws, naming the field in the message, when the id is missing
        // or the view has a different type.
        target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
        Context context=source.getContext();
        Resources res=context.getResources();
        target.list_title=res.getStringArray(R.array.arr_oder_detials);
    }

    @Override
    public void unbind() {
        OdersDertailsActivity target = this.target;
        // A second unbind is rejected. Only the two view fields are nulled; list_title stays set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabFindFragmentTitle = null;
        target.viewPager = null;
        super.unbind();
    }
}
