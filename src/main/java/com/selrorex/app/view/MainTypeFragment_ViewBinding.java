/*
 * Binds the connect button and status line into MainTypeFragment's fields and routes button clicks
 * to onConnectClick; unbind undoes both. The trial screen's binding calls this constructor first
 * and this unbind last.
 */
package com.selrorex.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.app.R;

/**
 * Binds MainTypeFragment's views and the connect click. The screens' bindings extend it.
 */
public class MainTypeFragment_ViewBinding implements Unbinder {
  private MainTypeFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewConnect;

  @UiThread
  public MainTypeFragment_ViewBinding(final MainTypeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnectClick'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    viewConnect = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a fast
    // double tap reaches onConnectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectClick();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MainTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConnect = null;
    target.tvStatus = null;

    // Removing the listener stops a later click from calling a fragment whose views were cleared.
    viewConnect.setOnClickListener(null);
    viewConnect = null;
  }
}
