/*
 * Covers the first start and sign-in: with no user the login screen shows; the sign-in button is
 * refused until both the privacy and terms checkboxes are ticked; and a completed Google sign-in
 * registers the user on the server, carrying the push token and an invite's referrer.
 */
package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.zalnodex.giftcodefree.Fragments.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.AppApi;
import stub.Host;

public class LoginTest extends JobTest {

    @Test
    public void startShowsTheLoginScreenWithoutAUser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        // With no signed-in user, the start screen is LoginFragment.
        assertTrue(screen(activity) instanceof LoginFragment);
        assertTrue(screen(activity).requireView().findViewById(R.id.sign_in_button).isShown());
    }

    @Test
    public void signInChecksTermsThenRegistersAndComesBackLoggedIn() throws Exception {
        // An invite link whose ref query parameter is 42.
        Intent invite = new Intent(Intent.ACTION_VIEW, Uri.parse("https://giftcode.example/?ref=42"),
                RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, invite).setup().get();
        Host.settle(300);
        LoginFragment login = (LoginFragment) screen(activity);
        signInButton(login.requireView()).performClick();
        // With no box ticked, the tap only shows a toast.
        assertEquals(activity.getString(R.string.accept_privacy), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.requireView().findViewById(R.id.checkbox_privacy)).setChecked(true);
        signInButton(login.requireView()).performClick();
        Host.settle(100);
        // With privacy ticked but not terms, a dialog opens as a child fragment and no sign-in
        // intent starts.
        assertTrue("terms dialog", login.getChildFragmentManager().getFragments().size() > 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        // loggedIn builds new activities; the referrer still reaches register because MainActivity
        // keeps it in a static field.
        MainActivity main = loggedIn();
        assertEquals("ada@example.com", Helper.getUser(main).getEmail());
        AppApi api = server.area(AppApi.class);
        assertEquals(MainActivity.getPushToken(), api.users.get(Helper.getUser().getIntegerId()).get("push_token").getAsString());
        assertEquals("the invite link's referrer reaches register", "42", api.users.get(Helper.getUser().getIntegerId()).get("referrer").getAsString());
    }

    @Test
    public void aSecondRegisterWithTheSameEmailReturnsTheSameUser() throws Exception {
        signIn("Ada", "same@example.com");
        String first = Helper.getUser().getId();
        // Clearing local data and setting a new push token makes the second sign-in register
        // again.
        Helper.allCacheRemove(RuntimeEnvironment.getApplication());
        MainActivity.setPushToken("a-new-token");
        signIn("Ada again", "same@example.com");
        assertEquals(first, Helper.getUser().getId());
        // The same id comes back, and the server's record now holds the new token.
        assertEquals("a-new-token", server.area(AppApi.class).users.get(Helper.getUser().getIntegerId()).get("push_token").getAsString());
    }
}
