/*
 * Shows a location-picking dialog whose list, loading spinner, add-more button and rate panel are
 * driven by a LocationPresenter through the LocationView callbacks. onCreate builds the presenter,
 * and setupDialog registers this dialog as its own show listener. onShow binds the views, installs
 * the list adapter and then subscribes the presenter, so the presenter's callbacks run against
 * views set up there. Picking a row or cancelling goes through injectionModel's pre-action and
 * post-action pair, and a picked row is applied only on a SUCCESS result. onDismiss unsubscribes
 * the presenter and ends any running star animation.
 */
package com.selrorex.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorex.app.R;
import com.selrorex.app.Texts;
import com.selrorex.app.widget.AutoResizeTextView;
import com.selrorex.app.widget.ButtonAutoResizeText;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.application.Rate;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.LocationPresenter;
import com.selrorex.utils.NavigationUtils;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.LocationView;

import java.text.NumberFormat;
import java.util.Locale;

public final class LocationDialog extends BaseDialog implements DialogInterface.OnShowListener, AdapterView.OnItemClickListener, LocationView {
    @BindView(R.id.iv_planet)
    protected ImageView ivPlanet;
    @BindView(R.id.iv_star_1)
    protected ImageView ivStar1;
    @BindView(R.id.iv_star_2)
    protected ImageView ivStar2;
    @BindView(R.id.iv_star_3)
    protected ImageView ivStar3;
    @BindView(R.id.iv_star_4)
    protected ImageView ivStar4;
    @BindView(R.id.iv_star_5)
    protected ImageView ivStar5;
    @BindView(R.id.iv_star_6)
    protected ImageView ivStar6;
    @BindView(R.id.iv_star_7)
    protected ImageView ivStar7;
    @BindView(R.id.iv_star_8)
    protected ImageView ivStar8;
    @BindView(R.id.iv_star_9)
    protected ImageView ivStar9;
    @BindView(R.id.iv_star_10)
    protected ImageView ivStar10;

    @BindView(R.id.location_title)
    protected TextView locationTitle;
    @BindView(R.id.lv_locations)
    protected ListView lvLocations;
    @BindView(R.id.btn_add_more_locations)
    protected Button btnAddMoreLocations;
    @BindView(R.id.ll_rate_view)
    protected FrameLayout flRateView;
    @BindView(R.id.pb_location)
    protected ProgressBar progress;

    /**
     * Built in onCreate, subscribed in onShow and unsubscribed in onDismiss.
     */
    private LocationPresenter presenter;
    /**
     * Last selection reported through onLocations; it is passed back to the presenter when the
     * full location list is requested.
     */
    private Location selected;
    /**
     * Looked up by id in onShow rather than bound, so it may be null; onLocations checks it before
     * setting the rate text.
     */
    private AutoResizeTextView message;
    /**
     * Null until the first accepted add-more tap, which replaces it each time; onDismiss and
     * onLocations check it before ending it.
     */
    AnimatorSet animatorSet;
    @Provide
    protected InjectionModel injectionModel;
    @Provide
    private IApplicationUseCase applicationUseCase;
    @Provide
    private EventUseCase eventUseCase;
    @Provide
    private LocationUseCase locationUseCase;
    @Provide
    private ConfigUseCase configUseCase;

    @Override
    public void onShowAddMoreLocations(boolean isFree) {
    }

    // The optimal location is the entry without a country code
    private boolean isOptimalLocationInLocations(Location[] locations) {
        // Stops at the first entry whose code is null; an empty array gives false.
        boolean result = false;
        for (Location x : locations) {
            if (x.getCode() == null) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs the locations_cancel pre-action and, whatever the result, closes the block with
        // onPostAction using the block id the callback reports.
        injectionModel.onPreAction("locations_cancel", new BlockInjection.Callback() {
            @Override
            public void onFinish(@NonNull String blockId, @NonNull Injection.Result result) {
                super.onFinish(blockId, result);
                injectionModel.onPostAction(blockId);
            }
        });
    }

    @OnClick(R.id.btn_add_more_locations)
    public void onAddMoreLocations() {
        // Only when the presenter accepts the request does the dialog swap the title and button
        // for the rate panel and ask for the full config list, keeping the current selection.
        if (presenter.addMoreLocations()) {
            locationTitle.setVisibility(View.GONE);
            flRateView.setVisibility(View.VISIBLE);
            btnAddMoreLocations.setVisibility(View.GONE);
            presenter.onLocation(configUseCase.getConfig().getFullLocations(), selected);

            // The planet swings from -40 to 20 degrees and back to rest over 650 ms.
            ObjectAnimator planetAnim = ObjectAnimator.ofFloat(ivPlanet, "rotation", -40, 0, 20, 0f);
            planetAnim.setDuration(650);
            planetAnim.setRepeatMode(ObjectAnimator.REVERSE);

            // Stars 6 to 10 fade out in 50 ms each.
            ObjectAnimator aniSt6 = ObjectAnimator.ofFloat(ivStar6, "alpha", 1.0f, 0.0f);
            aniSt6.setDuration(50);
            ObjectAnimator aniSt7 = ObjectAnimator.ofFloat(ivStar7, "alpha", 1.0f, 0.0f);
            aniSt7.setDuration(50);
            ObjectAnimator aniSt8 = ObjectAnimator.ofFloat(ivStar8, "alpha", 1.0f, 0.0f);
            aniSt8.setDuration(50);
            ObjectAnimator aniSt9 = ObjectAnimator.ofFloat(ivStar9, "alpha", 1.0f, 0.0f);
            aniSt9.setDuration(50);
            ObjectAnimator aniSt10 = ObjectAnimator.ofFloat(ivStar10, "alpha", 1.0f, 0.0f);
            aniSt10.setDuration(50);

            // Stars 1 to 5 make one full turn in 100 ms each.
            ObjectAnimator aniSt1 = ObjectAnimator.ofFloat(ivStar1, "rotation", 0f, 360f);
            aniSt1.setDuration(100);
            ObjectAnimator aniSt2 = ObjectAnimator.ofFloat(ivStar2, "rotation", 0f, 360f);
            aniSt2.setDuration(100);
            ObjectAnimator aniSt3 = ObjectAnimator.ofFloat(ivStar3, "rotation", 0f, 360f);
            aniSt3.setDuration(100);
            ObjectAnimator aniSt4 = ObjectAnimator.ofFloat(ivStar4, "rotation", 0f, 360f);
            aniSt4.setDuration(100);
            ObjectAnimator aniSt5 = ObjectAnimator.ofFloat(ivStar5, "rotation", 0f, 360f);
            aniSt5.setDuration(100);

            animatorSet = new AnimatorSet();
            // The planet starts at once; each later entry pairs one fading star with one turning
            // star.
            animatorSet.play(planetAnim);

            // Pairs start 50 ms apart, at 360, 410, 460, 510 and 560 ms, so the last turn ends at
            // 660 ms, just after the 650 ms planet swing.
            animatorSet.play(aniSt6).with(aniSt1).after(360);
            animatorSet.play(aniSt7).with(aniSt2).after(410);
            animatorSet.play(aniSt8).with(aniSt3).after(460);
            animatorSet.play(aniSt9).with(aniSt4).after(510);
            animatorSet.play(aniSt10).with(aniSt5).after(560);

            animatorSet.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provider.provide(this) runs first; the presenter then takes five use cases looked up
        // from Provider plus this dialog's injectionModel.
        Provider.provide(this);
        presenter = new LocationPresenter(
                Provider.get(EventUseCase.class),
                Provider.get(IApplicationUseCase.class),
                Provider.get(LocationUseCase.class),
                Provider.get(UserUseCase.class),
                Provider.get(ConfigUseCase.class),
                injectionModel
        );

        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A themed AlertDialog holds the view_location layout; its views are bound later in onShow
        // against the shown dialog.
        AlertDialog.Builder b = new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_Location);
        b.setCancelable(isCancelable());
        b.setView(R.layout.view_location);
        // The cancel button has no listener of its own, so a tap only closes the dialog.
        b.setNegativeButton(android.R.string.cancel, null);

        return b.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops presenter callbacks first, then ends any running animation so it does not outlive
        // the dialog.
        presenter.unsubscribe(this);
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.end();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // The adapter and position are captured now because the selection is applied later inside
        // the injection callback.
        final Adapter adapter = parent.getAdapter();
        injectionModel.onPreAction("select_location", new BlockInjection.Callback() {
            @Override
            public void onFinish(@NonNull String blockId, @NonNull Injection.Result result) {
                super.onFinish(blockId, result);
                // Only a SUCCESS result applies the location and dismisses; onPostAction runs for
                // every result.
                if (Injection.Result.SUCCESS == result) {
                    presenter.setLocation((Location) adapter.getItem(position));
                    dismiss();
                }
                injectionModel.onPostAction(blockId);
            }
        });
    }

    @Override
    public void onLocations(@NonNull Location[] locations, @Nullable Location selected) {
        // The adapter cast relies on onShow having installed a LocationAdapter before the
        // presenter was subscribed.
        this.selected = selected;
        progress.setVisibility(View.GONE);
        lvLocations.setVisibility(View.VISIBLE);
        ((LocationAdapter) lvLocations.getAdapter()).setLocations(locations, selected);

        // When the list already has the full config length and the add-more button is hidden, the
        // config array replaces the local reference used by the count and scroll below.
        if (configUseCase.getConfig().getFullLocations().length == locations.length && btnAddMoreLocations.getVisibility() != View.VISIBLE) {
            locations = configUseCase.getConfig().getFullLocations();
        }
        // A list as long as the full config list leaves nothing to add, so the button hides; any
        // other length shows the title and button, hides the rate panel and ends the animation.
        if (configUseCase.getConfig().getFullLocations().length == locations.length) {
            btnAddMoreLocations.setVisibility(View.GONE);

        } else {
            locationTitle.setVisibility(View.VISIBLE);
            btnAddMoreLocations.setVisibility(View.VISIBLE);
            flRateView.setVisibility(View.GONE);
            if (animatorSet != null && animatorSet.isStarted()) {
                animatorSet.end();
            }
        }
        try {
            if (message != null && message.getContext() != null) {
                // Counts the adapter's rows minus the optimal entry: 12 rows including one with a
                // null code give 11, and US formatting renders 1200 as 1,200.
                int count = isOptimalLocationInLocations(locations) ? lvLocations.getAdapter().getCount() - 1 : lvLocations.getAdapter().getCount();
                String str = NumberFormat.getInstance(Locale.US).format(count);
                // The formatted count fills the location_rate_message string, which is uppercased
                // and then parsed as HTML.
                message.setText(Html.fromHtml(message.getContext().getString(R.string.location_rate_message, str).toUpperCase()));
            } else if (message != null) {
                message.setText(R.string.location_rate_message_const);
            }
        } catch (Exception e) {
            if (message != null) {
                message.setText(R.string.location_rate_message_const);
            }
        }

        // Scrolls the first entry equal to the selection to the top; if none matches, the list is
        // not scrolled.
        for (int i = 0; i < locations.length; ++i) {
            if (locations[i].equals(selected)) {
                lvLocations.smoothScrollToPositionFromTop(i, 0);
                break;
            }
        }
    }

    @Override
    public void onLocationsLoading() {
        // While loading, only the title and spinner are visible.
        locationTitle.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        flRateView.setVisibility(View.GONE);
        lvLocations.setVisibility(View.GONE);
        btnAddMoreLocations.setVisibility(View.GONE);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Views are bound here, on the shown dialog, so the bound fields are null until the first
        // show.
        AlertDialog d = (AlertDialog) dialog;
        ButterKnife.bind(this, d);
        message = d.findViewById(R.id.tv_message);
        ButtonAutoResizeText rateNow = d.findViewById(R.id.btn_location_rate);
        // The rate button is optional; when present, a tap stores Rate.YES and logs the event only
        // if the rate was not already YES, then opens the store rate view and dismisses.
        if (rateNow != null) {
            rateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Rate.YES != applicationUseCase.getRate()) {
                        applicationUseCase.setRate(Rate.YES);
                        eventUseCase.event(Event.RATE_YES_SELECTED);
                        locationTitle.setVisibility(View.VISIBLE);
                    }

                    NavigationUtils.showGooglePlayRateView(getContext());
                    getDialog().dismiss();
                }
            });
        }
        // The adapter and click listener are set before subscribing, so presenter results reaching
        // onLocations find a LocationAdapter.
        final LocationAdapter adapter = new LocationAdapter();
        lvLocations.setAdapter(adapter);
        lvLocations.setOnItemClickListener(this);
        presenter.subscribe(this);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        // Registering the show listener here is what makes onShow run, and with it the binding and
        // the presenter subscription.
        super.setupDialog(dialog, style);
        dialog.setOnShowListener(this);
    }

    /**
     * Array-backed adapter that renders each location as a checked row, checking the one equal to
     * the selection.
     */
    protected final static class LocationAdapter extends BaseAdapter {
        private Location[] locations;
        private Location selected;

        /**
         * Replaces both the array and the selection, then redraws; a null array gives an empty
         * list.
         */
        void setLocations(@Nullable Location[] locations, @Nullable Location selected) {
            this.locations = locations;
            this.selected = selected;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return locations != null ? locations.length : 0;
        }

        @Override
        public Location getItem(int i) {
            // No bounds check; the list only asks for positions below getCount.
            return locations[i];
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so an id names a different location after
            // setLocations reorders the array.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when given one; the row layout's root must be a
            // CheckedTextView for the cast below.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_location_item, viewGroup, false);
            }

            Location l = getItem(i);
            CheckedTextView name = (CheckedTextView) view;
            // The name is looked up from the location's code, which is null for the optimal entry.
            name.setText(Texts.getLocationName(viewGroup.getResources(), l.getCode()));
            name.setChecked(selected != null && selected.equals(l));

            return view;
        }
    }
}
