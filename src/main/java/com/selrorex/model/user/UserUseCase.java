/*
 * Derives premium status from billing by checking the product id named in config.
 */
package com.selrorex.model.user;

import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.config.ConfigUseCase;

/**
 * The user's account: premium once the active premium trial product is bought.
 */
public final class UserUseCase {
    private final IBillingUseCase billingUseCase;
    private final ConfigUseCase configUseCase;

    public UserUseCase(IBillingUseCase billingUseCase, ConfigUseCase configUseCase) {
        this.billingUseCase = billingUseCase;
        this.configUseCase = configUseCase;
    }

    public boolean isPremium() {
        // Billing is asked on every call and nothing is cached, so a purchase counts from the next
        // check on.
        return billingUseCase.isPurchased(configUseCase.getConfig().getBillingConfig().getActivePremiumTrialId());
    }
}
