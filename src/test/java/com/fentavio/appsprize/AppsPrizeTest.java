/*
 * Drives the AppsPrize offer wall end to end under Robolectric against the local StubServer. Each
 * test initializes the SDK, launches it from a bare host activity and builds the started
 * AppsPrizeActivity from the recorded intent. The helpers idleUntil and row let assertions wait
 * for background loads on the main looper and reach RecyclerView rows that exist only after a
 * layout pass. The tests cover accepting or refusing consent, the usage-access prompt, store links
 * for offers, an installed offer moving to the active-apps tab, and a block request removing a
 * package from the offer list.
 */
package com.fentavio.appsprize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.view.View.MeasureSpec;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.appsprize.ui.AppsPrizeActivity;
import com.zalnodex.giftcodefree.R;

import config.AppsPrizeConfig;

import databinding.ActivityAppsPrizeBinding;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import storage.ConsentManager;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppsPrizeTest {
    /**
     * Package name of one of the two offers the discover list shows; the tests open its store
     * page, install it and block it.
     */
    private static final String RACER = "com.example.racer";

    /**
     * Starts the server, then initializes the SDK with a demo token and user id. launch must
     * return true and leave the wall's intent as the host's next started activity. That intent is
     * consumed here to build the screen and take it through its full setup lifecycle.
     */
    private AppsPrizeActivity open() {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppsPrize.initialize(app, new AppsPrizeConfig("demo-token", "user-1"), null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AppsPrize.launch(host));
        return Robolectric.buildActivity(AppsPrizeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls up to 100 rounds: each round sleeps 30 ms of real time for background threads, then
     * advances the paused main looper by 50 ms so posted results are delivered. The condition is
     * asserted once more at the end, so a timeout of roughly 3 s of real time fails the test
     * rather than returning silently.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A RecyclerView creates view holders only during layout, so the list is first measured and
     * laid out at a fixed 480 by 800 pixels. A position that does not fit in that area has no
     * holder, and the itemView call then throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void acceptedWallOffersAppsAndAnInstalledOfferBecomesAnActiveAppThatLaunches() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Usage-stats access is set to ignored for this app's uid, so the screen finds no usage
        // permission and shows its access view.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        AppsPrizeActivity screen = open();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Tapping accept must close the consent dialog and persist consent, which a newly
        // constructed ConsentManager must then report.
        consent.findViewById(R.id.apt_consent_accept).performClick();
        assertFalse(consent.isShowing());
        assertTrue(new ConsentManager(screen).hasConsent());

        ActivityAppsPrizeBinding b = screen.binding;
        assertEquals(View.VISIBLE, b.aptAccessView.getVisibility());
        // The access button must send the user to the system usage-access settings screen.
        b.aptAccessView.findViewById(R.id.access_button).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // The two offers arrive asynchronously. While neither is installed, the discover tab is
        // shown and the active-apps list is empty, so its empty text is visible.
        idleUntil(() -> b.aptDiscoverList.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, b.aptDiscoverViewHolder.getVisibility());
        assertEquals(View.VISIBLE, b.aptAppsEmptyText.getVisibility());
        // The first offer's button opens its store page, addressed by package id.
        row(b.aptDiscoverList, 0).findViewById(R.id.apt_item_button).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + RACER,
                shadowOf(screen).getNextStartedActivity().getDataString());

        // Installs the racer package with a MAIN/LAUNCHER activity through the shadow package
        // manager, so the package has a launch intent resolving to that component.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo racer = new PackageInfo();
        racer.packageName = RACER;
        packages.installPackage(racer);
        ComponentName main = new ComponentName(RACER, RACER + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // Pausing and resuming the process lifecycle mimics returning to the app, after which the
        // racer offer must leave the discover list (2 rows down to 1) and appear as the only
        // active app.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        idleUntil(() -> b.aptAppsList.getAdapter().getItemCount() == 1);
        assertEquals(1, b.aptDiscoverList.getAdapter().getItemCount());

        // Switching to the apps tab shows its holder. Both the row's button and the button in the
        // details dialog opened by tapping the row must start the installed app's launcher
        // component.
        b.aptTabs.findViewById(R.id.apt_nav_apps_item).performClick();
        assertEquals(View.VISIBLE, b.aptAppsViewHolder.getVisibility());
        row(b.aptAppsList, 0).findViewById(R.id.apt_item_button).performClick();
        assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent());
        row(b.aptAppsList, 0).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        details.findViewById(R.id.apt_item_button).performClick();
        assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    @Test
    public void refusedConsentShowsThePermissionDialogWhoseCancelFinishes() throws Exception {
        // Refusing consent shows the permission AlertDialog instead. Its negative button finishes
        // the screen once the main looper runs the posted work, and no consent is stored.
        AppsPrizeActivity screen = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.apt_consent_refuse).performClick();
        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        permission.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertFalse(new ConsentManager(screen).hasConsent());
    }

    @Test
    public void blockRequestFromAnotherAppHidesItsPackages() throws Exception {
        AppsPrizeActivity screen = open();
        ActivityAppsPrizeBinding b = screen.binding;
        idleUntil(() -> b.aptDiscoverList.getAdapter().getItemCount() == 2);
        // The block request names this app's own package as sender and lists the racer. Once it is
        // handled, only the puzzle offer remains in the discover list.
        AppsPrizeInstallReceiver.sendBlockRequest(screen, screen.getPackageName(), Arrays.asList(RACER));
        idleUntil(() -> b.aptDiscoverList.getAdapter().getItemCount() == 1);
        assertEquals("com.example.puzzle", ((TextView) row(b.aptDiscoverList, 0).findViewById(R.id.apt_item_package)).getText());
    }
}
