package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.zalnodex.giftcodefree.Fragments.ChatFragment;
import com.zalnodex.giftcodefree.Fragments.ChatItem;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;
import com.zalnodex.giftcodefree.Fragments.ProfileFragment;
import com.zalnodex.giftcodefree.Fragments.SupportFragment;
import com.zalnodex.giftcodefree.socket.MSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.AppApi;
import stub.Host;
import stub.SocialApi;
import stub.SocketIo;

/** Issue 10: chat, admin, messages, support, references, leaderboards and winners. */

public class SocialTest extends JobTest {

    private SocialApi social() {
        return server.area(SocialApi.class);
    }

    /** Signs in as Ada (id 1) whom the stand-in knows with this auth level and diamond count. */
    private MainActivity login(int auth, int tip) throws Exception {
        JsonObject ada = server.seed.getAsJsonObject("newUser").deepCopy();
        ada.addProperty("id", "1");
        ada.addProperty("email", "ada@example.com");
        ada.addProperty("name", "Ada");
        ada.addProperty("token", "token-ada");
        ada.addProperty("auth", auth);
        ada.addProperty("tip", tip);
        server.area(AppApi.class).users.put(1, ada);
        MainActivity activity = loggedIn();
        assertTrue(Host.settleUntil(MSocket::isConnectedServer));
        return activity;
    }

    private static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Host.settle(100);
    }

    private static View view(MainActivity activity) {
        return screen(activity).requireView();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        Host.visibleTexts(root, out);
        return out;
    }

    private static boolean shows(View root, String text) {
        for (String t : texts(root))
            if (t.contains(text))
                return true;
        return false;
    }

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
        while (!(v.getParent() instanceof RecyclerView))
            v = (View) v.getParent();
        return v;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String clip() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getText().toString();
    }

    /** Opens the room menu and picks an item that it shows. */
    private static void roomMenu(MainActivity activity, int item) {
        view(activity).findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(item).isVisible());
        popup.getMenu().performIdentifierAction(item, 0);
        Host.settle(300);
    }

    /** Taps the message bubble with this text and returns its menu. */
    private static PopupMenu messageMenu(MainActivity activity, String text) {
        View v = textView(view(activity), text);
        while (!(v instanceof ChatItem))
            v = (View) v.getParent();
        v.performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void send(MainActivity activity, String text) {
        ((EditText) view(activity).findViewById(R.id.message_line).findViewById(R.id.message)).setText(text);
        view(activity).findViewById(R.id.send).performClick();
    }

    private int messages(int chat) {
        return social().chats.get(chat).getAsJsonArray("messages").size();
    }

    /** Admin screen → tickets → the seeded ticket's room. */
    private MainActivity adminInTicketRoom() throws Exception {
        MainActivity activity = login(99, 10);
        drawer(activity, R.id.nav_admin);
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Open tickets: 1")));
        view(activity).findViewById(R.id.go_tickets).performClick();
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Ben : Order was the 25 GP card.")));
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
        assertTrue(Host.settleUntil(() -> "1".equals(((TextView) room.findViewById(R.id.user_size)).getText().toString())));
        assertFalse("not in the chat yet", room.findViewById(R.id.message_line).isShown());

        roomMenu(activity, R.id.joinChat);
        assertEquals("You joined the chat.", toast());
        assertTrue(Host.settleUntil(() -> view(activity).findViewById(R.id.message_line).isShown()));

        social().say(2, 901, "Any news?");
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Any news?")));

        send(activity, "   ");
        assertEquals(3, messages(2));
        EditorInfo editor = new EditorInfo();
        InputConnectionCompat.commitContent(view(activity).findViewById(R.id.message_line).findViewById(R.id.message).onCreateInputConnection(editor), editor,
                new InputContentInfoCompat(Uri.parse("content://keyboard/cat.gif"), new ClipDescription("cat", new String[]{"image/gif"}), null), 0, null);
        assertTrue(Host.settleUntil(() -> messages(2) == 4));
        assertEquals(3, social().chats.get(2).getAsJsonArray("messages").get(3).getAsJsonObject().get("type").getAsInt());
        send(activity, "We are checking it");
        assertTrue(Host.settleUntil(() -> shows(view(activity), "We are checking it")));
        send(activity, "Again");
        assertEquals(activity.getString(R.string.wait_to_send_message, "5"), toast());
        assertEquals(5, messages(2));

        roomMenu(activity, R.id.on_noti);
        assertEquals("Notifications are off.", toast());
        view(activity).findViewById(R.id.menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.add).getSubMenu().performIdentifierAction(0, 0);
        assertTrue(Host.settleUntil(() -> "Mia (support) was added to the chat.".equals(toast())));
        roomMenu(activity, R.id.ticketClose);
        assertEquals(2, social().chats.get(2).get("status").getAsInt());
        assertTrue(Host.settleUntil(() -> !view(activity).findViewById(R.id.message_line).isShown()));
        roomMenu(activity, R.id.exit);
        assertTrue(Host.settleUntil(() -> !(screen(activity) instanceof ChatFragment)));
        assertFalse(social().chats.get(2).getAsJsonObject("members").has("1"));
    }

    @Test
    public void messageMenuCopiesShowsTheSenderBlocksAndRemoves() throws Exception {
        MainActivity activity = adminInTicketRoom();
        String text = "Order was the 25 GP card.";
        PopupMenu menu = messageMenu(activity, text);
        assertTrue(menu.getMenu().findItem(R.id.remove).isVisible() && menu.getMenu().findItem(R.id.block).isVisible());
        menu.getMenu().performIdentifierAction(R.id.copy, 0);
        assertEquals(text, clip());

        messageMenu(activity, text).getMenu().performIdentifierAction(R.id.block_for_minute_15, 0);
        assertTrue(Host.settleUntil(() -> social().blocks.size() == 1));
        assertEquals("2", social().blocks.get(0).get("chat").getAsString());
        assertTrue(social().blocks.get(0).get("until").getAsLong() > System.currentTimeMillis() / 1000 + 14 * 60);
        messageMenu(activity, text).getMenu().performIdentifierAction(R.id.all_unblock, 0);
        messageMenu(activity, text).getMenu().performIdentifierAction(R.id.unblock, 0);
        assertTrue(Host.settleUntil(() -> social().blocks.isEmpty()));

        messageMenu(activity, text).getMenu().performIdentifierAction(R.id.remove, 0);
        assertTrue(Host.settleUntil(() -> textView(view(activity), text) == null));
        assertEquals(1, messages(2));
        assertEquals("1", social().adminLog.get(0).get("is_all").getAsString());

        messageMenu(activity, "I bought a gift card yesterday and the code never came.").getMenu()
                .performIdentifierAction(R.id.message_info, 0);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof ProfileFragment));
    }

    /** Opens the support sheet from the drawer, checks its rules and sends a problem; the new chat opens. */
    private MainActivity userInNewTicket() throws Exception {
        MainActivity activity = login(0, 10);
        assertFalse(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_admin).isVisible());
        drawer(activity, R.id.nav_support);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(SupportFragment.class.getSimpleName());
        View v = sheet.requireView();
        v.findViewById(R.id.okay).performClick();
        assertEquals(activity.getString(R.string.must_select_ticket_type), toast());
        v.findViewById(R.id.problem).performClick();
        ((EditText) v.findViewById(R.id.message)).setText("My code does not work");
        v.findViewById(R.id.okay).performClick();
        assertEquals(activity.getString(R.string.describe_you_ticket), toast());
        ((EditText) v.findViewById(R.id.message)).setText("My gift code does not work in the store, it says the code was already used.");
        v.findViewById(R.id.okay).performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof ChatFragment && shows(view(activity), "Problem #3")));
        assertEquals(1, social().chats.get(3).get("owner").getAsInt());
        assertTrue(Host.settleUntil(() -> view(activity).findViewById(R.id.message_line).isShown()));
        return activity;
    }

    @Test
    public void supportSheetOpensATicketChatWhoseOwnerRatesTheAdmin() throws Exception {
        MainActivity activity = userInNewTicket();
        social().say(3, 900, "Hello, we are on it");
        assertTrue(Host.settleUntil(() -> shows(view(activity), "Hello, we are on it")));

        roomMenu(activity, R.id.ticketClose);
        View room = view(activity);
        assertTrue(Host.settleUntil(() -> room.findViewById(R.id.admin_rating).isShown() && shows(room, "Mia (support)")));
        ((RatingBar) room.findViewById(R.id.rating)).setRating(5f);
        ((EditText) room.findViewById(R.id.comment)).setText("Quick help");
        room.findViewById(R.id.ok).performClick();
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof MainMenuFragment));
        JsonObject rating = social().ratings.get(0);
        assertEquals("900", rating.get("user_id").getAsString());
        assertEquals(5.0, rating.get("rating").getAsDouble(), 0);
        assertEquals("Quick help", rating.get("comment").getAsString());
        assertEquals(0, social().chats.get(3).get("status").getAsInt());
    }

    @Test
    public void sendingWithTheSocketDownClosesTheRoom() throws Exception {
        MainActivity activity = userInNewTicket();
        for (SocketIo.Client client : server.socketIo.clients())
            client.close();
        assertTrue(Host.settleUntil(() -> !MSocket.isConnectedServer()));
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
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.accept).performClick();
        assertTrue(Host.settleUntil(() -> social().varChanges.size() == 1));
        assertEquals(1, list.getAdapter().getItemCount());
        Host.settle(300);
        list.getChildAt(0).findViewById(R.id.dont_accept).performClick();
        assertTrue(Host.settleUntil(() -> social().varChanges.isEmpty()));
        assertEquals(activity.getString(R.string.okay), toast());
        AppApi app = server.area(AppApi.class);
        assertEquals("Benjamin", app.users.get(901).get("name").getAsString());
        assertFalse(app.users.get(902).has("photo_url"));
    }
}
