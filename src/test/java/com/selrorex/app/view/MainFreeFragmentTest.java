/*
 * Works the free main screen through clicks and checks its 30-minute countdown session. idle() and
 * connectFor() advance the main looper's clock, so the delayed Connected state, the countdown and
 * the session's end can be reached. Billing and config are swapped through the ScreenTest helpers
 * before start().
 */
package com.selrorex.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import com.selrorex.app.R;
import com.selrorex.model.analytics.LogAnalyticsUseCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

public class MainFreeFragmentTest extends ScreenTest {
    /**
     * This is the tag the offer dialog fragment is found under.
     */
    private static final String OFFER = RemoveTimerPremiumDialog.class.getName();

    private void connectFor(long seconds) {
        click(R.id.btn_connect);
        idle(seconds);
    }

    @Test
    public void connectAndDisconnect() {
        start();
        click(R.id.btn_connect);
        // The VPN client reports Connecting at once and Connected a moment later, so one idle
        // second gets past the connect step.
        assertEquals("Connecting…", text(R.id.btn_connect));
        idle(1);
        assertEquals("Disconnect", text(R.id.btn_connect));
        assertEquals(View.VISIBLE, visibility(R.id.layout_options));
        // While connected, the premium account button stays hidden.
        assertEquals(View.GONE, visibility(R.id.btn_premium_account));
        click(R.id.btn_connect);
        assertEquals("Connect", text(R.id.btn_connect));
    }

    @Test
    public void countdownRunsWhileConnected() {
        start();
        connectFor(1);
        assertEquals(View.VISIBLE, visibility(R.id.layout_session_timer));
        assertEquals("00:30:00", text(R.id.tv_session_timer));
        idle(62);
        // After 62 more seconds, 30:00 minus 1:02 gives 28:58.
        assertEquals("00:28:58", text(R.id.tv_session_timer));
        click(R.id.btn_connect);
        assertEquals(View.GONE, visibility(R.id.layout_session_timer));
    }

    @Test
    public void sessionEndDisconnectsAndOffersPremium() {
        start();
        // Thirty-one minutes outlasts the 30-minute session, so it ends and disconnects on its
        // own.
        connectFor(31 * 60);
        assertEquals("Connect", text(R.id.btn_connect));
        assertEquals("Your free 30-minute session has ended", text(R.id.tv_status));
        assertEquals(View.GONE, visibility(R.id.layout_session_timer));
        assertEquals(View.VISIBLE, visibility(R.id.btn_premium_account));
        assertEquals(View.VISIBLE, visibility(R.id.tv_premium_account));
        assertEquals(View.GONE, visibility(R.id.layout_options));
    }

    @Test
    public void withoutPremiumTrialIdThereIsNoRemoveButtonAndTheEndShowsOptions() {
        // With no trial flag and no premium trial id, the remove button is hidden and the timer
        // text gets 16 dp of left padding, and the session end shows the options rather than
        // premium.
        useConfig(false, "");
        start();
        assertEquals(View.GONE, visibility(R.id.btn_remove_timer));
        assertEquals(Math.round(16 * activity.getResources().getDisplayMetrics().density), activity.findViewById(R.id.tv_session_timer).getPaddingLeft());
        connectFor(31 * 60);
        assertEquals(View.GONE, visibility(R.id.btn_premium_account));
        assertEquals(View.VISIBLE, visibility(R.id.layout_options));
    }

    @Test
    public void renewRestartsARunningSessionElseOpensTheOffer() {
        start();
        connectFor(11);
        assertEquals("00:29:50", text(R.id.tv_session_timer));
        assertEquals("Reset", text(R.id.btn_renew_timer));
        // While a session runs, the button resets the countdown to 30:00 and closes the
        // "renew_session" action.
        click(R.id.btn_renew_timer);
        assertEquals("00:30:00", text(R.id.tv_session_timer));
        assertTrue(closed("renew_session"));
        click(R.id.btn_connect);
        // After disconnecting, the same button opens the premium offer instead.
        click(R.id.btn_renew_timer);
        assertTrue(fragment(OFFER) instanceof RemoveTimerPremiumDialog);
    }

    @Test
    public void removeTimerTriesToBuyThePremiumTrial() {
        useBilling(false);
        start();
        connectFor(1);
        click(R.id.btn_remove_timer);
        // The purchase goes to the config's premium trial id, and with unpaid billing the
        // countdown is still shown.
        assertEquals(Collections.singletonList("premium_trial"), purchases);
        assertEquals(View.VISIBLE, visibility(R.id.layout_session_timer));
    }

    @Test
    public void premiumAccountLogsItsSourceAndOpensTheOffer() {
        useBilling(false);
        start();
        menu(R.id.menu_premium_account);
        assertEquals("premium_account_menu", ShadowLog.getLogsForTag(LogAnalyticsUseCase.TAG).get(0).msg);
        RemoveTimerPremiumDialog offer = (RemoveTimerPremiumDialog) fragment(OFFER);
        // The offer carries the trial id as its product argument, and its positive button buys
        // that product.
        assertEquals("premium_trial", offer.getArguments().getString(RemoveTimerPremiumDialog.ARG_PRODUCT_ID));
        ((AlertDialog) offer.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Collections.singletonList("premium_trial"), purchases);
        click(R.id.btn_premium_account);
        // The session-ended button logs its own source, and since the purchase added no log, this
        // is the second entry.
        assertEquals("premium_account_session_ended_button", ShadowLog.getLogsForTag(LogAnalyticsUseCase.TAG).get(1).msg);
    }

    @Test
    public void aPremiumUserGetsNoCountdownAndNoBanner() {
        useBilling(true);
        start();
        // A premium user gets no banner view and connects without a countdown.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.banner_content)).getChildCount());
        connectFor(2);
        assertEquals("Disconnect", text(R.id.btn_connect));
        assertEquals(View.GONE, visibility(R.id.layout_session_timer));
    }
}
