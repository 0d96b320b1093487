/*
 * Stand-in for a Play Billing product details listener (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, ArrayList<ProductDetails> productDetailsList);
}
