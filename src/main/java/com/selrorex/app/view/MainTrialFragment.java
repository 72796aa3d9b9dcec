/*
 * Drives the trial main screen: it inflates view_main_trial, builds a MainTrialPresenter in
 * onCreate and exposes it through getPresenter. Between onResume and onPause it listens to
 * SessionTimerUseCase, but shows elapsed time rather than remaining time. It gets elapsed time by
 * subtracting the remaining milliseconds from the session duration in the config. The premium menu
 * item opens RemoveTimerPremiumView for the active premium trial id from the billing config.
 * configUseCase is shared by the presenter, the menu handler and the timer display.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrorex.app.R;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.MainTrialPresenter;
import com.selrorex.presenter.MainTypePresenter;
import com.selrorex.view.MainTrialView;
import com.selrorex.view.RemoveTimerPremiumView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MainTrialFragment extends MainTypeFragment implements MainTrialView, SessionTimerUseCase.Subscriber {
    private static final String FORMAT_TIME = "%02d:%02d:%02d";
    protected
    @BindView(R.id.layout_session_timer)
    ViewGroup layoutSessionTimer;
    protected
    @BindView(R.id.tv_session_timer)
    TextView tvSessionTimer;
    protected
    @BindView(R.id.banner_content)
    FrameLayout bannerContent;
    /**
     * Used for presenter construction, the trial id in the menu handler and the session duration
     * in onSessionTimerTick.
     */
    @Provide
    private ConfigUseCase configUseCase;
    @Provide
    private SessionTimerUseCase sessionTimerUseCase;
    private MainTrialPresenter presenter;

    @NonNull
    @Override
    protected MainTypePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the provided configUseCase field, so the presenter and this fragment share one
        // instance; the other dependencies come from Provider lookups.
        presenter = new MainTrialPresenter(this,
                Provider.get(IAdsUseCase.class),
                Provider.get(IAnalyticsUseCase.class),
                Provider.get(EventUseCase.class),
                configUseCase,
                Provider.get(UserUseCase.class),
                Provider.get(VpnClientUseCase.class)
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_main_trial, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_premium_account == item.getItemId()) {
            // The result of onShowView becomes the handled flag for the menu item.
            return onShowView(RemoveTimerPremiumView.class, configUseCase.getConfig().getBillingConfig().getActivePremiumTrialId());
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

    @Override
    public void onResume() {
        super.onResume();
        sessionTimerUseCase.subscribe(this);
    }

    @Override
    public void onSessionTimerTick(long millisFromStart, long millisUntilFinished, long durationMillis) {
        if (millisUntilFinished > 0) {
            layoutSessionTimer.setVisibility(View.VISIBLE);

            // The remaining time is turned into elapsed time using the configured duration, not
            // the durationMillis argument. For example, a 3,600,000 ms duration with 600,000 ms
            // left gives 3,000,000 ms, which displays as "00:50:00".
            millisUntilFinished = configUseCase.getConfig().getSessionTimerConfig().getDurationMillis() - millisUntilFinished;

            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1);
            tvSessionTimer.setText(String.format(Locale.ENGLISH, FORMAT_TIME, hours, minutes, seconds));
        } else {
            // At zero or below remaining, the timer row is hidden and no text is written.
            layoutSessionTimer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanner(@Nullable IBannerAdView banner) {
        // Hands off to the inherited two-argument showBanner, with banner_content as the
        // container; a null banner is passed through.
        showBanner(bannerContent, banner);
    }
}
