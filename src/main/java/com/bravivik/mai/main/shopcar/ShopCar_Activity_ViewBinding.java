/*
 * Copies views, colors and strings into the fields of a ShopCar_Activity and clears the view
 * fields again when unbound. The one-argument constructor passes the window's decor view to the
 * two-argument one, which does every lookup against that source view. The base binding is built
 * first, so its own bindings are in place before these fields are filled. unbind may run only once
 * per binding and hands off to BaseActivity_ViewBinding last.
 */
package com.bravivik.mai.main.shopcar;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class ShopCar_Activity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind nulls it, which is how a second unbind is detected.
     */
    private ShopCar_Activity target;

    @UiThread
    public ShopCar_Activity_ViewBinding(ShopCar_Activity target) {
        // Using the decor view means every id is searched across the activity's whole window
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCar_Activity_ViewBinding(ShopCar_Activity target, View source) {
        // The base binding gets the same context the resources below are read from.
        super(target, source.getContext());

        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is absent under source
        // or the view has another type.
        target.coordinator_container = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'coordinator_container'", CoordinatorLayout.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
        target.show_shopcar_tv = Utils.findRequiredViewAsType(source, R.id.show_shopcar_tv, "field 'show_shopcar_tv'", TextView.class);
        target.shopcar_number = Utils.findRequiredViewAsType(source, R.id.shopcar_number, "field 'shopcar_number'", LinearLayout.class);
        target.shop_car_rela = Utils.findRequiredViewAsType(source, R.id.shop_car_rela, "field 'shop_car_rela'", LinearLayout.class);
        target.pay_immedaitely = Utils.findRequiredViewAsType(source, R.id.pay_immedaitely, "field 'pay_immedaitely'", Button.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors are resolved once into plain ints here, not read again later.
        target.red = ContextCompat.getColor(context, R.color.red);
        target.white = ContextCompat.getColor(context, R.color.white);
        target.text_color_hint = ContextCompat.getColor(context, R.color.text_color_hint);

        target.text_color = ContextCompat.getColor(context, R.color.text_color);
        target.clothes_repair = res.getString(R.string.clothes_repair);
        // The field all_coupon_content takes the string all_coupon; the names differ.
        target.all_coupon_content = res.getString(R.string.all_coupon);
        target.discount_coupon = res.getString(R.string.discount_coupon);
        target.cash_coupon = res.getString(R.string.cash_coupon);
    }

    @Override
    public void unbind() {
        ShopCar_Activity target = this.target;
        // Guards against a second unbind, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; the color and string fields keep their values.
        target.coordinator_container = null;
        target.right = null;
        target.show_shopcar_tv = null;
        target.shopcar_number = null;
        target.shop_car_rela = null;
        target.pay_immedaitely = null;
        target.recycler_view = null;
        target.tabFindFragmentTitle = null;

        // The base class releases its own bindings after this class's fields are cleared.
        super.unbind();
    }
}
