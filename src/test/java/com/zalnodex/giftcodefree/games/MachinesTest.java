/*
 * Robolectric tests that drive the app's two machine screens through their real UI and check both
 * the app's user (Helper.getUser()) and the server-side balances. The GG machine tests open their
 * screen by action, click a row's collect button to buy or collect, and move the server clock with
 * games.advance. The rental tests open the other screen from the navigation drawer, rent on tab 0
 * and collect on tab 1. The list field holds the RecyclerView found by the last ggMachines or
 * machines call, so row and shown only work after one of them.
 */
package com.zalnodex.giftcodefree.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zalnodex.giftcodefree.Fragments.GGMachinesFragment;
import com.zalnodex.giftcodefree.Fragments.MachinesFragment;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.Host;

public class MachinesTest extends GamesTestBase {
    private RecyclerView list;

    /**
     * Scrolls first so the RecyclerView binds the row, then polls until a holder exists;
     * findViewHolderForAdapterPosition gives null for an unbound position, so without the wait the
     * return line could throw.
     */
    private View row(int position) throws Exception {
        list.scrollToPosition(position);
        assertTrue(run(() -> shown(position, 0)));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the row is bound and, unless id is 0, its view of that id shows. */
    private boolean shown(int position, int id) {
        // An id of 0 needs only a bound holder; any other id must name a view in the row, or
        // findViewById gives null and isShown throws.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder != null && (id == 0 || holder.itemView.findViewById(id).isShown());
    }

    private void ggMachines() throws Exception {
        // Each call reopens the screen, so rows are rebuilt from the server after games.advance
        // moves its clock; the test expects exactly two machines.
        activity.goAction("go:gg_machine");
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof GGMachinesFragment && screen(activity).getView() != null));
        list = screen(activity).requireView().findViewById(R.id.list);
        assertTrue(run(() -> list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aBoughtGgMachineCountsDownThenCollectsItsGold() throws Exception {
        ggMachines();
        assertEquals("Gold machine", text(row(0), R.id.title));
        assertEquals(activity.getString(R.string.request_drom), text(row(1), R.id.collect_text));
        // Clicking collect on a machine not yet owned buys it, so the diamonds (tip) drop to 5 in
        // the app and on the server.
        row(0).findViewById(R.id.collect).performClick();
        assertTrue(run(() -> Helper.getUser().getTip() == 5));
        assertEquals(5, serverTip());
        // Once bought, the row swaps the collect button for a countdown.
        assertTrue(run(() -> shown(0, R.id.time) && !shown(0, R.id.collect)));

        // Six hours less three seconds: at this point both the countdown and the collect button
        // show, and advancing the last 3 s makes the click collect.
        games.advance(6 * 3600 - 3); // three seconds before the collection is due
        ggMachines();
        assertTrue(row(0).findViewById(R.id.time).isShown());
        assertTrue(run(() -> shown(0, R.id.collect)));
        assertEquals(activity.getString(R.string.collect), text(row(0), R.id.collect_text));
        games.advance(3);
        row(0).findViewById(R.id.collect).performClick();
        // The click hides collect at once, while the gold arrives later, so the next check polls:
        // 1000 + 100 = 1100.
        assertTrue(!row(0).findViewById(R.id.collect).isShown()); // then the interstitial
        assertTrue(run(() -> Helper.getUser().getGold() == 1100));
        assertEquals(1100, serverGold());
    }

    @Test
    public void aGgMachineBeyondTheDiamondsIsNotBought() throws Exception {
        // Four diamonds is one short of the 5 that buying cost in the first test.
        games.setBalances(Helper.getUser().getIntegerId(), 1000, 4);
        assertTrue(run(() -> Helper.getUser().getTip() == 4));
        ggMachines();
        row(0).findViewById(R.id.collect).performClick();
        // The RightFragment tag marks the refusal; the extra 300 ms settle lets any late request
        // reach the server before the test checks that nothing was spent or recorded.
        assertTrue(Host.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("RightFragment") != null));
        Host.settle(300);
        assertEquals(4, serverTip());
        assertTrue(games.userMachines.isEmpty());
    }

    @Test
    public void aRefusedGgMachineKeepsItsBuyButton() throws Exception {
        games.setBalances(Helper.getUser().getIntegerId(), 1000, 4);
        assertTrue(run(() -> Helper.getUser().getTip() == 4));
        ggMachines();
        row(0).findViewById(R.id.collect).performClick();
        assertTrue(Host.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("RightFragment") != null));
        assertTrue(row(0).findViewById(R.id.collect).isShown());
    }

    private void machines() throws Exception {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.machine_menu, 0);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MachinesFragment && screen(activity).getView() != null));
        list = screen(activity).requireView().findViewById(R.id.recyclerView);
    }

    private void tab(int position) {
        ((TabLayout) screen(activity).requireView().findViewById(R.id.tabLayout)).getTabAt(position).select();
    }

    /**
     * Confirms the rental through the positive button of the latest AlertDialog, then settles 50
     * ms so the request can start.
     */
    private void rent(int position) throws Exception {
        row(position).findViewById(R.id.buy_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(50);
    }

    @Test
    public void aRentedMachineIsCollectedFromMyRentalsWhenDueAndNoneShowTheEmptyState() throws Exception {
        machines();
        tab(1);
        // Tab 1 lists this user's rentals; with none rented it shows the empty state.
        View empty = screen(activity).requireView().findViewById(R.id.emptyState);
        assertTrue(run(empty::isShown));

        tab(0);
        assertTrue(run(() -> list.getAdapter().getItemCount() == 2));
        // Row 1 costs 40 diamonds, more than the 10 held, so renting it gives the not_ener toast,
        // while row 0 brings 10 down to 5.
        assertEquals("Rent for 40 diamonds", text(row(1), R.id.buy_button));
        rent(1);
        assertEquals(activity.getString(R.string.not_ener), toast());
        rent(0);
        assertTrue(run(() -> "Rented: Fabricator".equals(toast())));
        assertEquals(5, serverTip());
        assertEquals(5, Helper.getUser().getTip());

        // Four hours makes the rental due, so its collect button is enabled on tab 1.
        games.advance(4 * 3600);
        tab(1);
        assertTrue(run(() -> list.getAdapter().getItemCount() == 1 && !empty.isShown()));
        View card = row(0);
        assertEquals("Fabricator", text(card, R.id.textViewNamerentalmachineadapter));
        assertTrue(card.findViewById(R.id.buttonCollectrentalmachineadapter).isEnabled());
        card.findViewById(R.id.buttonCollectrentalmachineadapter).performClick();
        // Collecting adds 250 gold: 1000 + 250 = 1250 on both sides, after which the button is
        // disabled again.
        assertTrue(run(() -> "+250 GP".equals(toast())));
        assertEquals(1250, serverGold());
        assertEquals(1250, Helper.getUser().getGold());
        assertTrue(run(() -> shown(0, 0) && !list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.buttonCollectrentalmachineadapter).isEnabled()));
    }
}
