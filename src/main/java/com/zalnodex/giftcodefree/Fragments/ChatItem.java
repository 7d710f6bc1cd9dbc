/*
 * Custom frame that renders one ChatMessage as a chat bubble. The first time init() runs, it
 * inflates either the own-message or the other-user layout and caches the child views. The choice
 * comes from comparing the message's user id with the current user's id parsed as an int. Every
 * call then resets the background, the action icon, the image or text body, the time and the click
 * listener, and returns the view itself.
 */
package com.zalnodex.giftcodefree.Fragments;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.UtilHelper;
import com.zalnodex.giftcodefree.models.ChatMessage;

public class ChatItem extends FrameLayout implements AllTypes {
    private String TAG = "ChatItem";
    private boolean init = false;
    public ImageView image;
    public ImageView action;
    private TextView message;
    private TextView time;
    public RelativeLayout main_view;

    public ChatItem(Context context) {
        super(context);
    }

    public ChatItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View init(ChatMessage chat,OnClickListener onClickListener) {
        if (!init) {
            // Integer.parseInt throws NumberFormatException when the current user's id is not a
            // plain integer. The layout picked here is kept for every later call, since inflation
            // happens once per instance.
            if (chat.getUserId() == Integer.parseInt(Helper.getUser().getId())) {
                inflate(getContext(), R.layout.chat_item_me, this);
            } else {
                inflate(getContext(), R.layout.chat_item, this);
            }
            image = (ImageView) findViewById(R.id.image);
            action = (ImageView) findViewById(R.id.action);
            message = (TextView) findViewById(R.id.message);
            time = (TextView) findViewById(R.id.time);
            main_view = (RelativeLayout) findViewById(R.id.main_view);
            init = true;
        }

        // Unlike the layout, the background is chosen again on each call.
        if (chat.getUserId() == Integer.parseInt(Helper.getUser().getId())) {
           main_view.setBackground(getContext().getResources().getDrawable(R.drawable.chat_bg_me));
        } else {
            main_view.setBackground(getContext().getResources().getDrawable(R.drawable.chat_bg));
        }
        if (chat.getAction() == null) {
            action.setVisibility(GONE);
        } else {
            action.setVisibility(VISIBLE);
        }
        // type 3: the message holds an image url
        if (chat.getType() == 3) {

            // Image and text are toggled together so that, on reuse, only the body that matches
            // this message's type is visible.
            Glide.with(ChatItem.this).load(chat.getMessage()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerInside().into(image);
            image.setVisibility(VISIBLE);
            message.setVisibility(GONE);
        } else {
            image.setVisibility(GONE);
            message.setVisibility(VISIBLE);
            message.setText(chat.getMessage());
        }
        // The time text is formatted by UtilHelper.formatTime using this view's context.
        time.setText(UtilHelper.formatTime(getContext(), chat.getTime()));
        // The click listener is replaced on every call, so only the latest one passed in fires.
        setOnClickListener(onClickListener);
        return this;
    }
}
