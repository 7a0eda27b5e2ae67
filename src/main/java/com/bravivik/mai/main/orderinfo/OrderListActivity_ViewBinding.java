package com.bravivik.mai.main.orderinfo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

/**
 * Binds OrderListActivity's tab strip and pager by id, loads its order_type title array and
 * resolves two colors through ContextCompat; unbind clears only the two view fields.
 */
public class OrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OrderListActivity target;
    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // The decor view is the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        super(target,source.getContext());
        this.target = target;
        // A missing view or a view of the wrong type makes findRequiredViewAsType throw, naming
        // the field in the message.
        target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.list_title = res.getStringArray(R.array.order_type);
        // ContextCompat.getColor resolves the color the same way on every API level.
        target.order_btn_yellow= ContextCompat.getColor(context,R.color.order_btn_yellow);
        target.text_color_two=ContextCompat.getColor(context,R.color.text_color_two);

    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // Calling unbind twice throws. list_title and the two colors are left in place, because
        // only the view fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabFindFragmentTitle = null;
        target.viewPager = null;
        super.unbind();
    }
}
