/*
 * Immutable holder for the settings that ConfigUseCase reads: two location lists, the trial flag,
 * the premium product id and the free session length. The getters return the stored arrays
 * themselves, so every reader shares them.
 */
package com.selrorex.model.config;

import com.selrorex.model.application.Location;

/**
 * The app's settings from config.xml.
 */
public class Config {
    /**
     * The short list, given to users who can still add more locations.
     */
    private final Location[] locations;
    /**
     * The full list, for premium users and users who rated the app.
     */
    private final Location[] fullLocations;
    /**
     * Chooses the trial main screen over the free one.
     */
    private final boolean trial;
    private final BillingConfig billingConfig;
    private final SessionTimerConfig sessionTimerConfig;

    public Config(Location[] locations, Location[] fullLocations, boolean trial, BillingConfig billingConfig, SessionTimerConfig sessionTimerConfig) {
        this.locations = locations;
        this.fullLocations = fullLocations;
        this.trial = trial;
        this.billingConfig = billingConfig;
        this.sessionTimerConfig = sessionTimerConfig;
    }

    public Location[] getLocations() {
        return locations;
    }

    public Location[] getFullLocations() {
        return fullLocations;
    }

    public boolean isTrial() {
        return trial;
    }

    public BillingConfig getBillingConfig() {
        return billingConfig;
    }

    public SessionTimerConfig getSessionTimerConfig() {
        return sessionTimerConfig;
    }

    public static class BillingConfig {
        private final String activePremiumTrialId;

        public BillingConfig(String activePremiumTrialId) {
            this.activePremiumTrialId = activePremiumTrialId;
        }

        // The premium product on offer. Empty when none is.
        public String getActivePremiumTrialId() {
            return activePremiumTrialId;
        }
    }

    public static class SessionTimerConfig {
        /**
         * Already in milliseconds; ConfigUseCase converts it from minutes.
         */
        private final long durationMillis;

        public SessionTimerConfig(long durationMillis) {
            this.durationMillis = durationMillis;
        }

        public long getDurationMillis() {
            return durationMillis;
        }
    }
}
