/*
 * Wires LocationDialog's view fields and its add-more click handler to a view tree, and later
 * undoes that wiring. The constructor looks up every view by id and fails if one is missing or of
 * the wrong type. The add-more button serves as both a field and a click target. unbind clears
 * each field, detaches the click listener and may run only once.
 */
package com.selrorex.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.app.R;

public final class LocationDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already released.
   */
  private LocationDialog target;

  /**
   * Kept separately so unbind can still remove the click listener after the button field is
   * nulled.
   */
  private View btnAddMoreLocationsView;

  @UiThread
  public LocationDialog_ViewBinding(final LocationDialog target, View source) {
    this.target = target;

    View view;
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'locationTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.pb_location, "field 'progress'", ProgressBar.class);
    target.flRateView = Utils.findRequiredViewAsType(source, R.id.ll_rate_view, "field 'flRateView'", FrameLayout.class);
    target.lvLocations = Utils.findRequiredViewAsType(source, R.id.lv_locations, "field 'lvLocations'", ListView.class);
    // Looked up once without a type so the same view serves both the button field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_add_more_locations, "field 'btnAddMoreLocations' and method 'onAddMoreLocations'");
    target.btnAddMoreLocations = Utils.castView(view, R.id.btn_add_more_locations, "field 'btnAddMoreLocations'", Button.class);
    btnAddMoreLocationsView = view;
    // Debounced, so a burst of taps triggers onAddMoreLocations once rather than repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddMoreLocations();
      }
    });
    target.ivPlanet = Utils.findRequiredViewAsType(source, R.id.iv_planet, "field 'ivPlanet'", ImageView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'ivStar5'", ImageView.class);
    target.ivStar6 = Utils.findRequiredViewAsType(source, R.id.iv_star_6, "field 'ivStar6'", ImageView.class);
    target.ivStar7 = Utils.findRequiredViewAsType(source, R.id.iv_star_7, "field 'ivStar7'", ImageView.class);
    target.ivStar8 = Utils.findRequiredViewAsType(source, R.id.iv_star_8, "field 'ivStar8'", ImageView.class);
    target.ivStar9 = Utils.findRequiredViewAsType(source, R.id.iv_star_9, "field 'ivStar9'", ImageView.class);
    target.ivStar10 = Utils.findRequiredViewAsType(source, R.id.iv_star_10, "field 'ivStar10'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationDialog target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTitle = null;
    target.progress = null;
    target.flRateView = null;
    target.lvLocations = null;
    target.btnAddMoreLocations = null;
    target.ivPlanet = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.ivStar6 = null;
    target.ivStar7 = null;
    target.ivStar8 = null;
    target.ivStar9 = null;
    target.ivStar10 = null;

    // Removes the listener so the button no longer holds a reference back to the dialog.
    btnAddMoreLocationsView.setOnClickListener(null);
    btnAddMoreLocationsView = null;
  }
}
