/*
 * Billing callback: buying starts with a ProductDetails, then ends either with purchases and a
 * message or with a failure message and code.
 */
package com.torravia.googlebilling;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface SubscribeBackListener {

    void onSuccessfulPurchase(List<Purchase> purchases, String msg);

    void onFailureState(String msg, int code);

    void onStartBuying(ProductDetails billingInfo);

}
