/*
 * Connects the store-address screen's views to fields of StoresAddrActivity: a map view, a
 * recycler list, a confirm button and a map-location icon, each looked up by id. Both clickable
 * views send their clicks to the activity's single onViewClicked handler, which must tell them
 * apart by the view it receives. unbind undoes all of this and then hands off to the base binding,
 * so it must run exactly once, and afterwards the activity's view fields are null.
 */
package com.bravivik.mai.main.preoders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class StoresAddrActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoresAddrActivity target;

  private View confirmView;

  private View mapLocationView;

  @UiThread
  public StoresAddrActivity_ViewBinding(StoresAddrActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresAddrActivity_ViewBinding(final StoresAddrActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each required lookup fails at once if the layout has no view with this id or the view has
    // another type, instead of leaving the field null.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    // The view is kept so that unbind can remove its click listener later.
    confirmView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on confirm reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapLocation, "field 'mapLocation' and method 'onViewClicked'");
    target.mapLocation = Utils.castView(view, R.id.mapLocation, "field 'mapLocation'", ImageView.class);
    mapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoresAddrActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.recycler_view = null;
    target.confirm = null;
    target.mapLocation = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    mapLocationView.setOnClickListener(null);
    mapLocationView = null;

    // The base binding's cleanup runs last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
