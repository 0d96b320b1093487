/*
 * Stand-in for a Play Billing product details timeout answer (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.u170f_2;

import java.util.ArrayList;

public final class ProductDetailsTimeoutTask implements Runnable {
    private final ProductDetailsResponseListener listener;

    public ProductDetailsTimeoutTask(ProductDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(u170f_2.TIMEOUT, new ArrayList<>());
    }
}
