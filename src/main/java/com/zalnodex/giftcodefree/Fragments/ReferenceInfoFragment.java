/*
 * Renders the user's referral state from one RefOffers and lets the user submit a new referrer ID
 * or drop the current one. show() is the single refresh point. It is called from onCreateView once
 * every view is bound, after the add-reference POST answers, and after the remove dialog is
 * confirmed. It switches between the entry panel and the current-referrer panel and animates the
 * counters. The remove_old flag links the two dialogs: confirming removal sets it, the next send
 * posts it, and the POST response resets it.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.ProductHelper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.UtilHelper;
import com.zalnodex.giftcodefree.daily.DailyHelper;
import com.zalnodex.giftcodefree.daily.DailyType;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.RefOffers;
import com.zalnodex.giftcodefree.models.ResponseMessage;

/**
 * Shows the user's referral state: counters, share link, the field for entering a referrer, and
 * the current referrer once one is set. The data comes from the RefOffers handed to newInstance,
 * also kept in the arguments bundle.
 */
public class ReferenceInfoFragment extends Fragment{
    private TextView reference_count,reference_earnings,p_reference_earnings,a_reference_earnings;
    private TextView link,ref_info,ref_info_2;
    private LinearLayout your_ref_user;
    private ImageView ref_user_image;
    private TextView ref_user_name,ref_user_time;
    private EditText ref_id;
    private FloatingActionButton ref_send;
    private FloatingActionButton ref_remove;
    private Button copy,share;
    private LinearLayout ref_enrty;
    private SubsView subs_view;
    private RefOffers refOffers;
    private String TAG = ReferenceInfoFragment.class.getSimpleName();
    /**
     * refOffers is kept on the instance and, as JSON, in the arguments, from which a fragment
     * recreated by the system reads it back.
     */
    public static ReferenceInfoFragment newInstance(RefOffers offers){
        ReferenceInfoFragment offerFragment = new ReferenceInfoFragment();
        Bundle args = new Bundle();
        args.putString("refOffers", Helper.getGson().toJson(offers));
        offerFragment.setArguments(args);
        offerFragment.refOffers=offers;
        return offerFragment;
    }
    /**
     * Zero is written directly as "0"; any other count is animated from 0 up to the value by
     * Helper.animationTextView.
     */
    private void setCount(TextView tv,int count){
        if(count==0){
            tv.setText("0");
        }
        else {
            Helper.animationTextView(tv,0,count,1500);
        }
    }
    /**
     * Set to true only by the remove-referrer confirmation, sent as 1/0 with the next
     * add-reference POST, and reset to false when that POST answers.
     */
    private boolean remove_old=false;
    /**
     * The confirmation's ok() reads the ID field at that moment and hides the entry panel before
     * the request is sent. Any exception while building or sending the request is swallowed, so
     * the panel stays hidden until the next show().
     */
    public void alertDialog() {
        DialogFragment dialog = DialogFragment.show(getChildFragmentManager(), new DialogFragment.DialogClick() {
            @Override
            public void cancel() {

            }

            @Override
            public void ok() {
                String ref_id_text =ref_id.getText().toString();
                ref_enrty.setVisibility(View.GONE);
                try {
                    new RequestBuilder(getContext()).withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                        @Override
                        public boolean onData(ResponseMessage responseMessage) {
                            // A null response leaves refOffers untouched. In both cases the flag
                            // is reset, the field is cleared and show() re-renders. With no
                            // referrer stored, show() makes the entry panel visible again.
                            if (responseMessage!=null){
                                refOffers.setYourRefUser(responseMessage.getUser());
                                if(responseMessage.getMessage()!=null){
                                    Toast.makeText(getContext(),responseMessage.getMessage(),Toast.LENGTH_SHORT).show();
                                }
                            }
                            remove_old =false;
                            ref_id.setText("");
                            show();
                            return false;
                        }
                    }).addParam("id",ref_id_text).addParam("remove_old", remove_old?1:0).sendAsPost(AppUrl.ADD_REFERENCE);
                }catch (Exception e){

                }

            }
        });
        // Title and button texts are applied to the dialog after DialogFragment.show has returned
        // it.
        dialog.setTitle(getString(R.string.reference_add));
        dialog.setMessage(getString(R.string.ad_send_ref));
        dialog.setOkText(getString(R.string.send));
        dialog.setCancelText(getString(R.string.vazgec));

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system reads its offers back from the arguments.
        if (refOffers == null && getArguments() != null)
            refOffers = Helper.getGson().fromJson(getArguments().getString("refOffers"), RefOffers.class);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_reference_info, container, false);
        reference_count = root.findViewById(R.id.reference_count);
        reference_earnings = root.findViewById(R.id.reference_earnings);
        p_reference_earnings = root.findViewById(R.id.p_reference_earnings);
        a_reference_earnings = root.findViewById(R.id.a_reference_earnings);
        your_ref_user =root.findViewById(R.id.your_ref_user);
        ref_user_image =root.findViewById(R.id.ref_user_image);
        ref_user_name=root.findViewById(R.id.ref_user_name);
        ref_user_time=root.findViewById(R.id.ref_user_time);
        ref_id=root.findViewById(R.id.ref_id);
        ref_send=root.findViewById(R.id.ref_send);
        ref_remove=root.findViewById(R.id.ref_remove);
        ref_enrty=root.findViewById(R.id.ref_enrty);
        ref_info=root.findViewById(R.id.ref_info);
        ref_info_2=root.findViewById(R.id.ref_info_2);
        link=root.findViewById(R.id.link);
        copy=root.findViewById(R.id.copy);
        share=root.findViewById(R.id.share);
        subs_view=root.findViewById(R.id.subs_view);
        // The visible link and the clipboard copy both come from Helper.getShareLink, so they
        // always match.
        link.setText(Helper.getShareLink());
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Failures such as a null context after detaching are caught and ignored, so no
                // toast appears in that case.
                try{
                    ClipboardManager clipboardManager= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(Helper.getShareLink());
                    Toast.makeText(getContext(),getString(R.string.copied),Toast.LENGTH_SHORT).show();
                }catch (Exception e){

                }

            }
        });
        // The reward from Helper.getOdul().getReferansEden() is turned into a string and inserted
        // into the ref_info format.
        ref_info_2.setText(getString(R.string.ref_info,String.valueOf(Helper.getOdul().getReferansEden())));
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.shareApp();
            }
        });
        // Must stay after every findViewById above, because show() writes to all of these views.
        show();
        ref_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Exact string match against the logged-in user's own ID. A match shows an
                    // error toast instead of opening the send dialog.
                    if(ref_id.getText().toString().equals(Helper.getUser(getContext()).getId())){
                        Toast.makeText(getContext(),getString(R.string.ref_enrty_hata),Toast.LENGTH_SHORT).show();
                    }
                    else {
                        alertDialog();
                    }

                }catch (Exception e){

                }

            }
        });
        // Initialised with the "ref" key. The ok listener does nothing here.
        subs_view.init("ref", new ProductHelper.ProductOkListener() {
            @Override
            public void onOK(ResponseMessage responseMessage) {

            }
        });
        return root;
    }
    public void show(){
        if(refOffers==null)return;
        // DailyType.REFERENCE is recorded with 0 on every show() while isRefAddOke holds.
        if(refOffers.isRefAddOke()){
            ref_enrty.setVisibility(View.GONE);
            DailyHelper.getInstance().add(DailyType.REFERENCE,0);
        }
        else {
            ref_enrty.setVisibility(View.VISIBLE);
        }
        // Both branches set ref_enrty, so its final visibility depends only on whether a referrer
        // is stored. This overrides the visibility chosen from isRefAddOke just above.
        if(refOffers.getYourRefUser()==null){
            your_ref_user.setVisibility(View.GONE);
            ref_enrty.setVisibility(View.VISIBLE);
            // reference_info is filled with the referrer reward, the referred reward and the
            // user's own ID.
            ref_info.setText(getResources().getString(R.string.reference_info,Helper.getOdul().getReferansEden(),Helper.getOdul().getReferansEdilen(),Helper.getUser(getContext()).getId()));
        }
        else {
            your_ref_user.setVisibility(View.VISIBLE);
            ref_enrty.setVisibility(View.GONE);
            // The click listener is attached again on each show(). Only the latest one is kept.
            if(refOffers.getYourRefUser().isRemovableRef()){
                ref_remove.setVisibility(View.VISIBLE);
                ref_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFragment dialogFragment = DialogFragment.show(getChildFragmentManager(), new DialogFragment.DialogClick() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void ok() {
                                // Only the local copy is cleared here and no request is sent. The
                                // server learns of the removal through remove_old=1 on the next
                                // add-reference POST.
                                refOffers.setYourRefUser(null);
                                remove_old=true;
                                show();
                            }
                        });
                        dialogFragment.setTitle(getString(R.string.ref_remove_head));
                        dialogFragment.setMessage(getString(R.string.ref_remove_des));
                    }
                });
            }
            else {
                ref_remove.setVisibility(View.GONE);
            }
            ref_user_name.setText(refOffers.getYourRefUser().getName());
            // A non-null steam ID selects the "now online" text in the lite colour. Otherwise the
            // accent colour and the formatted last-login time are used.
            if(refOffers.getYourRefUser().getSteamId()!=null){
                ref_user_time.setText(getString(R.string.now_online));
                ref_user_time.setTextColor(getResources().getColor(R.color.text_color_lite));

            }
            else {
                ref_user_time.setTextColor(getResources().getColor(R.color.colorAccent));
                ref_user_time.setText(getString(R.string.offline,UtilHelper.formatTime(getContext(),refOffers.getYourRefUser().getLastLogin())));
            }
            // With no photo URL the default icon is shown. Otherwise Glide loads the image with
            // that icon as placeholder and crops it to a circle.
            if(refOffers.getYourRefUser().getPhotoUrl()==null){
                ref_user_image.setImageResource(R.mipmap.ic_user_icon);
            }
            else {
                Glide.with(getContext())
                        .load(refOffers.getYourRefUser().getPhotoUrl())
                        .placeholder(R.mipmap.ic_user_icon)
                        .centerCrop().apply(RequestOptions.circleCropTransform()).into(ref_user_image);
            }
        }

        // Total earnings add the two sources. For example, getRefsTotalGg 120 and
        // getCollectedAllRefOffer 30 animate the total up to 150.
        setCount(reference_count,refOffers.getRefCount());
        setCount(reference_earnings,refOffers.getRefsTotalGg()+refOffers.getCollectedAllRefOffer());
        setCount(p_reference_earnings,refOffers.getRefsTotalGg());
        setCount(a_reference_earnings,refOffers.getCollectedAllRefOffer());
    }

}
