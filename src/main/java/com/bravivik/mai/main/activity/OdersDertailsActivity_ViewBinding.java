/*
 * Connects the activity's TabLayout and ViewPager fields to views found by id, and fills its title
 * array from resources. The connection happens when this object is constructed, and unbind later
 * clears the two view fields.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class OdersDertailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OdersDertailsActivity target;

    @UiThread
    public OdersDertailsActivity_ViewBinding(OdersDertailsActivity target) {
        // Uses the window's decor view as the root that views are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OdersDertailsActivity_ViewBinding(OdersDertailsActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // The title array is read from resources, not from views, so unbind leaves it in place.
        target.list_title = res.getStringArray(R.array.arr_oder_detials);
    }

    @Override
    public void unbind() {
        OdersDertailsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabFindFragmentTitle = null;
        target.viewPager = null;

        super.unbind();
    }
}
