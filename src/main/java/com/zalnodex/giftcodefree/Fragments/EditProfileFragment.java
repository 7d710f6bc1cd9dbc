/*
 * Lets the user change their display name and their profile image URL. Each change is saved with a
 * POST to AppUrl.SAVE_USER_INFO that carries one parameter. Both save buttons first need
 * totalGoldOk(1000) from the activity's gold helper. A name goes straight to a yes/no dialog once
 * its trimmed length is between 4 and 24. An image takes two presses: the first checks the URL and
 * loads it into the preview with Glide, and on success sets imageValid and relabels the button;
 * only the second press opens the confirmation dialog and sends the URL.
 */
package com.zalnodex.giftcodefree.Fragments;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.ResponseMessage;

public class EditProfileFragment extends Fragment {
    private MaterialButton save_image, save_name;
    private ImageView user_image;
    private EditText user_name, user_image_url;
    /**
     * Gates the second stage of the image flow: false means the next save_image press validates
     * and previews the URL, true means it asks to save. It becomes true only when Glide reports
     * the image loaded, and false again only when a load fails.
     */
    private boolean imageValid=false;

    /**
     * Previews the typed URL in the circular avatar to prove it points at a loadable image before
     * anything is sent. The field and button are locked first so the URL cannot change or be
     * pressed again while loading. After a success the field stays disabled, so the URL that is
     * finally posted is the one that was previewed.
     */
    private void controlImage() {
        user_image_url.setEnabled(false);
        save_image.setVisibility(View.GONE);
        Glide.with(this)
                .load(user_image_url.getText().toString().trim())
                .placeholder(R.drawable.pack)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load resets the whole flow: the field is cleared and unlocked,
                        // the button returns to the plain save label, and the next press validates
                        // again.
                        imageValid=false;
                        Toast.makeText(getContext(),getString(R.string.invalid_url),Toast.LENGTH_SHORT).show();
                        user_image_url.setText("");
                        user_image_url.setEnabled(true);
                        save_image.setText(getString(R.string.save_label));
                        save_image.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on with its normal handling of the target;
                        // the listener only watches the outcome.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The field stays disabled here, and the button now reads as a confirm
                        // action, so the next press reaches saveImage() instead of reloading.
                        imageValid=true;
                        save_image.setText(getString(R.string.confirm_label));
                        save_image.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(user_image);
    }

    /**
     * The arguments Bundle is empty; nothing is passed to this fragment.
     */
    public static EditProfileFragment newInstance() {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks for confirmation, then posts the trimmed URL as user_image. Any message the server
     * returns is shown as a toast.
     */
    private void saveImage(){
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(getString(R.string.game_name));
        dialogBuilder.setMessage(getString(R.string.are_you_sure_label));
        dialogBuilder.setPositiveButton(getString(R.string.yes_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The button is hidden before the request and nothing here shows it again, so a
                // confirmed image can be sent only once per view.
                save_image.setVisibility(View.GONE);

                // Any exception thrown while building or sending the request is caught here and
                // dropped, so the user gets no feedback in that case.
                try {
                    new RequestBuilder(getContext())
                            .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                                @Override
                                public boolean onData(ResponseMessage data) {
                                    // A reply with no body or no message shows nothing, and
                                    // returning false leaves the DataListener result unused here.
                                    if(data!=null && data.getMessage()!=null){
                                        Toast.makeText(getContext(),data.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    return false;
                                }
                            })
                            .addParam("user_image",user_image_url.getText().toString().trim())
                            .sendAsPost(AppUrl.SAVE_USER_INFO);

                } catch (Exception e) {
                }
            }
        });

        // The positive button already closes the dialog by AlertDialog default; the negative one
        // dismisses it explicitly and sends nothing.
        dialogBuilder.setNegativeButton(getString(R.string.no_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same confirm-then-post flow as saveImage(), but it sends the trimmed name as user_name and
     * hides save_name on confirmation.
     */
    private void saveName() {

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(getString(R.string.game_name));
        dialogBuilder.setMessage(getString(R.string.are_you_sure_label));
        dialogBuilder.setPositiveButton(getString(R.string.yes_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save_name.setVisibility(View.GONE);

                try {
                    new RequestBuilder(getContext())
                            .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                                @Override
                                public boolean onData(ResponseMessage data) {
                                    if (data != null && data.getMessage() != null) {
                                        Toast.makeText(getContext(),data.getMessage(), Toast.LENGTH_SHORT).show();

                                    }
                                    return false;
                                }
                            })
                            .addParam("user_name", user_name.getText().toString().trim())
                            .sendAsPost(AppUrl.SAVE_USER_INFO);

                } catch (Exception e) {
                }
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.no_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are looked up here and kept in fields, so controlImage(), saveImage() and
        // saveName() may only run after this method.
        View rootView=inflater.inflate(R.layout.fragment_edit_profile, container, false);
        user_image=(ImageView) rootView.findViewById(R.id.user_image);
        user_image_url=(EditText) rootView.findViewById(R.id.user_image_url);
        user_name=(EditText) rootView.findViewById(R.id.user_name);

        save_image=(MaterialButton) rootView.findViewById(R.id.save_image);
        save_name=(MaterialButton) rootView.findViewById(R.id.save_name);

        // Pre-fills the avatar and name from the current user. If getting the user or its fields
        // throws, the fields stay empty and the error is only printed.
        try {
            Glide.with(getContext()).load(Helper.getUser().getPhotoUrl()).placeholder(R.drawable.pack).centerCrop().apply(RequestOptions.circleCropTransform()).into(user_image);
            user_name.setText(Helper.getUser().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        save_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The gold check comes before any input check, so with too little gold even a
                // valid name only shows the insufficient-gold toast.
                if(!Helper.getActivity().getGoldHelper().totalGoldOk(1000)){
                    try {
                        Toast.makeText(getContext(),getString(R.string.insufficient_gold),Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // The bounds apply to the trimmed text: "  Bob  " trims to length 3 and is
                // rejected, "Anna" (4) is accepted, and a 25-character name is rejected.
                if(user_name.getText().toString().trim().length()>3 && user_name.getText().toString().trim().length()<=24){
                    saveName();
                }else{
                    Toast.makeText(getContext(),getString(R.string.name_valid),Toast.LENGTH_SHORT).show();
                }
            }
        });

        save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on both presses of the image flow, so gold is required for the preview
                // step as well as for the final save.
                if(!Helper.getActivity().getGoldHelper().totalGoldOk(1000)){
                    Toast.makeText(getContext(),getString(R.string.insufficient_gold),Toast.LENGTH_SHORT).show();
                    return;
                }
                // imageValid true means the preview already succeeded and only confirmation is
                // left.
                if(imageValid){
                    saveImage();
                }else{
                    // URLUtil.isValidUrl is only a syntax check; whether the URL really serves an
                    // image is decided by the Glide load in controlImage().
                    if( URLUtil.isValidUrl(user_image_url.getText().toString().trim())){
                        controlImage();
                    }else{
                        try {
                            Toast.makeText(getContext(),getString(R.string.invalid_url),Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
        return rootView;
    }
}
