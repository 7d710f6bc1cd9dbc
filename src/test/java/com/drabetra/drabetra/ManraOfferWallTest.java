/*
 * Robolectric tests of an offer wall against a stub server: initialization registers a user and
 * loads offers, and two offers are taken to install and usage. One offer goes from the list
 * through the detail screen, install, usage access and an alarm to completion. Another is driven
 * by a direct install broadcast and a usage report. Each test clears BaseOfferWall.offerWall and
 * starts a fresh wall with a random user id. Usage is faked through ShadowUsageStatsManager and
 * time through the main looper's clock, and waitFor polls the main looper until asynchronous work
 * settles.
 */
package com.drabetra.drabetra;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetra.drabetra.models.MOffer;
import com.drabetra.drabetra.sub.InstallReceiver;
import com.drabetra.drabetra.sub.ManraOfferActivity;
import com.drabetra.drabetra.sub.ManraOffersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.offers.BaseOfferWall;
import app.offers.OfferListFragment;
import app.offers.PackageWatcher;
import app.offers.StringIds;
import app.offers.ViewIds;
import stub.HomeApi;
import stub.OfferWallApi;
import stub.StubServer;

/**
 * Under the manifest's MyApp, an MOfferApp. The SDK's packages are instrumented so that its clock
 * (System.currentTimeMillis) is Robolectric's and usage time can pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.offers", "com.drabetra.drabetra"})
public class ManraOfferWallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private OfferWallApi api;
    private HomeApi home;
    private ManraOfferInit wall;
    private String userId;

    @Before
    public void init() {
        // api and home are the stub's offer-wall and home sides; the tests read the users, clicks,
        // tasks and activity they recorded.
        StubServer server = StubServer.start();
        api = server.area(OfferWallApi.class);
        home = server.area(HomeApi.class);
        // Cleared before each test, so a wall from an earlier test is not left in the static
        // field.
        BaseOfferWall.offerWall = null;
        // A random user id keeps each test's stub records apart.
        userId = java.util.UUID.randomUUID().toString();
        wall = new ManraOfferInit(app);
        // The listener callbacks do nothing; the tests observe state through the wall and the
        // stub.
        wall.init(7, "token", userId, new ManraOfferListener() {
            public void onOfferWallLoadSuccess() {}
            public void onOfferWallLoadFailed() {}
            public void onReportListener(String report) {}
            public void onShowOfferWall() {}
        });
        // init finishes asynchronously, so every test waits for isInited first.
        waitFor(ManraOfferInit::isInited);
    }

    private OfferWallApi.Click click(int offerId) {
        // The stub keys users as app id, slash, user id: app 7 and user u give 7/u.
        return api.users.get("7/" + userId).clicks.get(offerId);
    }

    @Test
    public void initRegistersWithoutAdvertisingIdAndLoadsOffers() {
        assertEquals(api.users.get("7/" + userId).id, wall.getOfferUserId());
        // The stub's offer list is expected to yield two new offers.
        assertEquals(2, ManraOfferInit.getInstance().getNewOffers().size());
    }

    @Test
    public void offerRunsFromWallToCompletion() {
        ManraOffersActivity screen = Robolectric.buildActivity(ManraOffersActivity.class).setup().get();
        assertEquals(3, screen.binding.tabLayout.getTabCount());
        assertEquals("In progress", screen.binding.tabLayout.getTabAt(1).getText().toString());
        OfferListFragment newTab = (OfferListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = newTab.recyclerView;
        // Measure and layout give the RecyclerView a size; without them it creates no view
        // holders, and position 0 would have none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clicking the first offer's action button starts the detail activity, which is picked up
        // below as the next started activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.actionButton).performClick();

        ManraOfferActivity detail = Robolectric.buildActivity(ManraOfferActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Word Quest", detail.titleView.getText().toString());
        assertEquals(2, detail.taskAdapter.getItemCount());
        // Before the install, the task info text begins with the download text.
        assertTrue(detail.taskInfoView.getText().toString().startsWith(app.getString(StringIds.downloadText)));

        detail.rewardButton.performClick();
        // The reward click registers the offer; offer 1 then appears in the local in-progress
        // list, and the store page opens next.
        waitFor(() -> wall.getInLocalInProgress(1) != null);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.wordquest"), store.getData());
        // A watcher for the package must exist so the install below is noticed.
        assertTrue(PackageWatcher.watchers.stream().anyMatch(w -> w.packageName.equals("com.example.wordquest")));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.wordquest";
        shadowOf(app.getPackageManager()).installPackage(info);
        // Advances the main looper three seconds so delayed work after the install can run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the install, the stub's click record holds two tasks.
        waitFor(() -> click(1).tasks.size() == 2);
        waitFor(() -> detail.progressLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.permissionLayout.getVisibility());

        detail.primaryButton.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(detail).getNextStartedActivityForResult();
        // The detail screen asks for usage access with request code 55.
        assertEquals(55, ask.requestCode);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, ask.intent.getAction());
        MOffer inProgress = wall.getInLocalInProgress(1);
        // The session starts one second after the second task's local first time, multiplied by
        // 1000 to milliseconds, and lasts 700000 ms, that is 11 minutes 40 seconds.
        useApp("com.example.wordquest", inProgress.getTasks().get(1).getLocalFirstTime() * 1000, 700_000);
        // Returning from settings with usage access now granted hides the permission panel.
        shadowOf(detail).receiveResult(ask.intent, 0, null);
        assertEquals(View.GONE, detail.permissionLayout.getVisibility());

        // After 15 minutes of looper time, the next scheduled alarm's PendingIntent is sent by
        // hand, since Robolectric does not fire alarms itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15));
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        try {
            shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        waitFor(() -> wall.getInLocalInCompleted(1) != null);
        // Completion shows both in the local list and in the stub's click state.
        assertEquals("completed", click(1).state);
    }

    @Test
    public void installBroadcastReportsInstallAndUsageIsSent() {
        Robolectric.buildActivity(ManraOffersActivity.class).setup();
        // The offer at index 1 of the new list is looked up as offer 2 below.
        wall.clickOffer(wall.getNewOffers().get(1));
        waitFor(() -> wall.getInLocalInProgress(2) != null);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.tilematch";
        shadowOf(app.getPackageManager()).installPackage(info);
        // Robolectric's manifest receivers match actions only, not the package: data of this broadcast
        new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tilematch")));
        // The install report adds a second task to the local offer.
        waitFor(() -> wall.getInLocalInProgress(2).getTasks().size() == 2);
        // The stub records status 1 for the first task.
        assertEquals(1, click(2).tasks.get(0).get("status").getAsInt());
        assertEquals(1, (int) home.activity.get(userId).get(8)); // APP_DOWNLOAD of the wall's user, for the missions
        assertEquals("Tile Match", api.doneTasks.get(0).get("company").getAsString()); // a recent task

        // A 120000 ms foreground session starting one second after the first task's local first
        // time.
        useApp("com.example.tilematch", wall.getInLocalInProgress(2).getTasks().get(0).getLocalFirstTime() * 1000, 120_000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        // saveLocals sends local progress. The stub should then show 120 used seconds, matching
        // the 120000 ms session.
        wall.saveLocals();
        waitFor(() -> click(2).usedTime == 120);
    }

    /** Grants usage access and records one foreground session of the package. */
    private void useApp(String pkg, long from, long millis) {
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        long now = java.util.Calendar.getInstance().getTimeInMillis();
        // The aggregate stats span from one hour to one minute before now.
        usage.addUsageStats(UsageStatsManager.INTERVAL_YEARLY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now - 60_000).build());
        // A foreground event and a background event millis apart make one session of that length.
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(from + 1000).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(from + 1000 + millis).setEventType(UsageEvents.Event.MOVE_TO_BACKGROUND).build());
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 500 polls 20 ms apart, about 10 seconds, each running the tasks due on the main
        // looper; the final assert turns a timeout into a plain failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
