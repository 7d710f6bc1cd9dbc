/*
 * Shows a support chat as a list of messages, choosing a user or admin row layout from each
 * message's isFromUser flag. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout into its own holder class, and onBindViewHolder hands the message to that
 * holder's bind, which puts the content into its text view. addMessage appends to the shared list
 * and reports only the new last row.
 */
package com.zalnodex.giftcodefree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.Models.SupportMessage;
import com.zalnodex.giftcodefree.R;

import java.util.List;

public class SupportChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_USER = 0;
    private static final int VIEW_TYPE_ADMIN = 1;

    /**
     * Stored by reference. addMessage changes it in place, so the list passed in must be
     * modifiable.
     */
    private List<SupportMessage> messageList;

    public SupportChatAdapter(List<SupportMessage> messageList) {
        this.messageList = messageList;
    }

    public void addMessage(SupportMessage message) {
        messageList.add(message);
        // Reports only the appended position: a list of 5 grows to 6 and position 5 is inserted.
        // Changes made to the list elsewhere need their own notify call.
        notifyItemInserted(messageList.size() - 1);
    }


    @Override
    public int getItemViewType(int position) {
        SupportMessage msg = messageList.get(position);
        return msg.isFromUser() ? VIEW_TYPE_USER : VIEW_TYPE_ADMIN;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the user type gets the admin layout.
        if (viewType == VIEW_TYPE_USER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_user_support_message, parent, false);
            return new UserViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_admin_support_message, parent, false);
            return new AdminViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SupportMessage message = messageList.get(position);
        // Dispatch by holder class lines up with getItemViewType, since each view type is created
        // as its own holder class.
        if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bind(message);
        } else {
            ((AdminViewHolder) holder).bind(message);
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Both holder classes bind content the same way; they differ only in the layout they were
     * inflated from.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.messageText);
        }

        public void bind(SupportMessage message) {
            messageText.setText(message.getContent());
        }
    }

    public static class AdminViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;

        public AdminViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.messageText);
        }

        public void bind(SupportMessage message) {
            messageText.setText(message.getContent());
        }
    }
}
