/*
 * Drives the lucky wheel screen against the stub server. Each test opens the wheel from the
 * navigation drawer, spins, and checks the toast, the slice the wheel targets, and the gold and
 * tip balances held by the app and by the server. One test pays for a spin from the starting
 * balance. Another runs out of diamonds, buys a pack through a Play billing answer fed straight to
 * BillingManager, and checks that the same purchase token is credited only once. The last covers
 * the buy sheet and a spin that times out.
 */
package com.zalnodex.giftcodefree.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;
import com.zalnodex.giftcodefree.BillingApi.BillingManager;
import com.zalnodex.giftcodefree.Fragments.LuckyWheelFrament;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.WebSocketSender;
import com.zalnodex.giftcodefree.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;

import stub.Host;

public class LuckyWheelTest extends GamesTestBase {

    /**
     * Opens the screen through the drawer's menu action, waits for the wheel fragment, then
     * returns its root view.
     */
    private View open() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.carkifelek_menu, 0);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof LuckyWheelFrament));
        Host.settle(1000); // GET /api/minigames fills the wheel
        return screen(activity).requireView();
    }

    /** The first spin without the wallet socket only reconnects it. */
    private void spin(View wheel) throws Exception {
        // Earlier toasts are cleared so the check below sees only this click's result.
        ShadowToast.reset();
        wheel.findViewById(R.id.spinButton).performClick();
        if ("Connection error, reconnecting...".equals(toast())) {
            assertTrue(Host.settleUntil(WebSocketSender.getInstance()::isConnected));
            wheel.findViewById(R.id.spinButton).performClick();
        }
    }

    /** The label of the slice the wheel was turned to (WheelView keeps its labels and target privately). */
    private static String stopLabel(View wheel) throws Exception {
        WheelView view = wheel.findViewById(R.id.wheelView);
        java.lang.reflect.Field rewards = WheelView.class.getDeclaredField("rewards");
        java.lang.reflect.Field target = WheelView.class.getDeclaredField("targetIndex");
        rewards.setAccessible(true);
        target.setAccessible(true);
        // The element at targetIndex is the slice the wheel is turning to, and its text is
        // compared with the amount paid.
        return ((java.util.List<?>) rewards.get(view)).get(target.getInt(view)).toString();
    }

    @Test
    public void aSpinOverTheWebSocketTurnsToTheServersSliceAndSetsTheBalances() throws Exception {
        View wheel = open();
        spin(wheel);
        // A toast such as "+250 GP" marks a finished spin, and stripping the non-digits turns it
        // into 250.
        assertTrue(run(() -> toast().matches("\\+\\d+ GP")));
        int gained = Integer.parseInt(toast().replaceAll("\\D", ""));
        assertEquals("the slice the wheel stops on is the one paid", String.valueOf(gained), stopLabel(wheel));
        // These figures assume a start of 1000 gold and 10 diamonds, with one diamond per spin. A
        // +250 slice leaves 1250 gold and 9 diamonds.
        assertEquals(1000 + gained, serverGold());
        assertEquals(10 - 1, serverTip());
        // The app's user and the toolbar must then match the server, with the toolbar in the app's
        // decimal format.
        assertEquals(serverGold(), Helper.getUser().getGold());
        assertEquals(serverTip(), Helper.getUser().getTip());
        assertEquals(Helper.getDecimalString(serverGold()), ((TextView) activity.findViewById(R.id.toolbar_gold)).getText().toString());
        // Once the answer is in, the button is enabled again.
        assertTrue(wheel.findViewById(R.id.spinButton).isEnabled());
    }

    /** Play's answer as the library hands it to BillingManager: the pack's details, then the purchase. */
    private static void handInPlay(String sku, String token) throws Exception {
        // The BillingManager singleton the app is using is read by reflection.
        BillingManager billing = ReflectionHelpers.getStaticField(BillingManager.class, "instance");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Both JSON bodies carry the same product id, and the purchase token is what the repeat
        // check in the test below depends on.
        SkuDetails details = new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"$0.99\","
                + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\",\"title\":\"Diamonds\"}");
        // This is a private callback, so it is invoked by reflection with a null listener and the
        // OK result.
        ReflectionHelpers.callInstanceMethod(billing, "onInAppSkuDetails", ClassParameter.from(BillingManager.SkuDetailsListener.class, null),
                ClassParameter.from(BillingResult.class, ok), ClassParameter.from(java.util.List.class, Collections.singletonList(details)));
        billing.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"orderId\":\"GPA." + token + "\","
                + "\"packageName\":\"com.zalnodex.giftcodefree\",\"productId\":\"" + sku + "\",\"purchaseTime\":1700000000000,"
                + "\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "signature")));
    }

    @Test
    public void aPurchaseHandedInAtTheBuySheetAddsItsDiamondsOnceAndTheWheelSpins() throws Exception {
        // Gold is set to 1000 and diamonds to 0, so the spin cannot be paid. Waiting for the app's
        // tip to reach 0 confirms the new balance has arrived.
        games.setBalances(Helper.getUser().getIntegerId(), 1000, 0);
        assertTrue(run(() -> Helper.getUser().getTip() == 0));
        View wheel = open();
        // With opt50x picked, one spin uses all 50 diamonds bought below, which the tip falling to
        // 0 afterwards shows.
        wheel.findViewById(R.id.opt50x).performClick();
        spin(wheel);
        assertTrue(Host.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("BuyDiamondSheet") != null));
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BuyDiamondSheet");
        sheet.requireView().findViewById(R.id.btnBuy).performClick();
        // The buy click leaves Play's answer to the test, and this delivers a purchase of the
        // 50-diamond pack.
        handInPlay("tips_50", "token-5050");
        assertTrue(run(() -> Helper.getUser().getTip() == 50));
        assertEquals(50, serverTip());
        // Crediting the pack closes the sheet.
        assertFalse(sheet.isAdded());
        spin(wheel);
        assertTrue(run(() -> toast().matches("\\+\\d+ GP")));
        assertTrue(run(() -> Helper.getUser().getTip() == 0));

        // a restarted app forgets the tokens it sent and sends the same one again: the server adds nothing
        ReflectionHelpers.setStaticField(BillingManager.class, "instance", null);
        // With 0 diamonds, this spin opens the buy sheet again.
        spin(wheel);
        assertTrue(Host.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("BuyDiamondSheet") != null));
        handInPlay("tips_50", "token-5050");
        // A fixed wait is used instead of a condition, because the expected result is that nothing
        // changes.
        Host.settle(1000);
        // Both balances stay at 0, so the repeated token added no diamonds.
        assertEquals(0, serverTip());
        assertEquals(0, Helper.getUser().getTip());
    }

    @Test
    public void shortDiamondsOpenTheBuySheetAndASilentServerTimesOut() throws Exception {
        int id = Helper.getUser().getIntegerId();
        // Zero diamonds, so the spin below opens the buy sheet.
        games.setBalances(id, 1000, 0);
        assertTrue(run(() -> Helper.getUser().getTip() == 0));
        View wheel = open();
        spin(wheel);
        assertTrue(Host.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("BuyDiamondSheet") != null));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BuyDiamondSheet")).dismissNow();

        // Ten diamonds now, enough for a spin, and the app must see them before the click.
        games.setBalances(id, 1000, 10);
        assertTrue(run(() -> Helper.getUser().getTip() == 10));
        // The stub's wheel answer is delayed by 10 s, longer than the app waits, as the timeout
        // toast appearing within run's 10 s limit shows.
        games.luckyWheelDelay = 10000;
        spin(wheel);
        // Right after the click, before any answer, the button is disabled.
        assertTrue(!wheel.findViewById(R.id.spinButton).isEnabled());
        assertTrue(run(() -> "Server timeout, try again.".equals(toast())));
        // The timeout enables the button again for another try.
        assertTrue(wheel.findViewById(R.id.spinButton).isEnabled());
    }
}
