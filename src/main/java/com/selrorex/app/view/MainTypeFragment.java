/*
 * Base fragment for the main screens, tying the view to a presenter that subclasses supply.
 * Provider fills its @Provide fields in onCreate, ButterKnife binds the views in onViewCreated and
 * releases them in onDestroyView, and the presenter is subscribed only between onResume and
 * onPause, so VPN state callbacks reach the button and status line only while the views are bound.
 * A connect click goes to the presenter, and VPN states come back through the onVpn methods and
 * are shown by showState.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.presenter.MainTypePresenter;
import com.selrorex.view.MainTypeView;
import com.selrorex.view.RemoveTimerPremiumView;

/**
 * Base of the main screens: the connect button, the status line, the banner and the menu.
 */
public abstract class MainTypeFragment extends Fragment implements MainTypeView {
    protected
    @BindView(R.id.btn_connect)
    Button btnConnect;
    protected
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Filled by Provider.provide in onCreate with the instance registered for exactly this field
     * type; null before that.
     */
    @Provide
    protected InjectionModel injectionModel;
    @Provide
    protected IBillingUseCase billingUseCase;
    private Unbinder unbinder;

    @NonNull
    protected abstract MainTypePresenter getPresenter();

    /**
     * Subclasses may override this to word each error; the default shows one generic message
     * whatever the error is.
     */
    protected CharSequence getErrorMessage(@NonNull VpnState.Error error) {
        return getString(R.string.error_connection);
    }

    protected boolean isPremiumAccountVisible() {
        return getPresenter().isPremiumAccountVisible();
    }

    /**
     * Clearing the frame first keeps at most one banner in it; a null banner leaves the frame
     * empty and hidden.
     */
    protected void showBanner(@NonNull FrameLayout frame, @Nullable IBannerAdView banner) {
        frame.removeAllViews();
        if (banner != null) {
            frame.addView(banner.getView());
        }
        frame.setVisibility(banner != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Walks the runtime class and its superclasses, so @Provide fields declared in subclasses
        // are filled too; App must have registered the instances before this runs.
        Provider.provide(this);
        // Without this the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so btnConnect and tvStatus must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().unsubscribe();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_location == item.getItemId()) {
            new LocationDialog().show(getFragmentManager(), LocationDialog.class.getName());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_connect)
    protected void onConnectClick() {
        getPresenter().connect();
    }

    @Override
    public boolean onShowView(@NonNull Class<?> viewClass, @Nullable String id) {
        if (RemoveTimerPremiumView.class == viewClass) {
            // The id is passed on as the product id the dialog will offer; returning true tells
            // the caller the view was shown.
            RemoveTimerPremiumDialog.newInstance(id).show(getFragmentManager(), RemoveTimerPremiumDialog.class.getName());
            return true;
        }

        return false;
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected connected) {
        showState(R.string.disconnect, null);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting connecting) {
        showState(R.string.connecting, null);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected disconnected) {
        showState(R.string.connect, null);
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error error) {
        showState(R.string.connect, getErrorMessage(error));
    }

    private void showState(int connectText, @Nullable CharSequence status) {
        btnConnect.setText(connectText);
        // A null status clears the line, so only the error state leaves text there.
        tvStatus.setText(status);
    }
}
