/*
 * Drives the missions dashboard: openMissions reaches it from the navigation drawer, page picks a
 * ViewPager page by the tag FragmentPagerAdapter gives it (0 holds the running missions, 1 the
 * available ones), and mission waits for a row by its title. Tests take missions and check the
 * refusal toasts, deliver finished ones and compare toolbar gold and diamonds with the server's
 * user record, and follow a mission's "Go" button to its screen. The server's clock and the user's
 * mission records are edited to reach the date-based cases.
 */
package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.zalnodex.giftcodefree.Fragments.MissionDashFragment;
import com.zalnodex.giftcodefree.Fragments.MissionsFragment;
import com.zalnodex.giftcodefree.Fragments.WheelFragment;
import com.zalnodex.giftcodefree.socket.MSocket;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stub.AppApi;
import stub.HomeApi;
import stub.Host;

/** Missions (continuing, available, finished) and the activity counters they touch. */
@Config(qualifiers = "h1600dp")
public class MissionsTest extends JobTest {

    static MissionDashFragment openMissions(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_missions, 0);
        Host.settle(100);
        return (MissionDashFragment) screen(activity);
    }

    static MissionsFragment page(MissionDashFragment dash, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which is
        // how a page is found here.
        return (MissionsFragment) dash.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    /** The row of the mission with this title once the page shows it. */
    static View mission(MissionsFragment page, String title) {
        // Rows load after the page shows, so this waits until one has the title; the title is the
        // failure message.
        assertTrue(title, Host.settleUntil(() -> find(page, title) != null));
        return find(page, title);
    }

    private static View find(MissionsFragment page, String title) {
        // Only rows already laid out are searched; returns null when none matches.
        RecyclerView list = page.requireView().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString()))
                return list.getChildAt(i);
        return null;
    }

    static void tapAndToast(View button, String toast) {
        // Resetting first means a toast left from an earlier tap with the same text cannot pass
        // the check.
        ShadowToast.reset();
        button.performClick();
        assertTrue(toast, Host.settleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void missionsAreTakenDeliveredAndLeadToTheirScreens() throws Exception {
        MainActivity activity = loggedIn();
        MissionDashFragment dash = openMissions(activity);
        // The info sheet shows on the first open of the dashboard.
        assertNotNull("info sheet on the first open", dash.getChildFragmentManager().findFragmentByTag("InfoFragment"));
        assertTrue(Host.settleUntil(() -> "You have no running missions.".equals(ShadowToast.getTextOfLatestToast())));
        // With no running missions the dashboard opens on page 1, the available ones.
        assertEquals(1, ((ViewPager) dash.requireView().findViewById(R.id.view_pager)).getCurrentItem());
        tapAndToast(mission(page(dash, 1), "Mission hunter").findViewById(R.id.take_the_mission), "Mission taken.");
        tapAndToast(mission(page(dash, 1), "Lucky spins").findViewById(R.id.take_the_mission), "Mission taken.");

        // taking "Lucky spins" fulfilled "Mission hunter" (take another mission)
        MissionsFragment continuing = page(dash, 0);
        assertTrue(Host.settleUntil(() -> find(continuing, "Lucky spins") != null && find(continuing, "Mission hunter") != null));
        TextView deliver = mission(continuing, "Mission hunter").findViewById(R.id.deliver_the_mission);
        // A fulfilled mission shows "Deliver", with its progress at 1/1.
        assertEquals("Deliver", deliver.getText().toString());
        assertEquals("1/1", ((TextView) mission(continuing, "Mission hunter").findViewById(R.id.progress_info)).getText().toString());
        deliver.performClick();
        // Delivering takes gold from 1000 to 1300, diamonds from 10 to 12, and gives 20 xp; both
        // the toolbar and the server record are checked.
        assertTrue(Host.settleUntil(() -> "1,300".equals(HomeTest.text(activity, R.id.toolbar_gold))));
        assertEquals("12", HomeTest.text(activity, R.id.toolbar_tip));
        JsonObject user = server.area(AppApi.class).users.get(Helper.getUser().getIntegerId());
        assertEquals(1300, user.get("gold").getAsInt());
        assertEquals(20, Helper.getUser().getXp());

        // taking and delivering are counted for analytics only; nothing is reported to the server
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("firebaseActivityLog: TAKE_MISSION 2")));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("firebaseActivityLog: DELIVER_MISSION 1")));
        // The server's activity list stays empty.
        assertTrue(server.area(HomeApi.class).activity.isEmpty());

        TextView go = mission(continuing, "Lucky spins").findViewById(R.id.deliver_the_mission);
        // An unfinished mission shows "Go", which leads to the screen where it advances, here the
        // wheel.
        assertEquals("Go", go.getText().toString());
        go.performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof WheelFragment));
    }

    @Test
    public void aMissionIsTakenOnlyWhenAvailableAndPaidFor() throws Exception {
        MainActivity activity = loggedIn();
        // Mission times are epoch seconds.
        long now = System.currentTimeMillis() / 1000;
        JsonObject hunter = new JsonObject(); // delivered today, again tomorrow
        hunter.addProperty("count", 1);
        hunter.addProperty("taken", now);
        hunter.addProperty("delivered", now);
        // Mission records are keyed by the user's id, then by mission id 1; a mutable map lets
        // later takes add entries.
        server.area(HomeApi.class).userMissions.put(Helper.getUser().getId(), new java.util.HashMap<>(Map.of(1, hunter)));
        MissionsFragment available = page(openMissions(activity), 1);
        // Each refusal names its own condition: a cooldown, days since registering, login days,
        // level, or a mission to finish first.
        tapAndToast(mission(available, "Mission hunter").findViewById(R.id.take_the_mission), "This mission is not available.");
        tapAndToast(mission(available, "App tester").findViewById(R.id.take_the_mission), "Available 3 days after registering.");
        tapAndToast(mission(available, "Quiz fan").findViewById(R.id.take_the_mission), "Available after logging in on 5 days.");
        tapAndToast(mission(available, "Big spender").findViewById(R.id.take_the_mission), "Available from level 3.");
        tapAndToast(mission(available, "Wheel master").findViewById(R.id.take_the_mission), "Finish the mission Lucky spins first.");

        // 20 diamonds to unlock, the user has 10: the diamond sheet instead of a take
        TextView unlock = mission(available, "Diamond wheel").findViewById(R.id.open_with_tip);
        assertEquals("Unlock for 20 diamonds", unlock.getText().toString());
        // Without enough diamonds the tap opens RightFragment instead of taking the mission.
        unlock.performClick();
        Host.settle(300);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RightFragment"));
        // Nothing changed on the server: still one mission record and 10 diamonds.
        assertEquals(1, server.area(HomeApi.class).userMissions.get(Helper.getUser().getId()).size());
        assertEquals(10, server.area(AppApi.class).users.get(Helper.getUser().getIntegerId()).get("tip").getAsInt());

        // three days on by the server's clock: registered 3 days ago, and the hunter delivered then is open again
        server.area(AppApi.class).advance(3 * 86400);
        available = page(openMissions(activity), 1);
        // Three days on, both the registration condition and the cooldown from "now" are met.
        tapAndToast(mission(available, "App tester").findViewById(R.id.take_the_mission), "Mission taken.");
        tapAndToast(mission(available, "Mission hunter").findViewById(R.id.take_the_mission), "Mission taken.");
    }

    @Test
    public void goldWheelWinsAdvanceLuckySpinsUntilItIsDelivered() throws Exception {
        MainActivity activity = loggedIn();
        assertTrue(Host.settleUntil(MSocket::isConnectedServer)); // the wheel plays only with the game socket
        MissionDashFragment dash = openMissions(activity);
        tapAndToast(mission(page(dash, 1), "Lucky spins").findViewById(R.id.take_the_mission), "Mission taken.");
        // "Go" on the taken mission opens the wheel.
        mission(page(dash, 0), "Lucky spins").findViewById(R.id.deliver_the_mission).performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof WheelFragment));
        Host.settle(1000); // the rewards fill the wheel
        for (int win = 0; win < 3; win++) {
            Helper.getShared().remove("carkifelek_play"); // the 4 s between plays have passed
            ShadowToast.reset();
            screen(activity).requireView().findViewById(R.id.play).performClick();
            // Waits up to 10 seconds of real time, moving the looper 100 ms per step, until the
            // reward toast appears.
            for (long end = System.currentTimeMillis() + 10000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(10))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the wheel turns, then the reward
            // Each win's toast starts with "+".
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("+"));
        }
        View lucky = mission(page(openMissions(activity), 0), "Lucky spins");
        // Three wins complete the mission at 3/3.
        assertEquals("3/3", ((TextView) lucky.findViewById(R.id.progress_info)).getText().toString());
        JsonObject user = server.area(AppApi.class).users.get(Helper.getUser().getIntegerId());
        // Gold is read just before delivering, so the check covers only the 500 the delivery adds.
        int gold = user.get("gold").getAsInt();
        lucky.findViewById(R.id.deliver_the_mission).performClick();
        assertTrue(Host.settleUntil(() -> Helper.getUser().getGold() == gold + 500));
        assertEquals(gold + 500, user.get("gold").getAsInt());
    }

    @Test
    public void backFromAnotherScreenATakenMissionStillLandsOnTheContinuingPage() throws Exception {
        MainActivity activity = loggedIn();
        MissionDashFragment dash = openMissions(activity);
        assertTrue(Host.settleUntil(() -> "You have no running missions.".equals(ShadowToast.getTextOfLatestToast())));
        activity.goAction("go:mail");
        Host.settle(300);
        // Popping the back stack returns to the same dashboard, so the earlier dash reference is
        // still the one on screen.
        activity.getSupportFragmentManager().popBackStackImmediate(); // back to the missions
        Host.settle(300);
        tapAndToast(mission(page(dash, 1), "Mission hunter").findViewById(R.id.take_the_mission), "Mission taken.");
        // The taken mission is shown on page 0, the running missions.
        mission(page(dash, 0), "Mission hunter");
    }
}
