/*
 * Shows one user's name, profile photo and authorisation badge inside a frame. init inflates the
 * layout and finds the three child views on its first call only, then on every call asks a
 * UserFinder for the user by id. When a user arrives, the name and both circle-cropped Glide
 * images are filled in. The result is then forwarded to the optional listener stored by the
 * two-argument init.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnenor.request.DataListener;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.User;

public class UserView extends FrameLayout {


    private String TAG="UserView";
    private  ImageView user_image;
    private  ImageView user_auth;
    private  TextView user_name;
    /**
     * Optional callback that receives each loaded user after the view is filled in.
     */
    private DataListener classListener;

    public UserView(Context context) {
        super(context);
    }

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Guards inflation so that repeated init calls reuse the existing children instead of
     * inflating a second copy.
     */
    private boolean init=false;

    /**
     * Stores the listener before loading so the callback below can forward the user. A later
     * one-argument call keeps whichever listener was stored last.
     */
    public void init(int user_id, DataListener<User>classListener){
        this.classListener=classListener;
        init(user_id);
    }
    public void init(int user_id){
        if(!init){
            // Passing this as the root attaches the layout's children directly to this frame.
            this.inflate(getContext(), R.layout.user_ui_view_item,this);
            this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            user_image=findViewById(R.id.user_image);
            user_auth=findViewById(R.id.user_auth);
            user_name=findViewById(R.id.user_name);
        }
        this.init=true;
        UserFinder userFinder=new UserFinder();
        userFinder.getUser(user_id, new DataListener<User>() {
            @Override
            public boolean onData(User user) {
                if(user!=null){
                    user_name.setText(user.getName());
                    Glide.with(getContext()).load(user.getPhotoUrl()).placeholder(R.drawable.profile).centerCrop().apply(RequestOptions.circleCropTransform()).into(user_image);
                    Glide.with(getContext()).load(AppUrl.getAuthImage(user.getAuth())).placeholder(R.drawable.profile).centerCrop().apply(RequestOptions.circleCropTransform()).into(user_auth);
                }
                // Runs even when the user is null, so the listener must cope with a missing user.
                if(classListener!=null){
                    classListener.onData(user);
                }
                return false;
            }
        });
    }

}
