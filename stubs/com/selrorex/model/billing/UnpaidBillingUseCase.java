// Stand-in for the store's billing service. It answers unpaid: nothing is purchased, and a purchase
// fails.
package com.selrorex.model.billing;

public final class UnpaidBillingUseCase implements IBillingUseCase {
    @Override
    public boolean isPurchased(String productId) {
        return false;
    }

    @Override
    public boolean purchase(String productId) {
        return false;
    }
}
