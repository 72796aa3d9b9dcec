package com.selrorex.model.billing;

/**
 * The store's billing service.
 */
public interface IBillingUseCase {
    boolean isPurchased(String productId);

    boolean purchase(String productId);
}
