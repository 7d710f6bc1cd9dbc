package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetra.drabetra.sub.ManraOffersActivity;
import com.ironsource.mediationsdk.IronSource;
import com.zalnodex.giftcodefree.Fragments.GGMachinesFragment;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;
import com.zalnodex.giftcodefree.Fragments.OfferWallsFragment;
import com.zalnodex.giftcodefree.Fragments.ReferencesFragment;
import com.zalnodex.giftcodefree.Fragments.StoresFragment;
import com.zalnodex.giftcodefree.Fragments.UserExtrasFragment;
import com.zalnodex.giftcodefree.Fragments.UserMessageFragment;
import com.zalnodex.giftcodefree.Fragments.WheelFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import stub.Host;

/** Issue 7: the home screen's jobs. A tall screen keeps every menu row and chip laid out. */
@Config(qualifiers = "h1600dp")
public class HomeTest extends JobTest {
    private final List<String> adsShown = new ArrayList<>();

    @After
    public void noAdListener() {
        IronSource.setAdListener(null);
    }

    /** The main menu's row whose title and subtitle read so (subtitle null: any). */
    static View row(MainActivity activity, String title, String subTitle) {
        RecyclerView list = screen(activity).requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(R.id.title), s = row.findViewById(R.id.sub_title);
            if (t != null && title.equals(t.getText().toString())
                    && (subTitle == null || subTitle.equals(s.getText().toString())))
                return row;
        }
        throw new AssertionError("no menu row " + title);
    }

    /** Taps the row, returns what the app shows next, and goes back to the menu. */
    private Object open(MainActivity activity, String title, String subTitle) {
        row(activity, title, subTitle).performClick();
        Host.settle(100);
        Fragment shown = screen(activity);
        if (shown instanceof MainMenuFragment)
            return shadowOf(activity).getNextStartedActivity();
        activity.onBackPressed();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MainMenuFragment));
        return shown;
    }

    @Test
    public void mainMenuItemsOpenTheirTargets() throws Exception {
        MainActivity activity = loggedIn();
        IronSource.setAdListener((placement, rewarded) -> adsShown.add(placement));
        assertTrue(open(activity, "More missions", null) instanceof OfferWallsFragment);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).clearNextStartedActivities();
        Fragment wheel = (Fragment) open(activity, "Lucky wheel", "Spin and win GP");
        assertEquals(2, wheel.requireArguments().getInt("game_type"));
        assertEquals(null, open(activity, "Free diamonds", null));
        assertEquals(null, open(activity, "Surveys", null));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.startsWith("privonor:")));
        assertTrue(open(activity, "Store", null) instanceof StoresFragment);
        assertEquals(ManraOffersActivity.class.getName(),
                ((Intent) open(activity, "Download an app", null)).getComponent().getClassName());
        assertEquals(null, open(activity, "Watch a video", null));
        assertTrue(open(activity, "GP machines", null) instanceof GGMachinesFragment);
        assertTrue(open(activity, "Messages", null) instanceof UserMessageFragment);
        assertTrue(open(activity, "Invite friends", null) instanceof ReferencesFragment);
        wheel = (Fragment) open(activity, "Lucky wheel", "GP");
        assertTrue(wheel instanceof WheelFragment);
        assertEquals(1, wheel.requireArguments().getInt("game_type"));
        assertTrue(open(activity, "Competitions", null) instanceof UserExtrasFragment);
        assertEquals(List.of("try_ads", "rewarded_video", "interstitial"), adsShown);
    }
}
