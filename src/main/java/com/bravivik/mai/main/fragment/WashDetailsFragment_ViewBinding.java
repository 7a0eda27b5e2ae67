/*
 * Binds the view fields and click handling of WashDetailsFragment to views found under a root
 * view, and releases them again on unbind. The constructor looks up each required id under the
 * given source view, casts it to the expected widget type and stores it straight into the
 * fragment's fields. The three clickable views all forward to the fragment's single onClick, which
 * receives the clicked view and so must tell them apart by id. Build it on the UI thread once the
 * fragment's layout is inflated, and call unbind only once: a second call throws.
 */
package com.bravivik.mai.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;

public class WashDetailsFragment_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared at the start of unbind; a null value is how unbind
     * detects that it has already run.
     */
    private WashDetailsFragment target;

    /**
     * The three view fields below keep the clickable views so unbind can detach their listeners,
     * including views that have no field on the fragment.
     */
    private View viewPaymentImmedaitely;

    private View viewChangeAddr;

    private View viewCancleOder;

    /**
     * Runs every lookup eagerly, so a layout missing any of these ids fails here with an exception
     * whose message carries the quoted field or method description, not later when the field is
     * used.
     */
    @UiThread
    public WashDetailsFragment_ViewBinding( final WashDetailsFragment target , View source )
    {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts, so an id that exists but has a different
        // widget type also fails at bind time.
        target.customerName = Utils.findRequiredViewAsType( source , R.id.customerName ,
                "field 'customerName'" , TextView.class );
        target.customerPhone = Utils.findRequiredViewAsType( source , R.id.customerPhone ,
                "field 'customerPhone'" , TextView.class );
        target.get_clo_time = Utils.findRequiredViewAsType( source , R.id.get_clo_time ,
                "field 'get_clo_time'" , TextView.class );
        target.get_clo_addr = Utils.findRequiredViewAsType( source , R.id.get_clo_addr ,
                "field 'get_clo_addr'" , TextView.class );
        target.order_id = Utils.findRequiredViewAsType( source , R.id.order_id ,
                "field 'order_id'" , TextView.class );
        target.order_pick_time = Utils.findRequiredViewAsType( source , R.id.order_pick_time ,
                "field 'order_pick_time'" , TextView.class );
        target.is_biggest_goods = Utils.findRequiredViewAsType( source , R.id.is_biggest_goods ,
                "field 'is_biggest_goods'" , TextView.class );
        target.balance_info = Utils.findRequiredViewAsType( source , R.id.balance_info ,
                "field 'balance_info'" , TextView.class );
        target.email = Utils.findRequiredViewAsType( source , R.id.email , "field 'email'" ,
                TextView.class );
        target.indicated_above = Utils.findRequiredViewAsType( source , R.id.indicated_above ,
                "field 'indicated_above'" , TextView.class );
        target.listview = Utils.findRequiredViewAsType( source , R.id.listview , "field 'listview'" ,
                MyListView.class );
        target.red_package = Utils.findRequiredViewAsType( source , R.id.red_package ,
                "field 'red_package'" , TextView.class );
        target.all_price = Utils.findRequiredViewAsType( source , R.id.all_price , "field 'all_price'" ,
                TextView.class );
        target.discount_all = Utils.findRequiredViewAsType( source , R.id.discount_all ,
                "field 'discount_all'" , TextView.class );
        target.discount_coupon = Utils.findRequiredViewAsType( source , R.id.discount_coupon ,
                "field 'discount_coupon'" , TextView.class );
        target.cash_coupon = Utils.findRequiredViewAsType( source , R.id.cash_coupon , "field 'cash_coupon'" ,
                TextView.class );
        target.transport_cost = Utils.findRequiredViewAsType( source , R.id.transport_cost ,
                "field 'transport_cost'" , TextView.class );
        target.annual_card = Utils.findRequiredViewAsType( source , R.id.annual_card , "field 'annual_card'" ,
                TextView.class );
        target.discount_coupon_text = Utils.findRequiredViewAsType( source , R.id
                .discount_coupon_text , "field 'discount_coupon_text'" , TextView.class );
        target.send_customerName = Utils.findRequiredViewAsType( source , R.id.send_customerName ,
                "field 'send_customerName'" , TextView.class );
        target.send_customerPhone = Utils.findRequiredViewAsType( source , R.id.send_customerPhone ,
                "field 'send_customerPhone'" , TextView.class );
        target.send_clo_addr = Utils.findRequiredViewAsType( source , R.id.send_clo_addr ,
                "field 'send_clo_addr'" , TextView.class );
        // The payment button is both a field and a click target, so it is found untyped first and
        // then cast, letting the same View instance receive the listener below.
        view = Utils.findRequiredView( source , R.id.payment_immedaitely ,
                "field 'payment_immedaitely' and method 'onClick'" );
        target.payment_immedaitely = Utils.castView( view , R.id.payment_immedaitely ,
                "field 'payment_immedaitely'" , Button.class );
        viewPaymentImmedaitely = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap on pay
        // does not call onClick twice in a row.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onClick( clickedView );
            }
        } );
        target.cancle_rela = Utils.findRequiredViewAsType( source , R.id.cancle_rela , "field 'cancle_rela'" ,
                RelativeLayout.class );
        target.container_orderdetails = Utils.findRequiredViewAsType( source , R.id
                .container_orderdetails , "field 'container_orderdetails'" , LinearLayout.class );
        target.container_coupont = Utils.findRequiredViewAsType( source , R.id.container_coupont ,
                "field 'container_coupont'" , LinearLayout.class );
        target.container_pickinfo = Utils.findRequiredViewAsType( source , R.id.container_pickinfo ,
                "field 'container_pickinfo'" , LinearLayout.class );
        target.container_sendinfo = Utils.findRequiredViewAsType( source , R.id.container_sendinfo ,
                "field 'container_sendinfo'" , LinearLayout.class );
        // The field container_orderinfo6 is filled from the id container_orderinfo; the
        // description string names the field, not the id.
        target.container_orderinfo6 = Utils.findRequiredViewAsType( source , R.id.container_orderinfo ,
                "field 'container_orderinfo6'" , LinearLayout.class );
        target.change_time_linear = Utils.findRequiredViewAsType( source , R.id.change_time_linear ,
                "field 'change_time_linear'" , RelativeLayout.class );
        target.annual_card_container = Utils.findRequiredViewAsType( source , R.id.annual_card_container ,
                "field 'annual_card_container'" , RelativeLayout.class );
        // The change-address and cancel views have no field on the fragment; they are looked up
        // only to attach the shared click handler.
        view = Utils.findRequiredView( source , R.id.change_addr , "method 'onClick'" );
        viewChangeAddr = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onClick( clickedView );
            }
        } );
        view = Utils.findRequiredView( source , R.id.cancle_oder , "method 'onClick'" );
        viewCancleOder = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onClick( clickedView );
            }
        } );
        // The string is read through the source view's context, so it follows that context's
        // current locale and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.dot_discount_coupon = res.getString( R.string.dot_discount_coupon );
    }

    /**
     * Clears the fragment's view fields and detaches the click listeners so the views no longer
     * point back to the fragment once its view is gone.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        WashDetailsFragment target = this.target;
        // Guards against a repeated unbind: the first call nulls target, so any later call throws
        // instead of dereferencing the already cleared views.
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        // Every field set in the constructor is nulled here; a field added to the constructor
        // needs a matching line in this list.
        target.customerName = null;
        target.customerPhone = null;
        target.get_clo_time = null;
        target.get_clo_addr = null;
        target.order_id = null;
        target.order_pick_time = null;
        target.is_biggest_goods = null;
        target.balance_info = null;
        target.email = null;
        target.indicated_above = null;
        target.listview = null;
        target.red_package = null;
        target.all_price = null;
        target.discount_all = null;
        target.discount_coupon = null;
        target.cash_coupon = null;
        target.transport_cost = null;
        target.annual_card = null;
        target.discount_coupon_text = null;
        target.send_customerName = null;
        target.send_customerPhone = null;
        target.send_clo_addr = null;
        target.payment_immedaitely = null;
        target.cancle_rela = null;
        target.container_orderdetails = null;
        target.container_coupont = null;
        target.container_pickinfo = null;
        target.container_sendinfo = null;
        target.container_orderinfo6 = null;
        target.change_time_linear = null;
        target.annual_card_container = null;

        // The anonymous listeners capture the fragment, so each clickable view would keep it
        // reachable until its listener is set to null.
        viewPaymentImmedaitely.setOnClickListener( null );
        viewPaymentImmedaitely = null;
        viewChangeAddr.setOnClickListener( null );
        viewChangeAddr = null;
        viewCancleOder.setOnClickListener( null );
        viewCancleOder = null;
    }
}
