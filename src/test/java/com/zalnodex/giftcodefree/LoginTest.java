package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.zalnodex.giftcodefree.Fragments.LoginFragment;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.AppApi;
import stub.Host;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start();
        Helper.allCacheRemove(RuntimeEnvironment.getApplication());
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** SignInButton forwards the clicks of the button inside it. */
    private static View signInButton(View login) {
        return ((ViewGroup) login.findViewById(R.id.sign_in_button)).getChildAt(0);
    }

    private MainActivity signIn(String name, String email) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        View login = screen(activity).requireView();
        ((CheckBox) login.findViewById(R.id.checkbox_privacy)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.checkbox_terms)).setChecked(true);
        signInButton(login).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the Google sign-in intent is started", request);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Host.signInResult(name, email));
        assertTrue(Host.settleUntil(activity::isFinishing));
        return activity;
    }

    @Test
    public void startShowsTheLoginScreenWithoutAUser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        assertTrue(screen(activity) instanceof LoginFragment);
        assertTrue(screen(activity).requireView().findViewById(R.id.sign_in_button).isShown());
    }

    @Test
    public void signInChecksTermsThenRegistersAndComesBackLoggedIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        LoginFragment login = (LoginFragment) screen(activity);
        signInButton(login.requireView()).performClick();
        assertEquals(activity.getString(R.string.accept_privacy), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.requireView().findViewById(R.id.checkbox_privacy)).setChecked(true);
        signInButton(login.requireView()).performClick();
        Host.settle(100);
        assertTrue("terms dialog", login.getChildFragmentManager().getFragments().size() > 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        MainActivity finished = signIn("Ada", "ada@example.com");
        assertEquals("ada@example.com", Helper.getUser(finished).getEmail());
        AppApi api = server.area(AppApi.class);
        assertEquals(MainActivity.getPushToken(), api.users.get(Helper.getUser().getIntegerId()).get("push_token").getAsString());

        Intent restart = shadowOf(finished).getNextStartedActivity();
        MainActivity loggedIn = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        Host.settle(300);
        assertTrue(screen(loggedIn) instanceof MainMenuFragment);
    }

    @Test
    public void aSecondRegisterWithTheSameEmailReturnsTheSameUser() throws Exception {
        signIn("Ada", "same@example.com");
        String first = Helper.getUser().getId();
        Helper.allCacheRemove(RuntimeEnvironment.getApplication());
        signIn("Ada again", "same@example.com");
        assertEquals(first, Helper.getUser().getId());
    }
}
