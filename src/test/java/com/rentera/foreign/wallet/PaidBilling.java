/*
 * Acts as a Google Play billing client that always completes the purchase, swapped into a page by
 * reflection in place of its billing client. querySkuDetailsAsync remembers the first product id
 * and answers with one SkuDetails for it. launchBillingFlow then reports a purchased Purchase for
 * that id to the page's own purchase listener, before it returns. consumeAsync records each token
 * it is given. Because the purchase JSON uses the remembered id, the SKU query has to run before
 * launchBillingFlow.
 */
package com.rentera.foreign.wallet;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test-only: Google Play's answers for a user who completes a purchase, put in place of a page's
 * billing client. The app itself only ever has the served client, which answers "unavailable" here.
 */
final class PaidBilling extends BillingClient {
    /**
     * Tokens in the order consumeAsync received them, so a test can check that the page consumed
     * "purchase-token".
     */
    final List<String> consumed = new ArrayList<>();
    private final PurchasesUpdatedListener listener;
    private String sku;

    private PaidBilling(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Replaces the page's mBillingClient; the purchase is reported to the page's own listener. */
    static PaidBilling into(Object page) throws Exception {
        // The page's listener is read before the page's client is replaced. getDeclaredField looks
        // only at the page's own class, so both field names must be declared there.
        PaidBilling b = new PaidBilling((PurchasesUpdatedListener) field(page, "purchasesUpdatedListener").get(page));
        field(page, "mBillingClient").set(page, b);
        return b;
    }

    private static Field field(Object o, String name) throws NoSuchFieldException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        // Only the first product id is kept; later ids in the list are ignored.
        sku = params.getSkusList().get(0);
        try {
            l.onSkuDetailsResponse(ok(), Collections.singletonList(new SkuDetails(
                    "{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"skuDetailsToken\":\"sku-token\"}")));
        } catch (org.json.JSONException e) {
            // A JSON error is turned into an unchecked exception, so the test fails at this point.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        try {
            // purchaseState 1 marks the purchase as purchased. The listener runs synchronously,
            // inside this call.
            listener.onPurchasesUpdated(ok(), Collections.singletonList(new Purchase(
                    "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"purchase-token\",\"purchaseState\":1}", "")));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return ok();
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        consumed.add(params.getPurchaseToken());
        // Answers OK at once with the same token it was given.
        l.onConsumeResponse(ok(), params.getPurchaseToken());
    }

    /**
     * Reports that the client is ready and connected. startConnection below never calls its
     * listener back.
     */
    @Override public boolean isReady() { return true; }
    @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
    @Override public BillingResult isFeatureSupported(String feature) { return ok(); }
    /**
     * Returns no result for the older synchronous purchase query.
     */
    @Override public Purchase.PurchasesResult queryPurchases(String type) { return null; }
    @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
    @Override public void endConnection() { }
    @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
    @Override public void startConnection(BillingClientStateListener l) { }
}
