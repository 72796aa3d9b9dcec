/*
 * Works the location dialog, opened from the main screen's menu, and checks its list, its
 * selection and its rate offer. row() asks the adapter to build the view for a position, so a
 * row's text and check state can be read without the list laying it out. A selection passes the
 * injection model's "select_location" pre-action before it is stored. Free users see three rows,
 * while rating or a paid billing gives nine.
 */
package com.selrorex.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.application.Rate;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.analytics.LogAnalyticsUseCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LocationDialogTest extends ScreenTest {
    private static final String TAG = LocationDialog.class.getName();
    private AlertDialog dialog;

    private void open() {
        menu(R.id.menu_location);
        // The dialog fragment is found by its class-name tag.
        dialog = (AlertDialog) ((LocationDialog) fragment(TAG)).getDialog();
    }

    private View find(int id) {
        return dialog.findViewById(id);
    }

    private CheckedTextView row(int position) {
        ListView list = (ListView) find(R.id.lv_locations);
        return (CheckedTextView) list.getAdapter().getView(position, null, list);
    }

    private int count() {
        return ((ListView) find(R.id.lv_locations)).getAdapter().getCount();
    }

    private void tap(int position) {
        ((ListView) find(R.id.lv_locations)).performItemClick(null, position, position);
        // Idling lets work posted by the click run before the assertions.
        idle(0);
    }

    private static Location stored() {
        return Provider.get(LocationUseCase.class).getLocation();
    }

    @Test
    public void listsTheShortListWithTheStoredLocationChecked() {
        start();
        open();
        assertEquals(View.GONE, find(R.id.pb_location).getVisibility());
        assertEquals(3, count());
        assertEquals("Optimal location", row(0).getText().toString());
        assertTrue(row(0).isChecked());
        assertEquals("United States", row(1).getText().toString());
        assertFalse(row(1).isChecked());
    }

    @Test
    public void selectStoresTheLocationOnlyWhenThePreActionSucceeds() {
        start();
        open();
        tap(1);
        // A successful selection closes the dialog and stores that row's location, here "us".
        assertFalse(dialog.isShowing());
        assertEquals(new Location("us"), stored());

        open();
        // When the dialog is reopened, the list checks the stored location.
        assertTrue(row(1).isChecked());
        // An action still open fails: nothing is stored, the dialog stays, and the post-action closes it.
        Provider.get(InjectionModel.class).onPreAction("select_location", new BlockInjection.Callback());
        tap(2);
        assertTrue(dialog.isShowing());
        assertEquals(new Location("us"), stored());
        // The failed tap closed the blocking action, so the same tap now goes through and stores
        // the third row's location.
        tap(2);
        assertEquals(new Location("de"), stored());
    }

    @Test
    public void cancelClosesTheDialogAndItsAction() {
        start();
        open();
        dialog.onBackPressed();
        idle(0);
        assertFalse(dialog.isShowing());
        assertNull(fragment(TAG));
        // Cancelling also closes the "locations_cancel" action, so it reads as closed here.
        assertTrue(closed("locations_cancel"));
    }

    @Test
    public void addMoreShowsTheRateViewAndTheFullList() {
        start();
        open();
        find(R.id.btn_add_more_locations).performClick();
        // The click only starts the dialog's animator set, and the layout and list changes are
        // checked after idling.
        assertTrue(((LocationDialog) fragment(TAG)).animatorSet.isStarted());
        idle(0);
        assertEquals(View.GONE, find(R.id.location_title).getVisibility());
        assertEquals(View.GONE, find(R.id.btn_add_more_locations).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.ll_rate_view).getVisibility());
        // The short list of three becomes the full list of nine, and the selection is kept.
        assertEquals(9, count());
        assertTrue(row(0).isChecked());
        assertEquals("RATE US AND GET 8 LOCATIONS", ((TextView) find(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aPremiumUserGetsTheFullListAndNoMore() {
        // A paid billing must be registered before start() so the screen is built on it.
        useBilling(true);
        start();
        open();
        assertEquals(9, count());
        assertEquals(View.GONE, find(R.id.btn_add_more_locations).getVisibility());
        ((LocationDialog) fragment(TAG)).onAddMoreLocations();
        assertEquals(View.GONE, find(R.id.ll_rate_view).getVisibility());
    }

    @Test
    public void rateNowStoresTheRatingOnceAndOpensTheStoreEachTime() {
        start();
        for (int i = 0; i < 2; ++i) {
            open();
            // After the first rating, the full list comes without the "add more" button.
            assertEquals(i == 0 ? 3 : 9, count());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, find(R.id.btn_add_more_locations).getVisibility());
            // Each rate click closes the dialog and starts a market-scheme intent, and
            // getNextStartedActivity takes one intent off the queue per pass.
            find(R.id.btn_location_rate).performClick();
            idle(0);
            assertFalse(dialog.isShowing());
            assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        }
        // The rating is stored as YES and logged once, even though the store opened twice.
        assertEquals(Rate.YES, Provider.get(IApplicationUseCase.class).getRate());
        assertEquals(1, ShadowLog.getLogsForTag(LogAnalyticsUseCase.TAG).size());
        assertEquals("rate_yes_selected", ShadowLog.getLogsForTag(LogAnalyticsUseCase.TAG).get(0).msg);
    }
}
