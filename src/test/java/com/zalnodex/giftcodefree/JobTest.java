package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;
import com.zalnodex.giftcodefree.daily.RewardHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import stub.Host;
import stub.StubServer;

/** Base of the job tests: a fresh stand-in server and app state, and the sign-in the host hands in. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected StubServer server;

    @Before
    public void freshServerAndApp() {
        server = StubServer.start();
        Helper.allCacheRemove(RuntimeEnvironment.getApplication());
        if (RewardHelper.getInstance() != null) // a new process holds no pending rewards of earlier tests
            RewardHelper.getInstance().close();
        ReflectionHelpers.setStaticField(MainActivity.class, "referrer", null); // nor an earlier test's invite
    }

    /** The screen in MainActivity's one container. */
    protected static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** SignInButton forwards the clicks of the button inside it. */
    protected static View signInButton(View login) {
        return ((ViewGroup) login.findViewById(R.id.sign_in_button)).getChildAt(0);
    }

    /** Signs in on the login screen with this account; returns the activity that then finishes. */
    protected MainActivity signIn(String name, String email) throws Exception {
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

    /** Signs in as Ada and returns the restarted MainActivity once it shows the main menu. */
    protected MainActivity loggedIn() throws Exception {
        Intent restart = shadowOf(signIn("Ada", "ada@example.com")).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MainMenuFragment));
        return activity;
    }
}
