/*
 * Dialog that offers one premium product and starts its purchase from the positive button. The
 * product id travels in the fragment arguments from newInstance to onCreateDialog, and Provider
 * fills the billing use case in onCreate, before the dialog and its button exist.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.selrorex.app.R;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.RemoveTimerPremiumView;

/**
 * Offers the premium product it was opened for. Its button buys it.
 */
public final class RemoveTimerPremiumDialog extends BaseDialog implements RemoveTimerPremiumView {
    static final String ARG_PRODUCT_ID = "product_id";
    @Provide
    private IBillingUseCase billingUseCase;

    /**
     * The framework restores arguments when it recreates the dialog, so the id survives a
     * configuration change, which a plain field would not.
     */
    static RemoveTimerPremiumDialog newInstance(String productId) {
        RemoveTimerPremiumDialog dialog = new RemoveTimerPremiumDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Provider.provide(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once here and captured as final by the click listener.
        final String productId = getArguments().getString(ARG_PRODUCT_ID);
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.premium_offer)
                .setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        billingUseCase.purchase(productId);
                    }
                })
                .create();
    }
}
