/*
 * Tests for the gold and diamond wheels, opened by action and checked on the app's user, the
 * server balances and a toast starting with "+". Plays less than 4 s apart are refused, and that
 * gap is measured in real time, so the tests sleep 4.1 s with Thread.sleep instead of calling
 * games.advance. The diamond wheel's 50-play button and the refusals for short gold or diamonds
 * are covered too.
 */
package com.zalnodex.giftcodefree.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalnodex.giftcodefree.Fragments.StoresFragment;
import com.zalnodex.giftcodefree.Fragments.WheelFragment;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.HomeApi;
import stub.Host;

public class WheelsTest extends GamesTestBase {

    private View openWheel(String action) {
        activity.goAction(action);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof WheelFragment));
        Host.settle(1000); // the rewards (getRewards) fill the wheel
        return screen(activity).requireView();
    }

    @Test
    public void goldWheelTakesItsCostSpinsAndAddsTheRewardThenTheDiamondWheelPlaysFifty() throws Exception {
        View wheel = openWheel("go:wheel");
        wheel.findViewById(R.id.play).performClick();
        // The 5 gold cost is taken in the app before the server answers.
        assertEquals(1000 - 5, Helper.getUser().getGold());
        assertTrue(run(() -> toast().startsWith("+") && Helper.getUser().getGold() == serverGold()));
        // At least one server value must differ from the state after the cost alone, showing the
        // reward landed.
        assertTrue(serverGold() != 1000 - 5 || serverTip() != 10 || me.get("_key").getAsInt() != 1);
        assertEquals(serverTip(), Helper.getUser().getTip());
        assertTrue(wheel.findViewById(R.id.play).isEnabled());

        // Sixty diamonds pay for play_50 at one diamond per play, leaving 10 right after the
        // click.
        games.setBalances(Helper.getUser().getIntegerId(), serverGold(), 60);
        assertTrue(run(() -> Helper.getUser().getTip() == 60));
        View diamond = openWheel("go:wheel_dia");
        ShadowToast.reset();
        Thread.sleep(4100); // one play per 4 s
        diamond.findViewById(R.id.play_50).performClick();
        assertEquals(10, Helper.getUser().getTip());
        assertTrue(run(() -> toast().startsWith("+") && Helper.getUser().getTip() == serverTip()));
        // For 50 plays the reward is at least 2 diamonds or 500 gold per play.
        assertTrue(serverTip() >= 10 + 2 * 50 || serverGold() >= 500 * 50);
        // a win on each wheel, counted for the missions (WHELL_NORMAL_WIN 3, WHELL_VIP_WIN 4)
        assertEquals(java.util.Map.of(3, 1, 4, 1), server.area(HomeApi.class).activity.get(Helper.getUser().getId()));
    }

    @Test
    public void aPlayWithinFourSecondsAShortGoldAndShortDiamondsAreRefused() throws Exception {
        View wheel = openWheel("go:wheel");
        wheel.findViewById(R.id.play).performClick();
        assertTrue(run(() -> toast().startsWith("+") && Helper.getUser().getGold() == serverGold()));
        int gold = Helper.getUser().getGold();
        // This second play comes well inside 4 s of the first, so gold must not change.
        wheel.findViewById(R.id.play).performClick();
        assertEquals("within 4 s of the last play", gold, Helper.getUser().getGold());

        int id = Helper.getUser().getIntegerId();
        // Three gold is below the 5 a play costs.
        games.setGold(id, 3);
        assertTrue(run(() -> Helper.getUser().getGold() == 3));
        Thread.sleep(4100);
        wheel.findViewById(R.id.play).performClick();
        assertEquals(activity.getString(R.string.gold_not_enought), toast());
        assertEquals(3, Helper.getUser().getGold());

        games.setBalances(id, 3, 0);
        assertTrue(run(() -> Helper.getUser().getTip() == 0));
        Thread.sleep(4100);
        // With no diamonds, the diamond wheel sends the user to StoresFragment and shows
        // right_not_enought.
        openWheel("go:wheel_dia").findViewById(R.id.play).performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof StoresFragment));
        assertEquals(activity.getString(R.string.right_not_enought), toast());
    }

    @Test
    public void aShortGoldLeavesThePlayButtonsReadyForTheNextTry() throws Exception {
        games.setGold(Helper.getUser().getIntegerId(), 3);
        assertTrue(run(() -> Helper.getUser().getGold() == 3));
        View wheel = openWheel("go:wheel");
        wheel.findViewById(R.id.play).performClick();
        assertEquals(activity.getString(R.string.gold_not_enought), toast());
        assertTrue(wheel.findViewById(R.id.play).isEnabled());
        assertTrue(wheel.findViewById(R.id.play_line).isShown());
    }
}
