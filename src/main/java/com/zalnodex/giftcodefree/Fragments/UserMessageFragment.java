/*
 * Lists the user's messages from the server. Each row shows a title, the message with tappable
 * links, a formatted time, and, for product and try_game_luck messages, a button that copies the
 * message text to the clipboard. onCreateView builds the list and calls get on every view
 * creation. get clears the list, swaps in a fresh adapter and requests with a cache key; the
 * response replaces the items through setItems.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.UtilHelper;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.UserMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserMessageFragment extends Fragment {


    String TAG = "UserMessagesFragment";

    private TipsAdapter adapter;
    private RecyclerView list;

    /**
     * Read directly by the adapter by position, so it must only change together with a notify
     * call.
     */
    private List<UserMessage> items = new ArrayList<>();

    /**
     * Clearing and resetting the adapter first means old messages are not shown while the new
     * request is pending.
     */
    private void get() {
        items.clear();
        adapter.notifyDataSetChanged();
        adapter = new TipsAdapter();
        list.setAdapter(adapter);

        new RequestBuilder(getContext())
                .withTypeAndListener(UserMessage[].class, new DataListener<UserMessage[]>() {
                    @Override
                    public boolean onData(UserMessage[] data) {

                        setItems(Arrays.asList(data));

                        return false;
                    }
                })
                .runWithCacheKey(AppUrl.GET_USER_MESSAGE);
    }

    public static UserMessageFragment newInstance() {
        UserMessageFragment fragment = new UserMessageFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the contents wholesale and keeps the same list object, which the current adapter
     * keeps reading.
     */
    private void setItems(List<UserMessage> lst) {
        items.clear();
        items.addAll(lst);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle savedArgs = getArguments();


    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_messages, container, false);

        // Set up the user interface
        list = view.findViewById(R.id.list);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TipsAdapter();
        list.setAdapter(adapter);
        get();
        return view;

    }

    public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_user_message_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder,
                                     final int position) {

            final UserMessage data = items.get(position);


            holder.title.setText(data.getTitle());
            holder.message.setText(data.getMessage());

            holder.time.setText(UtilHelper.formatTime(getContext(), data.getTime()));

            // Lets the TextView pass taps on link spans in the message text through to their
            // links.
            holder.message.setMovementMethod(LinkMovementMethod.getInstance());

            // Reset on every bind because holders are recycled: a row reused from a product
            // message would otherwise keep its button visible.
            holder.copy.setVisibility(View.GONE);

            // A null type leaves the button hidden; equals is only called once the type is known
            // to be non-null.
            if (data.getType() != null)
                if (data.getType().equals("product") || data.getType().equals("try_game_luck"))
                    holder.copy.setVisibility(View.VISIBLE);

            // The listener captures this row's message, so the copy always uses the message bound
            // last to this holder.
            holder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Any exception, such as getContext returning null after the fragment is
                        // detached, ends the click with nothing copied and no toast shown.
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(data.getMessage());
                        Toast.makeText(getContext(), getString(R.string.copyed), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            });


        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView copy;
            public final TextView title;
            public final TextView message;
            public final TextView time;


            public ViewHolder(View view) {
                super(view);
                mView = view;
                copy = mView.findViewById(R.id.copy);
                title = mView.findViewById(R.id.title);
                message = mView.findViewById(R.id.message);
                time = mView.findViewById(R.id.time);
            }


        }
    }
}
