/*
 * Binds OrderDetailsFragment's container, radio group and two radio buttons to views found under a
 * root view, and clears them on unbind. Construct it on the UI thread after the layout is
 * inflated; unbind may run only once.
 */
package com.bravivik.mai.main.fragment.orderfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder
{
    private OrderDetailsFragment target;

    @UiThread
    public OrderDetailsFragment_ViewBinding( OrderDetailsFragment target , View source )
    {
        this.target = target;

        // Each lookup throws at once if the id is missing or its view has another type.
        target.detail_container = Utils.findRequiredViewAsType( source , R.id.detail_container ,
                "field 'detail_container'" , LinearLayout.class );
        target.radio_group_details = Utils.findRequiredViewAsType( source , R.id.radio_group_details ,
                "field 'radio_group_details'" , RadioGroup.class );
        target.wash_btn = Utils.findRequiredViewAsType( source , R.id.wash_btn , "field 'wash_btn'" ,
                RadioButton.class );
        target.repair_btn = Utils.findRequiredViewAsType( source , R.id.repair_btn , "field 'repair_btn'" ,
                RadioButton.class );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        OrderDetailsFragment target = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // doing nothing.
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        // Nulls each field set in the constructor so the fragment holds no views after its view is
        // destroyed.
        target.detail_container = null;
        target.radio_group_details = null;
        target.wash_btn = null;
        target.repair_btn = null;
    }
}
