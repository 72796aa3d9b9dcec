/*
 * Finds the trial screen's session timer views and banner frame in the fragment's layout, after
 * the base binding has wired the connect button and status line, and clears them again on unbind.
 */
package com.selrorex.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selrorex.app.R;

/**
 * Binds MainTrialFragment's views onto the fragment's fields.
 */
public final class MainTrialFragment_ViewBinding extends MainTypeFragment_ViewBinding {
  private MainTrialFragment target;

  @UiThread
  public MainTrialFragment_ViewBinding(MainTrialFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view has another type, so a missing view fails at
    // bind time.
    target.layoutSessionTimer = Utils.findRequiredViewAsType(source, R.id.layout_session_timer, "field 'layoutSessionTimer'", ViewGroup.class);
    target.tvSessionTimer = Utils.findRequiredViewAsType(source, R.id.tv_session_timer, "field 'tvSessionTimer'", TextView.class);
    target.bannerContent = Utils.findRequiredViewAsType(source, R.id.banner_content, "field 'bannerContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainTrialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.layoutSessionTimer = null;
    target.tvSessionTimer = null;
    target.bannerContent = null;

    super.unbind();
  }
}
