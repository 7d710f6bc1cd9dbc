/*
 * Walks the app by real touches on a 360 by 740 dp screen, from the login screen to every drawer
 * entry. tap sends a down and an up event through the root view at the middle of a control, so the
 * touch goes to whatever lies on top there, and assertUsable checks beforehand that every shown
 * control and text has a size and lies on the screen unless a scrolling container holds it. The
 * walk signs in, opens the drawer for each visible entry except share, finds the entry's row by
 * its title and taps it, then expects either a new screen, whose tab strips walkTabs taps in turn,
 * or a shown dialog. Drawer slides run frame by frame through slide, and closeDialogs dismisses
 * open dialogs and clears Robolectric's record of them between steps.
 */
package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.Host;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: sign-in, the main menu, the drawer and
 * each screen or sheet the drawer opens. Every control and text a screen shows has a size, lies on the
 * screen (or in a list that scrolls to it) and takes the touch that is aimed at it.
 */
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends JobTest {

    @Test
    public void everyScreenFromTheStartIsOnTheScreenAndTakesTouches() throws Exception {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the login screen time to load before it is checked.
        Host.settle(300);
        View login = screen(start).requireView();
        assertUsable(login);
        CheckBox privacy = login.findViewById(R.id.checkbox_privacy), terms = login.findViewById(R.id.checkbox_terms);
        tap(privacy);
        tap(terms);
        assertTrue("the checkboxes take their touches", privacy.isChecked() && terms.isChecked());
        tap(login.findViewById(R.id.sign_in_button));
        // The sign-in button starts an activity for result; its intent is answered with a
        // successful result for Ada.
        ShadowActivity.IntentForResult signIn = shadowOf(start).getNextStartedActivityForResult();
        assertNotNull("the sign-in button takes its touch", signIn);
        shadowOf(start).receiveResult(signIn.intent, Activity.RESULT_OK, Host.signInResult("Ada", "ada@example.com"));
        assertTrue(Host.settleUntil(start::isFinishing));

        // The finishing login activity starts MainActivity again; that intent opens the signed-in
        // app.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MainMenuFragment));
        Host.settle(500);
        // Dialogs open on the main menu are dismissed before the menu itself is checked and
        // touched.
        closeDialogs();
        assertUsable(activity.getWindow().getDecorView());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            CharSequence title = nav.getMenu().getItem(i).getTitle();
            // Hidden entries cannot be tapped, and share is left out of the walk.
            if (!nav.getMenu().getItem(i).isVisible() || nav.getMenu().getItem(i).getItemId() == R.id.share)
                continue;
            // The current screen is kept so a change after the tap can be seen.
            Fragment before = screen(activity);
            tap(navigationButton(activity));
            slide(drawer);
            assertTrue("the menu button opens the drawer", drawer.isDrawerOpen(GravityCompat.START));
            assertUsable(nav);
            // The NavigationView's first child is taken as the RecyclerView of its entries; any
            // other child type fails the cast.
            RecyclerView items = (RecyclerView) nav.getChildAt(0);
            View item = null;
            // Rows are scrolled to and bound one at a time until a row's first text equals the
            // title; running past the item count fails the assertion. Rows that are not
            // ViewGroups, or whose text differs, are passed over.
            for (int row = 0; item == null; row++) {
                assertTrue(title + " is in the drawer", row < items.getAdapter().getItemCount());
                items.scrollToPosition(row);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = items.findViewHolderForAdapterPosition(row);
                if (holder != null && holder.itemView instanceof ViewGroup && title.toString().equals(text(holder.itemView)))
                    item = holder.itemView;
            }
            tap(item);
            // The tap starts the drawer closing; the slide runs it to the end, and the settle
            // gives the new screen or sheet time to appear.
            slide(drawer);
            Host.settle(800);
            Dialog sheet = ShadowDialog.getLatestDialog();
            // A dialog that is still showing after the tap counts as the entry's sheet; it is
            // checked, then closed so the next entry starts without it.
            boolean sheetShown = sheet != null && sheet.isShowing();
            if (sheetShown) {
                assertUsable(sheet.getWindow().getDecorView());
                closeDialogs();
            }
            if (screen(activity) != before) {
                assertUsable(activity.getWindow().getDecorView());
                walkTabs(screen(activity).requireView());
            } else
                assertTrue(title + " opens its screen or sheet", sheetShown);
        }
    }

    /** Touches each tab of the screen's tab strips: it is selected and its page is usable. */
    private static void walkTabs(View view) {
        // Only TabLayouts that are shown are walked; the search does not descend into a
        // TabLayout's own children.
        if (view instanceof TabLayout && view.isShown()) {
            TabLayout tabs = (TabLayout) view;
            // Tabs are taken from last to first; each is scrolled to its left edge first, so it
            // lies in view where the tap lands.
            for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
                tabs.scrollTo(tabs.getTabAt(i).view.getLeft(), 0);
                tap(tabs.getTabAt(i).view);
                assertTrue(tabs.getTabAt(i).getText() + " takes its touch", tabs.getTabAt(i).isSelected());
                // The whole window is checked after each tab, since the selected tab changes the
                // page below it.
                assertUsable(view.getRootView());
            }
        } else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                walkTabs(((ViewGroup) view).getChildAt(i));
    }

    /** Runs the drawer's slide, which moves on each frame that is drawn. */
    private static void slide(DrawerLayout drawer) {
        // Runs 60 frames of 20 ms, 1.2 seconds in all; computeScroll moves the drawer one step per
        // frame, which a paused looper would not do on its own.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /** The toolbar's menu button, which opens the drawer. */
    private static View navigationButton(MainActivity activity) {
        // The first ImageButton among the toolbar's children is taken as the menu button; without
        // one the walk fails.
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton)
                return toolbar.getChildAt(i);
        throw new AssertionError("the toolbar has a menu button");
    }

    /** The first text in the view. */
    private static String text(View view) {
        // Depth-first: the first TextView found returns its text even when empty, so an empty
        // label ends the search with "". Null means no TextView at all.
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null)
                    return text;
            }
        return null;
    }

    private static void closeDialogs() {
        Dialog dialog;
        // Dismissing one dialog may reveal an earlier one as the latest, so the loop goes on until
        // the latest is no longer showing or there is none.
        while ((dialog = ShadowDialog.getLatestDialog()) != null && dialog.isShowing()) {
            dialog.dismiss();
            Host.settle(100);
        }
        // The reset clears the record of dialogs, so a later getLatestDialog sees only dialogs
        // shown after this point.
        ShadowDialog.reset();
    }

    /** Touches the middle of the view as a finger would: the window hands it to whatever lies on top there. */
    private static void tap(View view) {
        // The view is checked first, so a tap is never aimed at a control of zero size or off the
        // screen.
        assertUsable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a view at (40, 100), 200 by 48 pixels, is touched at
        // (140, 124).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching from the root lets the window's own hit testing pick the target, so a view
        // covered by another does not get the touch.
        view.getRootView().dispatchTouchEvent(down);
        view.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Gives the handler of the tap time to run before the caller checks its effect.
        Host.settle(300);
    }

    /** Every shown control and text under the view has a size and lies on the screen or in a list. */
    private static void assertUsable(View view) {
        // A view that is not shown is skipped together with all it contains.
        if (!view.isShown())
            return;
        // Only non-empty texts with an id whose top byte is 0x7f, the app's own resource package,
        // count as text; views with no id or framework ids are left out.
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0 && (view.getId() >>> 24) == 0x7f;
        if (view.isClickable() || text) {
            // The view's class, resource name where the id is the app's, and its text make the
            // failure message.
            String name = view.getClass().getSimpleName() + " " + (view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                    ? view.getResources().getResourceEntryName(view.getId()) : "") + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
            assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            // Views inside a scrolling container may lie off the screen; all others must fit
            // within the display's pixel bounds.
            if (!inList(view)) {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                int width = view.getResources().getDisplayMetrics().widthPixels, height = view.getResources().getDisplayMetrics().heightPixels;
                assertTrue(name + " is on the screen", at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= width && at[1] + view.getHeight() <= height);
            }
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                assertUsable(((ViewGroup) view).getChildAt(i));
    }

    /** Lists, pagers and scrolling views hold rows that may lie beyond the screen. */
    private static boolean inList(View view) {
        // Climbs the parents while they are Views; the chain ends at the window's root, which is
        // not a View.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent())
            if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof NestedScrollView
                    || parent instanceof AbsListView || parent instanceof ViewPager || parent instanceof android.widget.HorizontalScrollView)
                return true;
        return false;
    }
}
