/*
 * Tests for the pass-decode screens. The dash fragment hosts two PassDecodesFragment pages,
 * running and ended, and a running row opens a DialogFragment sheet where a password try costs
 * gold. The helpers chain: dash opens the screen, list waits for a page's rows, sheet clicks a row
 * and finds the dialog among that page's child fragments, and tryPass types and submits. Results
 * are read from games.passDecodes and the balances, and the tests rely on the info sheet showing
 * only on the first visit.
 */
package com.zalnodex.giftcodefree.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.Fragments.PassDecodeDashFragment;
import com.zalnodex.giftcodefree.Fragments.PassDecodesFragment;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;

import org.junit.Test;

import stub.Host;

public class PassDecodeTest extends GamesTestBase {

    private PassDecodeDashFragment dash() {
        activity.goAction("go:pass_decode");
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof PassDecodeDashFragment && screen(activity).isResumed()));
        return (PassDecodeDashFragment) screen(activity);
    }

    /** The list of the tab (0 running, 1 ended), once its rows are bound. */
    private RecyclerView list(PassDecodeDashFragment dash, int tab, int rows) throws Exception {
        // Waits for both pages; the index into this array assumes the child manager lists them in
        // tab order.
        assertTrue(run(() -> dash.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof PassDecodesFragment).count() == 2));
        Fragment page = dash.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof PassDecodesFragment)
                .toArray(Fragment[]::new)[tab];
        RecyclerView list = page.requireView().findViewById(R.id.list);
        // Waits for the last row's holder as well as the count, so callers can read any row
        // without a null holder.
        assertTrue(run(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows - 1) != null));
        return list;
    }

    /** Opens a running decode's sheet from its row. */
    private View sheet(RecyclerView list, int row) throws Exception {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The sheet is added to the page's own child manager, which is where sheetFragment
        // searches.
        assertTrue(Host.settleUntil(() -> sheetFragment(list) != null && sheetFragment(list).getView() != null));
        return sheetFragment(list).requireView();
    }

    private static DialogFragment sheetFragment(RecyclerView list) {
        // FragmentManager.findFragment walks up from the list to its page; the first
        // DialogFragment there is the sheet, and null means none is open.
        for (Fragment page : FragmentManager.findFragment(list).getChildFragmentManager().getFragments())
            if (page instanceof DialogFragment)
                return (DialogFragment) page;
        return null;
    }

    private void tryPass(View sheet, String pass) {
        ((EditText) sheet.findViewById(R.id.pass)).setText(pass);
        sheet.findViewById(R.id.buy).performClick();
    }

    @Test
    public void infoOnceListsAndATryThatTheServerChecks() throws Exception {
        PassDecodeDashFragment dash = dash();
        assertTrue(Host.settleUntil(() -> dash.getChildFragmentManager().findFragmentByTag("InfoFragment") != null));
        RecyclerView running = list(dash, 0, 2);
        assertEquals("Gift card code", text(running.findViewHolderForAdapterPosition(0).itemView, R.id.title));
        RecyclerView ended = list(dash, 1, 1);
        assertEquals("Mira found it after 7 tries: Last week's code", text(ended.findViewHolderForAdapterPosition(0).itemView, R.id.user_info));

        View sheet = sheet(running, 0);
        // A wrong pass still costs 20 gold (1000 to 980) and bumps the try count shown on the
        // sheet.
        tryPass(sheet, "GIFT-41");
        assertTrue(run(() -> activity.getString(R.string.pass_decode_pass_wrong).equals(toast())));
        assertEquals(1000 - 20, serverGold());
        assertTrue(run(() -> Helper.getUser().getGold() == 1000 - 20));
        assertEquals("Last try by Ada (1 tries)", text(sheet, R.id.user_info));
        // The right pass ends the decode: the buy button hides and the server entry at index 1,
        // which backs running row 0, is marked is_end.
        tryPass(sheet, "GIFT-42");
        assertTrue(run(() -> activity.getString(R.string.pass_decode_pass_ok).equals(toast())));
        assertTrue(run(() -> !sheet.findViewById(R.id.buy).isShown()));
        assertEquals("Ada found it after 2 tries: Gift card code", text(sheet, R.id.user_info));
        assertTrue(games.passDecodes.get(1).get("is_end").getAsBoolean());

        // Popping and reopening the dash checks that the info sheet stays away and the solved
        // decode moved, leaving the ended tab with 2 rows.
        dash.getParentFragmentManager().popBackStackImmediate();
        PassDecodeDashFragment again = dash();
        Host.settle(300);
        assertNull("the info sheet shows once", again.getChildFragmentManager().findFragmentByTag("InfoFragment"));
        list(again, 1, 2);
    }

    @Test
    public void shortGoldOrDiamondsStopTheTryAndEndedRowsOpenNothing() throws Exception {
        int id = Helper.getUser().getIntegerId();
        // Ten gold is below the 20 a try costs, and zero diamonds covers the second decode's
        // price.
        games.setBalances(id, 10, 0);
        assertTrue(run(() -> Helper.getUser().getGold() == 10 && Helper.getUser().getTip() == 0));
        PassDecodeDashFragment dash = dash();
        RecyclerView running = list(dash, 0, 2);
        View sheet = sheet(running, 0);
        tryPass(sheet, "GIFT-42");
        assertEquals(activity.getString(R.string.not_enough_gold), toast());
        // Dismissing reloads the page, so the list is looked up again instead of reusing the old
        // one.
        sheetFragment(running).dismissNow(); // the row reloads
        sheet = sheet(list(dash, 0, 2), 1);
        tryPass(sheet, "KEY77");
        // Row 1 (server index 2) needs diamonds, so the try opens RightFragment; gold stays 10 and
        // the decode stays open.
        assertTrue(Host.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("RightFragment") != null));
        Host.settle(300);
        assertEquals(10, serverGold());
        assertTrue(!games.passDecodes.get(2).get("is_end").getAsBoolean());

        RecyclerView ended = list(dash, 1, 1);
        // Ended rows have no click action, so no sheet appears.
        ended.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle(300);
        assertNull(sheetFragment(ended));
    }

    @Test
    public void aTryOnADecodeThatEndedMeanwhileClosesTheSheetAndReloadsTheList() throws Exception {
        PassDecodeDashFragment dash = dash();
        RecyclerView running = list(dash, 0, 2);
        View sheet = sheet(running, 0);
        // Ending the decode on the server between opening the sheet and trying makes the try close
        // the sheet, shrink the running list to 1 row and leave gold at 1000.
        games.passDecodes.get(1).addProperty("is_end", true); // another player found it
        tryPass(sheet, "GIFT-42");
        assertTrue(run(() -> sheetFragment(running) == null));
        list(dash, 0, 1);
        assertEquals(1000, serverGold());
    }
}
