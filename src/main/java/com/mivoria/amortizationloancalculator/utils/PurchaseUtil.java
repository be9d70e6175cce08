/*
 * Runs the in-app subscription flow with the Google Play Billing library and records the result in
 * the shared-preferences purchased flag that AdManager reads to hide ads. setContext must be
 * called first: it builds the billing client, connects, and once connected fetches the product
 * details and first offer token that purchase needs. A purchase made through the Play UI, or a
 * subscription found by restore, goes to completePurchaseOrRestore. That method acknowledges it,
 * registers the token with the app's server on a background thread, and stores the server's
 * IsPurchased answer. Outcomes reach the app as broadcasts with the action IntentFilter and three
 * extras.
 */
package com.mivoria.amortizationloancalculator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.data.WebApi;
import com.mivoria.amortizationloancalculator.models.VerifySubscriptionResult;
import com.mivoria.amortizationloancalculator.models.WebApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PurchaseUtil {
    private static final String DEBUG_TAG  = "PurchaseUtil";
    /**
     * Process-wide instance. Its fields are set by setContext and the billing callbacks, and every
     * public method relies on setContext having run.
     */
    public static PurchaseUtil shared = new PurchaseUtil();

    /**
     * Action and extra keys of the broadcast sent by sendBroadcast. Receivers read the status as a
     * boolean and the title and message as strings.
     */
    public  static String IntentFilter = "com.mivoria.amortizationloancalculator.purchase_or_restored_event";
    public  static String IntentFilterExtraStatus = "com.mivoria.amortizationloancalculator.purchased_or_restored_status";
    public  static String IntentFilterExtraTitle = "com.mivoria.amortizationloancalculator.purchased_or_restored_title";
    public  static String IntentFilterExtraMessage = "com.mivoria.amortizationloancalculator.purchased_or_restored_message";
    private BillingClient billingClient;
    private SharedPreferences sharedPref;
    private Context context;
    private Activity activity;
    /**
     * Set asynchronously after billing setup; purchase returns false while this or the offer token
     * is unset.
     */
    private ProductDetails productDetails;
    private String mSubscriptionOfferToken;
    private final static  String productId ="com.mivoria.amortizationloancalculator.sub1";

    /**
     * Each call replaces the billing client and starts a new connection. The product query only
     * runs if setup reports OK.
     */
    public void setContext(Context ctx) {
        context = ctx;
        sharedPref = ctx.getSharedPreferences(ctx.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // This listener runs during a transaction through the Google transactions UI
        billingClient = BillingClient.newBuilder(context).setListener((billingResult, list) -> {
            Log.d(DEBUG_TAG, "onPurchasesUpdated, billingResult=" + billingResult);
            // Only the first purchase in the list is handled. Cancellations and errors are only
            // logged, with no broadcast.
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0) {
                completePurchaseOrRestore(list.get(0));
            } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i(DEBUG_TAG, "onPurchasesUpdated: Purchase Canceled");
            } else {
                Log.i(DEBUG_TAG, "onPurchasesUpdated: Error");
            }
        }).enablePendingPurchases().build();

        // Begin connection with Google Billing API
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(DEBUG_TAG, "onBillingServiceDisconnected");
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.d(DEBUG_TAG, "onBillingSetupFinished");
                Log.d(DEBUG_TAG, "onBillingSetupFinished, result code=" + billingResult.getResponseCode() + ", result message=" + billingResult);
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client completed setup, query Google Billing API for product details
                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(getProductList())
                                    .build();
                    // The callback's own result code is not checked. An empty list is logged and
                    // leaves the product details unset.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, (_billingResult, productDetailsList) -> {
                        // check productDetailsList.size() to confirm product was returned
                        if (!productDetailsList.isEmpty()) {

                            // The first product and its first subscription offer are used. The
                            // token taken from that offer is the one passed to the billing flow.
                            productDetails = productDetailsList.get(0);

                            // Get the offerToken of the "Subscription" base plan.
                            // Subscriptions can have many base plans and offers,
                            // so you need to get the one for this purchase.
                            mSubscriptionOfferToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                        } else {
                            Log.i(DEBUG_TAG, "onProductDetailsResponse: No products");
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns true only when the Play purchase screen was launched. The purchase outcome comes
     * later through the listener set in setContext, not from this return value.
     */
    public boolean purchase(Activity act) {
        boolean result = false;
        activity = act;
        // Make sure that the productDetails have been retrieved before calling launchFlow
        if ((productDetails != null)
                && (!StringUtil.isNullOrEmpty(mSubscriptionOfferToken))) {


            // productDetails & offerToken are retrieved in onBillingSetupFinished
            BillingFlowParams productDetailsParamsList =
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(getProductDetailsParamlist())
                            .build();

            BillingResult billingResult =
                    billingClient.launchBillingFlow(act, productDetailsParamsList);

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // the outcome of the purchase arrives in onPurchasesUpdated
                result = true;
            }
        }

        return result;
    }

    public void restore(Activity activity) {
        this.activity = activity;

        // Queries the user's subscription purchases. Only the first one found is completed, and an
        // empty result is broadcast as not purchased.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                (billingResult, purchases) -> {
                    Log.d(DEBUG_TAG, "queryPurchasesAsync, purchases.size=" + purchases.size());
                    if (purchases.size() == 0) {
                        sendBroadcast(false, "Not Restored or Purchased", "Google is reporting that you never purchased the item before. Check network connectivity, check the account you originally purchased the item under and the account this phone is set with.");
                    } else {
                        completePurchaseOrRestore(purchases.get(0));
                    }
                }
        );
    }

    /**
     * Acts only on the PURCHASED state, so pending or unspecified purchases produce no preference
     * change and no broadcast.
     */
    private void completePurchaseOrRestore(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();

                // The acknowledgement runs asynchronously and its result is only logged. The
                // server registration below does not wait for it.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    Log.d(DEBUG_TAG, "acknowledgePurchase, billingResult=" + billingResult);
                });
            }

            // The server call runs on a new single-thread executor, off the billing callback
            // thread, and the broadcast is sent from that thread.
            Executors.newSingleThreadExecutor().execute(() -> {
                String purchased_productId = (String)purchase.getProducts().get(0);
                String purchaseToken = purchase.getPurchaseToken();
                Log.d(DEBUG_TAG, "Purchased ProductId=" + purchased_productId);
                // set the purchaseToken and serverProductId on the server for this user
                WebApiResponse res = new WebApi(context).SetSubscriptionToken(purchased_productId, purchaseToken);
                // On a failed server call the stored purchased flag is left unchanged and the
                // server's message is broadcast.
                if(!res.status) {
                    sendBroadcast(false, "Purchase or Restore Error (1)", res.message);
                } else {
                    // get the IsPurchased property value from the server
                    // if IsPurchased is true then the device is allowed to have it.
                    VerifySubscriptionResult vsr = new Gson().fromJson(res.payload.toString(), new TypeToken<VerifySubscriptionResult>(){}.getType());

                    // update the isPurchased boolean in shared preference
                    SharedPreferences.Editor edit = sharedPref.edit();
                    // The server's IsPurchased value, not the Play purchase state, decides the
                    // stored flag, so a completed Play purchase can still be stored as not
                    // purchased.
                    edit.putBoolean(context.getString(R.string.preference_app_purchased_key), vsr.IsPurchased);
                    edit.commit();

                    if(vsr.IsPurchased) {
                        sendBroadcast(true, "Purchased", "Thank you for purchasing Amortization Calculator.");
                    }
                    else {
                        sendBroadcast(false, "Not Purchased", "Not purchased.");
                    }
                }
            });
        }
    }

    /**
     * Calls the server on the caller's thread, unlike completePurchaseOrRestore, then stores and
     * broadcasts the IsPurchased value with an empty title and message. When the call fails,
     * nothing is stored or broadcast.
     */
    public void VerifySubscription() {
        Log.d(DEBUG_TAG, "VerifySubscription");
        WebApiResponse res = new WebApi(context).VerifySubscription();
        Log.d(DEBUG_TAG, "VerifySubscription, status=" + res.status);
        if(res.status) {
            VerifySubscriptionResult vsr = new Gson().fromJson(res.payload.toString(), new TypeToken<VerifySubscriptionResult>(){}.getType());
            Log.d(DEBUG_TAG, "VerifySubscription, purchased=" + vsr.IsPurchased);
            // get the IsPurchased property value from the server
            // if IsPurchased is true then the device is allowed to have it.

            // update the isPurchased boolean in shared preference
            SharedPreferences.Editor edit = sharedPref.edit();
            edit.putBoolean(context.getString(R.string.preference_app_purchased_key), vsr.IsPurchased);
            edit.commit();

            sendBroadcast(vsr.IsPurchased, "", "");
        }
    }

    /**
     * Requests details for the single subscription product; the callback in setContext takes the
     * first entry of the result.
     */
    private List<QueryProductDetailsParams.Product> getProductList() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
        return productList;
    }

    /**
     * Uses the details and offer token stored from the product query, so it is only called after
     * purchase has checked that both are set.
     */
    private List<BillingFlowParams.ProductDetailsParams> getProductDetailsParamlist() {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(productDetails)
                        // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                        // for a list of offers that are available to the user
                        .setOfferToken(mSubscriptionOfferToken)
                        .build()
        );

        return productDetailsParamsList;
    }

    /**
     * Maps a purchase state to a display label; any state other than the three listed gives
     * "None".
     */
    private String getPurchaseState(Purchase purchase) {
        String status = "None";
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            status = "Purchased";
        } else if(purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            status = "Unspecified State";
        } else if(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            status = "Pending";
        }

        return status;
    }

    private void sendBroadcast(boolean purchased, String title, String message) {
        Intent intent = new Intent();
        intent.setAction(IntentFilter);
        intent.putExtra(IntentFilterExtraStatus, purchased);
        intent.putExtra(IntentFilterExtraTitle, title);
        intent.putExtra(IntentFilterExtraMessage, message);
        // Sent through the stored context, so it depends on setContext having run.
        context.sendBroadcast(intent);
    }
}
