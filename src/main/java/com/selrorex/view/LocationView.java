package com.selrorex.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.application.Location;

/**
 * The location list, as the location presenter drives it.
 */
public interface LocationView {
    void onShowAddMoreLocations(boolean isFree);

    void onLocations(@NonNull Location[] locations, @Nullable Location selected);

    void onLocationsLoading();
}
