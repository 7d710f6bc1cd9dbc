/*
 * Tests the store and its related reward screens under Robolectric against the test server's app,
 * store and home data. It covers store tabs and product lists, purchases paid in gold, in diamonds
 * or against an account number, cash and subscription buttons, extras, inventory, coupons, gift
 * cards and the wish sheet. Each test signs in with loggedIn and keeps the activity in the
 * activity field for the helpers. It then navigates by goAction or drawer items and waits with
 * open or Host.settleUntil before reading views and server records. Cash buttons are expected to
 * start no activity, so Play purchases are injected through handInPurchase, which passes a
 * Purchase to the app's BillingDataSource listener.
 */
package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalnodex.giftcodefree.Fragments.BuyDiamondSheet;
import com.zalnodex.giftcodefree.Fragments.BuyProductFragment;
import com.zalnodex.giftcodefree.Fragments.CouponFragment;
import com.zalnodex.giftcodefree.Fragments.GGMachinesFragment;
import com.zalnodex.giftcodefree.Fragments.GiftCardFragment;
import com.zalnodex.giftcodefree.Fragments.InventoryFagment;
import com.zalnodex.giftcodefree.Fragments.LeadersFragment;
import com.zalnodex.giftcodefree.Fragments.MachinesFragment;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;
import com.zalnodex.giftcodefree.Fragments.StoreFragment;
import com.zalnodex.giftcodefree.Fragments.StoresFragment;
import com.zalnodex.giftcodefree.Fragments.SubsView;
import com.zalnodex.giftcodefree.Fragments.UserExtrasFragment;
import com.zalnodex.giftcodefree.Fragments.WishFragment;
import com.zalnodex.giftcodefree.Models.StoreProduct;
import com.zalnodex.giftcodefree.billing.BillingDataSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.AppApi;
import stub.HomeApi;
import stub.Host;
import stub.StoreApi;

public class StoreTest extends JobTest {
    /**
     * Each test assigns this after loggedIn; every helper below reads it.
     */
    protected MainActivity activity;

    /** ProductHelper keeps the store in statics; a fresh app has none. */
    @Before
    public void freshStore() {
        // ProductHelper's store is static and would otherwise carry products from one test into
        // the next.
        ProductHelper.setProducts(new ArrayList<>());
        ProductHelper.stop();
    }

    protected <T extends Fragment> T open(Class<T> type) {
        // Waits until the current screen is of this type, then settles 100 ms so its views are
        // bound; on timeout it fails with the type's name.
        assertTrue(type.getSimpleName(), Host.settleUntil(() -> type.isInstance(screen(activity))));
        Host.settle(100);
        return type.cast(screen(activity));
    }

    /**
     * Does not settle; callers follow it with open, which waits.
     */
    protected void drawer(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolling makes the list bind the row, and findViewHolderForAdapterPosition returns null
        // for positions that are not bound.
        list.scrollToPosition(position);
        assertTrue(Host.settleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position);
    }

    protected JsonObject serverUser() {
        // The signed-in user's record on the server, looked up by its integer id.
        return server.area(AppApi.class).users.get(Helper.getUser().getIntegerId());
    }

    protected Fragment page(StoresFragment stores, int index) {
        ViewPager pager = stores.requireView().findViewById(R.id.view_pager);
        // The tabs come from the server, so the adapter appears and grows only after loading.
        assertTrue(Host.settleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > index));
        pager.setCurrentItem(index);
        Host.settle(100);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Opens the store's first tab and taps the product at this position. */
    protected BuyProductFragment product(int position) {
        // Always starts from the store's first tab, so position indexes that tab's product list.
        activity.goAction("go:store");
        RecyclerView list = page(open(StoresFragment.class), 0).requireView().findViewById(R.id.list);
        row(list, position).itemView.performClick();
        return open(BuyProductFragment.class);
    }

    protected String bought(BuyProductFragment buy) {
        // The result button shows once the order's reply is displayed, and res_message then holds
        // the server's message.
        assertTrue(Host.settleUntil(() -> buy.requireView().findViewById(R.id.button).isShown()));
        return text(buy.requireView(), R.id.res_message);
    }

    @Test
    public void theStoreHasATabPerStoreTabAndOpensOnTheTabAsked() throws Exception {
        activity = loggedIn();
        activity.goAction("go:store");
        StoresFragment stores = open(StoresFragment.class);
        TabLayout tabs = stores.requireView().findViewById(R.id.tabs);
        // The server supplies four tabs, the last titled Heroes, and the store opens on the first.
        assertTrue(Host.settleUntil(() -> tabs.getTabCount() == 4));
        assertEquals("Heroes", tabs.getTabAt(3).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        // Tab 3 is the extras page and tab 1 a plain store page.
        assertTrue(page(stores, 3) instanceof UserExtrasFragment);
        assertTrue(page(stores, 1) instanceof StoreFragment);

        // The buy-diamonds drawer item opens the store on tab 1.
        drawer(R.id.buy_diamond_menu);
        Host.settle(300);
        ViewPager pager = open(StoresFragment.class).requireView().findViewById(R.id.view_pager);
        assertTrue(Host.settleUntil(() -> pager.getCurrentItem() == 1));
    }

    @Test
    public void aTabListsItsProductsAndAProductOpensItsPurchaseScreen() throws Exception {
        activity = loggedIn();
        activity.goAction("go:store");
        RecyclerView list = page(open(StoresFragment.class), 0).requireView().findViewById(R.id.list);
        View card = row(list, 0).itemView;
        assertEquals("Steam card 5 USD", text(card, R.id.title));
        // gg shows the gold price of 500.
        assertEquals("500", text(card, R.id.gg));
        assertFalse("no Play price, no cash button", card.findViewById(R.id.buy_cash).isShown());
        card.performClick();

        View buy = open(BuyProductFragment.class).requireView();
        assertEquals("Steam card 5 USD", text(buy, R.id.title));
        assertEquals(activity.getString(R.string.gold), text(buy, R.id.type_text));
        // Product 0 is for the global server, so the buy screen shows that note and hides the
        // account number field.
        assertEquals(activity.getString(R.string.only_global_server), text(buy, R.id.res_message));
        assertFalse(buy.findViewById(R.id.acc_number).isShown());
    }

    @Test
    public void buyingWithGoldPaysFromTheBalanceAndTheButtonGoesBack() throws Exception {
        activity = loggedIn();
        BuyProductFragment buy = product(0);
        buy.requireView().findViewById(R.id.buy_gg).performClick();
        assertEquals("Your order is received.", bought(buy));
        // The server and the local user both drop from 1000 to 500 gold, the product's price.
        assertEquals(500, serverUser().get("gold").getAsInt());
        assertEquals(500, Helper.getUser().getGold());
        // Product id 1 has 2 in stock after this order.
        assertEquals(2, (int) server.area(StoreApi.class).stock.get(1));
        assertEquals(1, (int) server.area(HomeApi.class).activity.get(Helper.getUser().getId()).get(12)); // BUY_WITH_GG, for the missions

        // After the order the button reads Back to the store and returns there.
        assertEquals("Back to the store", text(buy.requireView(), R.id.button_text));
        buy.requireView().findViewById(R.id.button).performClick();
        open(StoresFragment.class);
        // the purchase just made heads the leaders' Purchases tab
        drawer(R.id.leaders);
        View leaders = open(LeadersFragment.class).requireView();
        ((TabLayout) leaders.findViewById(R.id.tabs)).getTabAt(3).select();
        RecyclerView list = leaders.findViewById(R.id.recycler_view);
        // Tab 3 of the leaders screen lists the purchase with its buyer and product title.
        assertTrue(Host.settleUntil(() -> list.getChildCount() == 1 && "Ada".equals(text(list.getChildAt(0), R.id.tvUserName))));
        assertEquals("Steam card 5 USD", text(list.getChildAt(0), R.id.tvProductTitle));
    }

    @Test
    public void anAccountProductNeedsItsNumberAndAShortBalanceIsRefused() throws Exception {
        activity = loggedIn();
        BuyProductFragment buy = product(1);
        // Product 1 asks for an account number.
        EditText number = buy.requireView().findViewById(R.id.acc_number);
        assertTrue(number.isShown());
        number.setText("12345");
        buy.requireView().findViewById(R.id.buy_gg).performClick();
        // "12345" gets a field error and no order, so product 2's stock stays 5.
        assertTrue(number.getError() != null);
        Host.settle(300);
        assertEquals(5, (int) server.area(StoreApi.class).stock.get(2));

        number.setText("5551234");
        buy.requireView().findViewById(R.id.buy_gg).performClick();
        assertEquals("Your order is received.", bought(buy));
        // The accepted number is stored as the code of the user's first inventory row.
        JsonObject row = server.area(StoreApi.class).accounts.get(Helper.getUser().getId()).inventory.get(0);
        assertEquals("5551234", row.get("code").getAsString());

        activity.goAction("go:back");
        // Product 1 cost 300 (1000 to 700), and product 3 is then refused for lack of gold, with
        // gold left at 700.
        buy = product(3);
        buy.requireView().findViewById(R.id.buy_gg).performClick();
        assertEquals("You do not have enough gold.", bought(buy));
        assertEquals(700, serverUser().get("gold").getAsInt());
    }

    @Test
    public void anotherServersProductNeedsTakeItAnywayAndDiamondsPayFromTheDiamonds() throws Exception {
        activity = loggedIn();
        BuyProductFragment buy = product(2);
        // Product 2 is for another server; the first buy tap only shows the server warning and
        // charges nothing.
        assertEquals(activity.getString(R.string.not_global_server), text(buy.requireView(), R.id.res_message));
        buy.requireView().findViewById(R.id.buy_gg).performClick();
        assertEquals("This item works only on the TR server.", bought(buy));
        assertEquals(1000, serverUser().get("gold").getAsInt());
        // Tapping the button then confirms, and the order takes 400 gold, leaving 600.
        buy.requireView().findViewById(R.id.button).performClick();
        assertTrue(Host.settleUntil(() -> "Your order is received.".equals(text(buy.requireView(), R.id.res_message))));
        assertEquals(600, serverUser().get("gold").getAsInt());

        activity.goAction("go:back");
        // Product 4 is priced in diamonds: 10 drop to 5 while gold stays at 600.
        BuyProductFragment diamonds = product(4);
        assertEquals(activity.getString(R.string.diamond), text(diamonds.requireView(), R.id.type_text));
        diamonds.requireView().findViewById(R.id.buy_gg).performClick();
        assertEquals("Your order is received.", bought(diamonds));
        assertEquals(5, serverUser().get("tip").getAsInt());
        assertEquals(600, serverUser().get("gold").getAsInt());
    }

    @Test
    public void cashBuysNothingWithoutPlayAndAPurchasePlayHandsInIsRecorded() throws Exception {
        activity = loggedIn();
        activity.goAction("go:store");
        Fragment heroes = page(open(StoresFragment.class), 3);
        RecyclerView list = heroes.requireView().findViewById(R.id.comp_list);
        // The heroes tab lists 3 extras to buy.
        assertTrue(Host.settleUntil(() -> list.getAdapter().getItemCount() == 3));
        View card = row(list, 0).itemView;
        assertEquals("Gold machine", text(card, R.id.profile_comp_name));
        // Cleared first so that only an activity started by this tap would be found.
        shadowOf(activity).clearNextStartedActivities();
        card.findViewById(R.id.buy).performClick();
        Host.settle(500);
        // No purchase flow starts and no order is recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(server.area(StoreApi.class).accounts.get(Helper.getUser().getId()).orders.isEmpty());

        // After a handed-in purchase the order id is recorded, and the owned extra leaves the
        // list, which goes from 3 to 2.
        handInPurchase("lucy_whell", "GPA.3301");
        assertTrue(server.area(StoreApi.class).accounts.get(Helper.getUser().getId()).orders.contains("GPA.3301"));
        assertTrue(Host.settleUntil(() -> list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void theDiamondSheetShowsItsPackBuysNothingWithoutPlayAndCloses() throws Exception {
        activity = loggedIn();
        BuyDiamondSheet sheet = BuyDiamondSheet.newInstance("tips_50", "Diamonds", null);
        sheet.show(activity.getSupportFragmentManager(), "BuyDiamondSheet");
        Host.settle(300);
        View view = sheet.requireView();
        assertEquals("Diamonds", text(view, R.id.tvTitle));
        // No price has been fetched, so the placeholder "..." stays.
        assertEquals("...", text(view, R.id.tvPrice));
        shadowOf(activity).clearNextStartedActivities();
        view.findViewById(R.id.btnBuy).performClick();
        Host.settle(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Buy starts nothing and leaves the sheet open; close then dismisses it.
        assertTrue(sheet.isAdded());
        view.findViewById(R.id.tvClose).performClick();
        Host.settle(300);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void anOwnedExtraLeadsToTheExtrasAndASubscriptionStaysInactiveWithoutPlay() throws Exception {
        activity = loggedIn();
        // Waits for the store to load product machine before handing in its purchase.
        assertTrue(Host.settleUntil(() -> ProductHelper.getProduct("machine") != null));
        handInPurchase("machine", "GPA.3300");
        activity.goAction("go:gg_machine");
        SubsView sub = open(GGMachinesFragment.class).requireView().findViewById(R.id.sub);
        // Runs 1 s of delayed work so the subscription view has updated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sub.isShown());
        // For an owned subscription the button reads manage and leads to the extras screen.
        assertEquals(activity.getString(R.string.manage), sub.buy_price.getText().toString());
        sub.buy.performClick();
        open(UserExtrasFragment.class);

        drawer(R.id.machine_menu);
        View machines = open(MachinesFragment.class).requireView();
        TextView button = machines.findViewById(R.id.btnWheelSub);
        // The machines screen's subscribe button is enabled, yet tapping it starts nothing.
        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.machines_sub_desc), text(machines, R.id.tvWheelSubDesc));
        shadowOf(activity).clearNextStartedActivities();
        button.performClick();
        Host.settle(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theProductListShowsItsProductsInItsViewModeAndBuysNothingWithoutPlay() throws Exception {
        activity = loggedIn();
        // The XML attribute viewMode "1" gives a horizontal list, as checked below.
        ProductListView view = new ProductListView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.viewMode, "1").build());
        view.setProducts(Arrays.asList(
                new Gson().fromJson("{\"id\":10,\"sku\":\"tips_50\",\"title_en\":\"50 diamonds\",\"type\":1}", StoreProduct.class),
                new Gson().fromJson("{\"id\":30,\"sku\":\"machine\",\"title_en\":\"Gold machine\",\"type\":2}", StoreProduct.class)));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // The view was added to the content view first, so it is laid out and its rows bind.
        RecyclerView list = view.findViewById(R.id.recyclerView);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        View diamonds = row(list, 0).itemView;
        assertEquals("50 diamonds", text(diamonds, R.id.store_title));
        // A type 1 product shows a real-money price, and a type 2 product a Subscribe label.
        assertEquals(activity.getString(R.string.real_money), text(diamonds, R.id.store_price));
        assertEquals("Subscribe", text(row(list, 1).itemView, R.id.subscribe_price));
        shadowOf(activity).clearNextStartedActivities();
        // Neither buy nor subscribe starts an activity.
        diamonds.findViewById(R.id.buy_button).performClick();
        row(list, 1).itemView.findViewById(R.id.subscribe_button).performClick();
        Host.settle(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void collectingTheExtrasAddsTheirReadyGold() throws Exception {
        activity = loggedIn();
        assertTrue(Host.settleUntil(() -> ProductHelper.getProduct("machine") != null));
        handInPurchase("machine", "GPA.3300");
        activity.goAction("go:comp");
        View extras = open(UserExtrasFragment.class).requireView();
        RecyclerView list = extras.findViewById(R.id.comp_list);
        assertTrue(Host.settleUntil(() -> list.getAdapter().getItemCount() == 3));
        // The owned machine has 150 gold ready; collecting adds it to 1000, giving 1150 on client
        // and server and hiding the button.
        assertEquals(activity.getString(R.string.ready_gg, "150"), text(row(list, 0).itemView, R.id.waiting_gg));
        View collect = extras.findViewById(R.id.collect);
        assertTrue(collect.isShown());
        collect.performClick();
        assertTrue(Host.settleUntil(() -> Helper.getUser().getGold() == 1150));
        assertEquals(1150, serverUser().get("gold").getAsInt());
        assertFalse(collect.isShown());
        assertEquals(activity.getString(R.string.you_have_collected_gg, "150"), text(row(list, 0).itemView, R.id.total_gg));
    }

    @Test
    public void theInventoryListsTheItemsAndMarksThemRead() throws Exception {
        activity = loggedIn();
        drawer(R.id.nav_inventory);
        View inventory = open(InventoryFagment.class).requireView();
        RecyclerView list = inventory.findViewById(R.id.rvInventory);
        // Two items are seeded, and opening the list marks all of them read on the server.
        assertTrue(Host.settleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Steam card 5 USD", text(row(list, 0).itemView, R.id.tvTitle));
        assertFalse(inventory.findViewById(R.id.emptyView).isShown());
        List<JsonObject> rows = server.area(StoreApi.class).accounts.get(Helper.getUser().getId()).inventory;
        assertTrue(Host.settleUntil(() -> rows.stream().allMatch(r -> r.get("is_read").getAsBoolean())));
    }

    @Test
    public void anEmptyInventoryShowsTheEmptyView() throws Exception {
        activity = loggedIn();
        // An Account with an empty inventory replaces the seeded one.
        server.area(StoreApi.class).accounts.put(Helper.getUser().getId(), new StoreApi.Account());
        drawer(R.id.nav_inventory);
        View inventory = open(InventoryFagment.class).requireView();
        // Waits for loading to end before checking the empty view.
        assertTrue(Host.settleUntil(() -> !inventory.findViewById(R.id.progressBar).isShown()));
        assertTrue(inventory.findViewById(R.id.emptyView).isShown());
        assertFalse(inventory.findViewById(R.id.rvInventory).isShown());
    }

    @Test
    public void aCouponAddsItsRewardAndIsListedAmongTheUsedOnes() throws Exception {
        activity = loggedIn();
        drawer(R.id.nav_coupon);
        View coupon = open(CouponFragment.class).requireView();
        ((EditText) coupon.findViewById(R.id.etCode)).setText("WELCOME100");
        // WELCOME100 grants 100 gold: 1000 + 100 = 1100, shown in Helper.getDecimalString's format
        // and stored on the server.
        coupon.findViewById(R.id.btnRedeem).performClick();
        assertTrue(Host.settleUntil(() -> "+100 GOLD".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Helper.getDecimalString(1100), text(coupon, R.id.tvGold));
        assertEquals(1100, serverUser().get("gold").getAsInt());
        // The used coupon joins the redemption list and is still listed when the screen is opened
        // again.
        assertEquals(1, ((RecyclerView) coupon.findViewById(R.id.rvRedemptions)).getAdapter().getItemCount());

        activity.goAction("go:back");
        drawer(R.id.nav_coupon);
        View again = open(CouponFragment.class).requireView();
        RecyclerView used = again.findViewById(R.id.rvRedemptions);
        assertTrue(Host.settleUntil(() -> used.getAdapter().getItemCount() == 1));
        assertEquals(Helper.getDecimalString(1100), text(again, R.id.tvGold));
    }

    @Test
    public void anEmptyOrUsedCouponIsRefused() throws Exception {
        activity = loggedIn();
        drawer(R.id.nav_coupon);
        View coupon = open(CouponFragment.class).requireView();
        EditText code = coupon.findViewById(R.id.etCode);
        coupon.findViewById(R.id.btnRedeem).performClick();
        // An empty code sets an error on the field itself.
        assertEquals(activity.getString(R.string.coupon_code_empty), code.getError().toString());

        code.setText("SHINY5");
        coupon.findViewById(R.id.btnRedeem).performClick();
        // SHINY5 grants 5 diamonds once; reusing it fails, so tip ends at 10 + 5 = 15.
        assertTrue(Host.settleUntil(() -> "+5 DIAMOND".equals(ShadowToast.getTextOfLatestToast())));
        code.setText("SHINY5");
        coupon.findViewById(R.id.btnRedeem).performClick();
        assertTrue(Host.settleUntil(() -> activity.getString(R.string.coupon_redeem_failed).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(15, serverUser().get("tip").getAsInt());
    }

    @Test
    public void aGiftCardCodeAddsItsGold() throws Exception {
        activity = loggedIn();
        drawer(R.id.nav_gift_card);
        View card = open(GiftCardFragment.class).requireView();
        EditText code = card.findViewById(R.id.edit_code);
        code.setText("GIFT");
        card.findViewById(R.id.use).performClick();
        // The code "GIFT" leaves the field empty.
        assertEquals("", code.getText().toString());

        code.setText("GIFT-2024");
        card.findViewById(R.id.use).performClick();
        // GIFT-2024 adds 250 gold, giving 1250, and the use button stays visible for another code.
        assertTrue(Host.settleUntil(() -> "+250 gold".equals(text(card, R.id.info))));
        assertEquals(1250, serverUser().get("gold").getAsInt());
        assertTrue(card.findViewById(R.id.use).isShown());
    }

    @Test
    public void aUsedGiftCardIsToldAndAnUnknownOneGoesBack() throws Exception {
        activity = loggedIn();
        // Marks the code as used before the screen opens.
        server.area(StoreApi.class).usedGiftCards.add("GIFT-2024");
        drawer(R.id.nav_gift_card);
        View card = open(GiftCardFragment.class).requireView();
        ((EditText) card.findViewById(R.id.edit_code)).setText("GIFT-2024");
        card.findViewById(R.id.use).performClick();
        assertTrue(Host.settleUntil(() -> "This gift card was already used.".equals(text(card, R.id.info))));
        assertTrue(card.findViewById(R.id.use).isShown());

        activity.goAction("go:back");
        drawer(R.id.nav_gift_card);
        View other = open(GiftCardFragment.class).requireView();
        ((EditText) other.findViewById(R.id.edit_code)).setText("NOPE-0000");
        // An unknown code returns to the main menu and leaves gold at 1000.
        other.findViewById(R.id.use).performClick();
        open(MainMenuFragment.class);
        assertEquals(1000, serverUser().get("gold").getAsInt());
    }

    @Test
    public void theWishSheetSavesAnAnswerLongerThanThreeCharacters() throws Exception {
        activity = loggedIn();
        // A one-element array lets the lambda record the callback's result.
        boolean[] saved = {false};
        WishFragment sheet = WishFragment.show(activity.getSupportFragmentManager(), "Your game id",
                AllTypes.FREE_FIRE_GAME_ID, null, "Save", ok -> saved[0] = ok);
        Host.settle(300);
        TextView variable = sheet.requireView().findViewById(R.id.variable);
        // A 3-character answer is refused with the toast; the next one is longer.
        variable.setText("123");
        sheet.requireView().findViewById(R.id.okay).performClick();
        assertEquals(activity.getString(R.string.type_ffid_name), ShadowToast.getTextOfLatestToast());

        variable.setText("412345678");
        sheet.requireView().findViewById(R.id.okay).performClick();
        // The callback receives true, the answer is saved under AllTypes.FREE_FIRE_GAME_ID on the
        // user, and the sheet then dismisses itself.
        assertTrue(Host.settleUntil(() -> saved[0]));
        assertEquals("412345678", serverUser().get(AllTypes.FREE_FIRE_GAME_ID).getAsString());
        Host.settle(300);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void theWishSheetKeepsItsQuestionWhenTheActivityIsRecreated() throws Exception {
        activity = loggedIn();
        WishFragment.show(activity.getSupportFragmentManager(), "Your game id",
                AllTypes.FREE_FIRE_GAME_ID, null, "Save", ok -> {});
        Host.settle(300);
        activity.recreate();
        Host.settle(300);
        // The sheet is restored under its tag and keeps its title.
        WishFragment sheet = (WishFragment) Helper.getActivity().getSupportFragmentManager().findFragmentByTag("WishFragment");
        assertEquals("Your game id", ((TextView) sheet.requireView().findViewById(R.id.title)).getText().toString());
    }

    /** Play's purchase of a subscription, handed in by the test as the library would; the user then owns it. */
    static void handInPurchase(String sku, String orderId) throws Exception {
        // JSON in the purchase format of the Play Billing library; the token is built from the
        // order id, so each order gets its own.
        Purchase purchase = new Purchase("{\"orderId\":\"" + orderId + "\",\"packageName\":\"com.zalnodex.giftcodefree\","
                + "\"productId\":\"" + sku + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-" + orderId + "\",\"autoRenewing\":true,\"acknowledged\":false}", "signature");
        // Delivers the purchase as an OK update, the way the library reports purchases, then waits
        // until the user owns the sku.
        playListener().onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));
        assertTrue(Host.settleUntil(() -> Helper.getUser().isOwnedExtra(sku)));
    }

    /** The listener Play hands purchases to: the app's billing connection for the store. */
    static PurchasesUpdatedListener playListener() throws Exception {
        // Reads BillingDataSource's private static instance by reflection; if it has not been
        // created yet, the returned null makes the caller fail.
        Field instance = BillingDataSource.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return (PurchasesUpdatedListener) instance.get(null);
    }

    @Test
    public void aStoreTabKeepsItsProductsWhenTheActivityIsRecreated() throws Exception {
        activity = loggedIn();
        activity.goAction("go:store");
        RecyclerView list = page(open(StoresFragment.class), 0).requireView().findViewById(R.id.list);
        assertEquals("Steam card 5 USD", text(row(list, 0).itemView, R.id.title));
        activity.recreate();
        Host.settle(300);
        activity = (MainActivity) Helper.getActivity();
        activity.getSupportFragmentManager().popBackStackImmediate(); // from the main menu back to the store
        StoresFragment stores = open(StoresFragment.class);
        Host.settle(300);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the restored instance of tab 0.
        Fragment tab = stores.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        RecyclerView again = tab.requireView().findViewById(R.id.list);
        assertEquals("Steam card 5 USD", text(row(again, 0).itemView, R.id.title));
    }
}
