package com.zalnodex.giftcodefree.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnodex.giftcodefree.Fragments.GGMachinesFragment;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.JobTest;
import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.socket.MSocket;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

import stub.GamesApi;
import stub.Host;


public class GameSocketTest extends JobTest {

    @Test
    public void theStartConnectsTheGameSocketWhoseCommandsRunAndSetTheGold() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = loggedIn();
        assertTrue("connected", Host.settleUntil(() -> MSocket.isConnectedServer()));
        Host.settle(500);
        GamesApi games = server.area(GamesApi.class);
        int id = Helper.getUser().getIntegerId();
        games.command(id, "go:gg_machine");
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof GGMachinesFragment));
        games.setGold(id, 4321);
        assertTrue(Host.settleUntil(() -> Helper.getUser().getGold() == 4321));
    }
}
