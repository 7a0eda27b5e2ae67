/*
 * Connects a SplashActivity to its layout: it fills the skip button, the ad panel, the ad image
 * and the countdown text, and sends clicks on the button and the image to the activity's onClick.
 * It also reads the white color and the jump string into the activity. The button and image views
 * are kept so that unbind can detach their listeners, and unbind may run only once.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks bindings that were already cleared.
   */
  private SplashActivity target;

  /**
   * Held only so their click listeners can be removed in unbind.
   */
  private View btnJumpView;
  private View adImgView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches for ids under the window's decor view, so all views must be in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Throws IllegalStateException if btn_jump is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'btn_jump' and method 'onClick'");
    target.btn_jump = Utils.castView(view, R.id.btn_jump, "field 'btn_jump'", Button.class);
    btnJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_show_ad = Utils.findRequiredViewAsType(source, R.id.rl_show_ad, "field 'rl_show_ad'", RelativeLayout.class);
    // The view with id sdv is stored in the activity's adImg field; castView throws if it is not a
    // SimpleDraweeView.
    view = Utils.findRequiredView(source, R.id.sdv, "field 'adImg' and method 'onClick'");
    target.adImg = Utils.castView(view, R.id.sdv, "field 'adImg'", SimpleDraweeView.class);
    adImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color with the context theme on newer APIs; it is read once here.
    target.white = ContextCompat.getColor(context, R.color.white);
    target.jump = res.getString(R.string.jump);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_jump = null;
    target.rl_show_ad = null;
    target.adImg = null;
    target.tv_time = null;

    // Removing the listeners releases the references to the activity held by the anonymous
    // listeners.
    btnJumpView.setOnClickListener(null);
    btnJumpView = null;
    adImgView.setOnClickListener(null);
    adImgView = null;

    super.unbind();
  }
}
