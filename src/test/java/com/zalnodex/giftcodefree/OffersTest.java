/*
 * Drives the app's offer screens against a stub server and checks what they show and what they
 * send back. The server, loggedIn and screen come from JobTest; the OffersApi area is fetched
 * again before each test and holds what the server recorded (tips asked, chests taken) and what a
 * test seeds (chest counts). Screens load asynchronously, so each step waits with Host.settleUntil
 * for the state it expects. Delayed work on the main looper is moved forward with pass, and list
 * rows are reached through row, which scrolls to them and waits for layout.
 */
package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetra.drabetra.ManraOfferInit;
import com.google.gson.JsonObject;
import com.zalnodex.giftcodefree.Fragments.OfferWallFragment;
import com.zalnodex.giftcodefree.Fragments.OfferWallsFragment;
import com.zalnodex.giftcodefree.Fragments.WheelFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.offers.BaseOfferWall;
import stub.AppApi;
import stub.Host;
import stub.OfferWallApi;
import stub.OffersApi;

/** The app's side of the offers: offer walls, offer list, offer chest, offers on the home screen, ad stand-ins. */
public class OffersTest extends JobTest {
    /**
     * Stub server's offers area for this test; it is read for recorded requests and written to
     * seed chests.
     */
    private OffersApi offers;

    /**
     * BaseOfferWall.offerWall is static and outlives a test, so it is cleared before each one to
     * keep a wall opened earlier from leaking in.
     */
    @Before
    public void noOfferWallYet() {
        BaseOfferWall.offerWall = null;
        offers = server.area(OffersApi.class);
    }

    /** The row at this position of a list, scrolled to and laid out. */
    private static View row(View screen, int listId, int position) {
        // scrollToPosition only asks for a scroll; the row is bound during a later layout pass, so
        // the wait below is needed before the holder exists.
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        assertTrue("row " + position, Host.settleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Advances the paused main looper's clock, running posts that fall due in that span;
     * pass(1000) runs anything posted with a delay up to one second.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Users on the server are keyed by the integer form of the logged-in user's id.
     */
    private JsonObject serverUser() {
        return server.area(AppApi.class).users.get(Helper.getUser().getIntegerId());
    }

    /**
     * Remembers the current screen so the wait is not met at once when an OfferWallsFragment is
     * already shown, as on a second call.
     */
    private OfferWallsFragment openWalls(MainActivity activity) {
        Object before = screen(activity);
        activity.showOffers();
        // The hidden loading view means the tips request has come back and the wall list is ready.
        assertTrue(Host.settleUntil(() -> screen(activity) != before && screen(activity) instanceof OfferWallsFragment
                && screen(activity).requireView().findViewById(R.id.loading).getVisibility() == View.GONE));
        return (OfferWallsFragment) screen(activity);
    }

    @Test
    public void offerWallsListTheOpenWallsWithTipsAndATapOpensTheWall() throws Exception {
        MainActivity activity = loggedIn();
        // The start_now button on the main menu's first row opens the offer walls.
        row(screen(activity).requireView(), R.id.recyclerView, 0).findViewById(R.id.start_now).performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof OfferWallsFragment));
        View walls = screen(activity).requireView();
        assertEquals("Video offers", text(row(walls, R.id.list, 0), R.id.title));
        assertEquals("Offer list", text(row(walls, R.id.list, 1), R.id.title));
        // Exactly two walls are listed, so the two titles above are the whole list.
        assertEquals(2, ((RecyclerView) walls.findViewById(R.id.list)).getAdapter().getItemCount());
        assertTrue(text(walls, R.id.tip).contains("* Open the app you installed every day"));

        // Tapping the offer-list wall first shows a loading text made of the set-up string, three
        // line breaks and the notice filled with "1500", and hides the list.
        row(walls, R.id.list, 1).performClick();
        assertEquals(activity.getString(R.string.set_up_offer) + "\n\n\n" + activity.getString(R.string.notice_maby_promotions, "1500"),
                text(walls, R.id.loading_text));
        assertEquals(View.GONE, walls.findViewById(R.id.list).getVisibility());
        // The wall opens only after a delay on the main looper, so a second of looper time is run
        // before waiting for OfferWallFragment.
        pass(1000);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof OfferWallFragment));

        activity.onBackPressed();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof OfferWallsFragment));
        // getNextStartedActivity pops the intent, so each check sees only the intent its own tap
        // started.
        screen(activity).requireView().findViewById(R.id.offer_dc).performClick();
        assertEquals("https://discord.gg/exampleinvite", shadowOf(activity).getNextStartedActivity().getDataString());
        screen(activity).requireView().findViewById(R.id.offer_insta).performClick();
        assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void tipsAreAskedForOnlyWhenNoneAreStoredOrTheyAreADayOld() throws Exception {
        MainActivity activity = loggedIn();
        openWalls(activity);
        openWalls(activity);
        // The first open asks with "1" since no tips are stored; the second asks with "0" because
        // the stored tips are still fresh.
        assertEquals(List.of("1", "0"), offers.tipsAsked);
        // Shifting the stored offer_tips_time makes the tips count as old, so the third open asks
        // with "1" again.
        Helper.getShared().blockTimeSecond("offer_tips_time", -1);
        openWalls(activity);
        assertEquals(List.of("1", "0", "1"), offers.tipsAsked);
    }

    @Test
    public void aWallThatClosesAtOnceGivesTheListBack() throws Exception {
        MainActivity activity = loggedIn();
        View walls = openWalls(activity).requireView();
        // The first wall, "Video offers", closes at once; after its delay and a short settle the
        // walls screen stays and shows its list again.
        row(walls, R.id.list, 0).performClick();
        pass(1000);
        Host.settle(100);
        assertTrue(screen(activity) instanceof OfferWallsFragment);
        assertEquals(View.VISIBLE, walls.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, walls.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void offerListShowsMobileOffersFrom500To20000ByAmountAndOpensTheUsersLink() throws Exception {
        MainActivity activity = loggedIn();
        // OFFER_TORO opens the offer list directly, without passing through the walls screen.
        activity.goAction(AllTypes.OFFER_TORO);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof OfferWallFragment));
        View list = screen(activity).requireView();
        // The offers arrive asynchronously, so the wait is on the adapter reaching three rows.
        assertTrue(Host.settleUntil(() -> ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount() == 3));
        String[] names = {"Quiz Day", "Farm Town", "Castle Run"};
        String[] amounts = {"500", "1200", "20000"};
        for (int i = 0; i < 3; i++) {
            // Each row's info starts with the offer name followed by a line break; rows run in
            // ascending amount, 500, 1200, 20000.
            assertTrue(text(row(list, R.id.list, i), R.id.info).startsWith(names[i] + "\n"));
            assertEquals(activity.getString(R.string.offer_wall_title, amounts[i]), text(row(list, R.id.list, i), R.id.reward));
        }
        row(list, R.id.list, 0).findViewById(R.id.reward).performClick();
        String id = Helper.getUser().getId();
        // The link carries the user's id twice, in USER_ID and subid1, plus the advertising id
        // from Helper.getGAID.
        assertEquals("https://www.offertoro.com/click/102?pubid=1&USER_ID=" + id + "&subid1=" + id + "&GAID=" + Helper.getGAID(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private DialogFragment openChest(MainActivity activity) {
        activity.goAction("go:offer_chest");
        // The chest is a DialogFragment found by its tag; its reward list loads later, hence the
        // second wait for an adapter.
        assertTrue(Host.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("OfferChestFragment") != null));
        DialogFragment chest = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("OfferChestFragment");
        assertTrue(Host.settleUntil(() -> ((RecyclerView) chest.requireView().findViewById(R.id.list)).getAdapter() != null));
        return chest;
    }

    @Test
    public void offerChestShowsItsRewardsAndAClaimPaysOneOfThem() throws Exception {
        MainActivity activity = loggedIn();
        DialogFragment chest = openChest(activity);
        // The chest lists six possible rewards.
        assertEquals(6, ((RecyclerView) chest.requireView().findViewById(R.id.list)).getAdapter().getItemCount());
        View take = chest.requireView().findViewById(R.id.take_reward);
        take.performClick();
        // The claim button is hidden right after the tap, before the server answers.
        assertEquals(View.GONE, take.getVisibility());
        assertTrue(Host.settleUntil(() -> chest.getDialog() == null));

        // The server records each claim per user id; the first entry is the reward this claim
        // paid.
        JsonObject reward = offers.taken.get(Helper.getUser().getId()).get(0);
        int amount = reward.get("reward").getAsInt();
        boolean diamond = reward.get("item_type").getAsInt() == AllTypes.ITEM_TIP;
        // A tip reward adds to a starting balance of 10, any other to 1000 gold; a gold reward of
        // 250 leaves 1250.
        assertEquals(diamond ? 10 + amount : 1000 + amount, serverUser().get(diamond ? "tip" : "gold").getAsInt());
        // The floating animation shows the amount as "+" with Helper's decimal formatting, and the
        // toolbar shows the new total in the matching counter.
        assertEquals("+" + Helper.getDecimalString(amount), text(activity.findViewById(R.id.animView), R.id.reward));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.animView).getVisibility());
        assertEquals(Helper.getDecimalString(diamond ? 10 + amount : 1000 + amount),
                text(activity.findViewById(R.id.coordinator), diamond ? R.id.toolbar_tip : R.id.toolbar_gold));
    }

    @Test
    public void aClaimWithNoChestLeftClosesTheSheetWithoutAReward() throws Exception {
        MainActivity activity = loggedIn();
        // Seeding zero chests for this user makes the server refuse the claim.
        offers.chests.put(Helper.getUser().getId(), 0);
        DialogFragment chest = openChest(activity);
        chest.requireView().findViewById(R.id.take_reward).performClick();
        assertTrue(Host.settleUntil(() -> chest.getDialog() == null));
        // No claim is recorded, gold stays at its starting 1000 and no reward animation runs.
        assertNull(offers.taken.get(Helper.getUser().getId()));
        assertEquals(1000, serverUser().get("gold").getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.animView).getVisibility());
    }

    @Test
    public void homeScreenShowsANewOfferCardThatStartsItAndShowsTheNext() throws Exception {
        MainActivity activity = loggedIn();
        // The home screen's offer card depends on ManraOfferInit having finished initialising.
        assertTrue(Host.settleUntil(ManraOfferInit::isInited));
        View menu = screen(activity).requireView();
        // The new-offer card sits in the last row of the main menu list.
        int last = ((RecyclerView) menu.findViewById(R.id.recyclerView)).getAdapter().getItemCount() - 1;
        View card = row(menu, R.id.recyclerView, last).findViewById(R.id.bonus_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Word Quest", text(card, R.id.title));
        // A tap swaps the card to the next offer at once; the click reaches the wall's server
        // later, recorded under key 1 for some user.
        card.performClick();
        assertEquals("Tile Match", text(card, R.id.title));
        OfferWallApi wall = server.area(OfferWallApi.class);
        assertTrue(Host.settleUntil(() -> wall.users.values().stream().anyMatch(u -> u.clicks.containsKey(1))));
    }

    @Test
    public void adsCloseAtOnceAndTheCallerGoesOnAndPrivonorCampaignsAreRead() throws Exception {
        MainActivity activity = loggedIn();
        assertTrue(Host.settleUntil(ManraOfferInit::isInited));
        View menu = screen(activity).requireView();
        // Row 3 of the main menu shows an ad that closes at once; its close event and the
        // partner-app count are logged under the MainActivity tag.
        row(menu, R.id.recyclerView, 3).performClick();
        assertTrue(Host.settleUntil(() -> ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.startsWith("privonor: PlaytimeEvent(name=offerwall_closed"))));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.endsWith("partner apps 1")));
        // Row 10 still reaches the wheel, so the flow goes on after the ad has closed.
        row(menu, R.id.recyclerView, 10).performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof WheelFragment));
    }
}
