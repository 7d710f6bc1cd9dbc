/*
 * Tests for the tile game. open reaches the fragment from the drawer and waits for 3 of 3 opens
 * and a bound first tile. openFirstTile clicks that tile and confirms a dialog that names a price
 * of 2 diamonds, and history opens the tile_history sheet and waits until its progress view is
 * gone. Refusals are set up by editing the server's state in games.tileSessions,
 * games.setBalances, me and games.advance before a tile is opened.
 */
package com.zalnodex.giftcodefree.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.zalnodex.giftcodefree.Fragments.TileGameFragment;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.Host;

public class TileGameTest extends GamesTestBase {
    private View game;

    private void open() throws Exception {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_tile_game, 0);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof TileGameFragment));
        game = screen(activity).requireView();
        assertTrue(run(() -> opens().equals("Opens left: 3 / 3") && tile() != null));
    }

    private String opens() {
        return ((TextView) game.findViewById(R.id.tvOpens)).getText().toString();
    }

    private View tile() {
        RecyclerView.ViewHolder holder = ((RecyclerView) game.findViewById(R.id.rvTiles)).findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the first tile and confirms the dialog. */
    private void openFirstTile() throws Exception {
        tile().performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is formatted with 2, the per-tile diamond price that the first test
        // subtracts from 10.
        assertEquals(activity.getString(R.string.dialog_msg_open_box, 2),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private View history() throws Exception {
        game.findViewById(R.id.btnHistory).performClick();
        assertTrue(run(() -> activity.getSupportFragmentManager().findFragmentByTag("tile_history") != null
                && !activity.getSupportFragmentManager().findFragmentByTag("tile_history").requireView()
                .findViewById(R.id.progressHistory).isShown()));
        return activity.getSupportFragmentManager().findFragmentByTag("tile_history").requireView();
    }

    @Test
    public void aConfirmedTileCostsItsDiamondsShowsItsRewardAndLandsInTheHistory() throws Exception {
        open();
        game.findViewById(R.id.btnStart).performClick();
        assertEquals(activity.getString(R.string.toast_start_play), toast());
        assertTrue(run(() -> tile() != null));
        openFirstTile();
        assertTrue(run(() -> opens().equals("Opens left: 2 / 3")));
        // The reward is read from the server's history because the test cannot know it in advance;
        // a diamond reward adds 5, so the expected tip is 13 for diamonds and 8 otherwise.
        String type = games.tileHistory.get(0).get("reward_type").getAsString();
        assertEquals(10 - 2 + (type.equals("diamond") ? 5 : 0), serverTip());
        assertTrue("the wallet refresh", run(() -> Helper.getUser().getTip() == serverTip()));
        // The expected toast is picked by the same reward type, with the gold amount taken from
        // the history entry.
        assertEquals(type.equals("gold") ? activity.getString(R.string.tile_reward_gold, games.tileHistory.get(0).get("reward_amount").getAsInt())
                : type.equals("diamond") ? activity.getString(R.string.tile_reward_diamond, 5)
                : type.equals("coupon") ? activity.getString(R.string.tile_reward_coupon, "GIFT-10")
                : activity.getString(R.string.tile_reward_none), toast());
        View sheet = history();
        assertTrue(sheet.findViewById(R.id.rvHistory).isShown());
        assertTrue(!sheet.findViewById(R.id.tvEmpty).isShown());
    }

    @Test
    public void emptyHistoryThenNoDiamondsShortFundsExpiredSessionAndATakenTile() throws Exception {
        open();
        View sheet = history();
        assertTrue(sheet.findViewById(R.id.tvEmpty).isShown());
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tile_history")).dismissNow();
        game.findViewById(R.id.btnStart).performClick();
        assertTrue(run(() -> tile() != null));
        // The boolean from run is not asserted here; it only waits out the wallet refreshes so
        // they cannot overwrite the edit below.
        long refreshed = System.currentTimeMillis() + 1500; // the session's wallet refresh (now and 550 ms on) answers first
        run(() -> System.currentTimeMillis() > refreshed);

        // The server now holds 1 diamond while the app still shows 10, so the app lets the open
        // through and the server refuses it.
        me.addProperty("tip", 1); // spent elsewhere: the app still counts 10
        openFirstTile();
        assertTrue(run(() -> activity.getString(R.string.toast_not_enough_diamond).equals(toast())));

        int id = Helper.getUser().getIntegerId();
        // Once the app also sees 1 diamond, below the price of 2, it opens buy_diamond without
        // asking the server.
        games.setBalances(id, 1000, 1);
        assertTrue(run(() -> Helper.getUser().getTip() == 1));
        openFirstTile();
        assertTrue(Host.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("buy_diamond") != null));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("buy_diamond")).dismissNow();

        games.setBalances(id, 1000, 10);
        assertTrue(run(() -> Helper.getUser().getTip() == 10));
        // 31 minutes later the session has expired; the refusal is followed by a stored expiry
        // beyond the advanced clock.
        games.advance(31 * 60);
        openFirstTile();
        assertTrue(run(() -> activity.getString(R.string.toast_session_expired).equals(toast())));
        assertTrue(run(() -> games.tileSessions.get(id).get("expires").getAsLong() > System.currentTimeMillis() / 1000 + 31 * 60));

        game.findViewById(R.id.btnStart).performClick();
        assertTrue(run(() -> tile() != null));
        JsonArray used = games.tileSessions.get(id).getAsJsonArray("used_tiles");
        // Marking all nine tiles used makes tile 0 already opened, and the refusal leaves the 10
        // diamonds untouched.
        for (int i = 0; i < 9; i++)
            used.add(i); // opened on another device
        openFirstTile();
        assertTrue(run(() -> activity.getString(R.string.toast_tile_already_opened).equals(toast())));
        assertEquals(10, serverTip());
    }
}
