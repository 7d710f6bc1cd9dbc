/*
 * Exercises the signed-in home screen under Robolectric: each test signs in through the base
 * class, edits the server's seeded config or the user's server record, triggers an app action, and
 * then settles the looper until the views or shared preferences show the change. The rows and
 * chips helpers turn the main menu's RecyclerView rows and ChipGroup chips into plain strings, so
 * tests compare text; row and chip map a string back to its view by the same index. Tests that
 * edit server.seed put the changed values back in a finally block.
 */
package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetra.drabetra.sub.ManraOffersActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.zalnodex.giftcodefree.Fragments.DailyRewardFragment;
import com.zalnodex.giftcodefree.Fragments.GGMachinesFragment;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;
import com.zalnodex.giftcodefree.Fragments.MissionDashFragment;
import com.zalnodex.giftcodefree.Fragments.OfferWallsFragment;
import com.zalnodex.giftcodefree.Fragments.ReferencesFragment;
import com.zalnodex.giftcodefree.Fragments.StoresFragment;
import com.zalnodex.giftcodefree.Fragments.UserExtrasFragment;
import com.zalnodex.giftcodefree.Fragments.UserMessageFragment;
import com.zalnodex.giftcodefree.Fragments.WheelFragment;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.lupy.LupyView;
import com.zalnodex.giftcodefree.models.AppConfig;
import com.zalnodex.giftcodefree.services.FirebaseService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.AppApi;
import stub.Host;

/** The home screen's jobs. A tall screen keeps every menu row and chip laid out. */
@Config(qualifiers = "h1600dp")
public class HomeTest extends JobTest {
    /** The stand-in's record of the signed-in user. */
    JsonObject standIn() {
        // Returns the server's JSON record for the signed-in user, looked up by integer id; the
        // tests write fields into it and expect the app's next request to see them.
        return server.area(AppApi.class).users.get(Helper.getUser().getIntegerId());
    }

    static String text(MainActivity activity, int id) {
        // The cast throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The main menu's rows as "title / subtitle". */
    static List<View> rows(MainActivity activity, List<String> names) {
        // getChildCount counts only the children the RecyclerView has laid out, not the adapter's
        // items.
        RecyclerView list = screen(activity).requireView().findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Both labels come from the same row; an empty subtitle still gives the separator, as
            // in "Store / " with its trailing space.
            TextView t = list.getChildAt(i).findViewById(R.id.title), s = list.getChildAt(i).findViewById(R.id.sub_title);
            // names and rows are filled in the same order, so an index found in names picks the
            // matching view in rows.
            names.add(t.getText() + " / " + s.getText());
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static View row(MainActivity activity, String name) {
        List<String> names = new ArrayList<>();
        List<View> rows = rows(activity, names);
        // On failure the message lists every row name that was seen.
        assertTrue(name + " in " + names, names.contains(name));
        // indexOf takes the first match, so if two rows share a name the upper one is returned.
        return rows.get(names.indexOf(name));
    }

    static List<String> chips(MainActivity activity) {
        ChipGroup group = screen(activity).requireView().findViewById(R.id.chip_group);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++)
            texts.add(((Chip) group.getChildAt(i)).getText().toString());
        return texts;
    }

    static Chip chip(MainActivity activity, String text) {
        ChipGroup group = screen(activity).requireView().findViewById(R.id.chip_group);
        // The index found in the label list is used as the ChipGroup child index; a missing label
        // gives -1, and getChildAt then returns null.
        return (Chip) group.getChildAt(chips(activity).indexOf(text));
    }

    static void goMain(MainActivity activity) {
        // Navigates through the same action string the app routes, then waits so the menu fragment
        // is attached before rows or chips are read.
        activity.goAction("go:main");
        Host.settle(100);
    }

    /** Taps the row, returns the screen it opens (then goes back to the menu) or the activity it starts. */
    private Object open(MainActivity activity, String name) {
        // After the click, a screen that is still the menu means the row started an activity or
        // did nothing; getNextStartedActivity returns that intent, or null when nothing started,
        // as for "Watch a video".
        row(activity, name).performClick();
        Host.settle(100);
        Fragment shown = screen(activity);
        if (shown instanceof MainMenuFragment)
            return shadowOf(activity).getNextStartedActivity();
        // Going back and waiting for the menu again is needed because the next row lookup reads
        // the menu's RecyclerView.
        activity.onBackPressed();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MainMenuFragment));
        return shown;
    }

    @Test
    public void appConfigIsKeptAndTheServersOneDrivesTheMenu() throws Exception {
        MainActivity activity = loggedIn();
        // The config saved in shared preferences at sign-in holds seven daily rewards, one for
        // each day of the chest.
        assertEquals(7, Helper.getShared().get("app_config", AppConfig.class).getDailyRewards().size());
        row(activity, "Watch a video / +1.000 GP");
        JsonObject config = server.seed.getAsJsonObject("appConfig");
        // Turning the flag off on the server makes the next fetched config differ from the saved
        // copy.
        config.addProperty("show_manra_offer_main_screen", false);
        try {
            Helper.appConfig = null; // a new start: the kept config shows the menu before the server answers
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The row is found before any answer arrives, so the menu was built from the saved
            // config.
            row(again, "Watch a video / +1.000 GP");
            // Waits until the server's answer has replaced the flag in the app's state.
            assertTrue(Host.settleUntil(() -> !Helper.getOdul().isShowManraOfferMainScreen()));
            // Rebuilding the menu is what makes the new flag show in the rows.
            goMain(again);
            List<String> names = new ArrayList<>();
            rows(again, names);
            assertFalse(names.toString(), names.contains("Watch a video / +1.000 GP") || names.contains("Download an app / +5.000 GP"));
        } finally {
            // Puts the seeded flag back.
            config.addProperty("show_manra_offer_main_screen", true);
        }
    }

    @Test
    public void mainMenuItemsOpenTheirTargets() throws Exception {
        MainActivity activity = loggedIn();
        assertTrue(open(activity, "More missions / Complete offers and earn GP") instanceof OfferWallsFragment);
        // Opening the offer walls also requests the notification permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drops any queued intent so that the next open cannot return one left over from an
        // earlier tap.
        shadowOf(activity).clearNextStartedActivities();
        Fragment wheel = (Fragment) open(activity, "Lucky wheel / Spin and win GP");
        // This wheel row passes game_type 2; the "Lucky wheel / GP" row further down passes 1.
        assertEquals(2, wheel.requireArguments().getInt("game_type"));
        // null means neither the screen changed nor an activity started.
        assertEquals(null, open(activity, "Free diamonds / Try apps and earn diamonds"));
        assertEquals(null, open(activity, "Surveys / New surveys are waiting"));
        // For these rows the visible effect is a MainActivity log line that begins with
        // "privonor:".
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.startsWith("privonor:")));
        // the store row's slider shows the store's pictures and moves on by itself
        ViewPager2 slider = row(activity, "Store / ").findViewById(R.id.sliderPager);
        // The slider has to be on screen and hold at least ten pictures.
        assertTrue(slider.isShown() && slider.getAdapter().getItemCount() >= 10);
        // ViewPager2 keeps its pages in an inner RecyclerView, so the first page's ImageView is
        // reached through that.
        ImageView slide = ((RecyclerView) slider.getChildAt(0)).getChildAt(0).findViewById(R.id.imageSlider);
        // Waits until the picture has loaded as a RoundedDrawable whose bitmap is as wide as the
        // view.
        assertTrue(Host.settleUntil(() -> slide.getDrawable() instanceof RoundedDrawable
                && ((RoundedDrawable) slide.getDrawable()).getSourceBitmap().getWidth() == slide.getWidth()));
        // Moves the main looper's clock on by 1.3 seconds, so the slider's own timer should have
        // changed the page by then.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertTrue(slider.getCurrentItem() > 0);
        assertTrue(open(activity, "Store / ") instanceof StoresFragment);
        // The "Download an app" row starts ManraOffersActivity rather than showing a fragment.
        assertEquals(ManraOffersActivity.class.getName(),
                ((Intent) open(activity, "Download an app / +5.000 GP")).getComponent().getClassName());
        assertEquals(null, open(activity, "Watch a video / +1.000 GP"));
        assertTrue(open(activity, "GP machines / Machines produce GP for you") instanceof GGMachinesFragment);
        assertTrue(open(activity, "Messages / ") instanceof UserMessageFragment);
        assertTrue(open(activity, "Invite friends / Earn 500 Gold for every friend you invite") instanceof ReferencesFragment);
        wheel = (Fragment) open(activity, "Lucky wheel / GP");
        assertTrue(wheel instanceof WheelFragment);
        assertEquals(1, wheel.requireArguments().getInt("game_type"));
        assertTrue(open(activity, "Competitions / Join and win prizes") instanceof UserExtrasFragment);
        List<String> ads = new ArrayList<>();
        // Collects every IronSource log message in the order it was logged.
        ShadowLog.getLogsForTag("IronSource").forEach(l -> ads.add(l.msg));
        // The last three ad events, in this order, come from the opens made earlier in this test.
        assertEquals(List.of("offer wall try_ads closed", "rewarded video, not rewarded, closed", "interstitial closed"),
                ads.subList(ads.size() - 3, ads.size()));
    }

    @Test
    public void responseHeadersUpdateTheUserAndTheToolbar() throws Exception {
        MainActivity activity = loggedIn();
        // The seeded 1000 gold is shown with a grouping comma.
        assertEquals("1,000", text(activity, R.id.toolbar_gold));
        assertEquals("10", text(activity, R.id.toolbar_tip));
        assertTrue(activity.findViewById(R.id.toolbar_key_image).isShown());
        // The existing comment covers why this first trip to the missions is made.
        activity.goAction("go:missions"); // the user's first answers tell what the server holds
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MissionDashFragment));
        // The extra settle lets the first requests finish before the record is edited.
        Host.settle(500);
        JsonObject user = standIn();
        // Every field set below is read from the next answer: gold, diamonds (tip), the key flag,
        // an owned extra, a new token and an action.
        user.addProperty("gold", 4321);
        user.addProperty("tip", 42);
        user.addProperty("_key", 0);
        user.getAsJsonArray("extras").add("extra_machine");
        user.addProperty("next_token", "renewed");
        user.addProperty("action", "go:mail");
        // The same action as before now lands on UserMessageFragment, because the answer's
        // "go:mail" action takes over.
        activity.goAction("go:missions");
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof UserMessageFragment));
        assertEquals("4,321", text(activity, R.id.toolbar_gold));
        assertEquals("42", text(activity, R.id.toolbar_tip));
        // A _key of 0 hides the key icon in the toolbar.
        assertFalse(activity.findViewById(R.id.toolbar_key_image).isShown());
        // The extra is applied after the answer arrives, so the test waits for it instead of
        // reading it at once.
        assertTrue(Host.settleUntil(() -> Helper.getUser().isOwnedExtra("extra_machine")));
        assertEquals("renewed", Helper.getUser().getToken());
        // the next call goes with the renewed token; the server's answer then closes a banned user's app
        user.addProperty("auth", -1);
        activity.goAction("go:missions");
        // An auth of -1 in the next answer finishes the activity.
        assertTrue(Host.settleUntil(activity::isFinishing));
    }

    /** Opens the daily chest from its chip: the day's reward in red, the days before checked; takes it. */
    private static void takeChest(MainActivity activity, int today) {
        // Returns to the menu so the chip exists and the sheet can attach under the menu fragment.
        goMain(activity);
        MainMenuFragment menu = (MainMenuFragment) screen(activity);
        chip(activity, "Daily chest").performClick();
        Host.settle(100);
        // The sheet is a child fragment of the menu, found by its tag.
        DailyRewardFragment sheet = (DailyRewardFragment) menu.getChildFragmentManager().findFragmentByTag("DailyRewardFragment");
        RecyclerView grid = sheet.requireView().findViewById(R.id.list);
        assertEquals(7, grid.getChildCount());
        for (int i = 0; i < 7; i++) {
            View day = grid.getChildAt(i);
            assertEquals("Day " + (i + 1), ((TextView) day.findViewById(R.id.day)).getText().toString());
            // Today's label is red500 and every other label grey500; for example today = 2 makes
            // index 1 red.
            assertEquals(activity.getColor(i == today - 1 ? R.color.red500 : R.color.grey500), ((TextView) day.findViewById(R.id.day)).getCurrentTextColor());
            // The checkmark shows only for days before today, so today = 2 checks index 0 alone.
            assertEquals(i < today - 1, day.findViewById(R.id.checked).getVisibility() == View.VISIBLE);
        }
        sheet.requireView().findViewById(R.id.take_reward).performClick();
    }

    @Test
    public void dailyChestGivesTheDaysRewardOnceAndTheNextDayTheNext() throws Exception {
        MainActivity activity = loggedIn();
        JsonObject user = standIn();
        takeChest(activity, 1);
        // Day 1 adds 100 gold, taking 1000 to 1100.
        assertTrue(Host.settleUntil(() -> "1,100".equals(text(activity, R.id.toolbar_gold))));
        assertEquals(1100, user.get("gold").getAsInt());
        // The chip is gone right after taking and stays gone when the menu is rebuilt.
        assertFalse(chips(activity).contains("Daily chest"));
        goMain(activity);
        assertFalse(chips(activity).contains("Daily chest"));
        // a second take the same day is refused
        DailyRewardFragment.show(screen(activity).getChildFragmentManager(), true, null);
        Host.settle(100);
        screen(activity).getChildFragmentManager().findFragmentByTag("DailyRewardFragment").requireView()
                .findViewById(R.id.take_reward).performClick();
        Host.settle(500);
        // Neither the server's record nor the toolbar changes on the refused take.
        assertEquals(1100, user.get("gold").getAsInt());
        assertEquals("1,100", text(activity, R.id.toolbar_gold));

        // the next day by the server's clock, signed in again: the chest of day 2
        server.area(AppApi.class).advance(86400);
        // Clearing the local cache makes the next sign-in fetch the state afresh.
        Helper.allCacheRemove(activity);
        MainActivity next = loggedIn();
        takeChest(next, 2);
        assertTrue(Host.settleUntil(() -> "1,300".equals(text(next, R.id.toolbar_gold))));
        // Day 2 adds 200 gold, taking 1100 to 1300.
        assertEquals(1300, user.get("gold").getAsInt());
    }

    private static void assertHiddenForHours(int hours) {
        // The "discord" preference holds a deadline in epoch milliseconds.
        long left = Helper.getShared().getLong("discord") - System.currentTimeMillis();
        // The time left must fall within the last minute below the given hours; for 24 that is
        // above 86,340,000 ms and at most 86,400,000 ms.
        assertTrue(left > (hours * 3600L - 60) * 1000 && left <= hours * 3600L * 1000);
    }

    @Test
    public void discordChipOpensDiscordThenHidesForADayOrForEightHoursWhenClosed() throws Exception {
        MainActivity activity = loggedIn();
        chip(activity, "Join our Discord").performClick();
        // The tap starts a VIEW intent with the invite link and hides the chip for 24 hours.
        assertEquals(Uri.parse("https://discord.gg/exampleinvite"), shadowOf(activity).getNextStartedActivity().getData());
        assertHiddenForHours(24);
        goMain(activity);
        assertFalse(chips(activity).contains("Join our Discord"));
        Helper.getShared().remove("discord"); // the day has passed
        goMain(activity);
        // Tapping the close icon instead hides the chip for 8 hours.
        chip(activity, "Join our Discord").performCloseIconClick();
        assertFalse(chips(activity).contains("Join our Discord"));
        assertHiddenForHours(8);
    }

    @Test
    public void dailyOffersBecomeChipsAndAnOpenedOneIsGoneForGood() throws Exception {
        JsonArray offerList = server.seed.getAsJsonObject("offers").getAsJsonArray("offerList");
        int seeded = offerList.size();
        // Six copies of the second seeded offer, with ids "92000" to "97000" and amounts 2000 to
        // 7000.
        for (int amount = 2000; amount <= 7000; amount += 1000) { // more offers than chips
            JsonObject offer = offerList.get(1).getAsJsonObject().deepCopy();
            offer.addProperty("offer_id", "9" + amount);
            offer.addProperty("amount", amount);
            offerList.add(offer);
        }
        try {
            MainActivity activity = loggedIn();
            // mobile offers for the country, 500..20000, cheapest first, ten chips in all
            List<String> expected = new ArrayList<>(List.of("Daily chest", "Join our Discord"));
            for (int amount : new int[]{500, 1200, 2000, 3000, 4000, 5000, 6000, 7000})
                expected.add("Download an app: +" + amount);
            // The offer chips arrive after the menu shows, so the test waits for all ten.
            assertTrue(Host.settleUntil(() -> chips(activity).size() == 10));
            assertEquals(expected, chips(activity));
            MainMenuFragment menu = (MainMenuFragment) screen(activity);
            chip(activity, "Download an app: +500").performClick();
            Host.settle(100);
            // Confirming the offer dialog opens the offer's link.
            menu.getChildFragmentManager().findFragmentByTag("OfferDialogFragment").requireView().findViewById(R.id.okay).performClick();
            Host.settle(100);
            Uri link = shadowOf(activity).getNextStartedActivity().getData();
            String id = Helper.getUser().getId();
            // The link's path, the user id in both USER_ID and subid1, and a GAID parameter are
            // all checked.
            assertEquals("/click/102", link.getPath());
            assertEquals(id, link.getQueryParameter("USER_ID"));
            assertEquals(id, link.getQueryParameter("subid1"));
            assertNotNull(link.getQueryParameter("GAID"));
            // The opened offer's chip is removed at once.
            assertFalse(chips(activity).contains("Download an app: +500"));
            goMain(activity);
            assertTrue(Host.settleUntil(() -> chips(activity).size() == 10));
            assertFalse(chips(activity).contains("Download an app: +500"));
            // After a rebuild the count is still ten: the opened offer stays out and the +20000
            // offer takes its place.
            assertTrue(chips(activity).contains("Download an app: +20000"));
        } finally {
            // Removes the appended copies from the seeded index onward, leaving the original list.
            while (offerList.size() > seeded)
                offerList.remove(seeded);
        }
    }

    @Test
    public void aNewCountryIsReportedAndTheVpnFlagSaved() throws Exception {
        MainActivity activity = loggedIn();
        JsonObject user = standIn();
        // The next request comes from a new ip; the app saves the country its answer reports.
        user.addProperty("ip", "203.0.113.7");
        activity.goAction("go:missions");
        assertTrue(Host.settleUntil(() -> "us".equals(Helper.getLastCt())));
        assertFalse(Helper.getUser().isVpn());
        // A second new ip gives another country and sets the VPN flag.
        user.addProperty("ip", "198.51.100.9");
        activity.goAction("go:missions");
        assertTrue(Host.settleUntil(() -> Helper.getUser().isVpn()));
        assertEquals("de", Helper.getLastCt());
        // The server's record holds vpn true as well, so the app sent the flag back.
        assertTrue(user.get("vpn").getAsBoolean());
    }

    /** Runs the main looper, one task at a time, until the header notice slides in. */
    static void headerNotice(MainActivity activity) {
        // runOneTask runs the next scheduled task and moves the paused looper's clock to it, so
        // the loop stops as soon as the animation starts; the cap of 100000 tasks ends the loop if
        // it never does.
        for (int i = 0; i < 100000 && activity.getHeaderNoti().getAnimation() == null; i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertNotNull(activity.getHeaderNoti().getAnimation());
    }

    @Test
    public void lupyPlaysAPushedAnimationAndTheHeaderNoticeShows() throws Exception {
        MainActivity activity = loggedIn();
        // two seconds after the menu shows, the header notice slides in; timed from a menu shown here
        headerNotice(activity);
        // Clearing the animation lets the second wait see a new one.
        activity.getHeaderNoti().clearAnimation();
        activity.goAction("go:main");
        // SystemClock follows Robolectric's looper clock, so the gap measures scheduled time
        // rather than real time.
        long shown = SystemClock.uptimeMillis();
        headerNotice(activity);
        // 1900 ms allows a margin of 100 ms under two seconds.
        assertTrue(SystemClock.uptimeMillis() - shown >= 1900);
        String push = "{\"type\":\"luppy\",\"title\":\"Hello\",\"message\":\"New missions are here\",\"action\":\"go:missions\","
                + "\"luppy_url\":\"" + Hosts.at("https://newapi.service.example/assets/luppy.json") + "\"}";
        // The push reaches the app as a "data" entry of a Firebase RemoteMessage, passed to
        // FirebaseService.
        Robolectric.setupService(FirebaseService.class)
                .onMessageReceived(new RemoteMessage.Builder("app").addData("data", push).build());
        LupyView lupy = activity.getLupyView();
        assertTrue(Host.settleUntil(lupy::isShowing));
        assertEquals("Hello", ((TextView) lupy.findViewById(R.id.title)).getText().toString());
        // Tapping the animation hides the view at once and then carries out the push's
        // "go:missions" action.
        lupy.findViewById(R.id.main_anim).performClick();
        assertFalse(lupy.isShowing());
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MissionDashFragment));
    }
}
