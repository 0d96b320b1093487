/*
 * Exercises the coin shop against the billing client fake: opening it from the main screen's cart,
 * showing pack prices and balance, launching purchase flows, granting coins for reported
 * purchases, and failure paths. The BillingManager is a shared holder instance, so setUp clears
 * its client and retry count and tearDown restores the fake's static response codes and catalog
 * entry. main() waits until the manager's readiness equals what the test needs. shop() opens the
 * shop and wraps the listener it registered, so response codes and purchases are recorded and then
 * passed on. Billing answers come later, so checks poll through MainActivityTest.await.
 */
package com.seltevan.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;
import app.storage.StarStore;
import billingapi.PurchaseListener;

@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {
    /**
     * Prefix of every pack's product id; a pack id is this plus its coin count plus "coins", e.g.
     * 2000 gives PACK + "2000coins".
     */
    private static final String PACK = "to.do.list.tikpost.too.";
    private final BillingManager manager = BillingManager.Holder.instance;
    /**
     * Filled by the wrapping listener: response codes of finished flows, and every purchase
     * reported, in arrival order.
     */
    private final List<Integer> flowResults = new ArrayList<>();
    private final List<Purchase> bought = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test starts with no client and a zero retry count, set before its MainActivity
        // begins billing.
        manager.setBillingClient(null);
        manager.setRetryCount(0);
    }

    @After
    public void tearDown() {
        // These statics outlive a single test, so the defaults go back after each one.
        BillingClientImpl.setupResponseCode = 0;
        BillingClientImpl.queryResponseCode = 0;
        // Puts back the largest pack, which the empty-details test removes, at the price the
        // opening test expects.
        BillingClientImpl.catalog.put(PACK + "40000coins", "$24.99");
    }

    private MainActivity main(boolean ready) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing false lets the setup-failure test wait for a manager that stays not ready
        // instead of timing out.
        MainActivityTest.await(() -> manager.isReady() == ready);
        return main;
    }

    /** Opens the shop from the main screen's cart icon and records what its purchase listener gets. */
    private ShoppingActivity shop(MainActivity main) {
        main.findViewById(R.id.icShopping).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class, intent).setup().get();
        // Read after the shop is built, so this is the listener the shop installed.
        PurchaseListener listener = manager.getPurchaseListener();
        manager.setPurchaseListener((result, purchases) -> {
            flowResults.add(result.getResponseCode());
            if (purchases != null) {
                bought.addAll(purchases);
            }
            // Delegating keeps the shop's own handling, such as the balance update, running after
            // recording.
            listener.onPurchasesUpdated(result, purchases);
        });
        return shop;
    }

    private static String text(ShoppingActivity shop, int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    private static List<String> prices(ShoppingActivity shop) throws InterruptedException {
        // Price labels stay empty until the details query answers, so all three must be non-empty
        // before they are read.
        MainActivityTest.await(() -> !text(shop, R.id.tv_price1).isEmpty() && !text(shop, R.id.tv_price2).isEmpty()
                && !text(shop, R.id.tv_price3).isEmpty());
        return List.of(text(shop, R.id.tv_price1), text(shop, R.id.tv_price2), text(shop, R.id.tv_price3));
    }

    private static void toast(String expected) throws InterruptedException {
        // Polls because the toast follows an asynchronous answer; only the latest toast is
        // compared.
        MainActivityTest.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void opensFromTheCartWithTheBalanceAndThePricesOfThePacks() throws Exception {
        ShoppingActivity shop = shop(main(true));
        assertEquals(List.of("$1.99", "$7.99", "$24.99"), prices(shop));
        // 200 is the balance shown when nothing has been bought.
        assertEquals("200 Coins", text(shop, R.id.current_coins));
    }

    @Test
    public void tappingAPackLaunchesTheFlowWhichEndsUnpaid() throws Exception {
        ShoppingActivity shop = shop(main(true));
        shop.findViewById(R.id.rl_iap3).performClick();
        // Exactly one flow result, code 1, and no purchase, so the balance label and the stored
        // stars stay at 200.
        MainActivityTest.await(() -> flowResults.equals(List.of(1)));
        assertEquals("200 Coins", text(shop, R.id.current_coins));
        // The default of 200 matches the expected value, so this passes whether nothing was stored
        // or 200 was.
        assertEquals(200, StarStore.getStars(shop, 200));
    }

    @Test
    public void aReportedPurchaseGrantsItsCoinsIsConsumedAndTheBalanceUpdates() throws Exception {
        ShoppingActivity shop = shop(main(true));
        int total = 200;
        // Running total: 200 + 2000 = 2200, + 10000 = 12200, + 40000 = 52200. Each await makes the
        // label catch up before the next report.
        for (int coins : new int[] {2000, 10000, 40000}) {
            manager.getBillingClient().reportPurchase(PACK + coins + "coins");
            total += coins;
            String expected = total + " Coins";
            MainActivityTest.await(() -> expected.equals(text(shop, R.id.current_coins)));
        }
        // A default of 0 here proves the 52200 was actually stored.
        assertEquals(52200, StarStore.getStars(shop, 0));

        // The client runs one request at a time, so these answer after the shop's own consumes.
        List<String> answers = new ArrayList<>();
        // bought holds the three reported purchases in report order, as captured by the wrapping
        // listener.
        for (Purchase purchase : bought) {
            manager.consumePurchase(purchase, (result, token) -> answers.add(result.getResponseCode() + " " + token));
        }
        MainActivityTest.await(() -> answers.size() == 3);
        for (int i = 0; i < 3; i++) {
            // Answers are matched by index, relying on the one-request-at-a-time order. Each
            // answer is code 8 with the token of that purchase.
            assertEquals("8 " + bought.get(i).json.getString("purchaseToken"), answers.get(i));
        }
    }

    @Test
    public void withoutBillingATapAsksToOpenGooglePlay() throws Exception {
        // Set before MainActivity is built so its billing setup sees this code and never becomes
        // ready.
        BillingClientImpl.setupResponseCode = 3;
        ShoppingActivity shop = shop(main(false));
        shop.findViewById(R.id.rl_iap1).performClick();
        assertEquals("Please open Google Play, then back to try again.", ShadowToast.getTextOfLatestToast());
        // With billing not ready, no price was ever loaded.
        assertEquals("", text(shop, R.id.tv_price1));
    }

    @Test
    public void aFailedOrEmptyDetailsQueryToastsAndLaunchesNoFlow() throws Exception {
        ShoppingActivity shop = shop(main(true));
        // Waiting for the prices first means the changed query code affects only the tap's own
        // details query.
        prices(shop);
        BillingClientImpl.queryResponseCode = 2;
        shop.findViewById(R.id.rl_iap1).performClick();
        toast("queryInAppDetails: 2");

        BillingClientImpl.queryResponseCode = 0;
        // The query now succeeds but returns no details for the tapped pack, which gives code 0
        // and size 0 in the toast.
        BillingClientImpl.catalog.remove(PACK + "40000coins");
        shop.findViewById(R.id.rl_iap3).performClick();
        toast("Something error: 0，size：0");
        // Neither the failed nor the empty query launched a flow.
        assertTrue(flowResults.isEmpty());
    }

    @Test
    public void withoutProductDetailsSupportTheSkuDetailsPathPricesAndLaunches() throws Exception {
        MainActivity main = main(true);
        // Set after billing is ready but before the shop opens, so the shop uses the SKU details
        // path for prices and launching.
        manager.getBillingClient().productDetailsSupported = false;
        ShoppingActivity shop = shop(main);
        assertEquals(List.of("$1.99", "$7.99", "$24.99"), prices(shop));
        shop.findViewById(R.id.rl_iap1).performClick();
        MainActivityTest.await(() -> flowResults.equals(List.of(1)));
    }
}
