/*
 * Drives the free-tier main screen: it inflates view_main_free, builds a MainFreePresenter in
 * onCreate and hands it to the base fragment through getPresenter. Between onResume and onPause it
 * listens to SessionTimerUseCase and shows the remaining session time. VPN state callbacks first
 * defer to the base class, then hide the premium prompt. A SessionEndedError is the one case that
 * can bring the prompt back, in place of the options layout. Clicks either go to the presenter
 * with a source tag or, for the renew button, run an injection pre/post action around resetting
 * the timer.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.client.SessionEndedError;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.MainFreePresenter;
import com.selrorex.presenter.MainTypePresenter;
import com.selrorex.utils.ResourceUtils;
import com.selrorex.view.MainFreeView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MainFreeFragment extends MainTypeFragment implements MainFreeView, SessionTimerUseCase.Subscriber {
    /**
     * Zero-padded hours:minutes:seconds; hours are not wrapped, so they only pad to at least two
     * digits.
     */
    private static final String FORMAT_TIME = "%02d:%02d:%02d";
    protected
    @BindView(R.id.layout_options)
    LinearLayout layoutOptions;
    protected
    @BindView(R.id.layout_session_timer)
    LinearLayout layoutSessionTimer;
    protected
    @BindView(R.id.btn_remove_timer)
    Button btnRemoveTimer;
    protected
    @BindView(R.id.tv_session_timer)
    TextView tvSessionTimer;
    protected
    @BindView(R.id.btn_premium_account)
    Button btnPremiumAccount;
    protected
    @BindView(R.id.tv_premium_account)
    TextView tvPremiumAccount;
    protected
    @BindView(R.id.banner_content)
    FrameLayout bannerContent;
    /**
     * Shared by the resume/pause subscription and by the renew click, which asks it whether a
     * reset is allowed.
     */
    @Provide
    private SessionTimerUseCase sessionTimerUseCase;
    /**
     * Set in onCreate and returned to the base class through getPresenter.
     */
    private MainFreePresenter presenter;

    @Override
    protected CharSequence getErrorMessage(@NonNull VpnState.Error error) {
        // Session-ended errors get their own message, with the session length in whole minutes.
        // The conversion truncates, so 5,400,000 ms gives 90 and 59,999 ms gives 0. Html.fromHtml
        // renders any markup in the string resource.
        if (error instanceof SessionEndedError) {
            SessionEndedError e = (SessionEndedError) error;
            long minutes = TimeUnit.MILLISECONDS.toMinutes(e.getDuration());
            return Html.fromHtml(getString(R.string.error_free_session_ended, minutes));
        }

        return super.getErrorMessage(error);
    }

    @NonNull
    @Override
    protected MainTypePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // injectionModel and billingUseCase are not declared here, so they come from
        // MainTypeFragment; the other dependencies come from Provider lookups.
        presenter = new MainFreePresenter(this,
                Provider.get(IAdsUseCase.class),
                Provider.get(IAnalyticsUseCase.class),
                Provider.get(EventUseCase.class),
                Provider.get(ConfigUseCase.class),
                Provider.get(UserUseCase.class),
                Provider.get(VpnClientUseCase.class),
                injectionModel,
                billingUseCase);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.view_main_free, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The premium menu item goes to the presenter with the "menu" source tag and is consumed;
        // every other item falls through to the base class.
        if (R.id.menu_premium_account == item.getItemId()) {
            presenter.premiumAccount("menu");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscribe in onResume, so ticks arrive only while the fragment is in the
        // foreground.
        sessionTimerUseCase.unsubscribe(this);
    }

    @OnClick(R.id.btn_premium_account)
    protected void onPremiumAccountClick() {
        // Same presenter entry as the menu item, but tagged as coming from the session-ended
        // button.
        presenter.premiumAccount("session_ended_button");
    }

    @OnClick(R.id.btn_remove_timer)
    protected void onRemoveTimerClick() {
        presenter.removeTimer(null);
    }

    @OnClick(R.id.btn_renew_timer)
    protected void onRenewTimerClick() {
        // When a reset is allowed, the reset waits for the "renew_session" pre-action and happens
        // only on SUCCESS. onPostAction is called with the key whatever the result, so the action
        // is closed either way. When no reset is allowed, the remove-timer view opens instead.
        if (sessionTimerUseCase.isCanBeReset()) {
            injectionModel.onPreAction("renew_session", new BlockInjection.Callback() {
                @Override
                public void onFinish(@NonNull String key, @NonNull Injection.Result result) {
                    super.onFinish(key, result);
                    if (Injection.Result.SUCCESS == result) {
                        sessionTimerUseCase.resetSessionTimer();
                    }
                    injectionModel.onPostAction(key);
                }
            });
        } else {
            presenter.openRemoveTimerView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionTimerUseCase.subscribe(this);
    }

    @Override
    public void onSessionTimerTick(long millisFromStart, long millisUntilFinished, long durationMillis) {
        // Shows the remaining time. For example, 3,725,000 ms gives hours 1, minutes 62 % 60 = 2
        // and seconds 3725 % 60 = 5, so "01:02:05". Locale.ENGLISH keeps ASCII digits. At zero or
        // below, the timer row is hidden.
        if (millisUntilFinished > 0) {
            layoutSessionTimer.setVisibility(View.VISIBLE);
            tvSessionTimer.setText(String.format(Locale.ENGLISH, FORMAT_TIME,
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
            ));
        } else {
            layoutSessionTimer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((Button) view.findViewById(R.id.btn_renew_timer)).setText(Html.fromHtml("<u>" + getString(R.string.reset) + "</u>"));
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected connected) {
        super.onVpnConnected(connected);

        // Once connected, the options row is shown and the premium prompt is hidden.
        layoutOptions.setVisibility(View.VISIBLE);

        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting connecting) {
        super.onVpnConnecting(connecting);

        // Connecting and disconnected states both hide the premium prompt.
        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected disconnected) {
        super.onVpnDisconnected(disconnected);

        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error error) {
        super.onVpnError(error);

        // Hidden first, so that any non-session-ended error leaves the prompt hidden.
        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);

        if (error instanceof SessionEndedError) {
            // The premium prompt and the options layout are made mutually exclusive, chosen by the
            // inherited isPremiumAccountVisible flag.
            boolean visible = isPremiumAccountVisible();

            btnPremiumAccount.setVisibility(visible ? View.VISIBLE : View.GONE);
            tvPremiumAccount.setVisibility(visible ? View.VISIBLE : View.GONE);
            layoutOptions.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showBanner(@Nullable IBannerAdView bannerView) {
        // Hands off to the inherited two-argument showBanner, with banner_content as the
        // container; a null banner is passed through.
        showBanner(bannerContent, bannerView);
    }

    @Override
    public void showRemoveTimer(boolean value) {
        // With the remove button shown, the timer text sits flush against it. With the button
        // hidden, 16 dp of left padding, converted to pixels, takes its place.
        btnRemoveTimer.setVisibility(value ? View.VISIBLE : View.GONE);
        if (value) {
            tvSessionTimer.setPadding(0, 0, 0, 0);
        } else {
            tvSessionTimer.setPadding(ResourceUtils.convertDpToPx(getResources(), 16), 0, 0, 0);
        }
    }
}
