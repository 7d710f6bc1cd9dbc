/*
 * Shows the chats of one type in a vertical list, refetching them from the server each time the
 * fragment resumes. The server response replaces the whole `chats` list, and the inner adapter
 * reads that field directly, so `notifyDataSetChanged` is what moves new data onto the rows. Each
 * row shows the chat color, title, and last message with its time. Tapping a row opens
 * `ChatFragment` for that chat's id through `Helper.getActivity().setFragment`.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.UtilHelper;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatsFragment extends Fragment implements AllTypes {
    private String TAG = "ChatsFragment";
    private RecyclerView list;
    /**
     * Chat category sent to the server as the "type" parameter. It is written directly by
     * `newInstance` and read back from the arguments in `onCreate`, so a fragment recreated from
     * its bundle keeps it.
     */
    private int type = 0;

    public static ChatsFragment newInstance(int type) {
        ChatsFragment fragment = new ChatsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        // The field is set as well as the argument; `onCreate` then uses this value as the default
        // when reading the argument.
        fragment.type = type;
        return fragment;
    }

    /**
     * Empty until the first response, so `getItemCount` gives 0 before then. The list is replaced
     * as a whole, never edited, and `Arrays.asList` gives a fixed-size list backed by the response
     * array.
     */
    private List<Chat> chats = new ArrayList<>();
    private ChatAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments lack "type", the current field value is kept because it is passed
            // as the default.
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chats, container, false);
        list = (RecyclerView) view.findViewById(R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        adapter = new ChatAdapter();
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        get();
    }

    private void get() {
        // `onResume` calls this each time the fragment becomes visible again, such as on returning
        // from a chat, so the list is reloaded every time. The cache key is the chats URL itself.
        new RequestBuilder()
                .withTypeAndListener(Chat[].class, new DataListener<Chat[]>() {
                    @Override
                    public boolean onData(Chat[] data) {
                        chats = Arrays.asList(data);
                        // The adapter is already set because `onResume` always follows
                        // `onCreateView`. A full refresh is used since the list object itself was
                        // swapped.
                        adapter.notifyDataSetChanged();
                        return false;
                    }
                })
                .addParam("type", type)
                .runWithCacheKey(AppUrl.GET_CHATS);
    }

    public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final MaterialCardView card;
            public final ImageView icon;
            public final TextView title;
            public final LinearLayout messages_line;
            public final TextView message;
            public final TextView time;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                card = (MaterialCardView) view.findViewById(R.id.card);
                icon = (ImageView) view.findViewById(R.id.icon);
                title = (TextView) view.findViewById(R.id.title);
                messages_line = (LinearLayout) view.findViewById(R.id.messages_line);
                message = (TextView) view.findViewById(R.id.message);
                time = (TextView) view.findViewById(R.id.time);
            }
        }

        /**
         * Returning the position makes every row its own view type, so a holder is only reused for
         * the same position it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_chats, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Final so the click listener below can capture the chat and open it by id.
            final Chat data = chats.get(position);

            // `Color.parseColor` accepts strings such as "#FF0000". A null or unparseable color
            // throws, and the card falls back to `unaccentMaterialGreen`.
            try {
                holder.card.setCardBackgroundColor(Color.parseColor(data.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.card.setCardBackgroundColor(getResources().getColor(R.color.unaccentMaterialGreen));
            }

            holder.title.setText(data.getTitle());

            // With no last message, the message and time texts are cleared.
            if (data.getLastMessage() != null) {

                // When the last message has a sender, the name is prefixed; for example, sender
                // "Ann" and message "hi" give "Ann : hi".
                if (data.getLastMessage().getUser() != null) {
                    holder.message.setText(data.getLastMessage().getUser().getName() + " : " + data.getLastMessage().getMessage());
                } else {
                    holder.message.setText(data.getLastMessage().getMessage());
                }

                holder.time.setText(UtilHelper.formatTime(getContext(), data.getLastMessage().getTime()));
            } else {
                holder.message.setText("");
                holder.time.setText("");
            }

            // A new listener is set on every bind, replacing the one from the holder's previous
            // chat.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helper.getActivity().setFragment(ChatFragment.newInstance(data.getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return chats.size();
        }
    }
}
