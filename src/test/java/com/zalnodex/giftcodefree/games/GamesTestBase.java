/*
 * Shared setup for the game tests. Before each test it logs in, waits until the game socket is
 * connected, and keeps the stub's games area and the server-side record of the logged-in user. The
 * helpers advance the Robolectric main looper until a condition holds, read a TextView's text and
 * the latest toast, and read gold and tip from that record.
 */
package com.zalnodex.giftcodefree.games;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.JobTest;
import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.socket.MSocket;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.AppApi;
import stub.GamesApi;
import stub.Host;

/** Logged in, with the game socket up (the wheels refuse to play without it). */
abstract class GamesTestBase extends JobTest {
    MainActivity activity;
    GamesApi games;
    JsonObject me;

    @Before
    public void loggedInWithTheGameSocket() throws Exception {

        activity = loggedIn();
        assertTrue("game socket", Host.settleUntil(MSocket::isConnectedServer));
        games = server.area(GamesApi.class);
        // The record is looked up by the app user's integer id, and serverGold and serverTip read
        // from this object.
        me = server.area(AppApi.class).users.get(Helper.getUser().getIntegerId());
    }

    /** Runs the main looper, its clock 100 ms ahead each step, until the condition holds (at most 10 s). */
    static boolean run(BooleanSupplier condition) throws InterruptedException {
        // The 10 s limit is wall-clock, so looper time can run well past it. The 10 ms sleep
        // between passes gives other threads real time, and one last check after the deadline
        // catches a condition that came true during the final sleep.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean())
                return true;
        }
        return condition.getAsBoolean();
    }

    static String text(android.view.View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // When no toast has been shown, this gives an empty string, so callers can use equals or
        // matches without a null check.
        return text == null ? "" : text.toString();
    }

    int serverGold() {
        // The record is read while holding the AppApi area's monitor, so any server code that
        // updates it under that monitor is not seen mid-change.
        synchronized (server.area(AppApi.class)) {
            return me.get("gold").getAsInt();
        }
    }

    int serverTip() {
        synchronized (server.area(AppApi.class)) {
            return me.get("tip").getAsInt();
        }
    }
}
