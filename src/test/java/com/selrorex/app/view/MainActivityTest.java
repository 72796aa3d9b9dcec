/*
 * Checks the first screen of MainActivity under the default setup: the free main fragment, a
 * Connect button with no session timer, one ad view in the banner container and a visible
 * remove-timer button.
 */
package com.selrorex.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.selrorex.app.R;

import org.junit.Test;

public class MainActivityTest extends ScreenTest {
    @Test
    public void startsOnTheFreeMainScreenWithABanner() {
        start();
        assertTrue(fragment(null) instanceof MainFreeFragment);
        assertEquals(View.GONE, visibility(R.id.layout_session_timer));
        assertEquals(View.VISIBLE, visibility(R.id.btn_connect));
        assertEquals("Connect", text(R.id.btn_connect));
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.banner_content)).getChildCount());
        assertEquals(View.VISIBLE, visibility(R.id.btn_remove_timer));
        // With the remove-timer button shown, the timer text gets no left padding.
        assertEquals(0, activity.findViewById(R.id.tv_session_timer).getPaddingLeft());
    }
}
