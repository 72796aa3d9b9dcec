/*
 * Runs the trial main screen, which a config with the trial flag and a premium trial id selects.
 * There the timer counts the elapsed session time up from zero instead of counting down.
 */
package com.selrorex.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.selrorex.app.R;

import org.junit.Before;
import org.junit.Test;

public class MainTrialFragmentTest extends ScreenTest {
    @Before
    public void startTrial() {
        // The config must be swapped before start() so the activity is built with it.
        useConfig(true, "premium_trial");
        start();
        assertTrue(fragment(null) instanceof MainTrialFragment);
    }

    @Test
    public void timerShowsTheElapsedSessionTime() {
        click(R.id.btn_connect);
        idle(11);
        assertEquals(View.VISIBLE, visibility(R.id.layout_session_timer));
        assertEquals("00:00:10", text(R.id.tv_session_timer));
        click(R.id.btn_connect);
        assertEquals(View.GONE, visibility(R.id.layout_session_timer));
    }

    @Test
    public void premiumMenuOpensTheOffer() {
        menu(R.id.menu_premium_account);
        Fragment offer = fragment(RemoveTimerPremiumDialog.class.getName());
        // The premium menu opens the same offer as on the free screen, with the trial id.
        assertEquals("premium_trial", offer.getArguments().getString(RemoveTimerPremiumDialog.ARG_PRODUCT_ID));
    }

    @Test
    public void bannerShows() {
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.banner_content)).getChildCount());
    }
}
