/*
 * Checks that the game socket carries server commands to the app. A navigation command must bring
 * up the GG machines screen, and a gold value must reach the app's user.
 */
package com.zalnodex.giftcodefree.games;

import static org.junit.Assert.assertTrue;

import com.zalnodex.giftcodefree.Fragments.GGMachinesFragment;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.socket.MSocket;

import org.junit.Test;

import stub.Host;

public class GameSocketTest extends GamesTestBase {

    @Test
    public void theStartsGameSocketRunsTheServersCommandsAndTakesItsGold() throws Exception {
        // The socket's user id is numeric, and it is the device id the stub's commands are sent
        // to.
        int device = Integer.parseInt(MSocket.getInstance().getUserId()); // the user it logged in with
        games.command(device, "go:gg_machine");
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof GGMachinesFragment));
        games.setGold(device, 4321);
        assertTrue(Host.settleUntil(() -> Helper.getUser().getGold() == 4321));
    }
}
