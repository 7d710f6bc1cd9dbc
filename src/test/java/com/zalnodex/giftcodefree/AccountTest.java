/*
 * Covers the account side of the app under Robolectric, using the server, screen, signIn and
 * loggedIn members that JobTest supplies. The areas covered are the login screen's account check,
 * the privacy and terms controls, sign-in results that are refused or clash with the device's
 * account, and the profile with its friend and reference lists. They also include account
 * deletion, name and photo edits paid for in gold, the user card, the community sheet and the
 * drawer header. Tests put players straight into the server's user map, drive the UI by clicks and
 * drawer items, and wait for asynchronous work with Host.settle or Host.settleUntil before
 * asserting on views, toasts and server state.
 */
package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnodex.giftcodefree.Fragments.CommunityFragment;
import com.zalnodex.giftcodefree.Fragments.DialogFragment;
import com.zalnodex.giftcodefree.Fragments.EditProfileFragment;
import com.zalnodex.giftcodefree.Fragments.LoginFragment;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;
import com.zalnodex.giftcodefree.Fragments.ProfileFragment;
import com.zalnodex.giftcodefree.Fragments.UserView;
import com.zalnodex.giftcodefree.helper.AppUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import stub.AccountApi;
import stub.AppApi;
import stub.Host;

/** The account check and sign-in checks, profile, account deletion, profile edits, user card, community, drawer header. */
public class AccountTest extends JobTest {

    /**
     * Advances the main looper's clock without real sleeping, so UI work posted with a delay runs.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads the text of the TextView with this id under root; a missing id throws a
     * NullPointerException and a view that is no TextView throws a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fires the navigation menu item as if tapped in the drawer, then settles 100 ms so the opened
     * screen is in place before the caller looks at it.
     */
    private static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Host.settle(100);
    }

    /**
     * The server's app area, whose users map from id to JSON user the tests read and change
     * directly.
     */
    private AppApi api() {
        return server.area(AppApi.class);
    }

    /** Another player in the stand-in, as register would have left them. */
    private void player(int id, String name, String referrer) {
        api().users.put(id, JsonParser.parseString("{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"email\":\"" + name
                + "@example.com\",\"token\":\"t" + id + "\",\"auth\":0,\"gold\":0,\"referrer\":\"" + referrer + "\"}").getAsJsonObject());
    }

    private static MainActivity loginScreen() {
        // A fresh MainActivity with no signed-in user opens on the login screen; 300 ms of
        // settling lets its startup work finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        return activity;
    }

    /** Accepts privacy and terms, taps sign-in and hands in this Google sign-in result. */
    private static void handIn(MainActivity activity, Intent result) {
        // Both boxes are checked before the tap. The sign-in request the tap starts is then
        // answered with RESULT_OK and the given result, and settled so the app's handling
        // completes.
        View login = screen(activity).requireView();
        ((CheckBox) login.findViewById(R.id.checkbox_privacy)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.checkbox_terms)).setChecked(true);
        signInButton(login).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        Host.settle(300);
    }

    /** A Google sign-in result with these account fields (Host.signInResult gives one with name and e-mail). */
    private static Intent signInResult(String fields) throws Exception {
        // The expiry is set one hour past the current time in seconds, so the parsed account is
        // not already expired. For example, passing only a displayName gives an account with no
        // e-mail. The intent also carries a success status.
        String json = "{\"id\":\"7\"," + fields + ",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"obfuscatedIdentifier\":\"7\",\"grantedScopes\":[\"email\"]}";
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(json))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    @Test
    public void theLoginScreenShowsTheMaskedEmailOfTheAccountThisDeviceRegistered() throws Exception {
        View fresh = screen(loginScreen()).requireView();
        // On a device that has registered nobody, the found-account notice stays hidden.
        assertFalse(fresh.findViewById(R.id.account_was_found).isShown());

        // After Ada registers and the cache is cleared, a new login screen finds the account again
        // and shows its e-mail masked after the first letter, as a***@example.com.
        signIn("Ada", "ada@example.com");
        Helper.allCacheRemove(RuntimeEnvironment.getApplication());
        MainActivity again = loginScreen();
        View login = screen(again).requireView();
        assertTrue(Host.settleUntil(() -> login.findViewById(R.id.account_was_found).isShown()));
        assertEquals(again.getString(R.string.account_was_found, "a***@example.com"), text(login, R.id.account_was_found));
    }

    @Test
    public void privacyOpensThePolicyAndTheTermsDialogsOkChecksTheTerms() {
        MainActivity activity = loginScreen();
        LoginFragment login = (LoginFragment) screen(activity);
        // The privacy link starts a view intent on the policy URL.
        login.requireView().findViewById(R.id.privacy_details).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppUrl.POLICY, browser.getDataString());

        // The terms link opens a DialogFragment as the login fragment's only child; its OK button
        // checks the terms box once the looper has run.
        login.requireView().findViewById(R.id.terms_details).performClick();
        Host.settle(100);
        DialogFragment terms = (DialogFragment) login.getChildFragmentManager().getFragments().get(0);
        assertEquals(activity.getString(R.string.store_rules), text(terms.requireView(), R.id.title));
        terms.requireView().findViewById(R.id.ok).performClick();
        idleFor(200);
        assertTrue(((CheckBox) login.requireView().findViewById(R.id.checkbox_terms)).isChecked());
    }

    @Test
    public void aSignInWithoutEmailOrWithoutNetworkIsCancelledAndRegistersNobody() throws Exception {
        MainActivity activity = loginScreen();
        // A result without an e-mail is cancelled with the login_cancel toast.
        handIn(activity, signInResult("\"displayName\":\"No Mail\""));
        assertEquals(activity.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Every network is then marked disconnected, so even a complete result is cancelled. No
        // user reaches the server and the screen stays open.
        for (NetworkInfo network : ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        handIn(activity, Host.signInResult("Ada", "ada@example.com"));
        assertEquals(activity.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(api().users.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anotherAccountThanTheDevicesGetsTheAttentionDialogAndNoRegister() throws Exception {
        // Ada is registered on this device, so after the cache is cleared a sign-in as Bob brings
        // up the attention dialog naming Ada's unmasked e-mail. The server still holds only Ada
        // and nobody is signed in.
        signIn("Ada", "ada@example.com");
        Helper.allCacheRemove(RuntimeEnvironment.getApplication());
        MainActivity activity = loginScreen();
        LoginFragment login = (LoginFragment) screen(activity);
        assertTrue(Host.settleUntil(() -> login.requireView().findViewById(R.id.account_was_found).isShown()));
        handIn(activity, Host.signInResult("Bob", "bob@example.com"));
        DialogFragment attention = (DialogFragment) login.getChildFragmentManager().findFragmentByTag("DialogFragment");
        assertEquals(activity.getString(R.string.attention), text(attention.requireView(), R.id.title));
        assertEquals(activity.getString(R.string.account_was_found, "ada@example.com"), text(attention.requireView(), R.id.message));
        assertEquals(1, api().users.size());
        assertNull(Helper.getUser());

        // recreated, the dialog still says what it said
        activity.recreate();
        Host.settle(300);
        // Recreation builds a new activity, reached through Helper.getActivity. Popping its back
        // stack returns to the login fragment whose child manager holds the restored dialog under
        // the same tag.
        MainActivity again = (MainActivity) Helper.getActivity();
        again.getSupportFragmentManager().popBackStackImmediate(); // from the new login screen back to this one
        Host.settle(300);
        DialogFragment restored = (DialogFragment) screen(again).getChildFragmentManager().findFragmentByTag("DialogFragment");
        assertEquals(activity.getString(R.string.attention), text(restored.requireView(), R.id.title));
        assertEquals(activity.getString(R.string.account_was_found, "ada@example.com"), text(restored.requireView(), R.id.message));
    }

    @Test
    public void profileShowsCountsAndItsFriendAndReferenceRowsOpenTheirProfiles() throws Exception {
        // Ada is user 1; Bob names 1 as referrer and Cem is made a friend of 1. The profile must
        // therefore count one friend and one reference and show the id as (1).
        MainActivity main = loggedIn();
        player(2, "Bob", "1");
        player(3, "Cem", "");
        server.area(AccountApi.class).befriend(1, 3);
        main.goAction("go:profile_1");
        Host.settle(100);
        ProfileFragment profile = (ProfileFragment) screen(main);
        View view = profile.requireView();
        // Waits until the references control is shown, then idles 600 ms more so counts that load
        // later are in place.
        assertTrue(Host.settleUntil(() -> view.findViewById(R.id.references).isShown()));
        idleFor(600);
        assertEquals("Ada", text(view, R.id.user_name));
        assertEquals("(1)", text(view, R.id.ref_id));
        assertEquals("1", text(view, R.id.friend_count));
        assertEquals("1", text(view, R.id.reference_count));

        RecyclerView list = view.findViewById(R.id.list);
        // The references and friends buttons switch the same list between Bob and Cem; tapping
        // Cem's row opens Cem's profile, which shows id (3).
        view.findViewById(R.id.references).performClick();
        assertTrue(Host.settleUntil(() -> list.getChildCount() == 1 && "Bob".equals(text(list.getChildAt(0), R.id.user_name))));
        view.findViewById(R.id.friends).performClick();
        assertTrue(Host.settleUntil(() -> list.getChildCount() == 1 && "Cem".equals(text(list.getChildAt(0), R.id.user_name))));
        list.getChildAt(0).performClick();
        Host.settle(100);
        View cem = screen(main).requireView();
        assertTrue(Host.settleUntil(() -> "(3)".equals(text(cem, R.id.ref_id))));
        assertEquals("Cem", text(cem, R.id.user_name));
    }

    @Test
    public void aProfileTheServerDoesNotKnowGoesBack() throws Exception {
        MainActivity main = loggedIn();
        // The server has no user 42, so the profile screen gives way to the main menu.
        main.goAction("go:profile_42");
        assertTrue(Host.settleUntil(() -> screen(main) instanceof MainMenuFragment));
    }

    @Test
    public void deletingTheOwnAccountRemovesItAtTheServerThenExits() throws Exception {
        MainActivity main = loggedIn();
        drawer(main, R.id.profile);
        // Delete first asks for confirmation with a framework android.app.AlertDialog carrying the
        // delete question.
        screen(main).requireView().findViewById(R.id.delete_account).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.delete_account_question), shadowOf(confirm).getMessage());

        // the host's part: the app's System.exit must not end the test JVM
        int[] exit = {-1};
        // A SecurityManager is installed whose checkExit records the status and throws, so
        // System.exit cannot end the JVM. Its empty checkPermission overrides let every other
        // action through. The previous manager is restored in finally so later tests run without
        // it.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The SecurityException can surface from the click or while settling, so any
            // RuntimeException is treated as the app's end. The recorded status must then be 0 and
            // the server must end up with no users.
            Host.settleUntil(() -> exit[0] == 0);
        } catch (RuntimeException e) {
            // the app ends here
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exit[0]);
        assertTrue(Host.settleUntil(() -> api().users.isEmpty()));
    }

    @Test
    public void changingTheNameChecksItsLengthThenChargesGoldAtTheServer() throws Exception {
        MainActivity main = loggedIn();
        drawer(main, R.id.nav_edit_profile);
        View edit = screen(main).requireView();
        assertTrue(screen(main) instanceof EditProfileFragment);
        EditText name = edit.findViewById(R.id.user_name);
        assertEquals("Ada", name.getText().toString());
        // Saving the unchanged name Ada is refused at once with the name_valid toast, before any
        // dialog.
        name.setText("Ada");
        edit.findViewById(R.id.save_name).performClick();
        assertEquals(main.getString(R.string.name_valid), ShadowToast.getTextOfLatestToast());

        // A new name asks for confirmation. After the user accepts, the server stores it and gold
        // is 0 both there and in Helper's cached user, so a second save is refused with
        // insufficient_gold.
        name.setText("Ada Lovelace");
        edit.findViewById(R.id.save_name).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.settleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Ada Lovelace")));
        JsonObject stored = api().users.get(1);
        assertEquals("Ada Lovelace", stored.get("name").getAsString());
        assertEquals(0, stored.get("gold").getAsInt());
        assertEquals(0, Helper.getUser().getGold());

        edit.findViewById(R.id.save_name).performClick();
        assertEquals(main.getString(R.string.insufficient_gold), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoLinkIsCheckedAndPreviewedBeforeItIsSaved() throws Exception {
        MainActivity main = loggedIn();
        // a preview still loading when the screen is left goes with it
        drawer(main, R.id.nav_edit_profile);
        View left = screen(main).requireView();
        ((EditText) left.findViewById(R.id.user_image_url)).setText(AppUrl.getAuthImage(5));
        ShadowToast.reset();
        left.findViewById(R.id.save_image).performClick();
        main.getSupportFragmentManager().popBackStackImmediate();
        Host.settle(1000);
        assertNull("the left screen tells nothing", ShadowToast.getTextOfLatestToast());

        drawer(main, R.id.nav_edit_profile);
        View edit = screen(main).requireView();
        EditText url = edit.findViewById(R.id.user_image_url);
        TextView save = edit.findViewById(R.id.save_image);
        // Text that is not a link is refused at once with invalid_url.
        url.setText("not a link");
        save.performClick();
        assertEquals(main.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // This link passes the format check but is refused only after an asynchronous check, which
        // also empties the field.
        url.setText(AppUrl.getAuthImage(5));
        save.performClick();
        assertTrue(Host.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(main.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        assertEquals("", url.getText().toString());

        String photo = AppUrl.getAuthImage(0);
        // An accepted link turns the button into confirm_label and disables the field. A second
        // tap followed by acceptance in the dialog stores the link as photo_url at the server.
        url.setText(photo);
        save.performClick();
        assertTrue(Host.settleUntil(() -> main.getString(R.string.confirm_label).equals(save.getText().toString())));
        assertFalse(url.isEnabled());
        save.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.settleUntil(() -> api().users.get(1).has("photo_url") && photo.equals(api().users.get(1).get("photo_url").getAsString())));

    }

    @Test
    public void theUserCardShowsTheServersUserThenTheCachedOne() {
        MainActivity activity = loginScreen();
        player(2, "Bob", "");
        // The first card loads Bob from the server. After Bob is removed there, a second card
        // still shows Bob without any settling, so init fills the card from a cache kept by the
        // first load.
        UserView card = new UserView(activity);
        card.init(2);
        assertTrue(Host.settleUntil(() -> "Bob".equals(text(card, R.id.user_name))));

        api().users.remove(2);
        UserView again = new UserView(activity);
        again.init(2);
        assertEquals("Bob", text(again, R.id.user_name));
    }

    @Test
    public void theCommunitySheetOpensInstagramOrDiscordAndCloses() throws Exception {
        MainActivity main = loggedIn();
        // The community item opens a sheet tagged CommunityFragment. Its Instagram button starts a
        // view intent aimed at the Instagram app package, and the sheet is gone after settling.
        // Its Discord button opens the invite link.
        drawer(main, R.id.comp_list);
        CommunityFragment sheet = (CommunityFragment) main.getSupportFragmentManager().findFragmentByTag("CommunityFragment");
        sheet.requireView().findViewById(R.id.instagram).performClick();
        Intent instagram = shadowOf(main).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/example_profile", instagram.getDataString());
        assertEquals("com.instagram.android", instagram.getPackage());
        Host.settle(100);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CommunityFragment"));

        drawer(main, R.id.comp_list);
        ((CommunityFragment) main.getSupportFragmentManager().findFragmentByTag("CommunityFragment"))
                .requireView().findViewById(R.id.discord).performClick();
        assertEquals("https://discord.gg/exampleinvite", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theDrawerHeaderShowsTheSignedInUser() throws Exception {
        MainActivity login = loginScreen();
        // A sign-in with e-mail, name and photo URL registers user 1, finishes the login activity
        // and starts MainActivity. That activity's drawer header shows the name, the e-mail and
        // the id, and loads the photo into a BitmapDrawable.
        handIn(login, signInResult("\"email\":\"ada@example.com\",\"displayName\":\"Ada\",\"photoUrl\":\"" + AppUrl.getAuthImage(10) + "\""));
        assertTrue(Host.settleUntil(login::isFinishing));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Ada", text(header, R.id.profileName));
        assertEquals("ada@example.com", text(header, R.id.profileEmail));
        assertEquals(main.getString(R.string.user_id_text, "1"), text(header, R.id.profileId));
        ImageView photo = header.findViewById(R.id.profil_img);
        assertTrue(Host.settleUntil(() -> photo.getDrawable() instanceof BitmapDrawable));
    }
}
