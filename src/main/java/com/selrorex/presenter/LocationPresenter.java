/*
 * Presenter for the location list view. Subscribe sends the view a loading signal, whether to show
 * the add-more option, and the list to show with the stored choice; setLocation saves a choice
 * through LocationUseCase.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.application.Rate;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.LocationView;

/**
 * Drives the location list. A premium user, or one who rated the app, gets the full list; others
 * get the short one and may add more by rating.
 */
public final class LocationPresenter {
    private final IApplicationUseCase applicationUseCase;
    private final LocationUseCase locationUseCase;
    private final UserUseCase userUseCase;
    private final ConfigUseCase configUseCase;
    /**
     * Set by subscribe and cleared by unsubscribe; onLocation needs it set.
     */
    private LocationView view;

    public LocationPresenter(EventUseCase eventUseCase, IApplicationUseCase applicationUseCase, LocationUseCase locationUseCase,
                             UserUseCase userUseCase, ConfigUseCase configUseCase, InjectionModel injectionModel) {
        this.applicationUseCase = applicationUseCase;
        this.locationUseCase = locationUseCase;
        this.userUseCase = userUseCase;
        this.configUseCase = configUseCase;
    }

    public void subscribe(@NonNull LocationView view) {
        this.view = view;
        view.onLocationsLoading();
        // Shown to every non-premium user, whether or not they have rated.
        view.onShowAddMoreLocations(!userUseCase.isPremium());
        // For example, a non-premium user with rate NONE gets the short list, and after rating
        // YES, or once premium, gets the full one.
        view.onLocations(addMoreLocations() ? configUseCase.getConfig().getLocations() : configUseCase.getConfig().getFullLocations(),
                locationUseCase.getLocation());
    }

    public void unsubscribe(@NonNull LocationView view) {
        this.view = null;
    }

    public boolean addMoreLocations() {
        // True only for a non-premium user who has not rated YES.
        return !userUseCase.isPremium() && Rate.YES != applicationUseCase.getRate();
    }

    public void onLocation(@NonNull Location[] locations, @Nullable Location selected) {
        // Forwards a list to the view as given; it must be called between subscribe and
        // unsubscribe.
        view.onLocations(locations, selected);
    }

    public void setLocation(@NonNull Location location) {
        locationUseCase.setLocation(location);
    }
}
