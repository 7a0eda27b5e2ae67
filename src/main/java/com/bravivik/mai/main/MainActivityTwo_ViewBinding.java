/*
 * Looks up the view fields of a MainActivityTwo and clears them again. Each constructor hands the
 * context to the parent binding, then finds each view by id in the given root, checks its type and
 * stores it on the target. unbind nulls the same fields, then calls the parent's unbind.
 */
package com.bravivik.mai.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.HotLableLayout;
import com.bravivik.mai.testdesign.fragment.PullToRefreshView;

public class MainActivityTwo_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivityTwo target;

  @UiThread
  public MainActivityTwo_ViewBinding(MainActivityTwo target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityTwo_ViewBinding(MainActivityTwo target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.actionBarRightClickableTextview = Utils.findRequiredViewAsType(source, R.id.action_bar_right_clickable_textview, "field 'actionBarRightClickableTextview'", TextView.class);
    target.toolbarMainActivitytwo = Utils.findRequiredViewAsType(source, R.id.toolbar_main_activitytwo, "field 'toolbarMainActivitytwo'", Toolbar.class);
    target.hotLabelView = Utils.findRequiredViewAsType(source, R.id.hotLabelView, "field 'hotLabelView'", HotLableLayout.class);
    target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
    target.touch_poll_view = Utils.findRequiredViewAsType(source, R.id.touch_poll_view, "field 'touch_poll_view'", PullToRefreshView.class);
  }

  @Override
  public void unbind() {
    MainActivityTwo target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarRightClickableTextview = null;
    target.toolbarMainActivitytwo = null;
    target.hotLabelView = null;
    target.relative_layout = null;
    target.touch_poll_view = null;

    super.unbind();
  }
}
