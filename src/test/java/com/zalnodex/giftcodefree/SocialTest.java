/*
 * Drives the app's social screens end to end under Robolectric against the test server's social,
 * app and offer-wall data. It covers ticket chat rooms, message menus, the support sheet and paid
 * tickets, admin reviews of variable changes, the mailbox, references, leaderboards, the main-menu
 * header pager and app sharing. Each test signs in through login, which seeds user 1 with a chosen
 * auth level and diamond count and waits for the socket. It then moves by drawer items or goAction
 * routes and waits with Host.settleUntil before asserting. Assertions read both the visible view
 * tree and the server's records (chats, blocks, ratings, tickets, users), so they check that a tap
 * actually reached the server.
 */
package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnodex.giftcodefree.Fragments.ChatFragment;
import com.zalnodex.giftcodefree.Fragments.ChatItem;
import com.zalnodex.giftcodefree.Fragments.InfoFragment;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;
import com.zalnodex.giftcodefree.Fragments.OfferReferenceFragment;
import com.zalnodex.giftcodefree.Fragments.ProfileFragment;
import com.zalnodex.giftcodefree.Fragments.ReferenceInfoFragment;
import com.zalnodex.giftcodefree.Fragments.ReferencesFragment;
import com.zalnodex.giftcodefree.Fragments.SupportChatFragment;
import com.zalnodex.giftcodefree.Fragments.SupportFragment;
import com.zalnodex.giftcodefree.Fragments.TopUsersFragment;
import com.zalnodex.giftcodefree.Fragments.UserMessageFragment;
import com.zalnodex.giftcodefree.Fragments.UserReferencesFragment;
import com.zalnodex.giftcodefree.socket.MSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.AppApi;
import stub.Host;
import stub.OfferWallApi;
import stub.SocialApi;
import stub.SocketIo;

/** Chat, admin, messages, support, references, leaderboards and winners. */
public class SocialTest extends JobTest {

    /**
     * Returns the social section of the test server, which holds the chats, blocks, ratings,
     * tickets, variable changes and admin log that the tests assert on.
     */
    private SocialApi social() {
        return server.area(SocialApi.class);
    }

    /** Signs in as Ada (id 1) whom the stand-in knows with this auth level and diamond count. */
    private MainActivity login(int auth, int tip) throws Exception {
        // A deep copy keeps the shared seed template unchanged, so one test's auth or diamond
        // values cannot leak into another test.
        JsonObject ada = server.seed.getAsJsonObject("newUser").deepCopy();
        ada.addProperty("id", "1");
        ada.addProperty("email", "ada@example.com");
        ada.addProperty("name", "Ada");
        ada.addProperty("token", "token-ada");
        // The admin tests pass 99 here and get the admin drawer item; the plain-user tests pass 0,
        // and userInNewTicket checks that this item is then hidden.
        ada.addProperty("auth", auth);
        // tip is the diamond balance: the ticket tests pass 9 to be refused and 10 to see it spent
        // down to 0.
        ada.addProperty("tip", tip);
        server.area(AppApi.class).users.put(1, ada);
        MainActivity activity = loggedIn();
        // Room joins, chat sends and server-pushed messages all need the socket, so every test
        // starts only once it is connected.
        assertTrue(Host.settleUntil(MSocket::isConnectedServer));
        return activity;
    }

    /**
     * Fires the drawer item as a tap would, then runs 100 ms of looper work so the new screen is
     * attached before the caller reads it.
     */
    private static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Host.settle(100);
    }

    /**
     * The current screen fragment's root view; requireView throws while the screen has no view, so
     * callers wait for the screen first.
     */
    private static View view(MainActivity activity) {
        return screen(activity).requireView();
    }

    /**
     * Gathers every visible text under root through Host.visibleTexts.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        Host.visibleTexts(root, out);
        return out;
    }

    /**
     * Substring match over visible texts only, so "Problem #3" also matches a longer title that
     * contains it, and hidden views never count.
     */
    private static boolean shows(View root, String text) {
        for (String t : texts(root))
            if (t.contains(text))
                return true;
        return false;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, unlike the substring
     * match in shows; returns null when none matches, which the removal check relies on.
     */
    private static TextView textView(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The list row that holds this view. */
    private static View row(View v) {
        // Climbs parents until reaching the direct child of a RecyclerView, which is the row's
        // item view; the starting view must sit inside a list.
        while (!(v.getParent() instanceof RecyclerView))
            v = (View) v.getParent();
        return v;
    }

    /** Runs the main looper's clock forward (delayed posts, animations). */
    private static void later(long millis) {
        // Advances the main looper's scheduled clock, so postDelayed work such as the header
        // pager's automatic slide runs without real waiting; Host.settle alone does not move time
        // this far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen's child fragment of this type (a pager's page). */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(Fragment host, Class<T> type) {
        // Looks only among host's direct child fragments and returns the first instance of type,
        // or null; a pager page that was never created is not found.
        for (Fragment f : host.getChildFragmentManager().getFragments())
            if (type.isInstance(f))
                return (T) f;
        return null;
    }

    /** Confirms the app's own ok/cancel dialog that this screen shows. */
    private static void dialogOk(Fragment host) {
        // Lets the dialog fragment be added first, otherwise page returns null and the chained
        // call throws.
        Host.settle(100);
        page(host, com.zalnodex.giftcodefree.Fragments.DialogFragment.class).requireView().findViewById(R.id.ok).performClick();
        // The dialog's dismissal and its confirmed action run through delayed posts, so the clock
        // is advanced before the settle that processes the server's reply.
        later(200);
        Host.settle(100);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String clip() {
        // ClipboardManager.getText returns null on an empty clipboard, so this throws unless
        // something was copied first.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getText().toString();
    }

    /** Opens the room menu and picks an item that it shows. */
    private static void roomMenu(MainActivity activity, int item) {
        view(activity).findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction fires hidden items as well, so this visibility check is what
        // shows that the menu offers the action in the current room state.
        assertTrue(popup.getMenu().findItem(item).isVisible());
        popup.getMenu().performIdentifierAction(item, 0);
        Host.settle(300);
    }

    /** Taps the message bubble with this text and returns its menu. */
    private static PopupMenu messageMenu(MainActivity activity, String text) {
        View v = textView(view(activity), text);
        // Climbs from the matched text up to its ChatItem bubble, which holds the click listener
        // that opens the message menu.
        while (!(v instanceof ChatItem))
            v = (View) v.getParent();
        v.performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void send(MainActivity activity, String text) {
        ((EditText) view(activity).findViewById(R.id.message_line).findViewById(R.id.message)).setText(text);
        // The click runs the app's own checks, so a blank or too-quick send may never reach the
        // server.
        view(activity).findViewById(R.id.send).performClick();
    }

    /** A keyboard commits a GIF into the message field. */
    private static void pasteImage(MainActivity activity) {
        View field = view(activity).findViewById(R.id.message_line).findViewById(R.id.message);
        // onCreateInputConnection fills this EditorInfo with the MIME types the field accepts, and
        // commitContent checks the GIF's type against them, so the same EditorInfo must go to both
        // calls.
        EditorInfo editor = new EditorInfo();
        InputConnectionCompat.commitContent(field.onCreateInputConnection(editor), editor, new InputContentInfoCompat(
                Uri.parse("content://keyboard/cat.gif"), new ClipDescription("cat", new String[]{"image/gif"}), null), 0, null);
    }

    private int messages(int chat) {
        // Counts the messages stored on the server for that chat id, not the bubbles on screen.
        return social().chats.get(chat).getAsJsonArray("messages").size();
    }

    private static void submitTicket(MainActivity activity) {
        // Taps submit and then the positive button of the latest dialog; callers read the outcome
        // from a toast or from the next screen.
        view(activity).findViewById(R.id.btnSubmitTicket).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
    }

    /** Admin screen → tickets → the seeded ticket's room. */
    private MainActivity adminInTicketRoom() throws Exception {
        // Auth 99 makes the signed-in user an admin.
        MainActivity activity = login(99, 10);
        drawer(activity, R.id.nav_admin);
        // The admin screen counts one open ticket, which is chat 2 in the later assertions.
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Open tickets: 1")));
        view(activity).findViewById(R.id.go_tickets).performClick();
        // Waits until the ticket list shows the last message's preview before a row is opened.
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Ben : Order was the 25 GP card.")));
        // Opens the ticket through its title's row; the room then shows the ticket's first
        // message.
        row(textView(view(activity), "Gift code did not arrive")).performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof ChatFragment
                && shows(view(activity), "I bought a gift card yesterday and the code never came.")));
        return activity;
    }

    @Test
    public void adminAnswersATicketInItsRoomAndUsesTheRoomMenu() throws Exception {
        MainActivity activity = adminInTicketRoom();
        View room = view(activity);
        assertTrue(shows(room, "Gift code did not arrive"));
        // Before the admin joins, the room lists one member.
        assertTrue(Host.settleUntil(() -> "1".equals(((TextView) room.findViewById(R.id.user_size)).getText().toString())));
        assertFalse("not in the chat yet", room.findViewById(R.id.message_line).isShown());

        // Joining makes the admin a member, which brings up the message line.
        roomMenu(activity, R.id.joinChat);
        assertEquals("You joined the chat.", toast());
        assertTrue(Host.settleUntil(() -> view(activity).findViewById(R.id.message_line).isShown()));

        // A message from user 901 pushed over the socket shows up without any refresh.
        social().say(2, 901, "Any news?");
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Any news?")));

        // Whitespace-only text is dropped, so the count stays 3: the two seeded messages plus the
        // pushed one.
        send(activity, "   ");
        assertEquals(3, messages(2));
        // In this room the committed image is stored as the fourth message with type 3, unlike in
        // a new user ticket, where images are refused.
        pasteImage(activity);
        assertTrue(Host.settleUntil(() -> messages(2) == 4));
        assertEquals(3, social().chats.get(2).getAsJsonArray("messages").get(3).getAsJsonObject().get("type").getAsInt());
        // One send succeeds; the next one, sent right away, is refused with the wait toast naming
        // 5 seconds, leaving 5 messages: 2 seeded, 1 pushed, the image and this text.
        send(activity, "We are checking it");
        assertTrue(Host.settleUntil(() -> shows(view(activity), "We are checking it")));
        send(activity, "Again");
        assertEquals(activity.getString(R.string.wait_to_send_message, "5"), toast());
        assertEquals(5, messages(2));

        roomMenu(activity, R.id.on_noti);
        assertEquals("Notifications are off.", toast());
        view(activity).findViewById(R.id.menu).performClick();
        // Item 0 of the add submenu is the first listed support member; the toast arrives only
        // after the server's reply, hence the wait.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.add).getSubMenu().performIdentifierAction(0, 0);
        assertTrue(Host.settleUntil(() -> "Mia (support) was added to the chat.".equals(toast())));
        // Closing sets the chat's server status to 2 and hides the message line.
        roomMenu(activity, R.id.ticketClose);
        assertEquals(2, social().chats.get(2).get("status").getAsInt());
        assertTrue(Host.settleUntil(() -> !view(activity).findViewById(R.id.message_line).isShown()));
        // Exiting leaves the room screen and removes member "1" from the chat's members on the
        // server.
        roomMenu(activity, R.id.exit);
        assertTrue(Host.settleUntil(() -> !(screen(activity) instanceof ChatFragment)));
        assertFalse(social().chats.get(2).getAsJsonObject("members").has("1"));
    }

    @Test
    public void aRoomLeftOnPauseIsJoinedAgainOnResume() throws Exception {
        MainActivity activity = adminInTicketRoom();
        Fragment room = screen(activity);
        // Capping the room at STARTED pauses it; the test expects the client to leave socket room
        // chat_2, which the server then sees as empty.
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(room, Lifecycle.State.STARTED).commitNow();
        assertTrue(Host.settleUntil(() -> server.socketIo.room("chat_2").isEmpty()));
        // Back at RESUMED the room is joined again, and a message pushed afterwards still reaches
        // the screen.
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(room, Lifecycle.State.RESUMED).commitNow();
        assertTrue(Host.settleUntil(() -> !server.socketIo.room("chat_2").isEmpty()));
        social().say(2, 901, "Any news?");
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Any news?")));
    }

    @Test
    public void messageMenuCopiesShowsTheSenderBlocksAndRemoves() throws Exception {
        MainActivity activity = adminInTicketRoom();
        String text = "Order was the 25 GP card.";
        PopupMenu menu = messageMenu(activity, text);
        // On another user's message an admin is offered both remove and block.
        assertTrue(menu.getMenu().findItem(R.id.remove).isVisible() && menu.getMenu().findItem(R.id.block).isVisible());
        menu.getMenu().performIdentifierAction(R.id.copy, 0);
        assertEquals(text, clip());

        // A 15-minute block stores one record for chat 2 whose until is in Unix seconds: 15
        // minutes is 900 s, and comparing against now plus 840 s leaves a minute of slack.
        messageMenu(activity, text).getMenu().performIdentifierAction(R.id.block_for_minute_15, 0);
        assertTrue(Host.settleUntil(() -> social().blocks.size() == 1));
        assertEquals("2", social().blocks.get(0).get("chat").getAsString());
        assertTrue(social().blocks.get(0).get("until").getAsLong() > System.currentTimeMillis() / 1000 + 14 * 60);
        messageMenu(activity, text).getMenu().performIdentifierAction(R.id.unblock, 0);
        assertTrue(Host.settleUntil(() -> social().blocks.isEmpty()));

        // Removing deletes both the bubble and the stored message, so 2 seeded messages become 1;
        // the admin log records it with is_all "1".
        messageMenu(activity, text).getMenu().performIdentifierAction(R.id.remove, 0);
        assertTrue(Host.settleUntil(() -> textView(view(activity), text) == null));
        assertEquals(1, messages(2));
        assertEquals("1", social().adminLog.get(0).get("is_all").getAsString());

        // Message info on the ticket's first message opens the sender's profile.
        messageMenu(activity, "I bought a gift card yesterday and the code never came.").getMenu()
                .performIdentifierAction(R.id.message_info, 0);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof ProfileFragment));
    }

    /** Opens the support sheet from the drawer, checks its rules and sends a problem; the new chat opens. */
    private MainActivity userInNewTicket() throws Exception {
        // A plain user (auth 0) holding 10 diamonds.
        MainActivity activity = login(0, 10);
        assertFalse(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_admin).isVisible());
        drawer(activity, R.id.nav_support);
        // The support sheet is found by its class's simple name used as tag; it is not the current
        // screen fragment.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(SupportFragment.class.getSimpleName());
        View v = sheet.requireView();
        // Pressing okay before picking a ticket type gives the must-select toast.
        v.findViewById(R.id.okay).performClick();
        assertEquals(activity.getString(R.string.must_select_ticket_type), toast());
        v.findViewById(R.id.problem).performClick();
        ((EditText) v.findViewById(R.id.message)).setText("My code does not work");
        // This short description is refused; the longer one below is accepted.
        v.findViewById(R.id.okay).performClick();
        assertEquals(activity.getString(R.string.describe_you_ticket), toast());
        ((EditText) v.findViewById(R.id.message)).setText("My gift code does not work in the store, it says the code was already used.");
        v.findViewById(R.id.okay).performClick();
        // The new ticket becomes chat 3, titled with its type and number, owned by user 1, and its
        // owner can post at once.
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof ChatFragment && shows(view(activity), "Problem #3")));
        assertEquals(1, social().chats.get(3).get("owner").getAsInt());
        assertTrue(Host.settleUntil(() -> view(activity).findViewById(R.id.message_line).isShown()));
        return activity;
    }

    @Test
    public void supportSheetOpensATicketChatWhoseOwnerRatesTheAdmin() throws Exception {
        MainActivity activity = userInNewTicket();
        // A reply pushed by user 900, the support member who is rated below.
        social().say(3, 900, "Hello, we are on it");
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Hello, we are on it")));

        // When the owner closes the ticket, a rating panel naming the answering admin appears
        // instead.
        roomMenu(activity, R.id.ticketClose);
        View room = view(activity);
        assertTrue(Host.settleUntil(() -> room.findViewById(R.id.admin_rating).isShown() && shows(room, "Mia (support)")));
        ((RatingBar) room.findViewById(R.id.rating)).setRating(5f);
        ((EditText) room.findViewById(R.id.comment)).setText("Quick help");
        // Sending the rating returns to the main menu and stores rating 5, the comment and the
        // admin's id 900; the chat's status then reads 0.
        room.findViewById(R.id.ok).performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MainMenuFragment));
        JsonObject rating = social().ratings.get(0);
        assertEquals("900", rating.get("user_id").getAsString());
        assertEquals(5.0, rating.get("rating").getAsDouble(), 0);
        assertEquals("Quick help", rating.get("comment").getAsString());
        assertEquals(0, social().chats.get(3).get("status").getAsInt());
    }

    @Test
    public void imagesNeedTheChatConfigAndSendingNeedsTheSocket() throws Exception {
        MainActivity activity = userInNewTicket();
        // The new ticket's chat does not allow images, so the paste gives the no-permission toast.
        pasteImage(activity);
        assertEquals(activity.getString(R.string.chat_no_permistion), toast());
        // Closing every socket client on the server side forces MSocket to disconnect.
        for (SocketIo.Client client : server.socketIo.clients())
            client.close();
        assertTrue(Host.settleUntil(() -> !MSocket.isConnectedServer()));
        // An offline send gives the no-connection toast and leaves the room for the main menu; the
        // server still holds only the ticket's first message.
        send(activity, "Hello?");
        assertEquals(activity.getString(R.string.no_connection), toast());
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MainMenuFragment));
        assertEquals(1, messages(3));
        assertTrue("the socket comes back", Host.settleUntil(MSocket::isConnectedServer));
    }

    @Test
    public void adminAcceptsAndRejectsUserVariableChanges() throws Exception {
        MainActivity activity = login(99, 10);
        drawer(activity, R.id.nav_admin);
        view(activity).findViewById(R.id.go_user_vars).performClick();
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Benjamin")));
        RecyclerView list = view(activity).findViewById(R.id.list);
        // Two pending variable changes are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        // Accepting the first row's change sends it and removes that row, leaving one.
        list.getChildAt(0).findViewById(R.id.accept).performClick();
        assertTrue(Host.settleUntil(() -> social().varChanges.size() == 1));
        assertEquals(1, list.getAdapter().getItemCount());
        // Lets the removal animation end, so child 0 is the remaining row and not the one still
        // animating out.
        Host.settle(300);
        list.getChildAt(0).findViewById(R.id.dont_accept).performClick();
        // Rejecting clears the last pending change with the okay toast.
        assertTrue(Host.settleUntil(() -> social().varChanges.isEmpty()));
        assertEquals(activity.getString(R.string.okay), toast());
        AppApi app = server.area(AppApi.class);
        // The accepted change set user 901's name, while the rejected one left user 902 without
        // photo_url.
        assertEquals("Benjamin", app.users.get(901).get("name").getAsString());
        assertFalse(app.users.get(902).has("photo_url"));
    }

    @Test
    public void mailboxRowsOfCodesCopyThem() throws Exception {
        MainActivity activity = login(0, 10);
        // The "go:mail" route opens the mailbox screen.
        activity.goAction("go:mail");
        assertTrue(Host.settleUntil(() -> shows(view(activity), "GIFT-7K2Q-91XZ") && shows(view(activity), "LUCK-55AB")));
        // A plain message row hides its copy button, while rows holding a code show it.
        assertFalse(row(textView(view(activity), "Welcome")).findViewById(R.id.copy).isShown());
        row(textView(view(activity), "GIFT-7K2Q-91XZ")).findViewById(R.id.copy).performClick();
        assertEquals("GIFT-7K2Q-91XZ", clip());
        assertEquals(activity.getString(R.string.copyed), toast());
    }

    @Test
    public void createTicketNeedsBothFieldsAndTenDiamonds() throws Exception {
        // 9 diamonds, one short of the ticket price of 10.
        MainActivity activity = login(0, 9);
        drawer(activity, R.id.nav_create_ticket);
        // Empty title and description are refused before the price is checked.
        submitTicket(activity);
        assertEquals(activity.getString(R.string.fill_all_fields), toast());
        ((EditText) view(activity).findViewById(R.id.etTitle)).setText("Code");
        ((EditText) view(activity).findViewById(R.id.etDescription)).setText("My code does not work");
        // With both fields filled, the missing diamond opens the purchase sheet (found by its
        // tag), and no ticket reaches the server.
        submitTicket(activity);
        assertTrue(Host.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("BuyDiamondSheet") != null));
        assertTrue(social().tickets.isEmpty());
    }

    @Test
    public void aTicketCostsTenDiamondsAndOpensTheSupportChat() throws Exception {
        MainActivity activity = login(0, 10);
        drawer(activity, R.id.nav_create_ticket);
        // The create screen lists 5 FAQ entries.
        assertEquals(5, ((RecyclerView) view(activity).findViewById(R.id.faq_recylerview)).getAdapter().getItemCount());
        ((EditText) view(activity).findViewById(R.id.etTitle)).setText("Code");
        ((EditText) view(activity).findViewById(R.id.etDescription)).setText("My code does not work");
        submitTicket(activity);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof SupportChatFragment
                && shows(view(activity), activity.getString(R.string.how_can_i_help))));
        // Creating the ticket spent all 10 diamonds: 10 - 10 = 0 on the server.
        assertEquals(0, server.area(AppApi.class).users.get(1).get("tip").getAsInt());
        ((EditText) view(activity).findViewById(R.id.edtMessage)).setText("Where is my code?");
        // The sent message shows in the support chat and is stored as the ticket's only message.
        view(activity).findViewById(R.id.btnSend).performClick();
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Where is my code?")));
        assertEquals(1, social().tickets.get("1").getAsJsonArray("messages").size());
    }

    @Test
    public void referenceInfoAddsAndReplacesTheReferrer() throws Exception {
        MainActivity activity = login(0, 10);
        activity.goAction("go:ref");
        assertTrue(Host.settleUntil(() -> page(screen(activity), ReferenceInfoFragment.class) != null));
        Fragment info = page(screen(activity), ReferenceInfoFragment.class);
        View v = info.requireView();
        // The shown link, and later the copied one, equals Helper.getShareLink().
        assertEquals(Helper.getShareLink(), text(v, R.id.link));
        v.findViewById(R.id.copy).performClick();
        assertEquals(Helper.getShareLink(), clip());
        ((EditText) v.findViewById(R.id.ref_id)).setText("1");
        // The user's own id 1 is refused with the entry-error toast.
        v.findViewById(R.id.ref_send).performClick();
        assertEquals(activity.getString(R.string.ref_enrty_hata), toast());
        ((EditText) v.findViewById(R.id.ref_id)).setText("901");
        // A valid id first asks for confirmation; after ok, the referrer panel shows user 901.
        v.findViewById(R.id.ref_send).performClick();
        dialogOk(info);
        assertTrue(Host.settleUntil(() -> v.findViewById(R.id.your_ref_user).isShown() && "Ben".equals(text(v, R.id.ref_user_name))));
        // Being named referrer adds 500 gold to user 901's seeded 15000.
        assertEquals(15000 + 500, social().userById("901").get("gold").getAsInt());
        // Removal also goes through the confirmation dialog and brings the entry field back.
        v.findViewById(R.id.ref_remove).performClick();
        dialogOk(info);
        assertTrue(v.findViewById(R.id.ref_enrty).isShown());
        ((EditText) v.findViewById(R.id.ref_id)).setText("902");
        // A new referrer, user 902, replaces the old one on the server.
        v.findViewById(R.id.ref_send).performClick();
        dialogOk(info);
        assertTrue(Host.settleUntil(() -> "Cem".equals(text(v, R.id.ref_user_name))));
        assertEquals("902", social().userById("1").get("referrer").getAsString());
    }

    @Test
    public void referenceOffersAreCollectedAndReferencesListed() throws Exception {
        MainActivity activity = login(0, 10);
        // Marks users 901 and 902 as referred by user 1 before the screen loads.
        social().userById("901").addProperty("referrer", "1");
        social().userById("902").addProperty("referrer", "1");
        activity.goAction("go:ref");
        assertTrue(Host.settleUntil(() -> page(screen(activity), OfferReferenceFragment.class) != null));
        View offers = page(screen(activity), OfferReferenceFragment.class).requireView();
        // Runs 1.6 s of delayed work so the offer figures are filled in.
        later(1600);
        // With two referred users the limit reads 6500 and the total 650; collecting adds 650 to
        // the seeded 1000 gold, giving 1650.
        assertEquals("6500", text(offers, R.id.limit_ref));
        assertEquals("650", text(offers, R.id.total));
        offers.findViewById(R.id.collect).performClick();
        assertTrue(Host.settleUntil(() -> social().userById("1").get("gold").getAsInt() == 1650));
        Host.settle(200);
        // After collecting, the button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, offers.findViewById(R.id.collect).getVisibility());
        ((ViewPager) view(activity).findViewById(R.id.view_pager)).setCurrentItem(2);
        assertTrue(Host.settleUntil(() -> page(screen(activity), UserReferencesFragment.class) != null));
        View users = page(screen(activity), UserReferencesFragment.class).requireView();
        assertTrue(Host.settleUntil(() -> shows(users, "Ben") && shows(users, "Cem")));
        // The info line starts with the number of referred users.
        assertTrue(text(users, R.id.info).startsWith("References: 2"));
    }

    @Test
    public void aReferenceOfferRowShowsHowLongAgoItsUserLastLoggedIn() throws Exception {
        MainActivity activity = login(0, 10);
        social().userById("901").addProperty("referrer", "1"); // Ben, who logged in an hour ago
        activity.goAction("go:ref");
        assertTrue(Host.settleUntil(() -> page(screen(activity), OfferReferenceFragment.class) != null));
        View offers = page(screen(activity), OfferReferenceFragment.class).requireView();
        assertTrue(Host.settleUntil(() -> textView(offers, "Ben") != null));
        // A last login one hour ago shows as 01:00 in the row's time field.
        assertEquals("Last login later 01:00", text(row(textView(offers, "Ben")), R.id.time));
    }

    @Test
    public void referrerScreenSharesTheLinkAndShowsTheStats() throws Exception {
        MainActivity activity = login(0, 10);
        social().userById("901").addProperty("referrer", "1");
        drawer(activity, R.id.references);
        View v = view(activity);
        // One invited user gives an invited count of 1, 500 gold and 2 diamonds.
        assertTrue(Host.settleUntil(() -> "1".equals(text(v, R.id.tvInvitedCount))));
        assertEquals("500", text(v, R.id.tvReferralGold));
        assertEquals("2", text(v, R.id.tvReferralDiamond));
        assertEquals("500 Gold", text(v, R.id.tvEarnBase));
        assertEquals("0 Gold", text(v, R.id.tvEarnTasks));
        String link = text(v, R.id.tvReferralCode);
        // The referral link ends with the user's own id as the ref parameter.
        assertTrue(link.endsWith("?ref=1"));
        v.findViewById(R.id.btnCopyReferral).performClick();
        assertEquals(link, clip());
        v.findViewById(R.id.btnShareReferral).performClick();
        // Sharing starts a chooser; the text of its inner intent ends with a space and then the
        // link.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + link));
    }

    @Test
    public void topUsersRankEachBoardAndMarkYourRow() throws Exception {
        MainActivity activity = login(0, 10);
        drawer(activity, R.id.nav_top_users);
        // The info sheet appears on the first visit.
        assertNotNull("info sheet", page(screen(activity), InfoFragment.class));
        TabLayout tabs = view(activity).findViewById(R.id.tabs);
        // Three boards arrive as tabs, the second titled References.
        assertTrue(Host.settleUntil(() -> tabs.getTabCount() == 3 && page(screen(activity), TopUsersFragment.class) != null));
        assertEquals("References", tabs.getTabAt(1).getText().toString());
        View list = page(screen(activity), TopUsersFragment.class).requireView();
        assertTrue(Host.settleUntil(() -> shows(list, "Ada")));
        // The first board's top row has position 1 and count 52,000, with digits grouped by a
        // comma.
        View first = row(textView(list, "Mia (support)"));
        assertEquals("1", text(first, R.id.pos));
        assertEquals("52,000", text(first, R.id.count));
        // Only the signed-in user's row uses the active_for_me colour.
        int mine = activity.getColor(R.color.active_for_me);
        assertEquals(mine, ((ColorDrawable) row(textView(list, "Ada")).findViewById(R.id.card).getBackground()).getColor());
        assertNotEquals(mine, ((ColorDrawable) first.findViewById(R.id.card).getBackground()).getColor());
        // Tapping a row opens that user's profile.
        first.performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof ProfileFragment));
        drawer(activity, R.id.nav_top_users);
        assertNull("the info sheet shows once", page(screen(activity), InfoFragment.class));
    }

    private static String podium(View root, int card) {
        // Reads txtName from the first child of card number card in podiumRow; the leader tests
        // show index 1 holds first place, 0 second and 2 third.
        return text(((ViewGroup) ((ViewGroup) root.findViewById(R.id.podiumRow)).getChildAt(card)).getChildAt(0), R.id.txtName);
    }

    @Test
    public void leadersShowAPodiumOfThreeAndTheRestBelowPerTab() throws Exception {
        MainActivity activity = login(0, 10);
        // Adds one finished offer-wall task so the third tab has a row to list.
        server.area(OfferWallApi.class).doneTasks.add(JsonParser.parseString( // a task Ben did on the offer wall
                "{\"name\": \"Ben\", \"company\": \"Word Quest\", \"completed_at\": \"2026-12-15T18:20:00Z\", \"gold_earned\": 500}").getAsJsonObject());
        drawer(activity, R.id.leaders);
        View v = view(activity);
        // First place sits in the middle card, second on the left, third on the right.
        assertTrue(Host.settleUntil(() -> "Mia (support)".equals(podium(v, 1))));
        assertEquals("Dora", podium(v, 0));
        assertEquals("Ben", podium(v, 2));
        RecyclerView list = v.findViewById(R.id.recycler_view);
        Host.settle(100);
        // The users after the three on the podium fill the list below: 2 rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Cem") && shows(list, "Ada"));
        ((TabLayout) v.findViewById(R.id.tabs)).getTabAt(1).select();
        Host.settle(100);
        // The second board ranks the users differently, so the podium order changes.
        assertEquals("Dora", podium(v, 1));
        assertEquals("Mia (support)", podium(v, 0));
        assertTrue(shows(list, "Ben") && shows(list, "Ada"));
        ((TabLayout) v.findViewById(R.id.tabs)).getTabAt(2).select();
        Host.settle(100);
        // The third tab lists offer-wall tasks and has no podium.
        assertFalse(v.findViewById(R.id.podiumRow).isShown());
        assertTrue(shows(list, "Word Quest"));
    }

    @Test
    public void mainMenuSlidesTheHeadersAndATapRunsItsAction() throws Exception {
        MainActivity activity = login(0, 10);
        ViewPager2 pager = view(activity).findViewById(R.id.pager);
        assertTrue(Host.settleUntil(() -> pager.isShown() && shows(pager, "Invite your friends")));
        // Advancing 6.1 s lets the header pager slide once on its own, from page 0 to page 1.
        later(6100);
        Host.settle(100);
        assertEquals(1, pager.getCurrentItem());
        // Tapping a header runs its action, here opening the user messages screen.
        row(textView(pager, "Your messages")).performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof UserMessageFragment));
        activity.goAction("go:main");
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Invite your friends")));
        assertEquals("a tapped header waits its hours", 1, ((ViewPager2) view(activity).findViewById(R.id.pager)).getAdapter().getItemCount());
    }

    @Test
    public void shareTheAppSendsTheInviteTextAndLink() throws Exception {
        MainActivity activity = login(0, 10);
        drawer(activity, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text holds paylasCoin filled with 500 gold and user id "1", together with the share
        // link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.paylasCoin, 500, "1")));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Helper.getShareLink()));
    }

    @Test
    public void theReferencePagesKeepTheirDataWhenTheActivityIsRecreated() throws Exception {
        MainActivity activity = login(0, 10);
        social().userById("901").addProperty("referrer", "1");
        activity.goAction("go:ref");
        assertTrue(Host.settleUntil(() -> page(screen(activity), OfferReferenceFragment.class) != null));
        ((ViewPager) view(activity).findViewById(R.id.view_pager)).setCurrentItem(2);
        assertTrue(Host.settleUntil(() -> page(screen(activity), UserReferencesFragment.class) != null));
        // Recreating the activity lands on the main menu, so the back stack is popped below to
        // return to the references.
        activity.recreate();
        Host.settle(300);
        MainActivity again = (MainActivity) Helper.getActivity();
        again.getSupportFragmentManager().popBackStackImmediate(); // from the main menu back to the references
        assertTrue(Host.settleUntil(() -> screen(again) instanceof ReferencesFragment));
        Host.settle(300);
        // Lets the restored pages reload and run their delayed work.
        later(1600);
        assertEquals("1", text(page(screen(again), ReferenceInfoFragment.class).requireView(), R.id.reference_count));
        // With only user 901 referred, the restored pages show count 1 and an offer total of 400.
        assertEquals("400", text(page(screen(again), OfferReferenceFragment.class).requireView(), R.id.total));
        ((ViewPager) view(again).findViewById(R.id.view_pager)).setCurrentItem(2);
        Host.settle(300);
        View users = page(screen(again), UserReferencesFragment.class).requireView();
        assertTrue(text(users, R.id.info).startsWith("References: 1"));
        assertEquals(1, ((RecyclerView) users.findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
