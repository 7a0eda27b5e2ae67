/*
 * Connects PoiSearchActivity to its layout. Each view is found by id under the source view, cast,
 * and stored in the matching activity field. The clickable views get listeners that forward to the
 * activity's onClick or onItemClick, and the two arrow drawables are loaded from the source's
 * context. unbind reverses this by clearing the fields and removing the listeners, and it can run
 * only once.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.MyListView;

public class PoiSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PoiSearchActivity target;

  private View rightView;

  private View districtView;

  private View cityView;

  private View locationAddrView;

  private View listView;

  @UiThread
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    // Searches under the window's decor view, so the activity's content must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each required lookup throws with the given description if the id is missing from the layout.
    // The view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_district_tv, "field 'poi_district_tv' and method 'onClick'");
    target.poi_district_tv = Utils.castView(view, R.id.poi_district_tv, "field 'poi_district_tv'", TextView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_city_tv, "field 'poi_city_tv' and method 'onClick'");
    target.poi_city_tv = Utils.castView(view, R.id.poi_city_tv, "field 'poi_city_tv'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.poi_search, "field 'mSearchView'", ClearEditText.class);
    // The location_addr view goes into detail_addr, and below, the detail_addr view goes into
    // locationAddr. This matches the crossed pairing in the activity's own annotations.
    view = Utils.findRequiredView(source, R.id.location_addr, "field 'detail_addr' and method 'onClick'");
    target.detail_addr = Utils.castView(view, R.id.location_addr, "field 'detail_addr'", TextView.class);
    locationAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationAddr = Utils.findRequiredViewAsType(source, R.id.detail_addr, "field 'locationAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.poi_listView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.poi_listView, "field 'mListView'", MyListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    Context context = source.getContext();
    // The drawables are resolved through ContextCompat for the source's context and are not
    // cleared in unbind.
    target.icon_up = ContextCompat.getDrawable(context, R.mipmap.icon_up);
    target.icon_down = ContextCompat.getDrawable(context, R.mipmap.icon_down);
  }

  @Override
  public void unbind() {
    PoiSearchActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.poi_district_tv = null;
    target.poi_city_tv = null;
    target.mSearchView = null;
    target.detail_addr = null;
    target.locationAddr = null;
    target.mListView = null;

    // Removing the listeners drops the activity references that the anonymous listeners hold.
    rightView.setOnClickListener(null);
    rightView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    locationAddrView.setOnClickListener(null);
    locationAddrView = null;
    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
