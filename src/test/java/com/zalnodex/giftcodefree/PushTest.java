/*
 * Feeds push messages into FirebaseService as Firebase would and follows them through to what the
 * user sees. A push of type topic_noti is posted as a notification whose content intent starts
 * OpenNotificationActivity, which either starts MainActivity or hands the action to the one
 * already running. A push of type luppy shows in the running activity's lupy view and posts no
 * notification. The last test checks that a token given to onNewToken before sign-in is the
 * push_token the server stores at registration.
 */
package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;
import com.zalnodex.giftcodefree.Fragments.ProfileFragment;
import com.zalnodex.giftcodefree.services.FirebaseService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.AppApi;
import stub.Host;

/** A push message becomes a notification whose tap opens what it names; the push token reaches register. */
public class PushTest extends JobTest {

    /**
     * Each call builds and creates a fresh service, so anything a test checks afterwards has to be
     * kept outside the instance, such as the static push token.
     */
    private static FirebaseService service() {
        return Robolectric.buildService(FirebaseService.class).create().get();
    }

    /** The push Firebase delivers: the app's payload as JSON under "data". */
    private static void push(String json) {
        // The sender address only has to be well formed; the app reads nothing but the JSON under
        // the "data" key.
        service().onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("data", json).build());
    }

    /**
     * Returns the most recently posted notification; with none posted the get fails with an index
     * error.
     */
    private static Notification latestNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.get(all.size() - 1);
    }

    /** Taps the notification: its pending intent starts OpenNotificationActivity. */
    private static Activity tap(Notification notification) {
        // The saved intent is the one the pending intent would fire; it is checked to target
        // OpenNotificationActivity before that activity is built and run through setup.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OpenNotificationActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(OpenNotificationActivity.class, open).setup().get();
    }

    private static void assertProfileOf(MainActivity main, String name) {
        // Waits until the profile screen is shown and its name field is filled, as the profile
        // loads asynchronously.
        assertTrue(Host.settleUntil(() -> screen(main) instanceof ProfileFragment && screen(main).getView() != null
                && name.equals(((TextView) screen(main).requireView().findViewById(R.id.user_name)).getText().toString())));
    }

    @Test
    public void aTappedPushStartsTheAppAndOpensWhatItNames() throws Exception {
        // The signed-in activity restarts MainActivity; that intent is replayed to get a running
        // main menu.
        Intent restart = shadowOf(signIn("Ada", "ada@example.com")).getNextStartedActivity();
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertTrue(Host.settleUntil(() -> screen(running.get()) instanceof MainMenuFragment));
        // Destroying it leaves no running MainActivity, so the tap below takes the cold-start
        // path.
        running.pause().stop().destroy();

        push("{\"type\":\"topic_noti\",\"title\":\"Your profile\",\"message\":\"See your friends\",\"action\":\"go:profile_1\"}");
        Notification notification = latestNotification();
        assertEquals("Your profile", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See your friends", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(FirebaseService.TOPIC_NOTI, notification.getChannelId());

        Activity open = tap(notification);
        // OpenNotificationActivity finishes itself after starting MainActivity with the push's
        // action.
        assertTrue(open.isFinishing());
        Intent start = shadowOf(open).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The action go:profile_1 opens the profile of user 1, who is Ada.
        assertProfileOf(main, "Ada");
    }

    @Test
    public void aTappedPushGoesToTheRunningApp() throws Exception {
        MainActivity main = loggedIn();
        // Drains intents left over from signing in, so the null check after the tap concerns only
        // the tap.
        while (shadowOf(main).getNextStartedActivity() != null)
            continue;
        push("{\"type\":\"topic_noti\",\"title\":\"Profile\",\"message\":\"Open\",\"action\":\"go:profile_1\"}");
        Activity open = tap(latestNotification());
        // With MainActivity running, the tap starts no new activity; the running one switches to
        // the profile.
        assertEquals(null, shadowOf(open).getNextStartedActivity());
        assertProfileOf(main, "Ada");
    }

    @Test
    public void aLuppyPushShowsInTheRunningAppsLupyViewInsteadOfANotification() throws Exception {
        MainActivity main = loggedIn();
        push("{\"type\":\"luppy\",\"title\":\"Lupy\",\"message\":\"Spin the wheel\",\"action\":\"go:wheel\"}");
        Host.settle(100);
        assertEquals("Spin the wheel", ((TextView) main.getLupyView().findViewById(R.id.message)).getText().toString());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A luppy push shows its message in the lupy view and leaves the notification list empty.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void theTokenFirebaseHandsInIsTheOneRegisterSends() throws Exception {
        // A fresh MainActivity without a signed-in user shows the login screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        service().onNewToken("fcm-token-1");
        // The token is kept statically on MainActivity, where registration later reads it.
        assertEquals("fcm-token-1", MainActivity.getPushToken());

        View login = screen(activity).requireView();
        ((CheckBox) login.findViewById(R.id.checkbox_privacy)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.checkbox_terms)).setChecked(true);
        signInButton(login).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Host.signInResult("Ada", "ada@example.com"));
        assertTrue(Host.settleUntil(activity::isFinishing));
        // Ada is the first user registered, so she has server id 1.
        assertEquals("fcm-token-1", server.area(AppApi.class).users.get(1).get("push_token").getAsString());
    }
}
