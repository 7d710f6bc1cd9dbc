/*
 * Shows one chat room. It first loads the room's Chat object through a cached GET_CHAT request,
 * then joins a live socket room that delivers a history batch, new messages, removals, user counts
 * and status changes. Every incoming message passes through newMessage, which groups consecutive
 * messages from one sender into ChatMesHeader entries in the headers list; the inner adapter draws
 * one row per entry. Sender profiles are looked up by user id, and results that arrive later are
 * patched into headers by headerUpdate. A room popup built from the chat config posts join, leave,
 * notification, ticket and add actions to one update endpoint. A per-message popup offers copy,
 * profile, removal and blocking.
 */
package com.zalnodex.giftcodefree.Fragments;

import com.bumptech.glide.request.RequestOptions;

import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.GifEditText;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Chat;
import com.zalnodex.giftcodefree.models.ChatMesHeader;
import com.zalnodex.giftcodefree.models.ChatMessage;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.User;
import com.zalnodex.giftcodefree.socket.ChatRoomListener;
import com.zalnodex.giftcodefree.socket.MSocket;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment implements AllTypes {

    private String TAG = "ChatFragment";
    private TextView user_size, title;
    private RecyclerView list;
    private GifEditText message;
    private ChatAdapter adapter;
    private ImageView send;
    /**
     * Null until the first load succeeds. showChatData tests this to detect a first load, and
     * chatNotiUpdate sets it back to null to force a full reload after join_chat or close_ticket.
     */
    private Chat chat;
    private LinearLayout header,message_line;
    /**
     * Package-private and set both by newInstance and onCreate. Used as the send-throttle key
     * suffix, the chat_id request parameter, the disconnect target and the first argument of every
     * sent message.
     */
    int room_id;
    private MaterialCardView menu, admin_rating;
    /**
     * Replaced by popupMenu on every showChatData and chatNotiUpdate, so item visibility and the
     * add submenu follow the current chat and config.
     */
    private PopupMenu popup;
    private RatingBar rating;
    private UserView user_view;
    private EditText comment;
    private MaterialButton ok;

    /**
     * room_id is stored in a field and in the arguments bundle, from which onCreate restores it.
     */
    public static ChatFragment newInstance(int room_id) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt("room_id", room_id);
        fragment.setArguments(args);
        fragment.room_id = room_id;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive fragment recreation, unlike the field assigned in newInstance, so
        // room_id is restored here whenever the framework rebuilds the fragment.
        Bundle args = getArguments();
        if (args != null && args.containsKey("room_id"))
            room_id = args.getInt("room_id");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_many_chat, container, false);
        user_size = myView.findViewById(R.id.user_size);
        title = myView.findViewById(R.id.title);
        list = myView.findViewById(R.id.list);
        message = myView.findViewById(R.id.message);
        send = myView.findViewById(R.id.send);
        message_line = myView.findViewById(R.id.message_line);
        menu = myView.findViewById(R.id.menu);
        admin_rating = myView.findViewById(R.id.admin_rating);
        rating = myView.findViewById(R.id.rating);
        comment = myView.findViewById(R.id.comment);
        ok = myView.findViewById(R.id.ok);
        user_view = myView.findViewById(R.id.user_view);
        header = myView.findViewById(R.id.header);
        // Kept hidden until showChatData has set the title, the input line and the menu button.
        header.setVisibility(View.GONE);

        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the newest groups at the bottom even when the list is
        // shorter than the screen.
        mManager.setStackFromEnd(true);
        list.setLayoutManager(mManager);
        adapter = new ChatAdapter();
        list.setAdapter(adapter);

        Log.d(TAG, "goAction chatf: " + room_id);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is ignored, and the trimmed text is what gets sent.
                if (message.getText().toString().trim().length() > 0) {
                    // Throttled per room under the key chat_send_message plus the room id. After a
                    // send, blockTimeSecond locks that key for the config's mesTimeLimit, and taps
                    // before it frees show the wait toast with that limit.
                    if (Helper.getShared().timeIsReady("chat_send_message" + room_id)) {
                        // With no server connection, the fragment leaves the screen instead of
                        // holding the message.
                        if (!MSocket.isConnectedServer()) {
                            Toast.makeText(getContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                            getActivity().onBackPressed();
                            return;
                        }
                        // Sent with third argument 0, while the image path passes 3. The sender id
                        // is parsed from the user's string id, so a non-numeric id throws
                        // NumberFormatException here.
                        MSocket.getInstance().chatRoomSendMessage(room_id, chat.getType(), 0, Integer.parseInt(Helper.getUser().getId()), message.getText().toString().trim(), null);
                        // Cleared only after the socket call returns, so the text stays in the
                        // field if that call throws.
                        message.setText("");
                        Helper.getShared().blockTimeSecond("chat_send_message" + room_id, chat.getConfigChat().getMesTimeLimit());
                    } else {
                        // Any exception while building the wait message is printed and swallowed,
                        // so the tap simply shows nothing.
                        try {
                            Toast.makeText(getContext(), getString(R.string.wait_to_send_message, String.valueOf(chat.getConfigChat().getMesTimeLimit())), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });


        // Runs after the send listener is attached. It reuses chat if the fragment already holds
        // one, for example when only the view was recreated.
        firstGet();

        // GifEditText passes picked content through this callback. It is sent as the URI string
        // with third argument 3, and only when the room config allows images; otherwise a
        // no-permission toast appears.
        message.setUriCallback(new GifEditText.UriCallback() {
            @Override
            public void onUri(Uri uri) {
                Log.d(TAG, "onUri: " + uri);

                if (chat.getConfigChat().isSendImage()) {
                    if (!MSocket.isConnectedServer()) {
                        Toast.makeText(getContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                        return;
                    }
                    MSocket.getInstance().chatRoomSendMessage(room_id, chat.getType(), 3, Integer.parseInt(Helper.getUser().getId()), uri.toString(), null);
                } else {
                    Toast.makeText(getContext(), getString(R.string.chat_no_permistion), Toast.LENGTH_SHORT).show();
                }


            }
        });
        return myView;
    }


    /**
     * Reuses the in-memory chat when present so a rebuilt view does not refetch. Otherwise it
     * requests GET_CHAT with chat_id = room_id under a cache key and hands the result, possibly
     * null, to showChatData, which leaves the screen on null.
     */
    private void firstGet() {
        if (chat != null) {
            showChatData(chat);
        } else {
            new RequestBuilder()
                    .withTypeAndListener(Chat.class, new DataListener<Chat>() {
                        @Override
                        public boolean onData(Chat chat) {
                            if (chat == null || chat.getConfigChat() == null)
                                Log.d(TAG, "showChatData:1 " + " chat.getChatConfig() null");
                            else
                                Log.d(TAG, "showChatData:1 " + " chat.getChatConfig() not null");
                            showChatData(chat);
                            return false;
                        }
                    }).addParam("chat_id", room_id).runWithCacheKey(AppUrl.GET_CHAT);
        }
    }

    /**
     * Picks which form of UserFinder.getUser runs inside getUser: true uses the callback form,
     * whose late results reach headerUpdate, and false uses the plain form. History loading sets
     * it true for getUsers, false for chatHistory, then leaves it true for live messages.
     */
    private boolean userGetFromServer = false;

    /**
     * Passed to connectChatRoom. It is set true before each connect and cleared once the socket
     * delivers its messages batch.
     */
    private boolean firstGetFromNode = true;

    /**
     * Replays a batch in order through newMessage, so history gets the same grouping and duplicate
     * skipping as live messages.
     */
    private void chatHistory(List<ChatMessage> messages) {
        Log.d(TAG, "chatHistory: ");
        for (int i = 0; i < messages.size(); i++) {
            newMessage(messages.get(i));
        }
    }

    /**
     * Adapter data. Each entry is either a run of consecutive messages from one user or a single
     * info message (message type 1). Only newMessage appends, only removeMessage deletes, and only
     * the last entry can take new messages.
     */
    private List<ChatMesHeader> headers = new ArrayList<>();

    /**
     * Applies a loaded chat. It runs on each HTTP load, and again from roomStatusChanged with the
     * same object after its status changes.
     */
    private void showChatData(Chat chat) {

        // Read before this.chat is overwritten. It is true only when no chat was held, so history
        // is rendered once per load and not again on status changes.
        boolean firstDataLoad = this.chat == null;
        if (chat == null) {
            // A failed or empty load closes the screen.
            Helper.getActivity().onBackPressed();
            return;
        }
        this.chat = chat;

        title.setText(chat.getTitle());

        // Room types 1 to 4 get a clickable title. Type 1 opens the other side's profile: with
        // owner 5, other 9 and viewer 5 it goes to profile_9, and with viewer 9 it goes to
        // profile_5. Types 2 to 4 open the owner's profile unless the viewer is the owner.
        if (this.chat.getType() == 2 || this.chat.getType() == 3 || this.chat.getType() == 4 || this.chat.getType() == 1) {
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ChatFragment.this.chat.getType() == 1) {
                        if (ChatFragment.this.chat.getOwner() == Helper.getUser().getIntegerId()) {
                            Helper.getActivity().goAction("go:profile_" + ChatFragment.this.chat.getOther());
                        } else {
                            Helper.getActivity().goAction("go:profile_" + ChatFragment.this.chat.getOwner());
                        }
                    } else {
                        if (ChatFragment.this.chat.getOwner() != Helper.getUser().getIntegerId()) {
                            Helper.getActivity().goAction("go:profile_" + ChatFragment.this.chat.getOwner());
                        }
                    }

                }
            });
        }
        // Hidden first; it is shown again below only if the rebuilt popup has at least one visible
        // item.
        menu.setVisibility(View.GONE);


        if (chat.getType() != 1 && chat.getType() != 2 && chat.getType() != 3 && chat.getType() != 4 && chat.getType() != 0) {
            chat.getType();
        }

        // Two passes over the same history. getUsers asks for each distinct sender with the
        // callback lookup so missing users are filled in later. chatHistory then builds headers
        // with the plain lookup so grouping does not start more callbacks. The flag is left true
        // for live messages.
        if (firstDataLoad) {
            userGetFromServer = true;
            getUsers(chat.getMessages());
            userGetFromServer = false;
            chatHistory(chat.getMessages());
            userGetFromServer = true;
        }
        // Requests the initial socket batch again. connect returns early while already joined, so
        // a status change does not rejoin the room.
        firstGetFromNode = true;
        connect();

        if (this.chat.getConfigChat() == null)
            Log.d(TAG, "showChatData: " + " chat.getChatConfig() null");
        else
            Log.d(TAG, "showChatData: " + " chat.getChatConfig() not null");

        // Input visibility is settled in three steps, and later steps win. It is shown when the
        // config allows sending, hidden when status is not 1, and hidden for any room type other
        // than 0 that has no userNoti record. For example, sending allowed with status 2 ends
        // hidden.
        if (this.chat.getConfigChat().isSendMessage()) {
            message_line.setVisibility(View.VISIBLE);
        }

        if (this.chat.getStatus() != 1) {
            message_line.setVisibility(View.GONE);
        }

        if (this.chat.getType() != 0 && this.chat.getUserNoti() == null) {
            message_line.setVisibility(View.GONE);
        }

        popupMenu();

        // Counts visible items in the freshly built popup, which decides whether the menu card is
        // shown at all.
        int menuVisibleSize = 0;
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).isVisible()) {
                menuVisibleSize++;
                Log.d(TAG, "menuVisibleSize: " + menuVisibleSize);
            }
        }
        if (menuVisibleSize == 0)
            menu.setVisibility(View.GONE);
        else
            menu.setVisibility(View.VISIBLE);

        // A status of 2 seen by the owner starts the admin rating sequence. It runs again on each
        // later showChatData while those conditions hold.
        if (this.chat.getStatus() == 2 && this.chat.getOwner() == Helper.getUser().getIntegerId()) {
            showAdminRating();
        }

        // The click reads the popup field when tapped, so it shows whichever menu popupMenu built
        // last.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.show();
            }
        });

        header.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new PopupMenu anchored on the menu card on every call, dropping the old one and its
     * listeners. Join, close-ticket and leave items follow the config flags directly.
     */
    private void popupMenu() {
        popup = new PopupMenu(getContext(), menu);
        popup.getMenuInflater().inflate(R.menu.room_menu, popup.getMenu());
        Log.d(TAG, "popupMenu: " + chat.getConfigChat().isCloseTicket());
        popup.getMenu().findItem(R.id.joinChat).setVisible(chat.getConfigChat().isJoinTheChat());
        popup.getMenu().findItem(R.id.ticketClose).setVisible(chat.getConfigChat().isCloseTicket());
        popup.getMenu().findItem(R.id.exit).setVisible(chat.getConfigChat().isLeaveTheChat());
        // Both notification items start hidden, and at most one is then shown. When notifications
        // are on, on_noti (which turns them off) appears if isChatNotiOff allows it. When they are
        // off, off_noti appears if isChatNotiOn allows it.
        popup.getMenu().findItem(R.id.on_noti).setVisible(false);
        popup.getMenu().findItem(R.id.off_noti).setVisible(false);
        if (chat.getUserNoti()!=null) {
            if (chat.getUserNoti().isNoti())
                popup.getMenu().findItem(R.id.on_noti).setVisible(chat.getConfigChat().isChatNotiOff());
            else
                popup.getMenu().findItem(R.id.off_noti).setVisible(chat.getConfigChat().isChatNotiOn());
        }
        // Each addable user becomes a submenu entry. Picking one removes that user from the chat's
        // list before posting add_someone with the user's id, and chatNotiUpdate rebuilds the
        // popup, so that user no longer appears.
        if (chat.getConfigChat().isAddSomeone() && chat.getAddableUsers().size() > 0) {
            popup.getMenu().findItem(R.id.add).setVisible(true);
            for (User u : chat.getAddableUsers()) {
                popup.getMenu().findItem(R.id.add).getSubMenu().add(u.getName()).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        chat.getAddableUsers().remove(u);
                        chatNotiUpdate("add_someone", u.getIntegerId());
                        Toast.makeText(getContext(), u.getName(), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                });
            }
        }

        // The notification items flip the local isNoti flag before posting, so the popup rebuilt
        // inside chatNotiUpdate already shows the opposite item. noti is sent as 0 for turning off
        // and 1 for turning on. The other items post their key with value 1.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.on_noti:
                        chat.getUserNoti().setNoti(false);
                        chatNotiUpdate("noti", 0);
                        break;
                    case R.id.off_noti:
                        chat.getUserNoti().setNoti(true);
                        chatNotiUpdate("noti", 1);
                        break;
                    case R.id.exit:
                        chatNotiUpdate("leave", 1);
                        break;
                    case R.id.joinChat:
                        chatNotiUpdate("join_chat", 1);
                        break;
                    case R.id.ticketClose:
                        chatNotiUpdate("close_ticket", 1);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Consumes the adminRatings list one entry at a time. The first entry goes to user_view.init
     * and is removed from the list, and both the submit handler and a null user call back into
     * this method for the next entry. When the list is empty, ticket_rating_end is posted, and its
     * reply closes the screen.
     */
    private void showAdminRating() {
        if (chat.getAdminRatings().size() > 0) {
            admin_rating.setVisibility(View.VISIBLE);

            user_view.init(chat.getAdminRatings().get(0), new DataListener<User>() {
                @Override
                public boolean onData(User data) {
                    if (data != null) {
                        admin_rating.setVisibility(View.VISIBLE);
                        // Every rating form starts at 3.5 stars.
                        rating.setRating(3.5f);
                        comment.setHint(getString(R.string.chat_comment,data.getName()));
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Posts rating_admin with that admin's id, the chosen rating and
                                // the comment text, then moves on to the next admin in the list.
                                chatNotiUpdate("rating_admin", data.getIntegerId(), rating.getRating(), comment.getText().toString());
                                showAdminRating();
                            }
                        });
                    } else {
                        showAdminRating();
                    }
                    return false;
                }
            });
            chat.getAdminRatings().remove(0);

        } else {
            chatNotiUpdate("ticket_rating_end", 0);
        }

    }

    /**
     * A time of 0 removes every header belonging to user_id. Any other time removes only that
     * user's messages with exactly that time, and drops headers left empty. After each header
     * removal, k steps back so the entry that slid into index k is still checked. For example,
     * removing user A with time 0 from [A,B,A] removes index 0, rechecks index 0 (B), then removes
     * A at index 1.
     */
    private void removeMessage(int user_id, int time) {
        for (int k = 0; k < headers.size(); k++) {
            if (headers.get(k).getUserId() == user_id) {
                if (time == 0) {
                    headers.remove(k);
                    adapter.notifyItemRangeRemoved(k, 1);
                    k--;
                    continue;
                }
                // i steps back after each removal so the message that shifted into slot i is also
                // compared.
                for (int i = 0; i < headers.get(k).getMessages().size(); i++) {
                    if (headers.get(k).getMessages().get(i).getTime() == time) {
                        headers.get(k).getMessages().remove(i);
                        i--;
                    }
                }
                if (headers.get(k).getMessages().size() == 0) {
                    headers.remove(k);
                    adapter.notifyItemRangeRemoved(k, 1);
                    k--;
                    continue;
                }
                // A header that still has messages is redrawn in place.
                adapter.notifyItemChanged(k);
            }
        }
    }

    public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

        // Each position gets its own view type so onCreateViewHolder can look up the header.
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return headers.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView user_image;
            public final ImageView user_auth;
            public final TextView user_name;
            public final LinearLayout messages_line;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                user_image = view.findViewById(R.id.user_image);
                user_auth = view.findViewById(R.id.user_auth);
                user_name = view.findViewById(R.id.user_name);
                messages_line = view.findViewById(R.id.messages_line);
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // viewType is a position into headers. Info headers use the info layout, headers whose
            // user id equals the current user's parsed id use the "me" layout, and all others use
            // the plain layout.
            if (headers.get(viewType).getMessageType() == 1) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_user_item_info, parent, false);
                return new ViewHolder(view);
            } else if (headers.get(viewType).getUserId() == Integer.parseInt(Helper.getUser().getId())) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_user_item_me, parent, false);
                return new ViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_user_item, parent, false);
                return new ViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int pos) {

            final ChatMesHeader data = headers.get(pos);
            if (data != null) {
                // Info headers only fill user_name; avatar, badge and message views are left
                // untouched.
                if (data.getMessageType() == 1) {
                    for (int i = 0; i < data.getMessages().size(); i++) {
                        holder.user_name.setText(data.getMessages().get(i).getMessage() + (i == data.getMessages().size() - 1 ? "" : "\n"));
                    }
                } else {
                    // The user may still be null while its lookup is pending. headerUpdate later
                    // sets it and notifies this position, which rebinds with the name and images.
                    if (data.getUser() != null) {
                        holder.user_name.setTextColor(getAuthColor(data.getUser().getAuth()));
                        holder.user_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Helper.getActivity().goAction("go:profile_" + data.getUser().getId());

                            }
                        });
                        holder.user_name.setText(data.getUser().getName());

                        // Avatar and auth badge are both circle-cropped, with the profile drawable
                        // shown until the image loads.
                        Glide.with(getContext())
                                .load(data.getUser().getPhotoUrl())
                                .placeholder(R.drawable.profile)
                                .centerCrop()
                                .apply(RequestOptions.circleCropTransform())
                                .into(holder.user_image);
                        Glide.with(getContext())
                                .load(AppUrl.getAuthImage(data.getUser().getAuth()))
                                .placeholder(R.drawable.profile)
                                .centerCrop()
                                .apply(RequestOptions.circleCropTransform())
                                .into(holder.user_auth);
                        holder.user_auth.setVisibility(View.VISIBLE);
                    } else {
                        holder.user_name.setText("");
                        holder.user_image.setImageResource(R.drawable.profile);
                    }
                    // Holders are reused, so old message views are cleared before one ChatItem is
                    // added per message in the group.
                    holder.messages_line.removeAllViews();
                    for (ChatMessage chatMessage : data.getMessages()) {
                        holder.messages_line.addView(new ChatItem(getContext())
                                .init(chatMessage, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Log.d(TAG, "onClick: ");
                                        // A message that carries an action runs it as a goAction
                                        // route; one without an action opens the per-message menu.
                                        if (chatMessage.getAction() == null)
                                            clickMessage(view, chatMessage);
                                        else
                                            Helper.getActivity().goAction(chatMessage.getAction());
                                    }
                                }));
                    }
                }
            } else {
                holder.user_name.setText("");
                holder.user_image.setImageResource(R.drawable.profile);
            }
        }
    }

    /**
     * isConnected stops a second join while already in the room. onPause clears it after
     * disconnecting, so showChatData or onResume can join again. Listener callbacks that carry a
     * chat id check it with chatIsHere and ignore events for other rooms.
     */
    private void connect() {
        Log.d(TAG, "connect: " + isConnected);
        if (isConnected)
            return;
        isConnected = true;
        MSocket.getInstance().connectChatRoom(chat.getId(), chat.getType(), firstGetFromNode, new ChatRoomListener() {
            @Override
            public void onLogined(int chatId, int userSize) {
                Log.d(TAG, "onLogined: ");
                if (!chatIsHere(chatId))
                    return;
                user_size.setText(userSize + "");
            }

            @Override
            public void roomStatusChanged(int chatId, int status) {
                Log.d(TAG, "roomStatusChanged: " + chatId + " " + status);
                if (!chatIsHere(chatId))
                    return;
                // Re-runs showChatData with the same object, so firstDataLoad is false and history
                // is not replayed, while input visibility, menus and admin rating are recomputed.
                chat.setStatus(status);
                showChatData(chat);
            }

            @Override
            public void messages(List<ChatMessage> messages) {
                // The socket batch is handled like first-load history. Messages already shown from
                // the HTTP load are skipped by the duplicate check in newMessage.
                firstGetFromNode = false;
                userGetFromServer = true;
                getUsers(messages);
                userGetFromServer = false;
                chatHistory(messages);
                userGetFromServer = true;
            }

            @Override
            public void onNewMessage(int chatId, int userId, int type, String message, String action, int userSize) {
                if (!chatIsHere(chatId))
                    return;
                // Live messages are wrapped and passed through the same grouping path as history.
                newMessage(new ChatMessage(chatId, userId, type, message, action, userSize));
            }

            @Override
            public void removeMessages(int chatId, int userId, int time) {
                if (!chatIsHere(chatId))
                    return;
                removeMessage(userId, time);
            }
        });
    }

    /**
     * Collects distinct sender ids in first-seen order with a linear scan, then looks each one up
     * once. For example, senders 4, 7, 4, 9 lead to lookups for 4, 7 and 9.
     */
    private void getUsers(List<ChatMessage> messages) {
        Log.d(TAG, "getUsers: ");
        List<Integer> temp = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            boolean isHere = false;
            for (int j = 0; j < temp.size(); j++) {
                if (temp.get(j) == messages.get(i).getUserId()) {
                    isHere = true;
                }
            }
            if (!isHere) {
                temp.add(messages.get(i).getUserId());
            }
        }
        for (int i = 0; i < temp.size(); i++) {
            getUser(temp.get(i));
        }
    }

    /**
     * Returns false until a chat is loaded, so socket events that arrive before then are dropped.
     */
    private boolean chatIsHere(int chatId) {
        if (chat == null)
            return false;
        return chat.getId() == chatId;
    }

    private boolean isConnected = false;

    /**
     * Leaves the socket room by room_id. When the user has a notification record, it also posts
     * last_noti_time with value 1 through chatNotiUpdate, which first rebuilds the popup from the
     * held chat.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        MSocket.getInstance().disconnectChatRoom(room_id);
        isConnected = false;
        if (chat != null && chat.getUserNoti() != null) {
            chatNotiUpdate("last_noti_time", 1);
        }
    }

    /**
     * Rejoins only when a chat is loaded. On the first resume chat is still null, and showChatData
     * performs the join after the load.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");

        super.onResume();
        if (chat != null) {
            firstGetFromNode = true;
            connect();
        }
    }

    /**
     * Builds a popup for a single message, using the item defaults from room_message_menu. Chat
     * admins get remove, plus block, all_block and message_delete on other users' messages.
     * Messages of type 0 get copy.
     */
    private void clickMessage(View view, ChatMessage chatMessage) {
        final PopupMenu popup = new PopupMenu(getContext(), view);
        popup.getMenuInflater().inflate(R.menu.room_message_menu, popup.getMenu());

        if (chat.getConfigChat()!=null && chat.getConfigChat().isChatAdmin()) {
            if (Helper.getUser().getIntegerId() != chatMessage.getUserId()) {
                popup.getMenu().findItem(R.id.all_block).setVisible(true);
                popup.getMenu().findItem(R.id.block).setVisible(true);
                popup.getMenu().findItem(R.id.message_delete).setVisible(true);
            }
            popup.getMenu().findItem(R.id.remove).setVisible(true);
        }
        if (chatMessage.getType() == 0) {
            popup.getMenu().findItem(R.id.copy).setVisible(true);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.copy) {
                    try {
                        // Any clipboard exception is swallowed without a toast.
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                        clipboard.setText(chatMessage.getMessage());
                        Toast.makeText(getContext(), getString(R.string.copied), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                } else if (item.getItemId() == R.id.message_info) {
                    Helper.getActivity().goAction("go:profile_" + chatMessage.getUserId());
                } else if (item.getItemId() == R.id.remove) {
                    // Remove sends the message with its time unchanged, so the admin report
                    // carries is_all 1.
                    MSocket.getInstance().chatRoomRemoveMessage(chat.getId(), chat.getType(), chatMessage);
                    chatMessageDeleteForAdminInfo(chat.getId(), chatMessage);
                } else if (item.getItemId() == R.id.message_delete) {
                    // Zeroing the time marks the request as covering all of that user's messages:
                    // the admin report sends is_all 0, and removeMessage treats time 0 as every
                    // header of that user.
                    chatMessage.setTime(0);
                    chatMessageDeleteForAdminInfo(chat.getId(), chatMessage);
                    MSocket.getInstance().chatRoomRemoveMessage(chat.getId(), chat.getType(), chatMessage);
                // block in this chat only; -1 blocks forever, 0 lifts the block
                } else if (item.getItemId() == R.id.block_for_minute_15) {
                    userChatBlock(chatMessage.getUserId(), chat.getId(), 15);
                } else if (item.getItemId() == R.id.block_for_minute_30) {
                    userChatBlock(chatMessage.getUserId(), chat.getId(), 30);
                } else if (item.getItemId() == R.id.block_for_minute_60) {
                    userChatBlock(chatMessage.getUserId(), chat.getId(), 60);
                } else if (item.getItemId() == R.id.block_for_minute_360) {
                    userChatBlock(chatMessage.getUserId(), chat.getId(), 360);
                } else if (item.getItemId() == R.id.block_for_minute_1440) {
                    userChatBlock(chatMessage.getUserId(), chat.getId(), 1440);
                } else if (item.getItemId() == R.id.block_forever) {
                    userChatBlock(chatMessage.getUserId(), chat.getId(), -1);
                } else if (item.getItemId() == R.id.unblock) {
                    userChatBlock(chatMessage.getUserId(), chat.getId(), 0);
                // block in all chats
                } else if (item.getItemId() == R.id.all_block_for_minute_15) {
                    userChatBlock(chatMessage.getUserId(), 0, 15);
                } else if (item.getItemId() == R.id.all_block_for_minute_30) {
                    userChatBlock(chatMessage.getUserId(), 0, 30);
                } else if (item.getItemId() == R.id.all_block_for_minute_60) {
                    userChatBlock(chatMessage.getUserId(), 0, 60);
                } else if (item.getItemId() == R.id.all_block_for_minute_360) {
                    userChatBlock(chatMessage.getUserId(), 0, 360);
                } else if (item.getItemId() == R.id.all_block_for_minute_1440) {
                    userChatBlock(chatMessage.getUserId(), 0, 1440);
                } else if (item.getItemId() == R.id.all_block_forever) {
                    userChatBlock(chatMessage.getUserId(), 0, -1);
                } else if (item.getItemId() == R.id.all_unblock) {
                    userChatBlock(chatMessage.getUserId(), 0, 0);
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Only chat admins send this report. It posts user, chat, message text and is_all, which is 0
     * when the time was zeroed and 1 otherwise. The reply is ignored.
     */
    private void chatMessageDeleteForAdminInfo(int chatId, ChatMessage message) {
        if (!chat.getConfigChat().isChatAdmin()) return;
        new RequestBuilder()
                .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {
                        return false;
                    }
                }).addParam("user_id", message.getUserId())
                .addParam("chat_id", chatId)
                .addParam("is_all", message.getTime() == 0 ? 0 : 1)
                .addParam("message", message.getMessage())
                .sendAsPost(AppUrl.MESSAGE_REMOVE_ADMIN_INFO);
    }

    /**
     * Stores a user_chat_block for the given minutes, with chat id 0 passed as an empty scope and
     * any other id as its string. After 1500 ms, unless minute is 0, the user gets a go:back
     * command, and failures there are printed and ignored.
     */
    private void userChatBlock(int userId, int chatId, int minute) {
        if (chatId == 0)
            Helper.userStoreBlock("user_chat_block", userId, minute, "minute", "");
        else
            Helper.userStoreBlock("user_chat_block", userId, minute, "minute", chatId + "");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (minute != 0)
                    try {
                        MSocket.getInstance().userSendCommand(userId, "go:back");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }, 1500);
    }

    /**
     * Appends one message and keeps the grouping rule: it joins the last header only when that
     * header has the same user, is not an info header, and the message is not info (type 1). In
     * every other case a new header is started. For example, senders 5, 5, 8 give two headers, and
     * an info message between two from 5 splits them into three.
     */
    private void newMessage(ChatMessage chatMessage) {
        if (isThereMessage(chatMessage))
            return;
        ChatMesHeader header = getLastMesHeader();
        boolean newUser = false;
        if (header == null) {
            header = new ChatMesHeader(chatMessage.getUserId(), chatMessage.getType());
            newUser = true;
        } else if (chatMessage.getType() == 1) {
            header = new ChatMesHeader(chatMessage.getUserId(), chatMessage.getType());
            newUser = true;
        } else {
            if (header.getUserId() != chatMessage.getUserId()) {
                header = new ChatMesHeader(chatMessage.getUserId(), chatMessage.getType());
                newUser = true;
            }
            if (header.getMessageType() == 1) {
                header = new ChatMesHeader(chatMessage.getUserId(), chatMessage.getType());
                newUser = true;
            }
        }

        header.addMessage(chatMessage);

        // The lookup follows userGetFromServer, and user id 0 gives no user. A user that arrives
        // later through the callback is applied by headerUpdate.
        User user = getUser(header.getUserId());
        if (user != null)
            header.setUser(user);
        if (newUser) {
            headers.add(header);
            adapter.notifyItemInserted(headers.size() - 1);
        } else {
            // The last header is removed and added back at the same final index, which is then
            // redrawn in place.
            this.headers.remove(this.headers.size() - 1);
            this.headers.add(header);
            adapter.notifyItemChanged(headers.size() - 1);
        }
        list.scrollToPosition(headers.size() - 1);

    }

    /**
     * Treats a message as already shown when any existing message has the same user id, equal text
     * and the same time. This check is what lets history arrive both from the HTTP load and the
     * socket batch without doubling. Each call scans every shown message.
     */
    private boolean isThereMessage(ChatMessage chatMessage) {
        for (ChatMesHeader header : headers) {
            for (ChatMessage m : header.getMessages()) {
                if (m.getUserId() == chatMessage.getUserId() && m.getMessage().equals(chatMessage.getMessage()) && m.getTime() == chatMessage.getTime())
                    return true;
            }
        }
        return false;
    }

    private ChatMesHeader getLastMesHeader() {
        if (headers.size() > 0)
            return headers.get(headers.size() - 1);
        return null;
    }

    /**
     * Returns whatever UserFinder yields right away, and null leaves the header without a user. In
     * callback mode, a non-null later result goes to headerUpdate.
     */
    private User getUser(int userId) {
        if (userId == 0)
            return null;

        User user;
        if (userGetFromServer) {
            user = new UserFinder().getUser(userId, new DataListener<User>() {
                @Override
                public boolean onData(User user) {
                    if (user != null)
                        headerUpdate(user);
                    return false;
                }
            });
        } else {
            user = new UserFinder().getUser(userId);
        }
        return user;
    }

    /**
     * Fills only headers of this user that still lack one, and notifies each changed position so
     * its row rebinds.
     */
    private void headerUpdate(User user) {
        for (int k = 0; k < headers.size(); k++) {
            if (headers.get(k).getUser() == null && headers.get(k).getUserId() == Integer.parseInt(user.getId())) {
                headers.get(k).setUser(user);
                adapter.notifyItemChanged(k);
                Log.d(TAG, "headerUpdate: " + k);
            }
        }
    }

    /**
     * Auth levels 99, 20, 21 and 10 map to their own color resources; any other value uses
     * normal_user.
     */
    private int getAuthColor(int auth) {
        return auth == 99 ? getContext().getResources().getColor(R.color.admin_user) : auth == 20 ? getContext().getResources().getColor(R.color.go_user) : auth == 21 ? getContext().getResources().getColor(R.color.go_user_vip) : auth == 10 ? getContext().getResources().getColor(R.color.vip_user) : getContext().getResources().getColor(R.color.normal_user);
    }

    /**
     * Rebuilds the popup first so local changes made by the caller show at once, then posts
     * chat_id and one key/value pair to CHAT_NOTI_UPDATE. The reply message is toasted. leave and
     * ticket_rating_end close the screen, while join_chat and close_ticket clear chat and reload
     * it through firstGet, so the next showChatData counts as a first load.
     */
    private void chatNotiUpdate(String key, int value) {
        popupMenu();
        new RequestBuilder()
                .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {
                        if (data != null && data.getMessage() != null)
                            Toast.makeText(getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();

                        if (key.equals("leave") || key.equals("ticket_rating_end"))
                            Helper.getActivity().onBackPressed();
                        else if (key.equals("join_chat") || key.equals("close_ticket")) {
                            chat = null;
                            firstGet();
                        }
                        return false;
                    }
                }).addParam("chat_id", room_id)
                .addParam(key, value)
                .sendAsPost(AppUrl.CHAT_NOTI_UPDATE);
    }

    /**
     * Overload used for admin ratings: the key is sent as its own value, together with user_id,
     * rating and comment. Its reply closes the screen only for leave. rating_admin, the only key
     * passed here, just gets the toast.
     */
    private void chatNotiUpdate(String key, int user_id, float rate, String comment) {
        popupMenu();
        new RequestBuilder()
                .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {
                        if (data != null && data.getMessage() != null)
                            Toast.makeText(getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();

                        if (key.equals("leave"))
                            Helper.getActivity().onBackPressed();
                        else if (key.equals("join_chat") || key.equals("close_ticket")) {
                            chat = null;
                            firstGet();
                        }
                        return false;
                    }
                }).addParam("chat_id", room_id)
                .addParam(key, key)
                .addParam("user_id", user_id)
                .addParam("rating", rate)
                .addParam("comment", comment)
                .sendAsPost(AppUrl.CHAT_NOTI_UPDATE);
    }
}
