/*
 * Bottom sheet for one pass-decode entry, showing its image, texts and last user, plus a password
 * field and buy button until the entry has ended. The static show() sets data and passListener
 * directly before displaying, which is why onCreateView closes a sheet recreated without them.
 * Each try is posted by passTry. A reply carrying a decode replaces data and redraws through
 * show(); a reply without one sets refresh and dismisses. On dismissal the listener gets onGet()
 * after a refresh, or onGet(id) with the current decode's id otherwise.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.PassDecode;
import com.zalnodex.giftcodefree.models.ResponseMessage;

public class PassDecodeFragment extends BottomSheetDialogFragment {


    /**
     * Static, so failures are counted across every sheet for the life of the process. Starting at
     * -2, the second wrong password brings it to 0, so the interstitial fires on the 2nd, 12th,
     * 22nd and every tenth failure after that.
     */
    private static int failedTries = -2;
    private static final String TAG = "PassDecodeFragment";
    /**
     * Set when the server sends no decode back, so onDismiss asks for a full reload instead of
     * passing back one id.
     */
    private boolean refresh = false;
    private PassDecode data;
    private PassListener passListener;

    public ImageView icon;

    public LinearLayout buy;
    public TextView buy_text;

    public EditText pass;

    public TextView title;
    public TextView info;
    public TextView user_info;
    public TextView pass_info;




    public interface PassListener {
        void onGet();
        void onGet(int id);
    }


    public PassDecodeFragment() {
        // Required empty public constructor
    }

    /**
     * data and passListener are plain fields rather than arguments, so they do not survive the
     * system recreating the sheet.
     */
    public static PassDecodeFragment show(FragmentManager manager, PassDecode data, PassListener passListener){
        PassDecodeFragment fragment = PassDecodeFragment.newInstance();
        fragment.data = data;
        fragment.passListener = passListener;
        fragment.show(manager, TAG);
        return fragment;
    }

    /**
     * Runs again after every try, so each branch sets visibility, typeface, padding and background
     * both ways; an entry can switch from open to ended between redraws.
     */
    private void show(){

        // Game images are resolved through AppUrl.getGameImage, and other images are loaded as
        // given; both fall back to ic_code.
        if(data.isGame()){
            Glide.with(getContext()).load(AppUrl.getGameImage(data.getImgUrl())).error(R.drawable.ic_code).placeholder(R.drawable.ic_code).into(icon);
        }else{
            Glide.with(getContext()).load(data.getImgUrl()).error(R.drawable.ic_code).placeholder(R.drawable.ic_code).into(icon);
        }
        title.setText(data.getTitle());

        if(data.getInfo() != null) {
            info.setText(data.getInfo());
            info.setVisibility(View.VISIBLE);
        }else{
            info.setText("");
            info.setVisibility(View.GONE);
        }

        pass_info.setText(getString(R.string.pass_decode_on_this_step, data.getInfoPass()));

        if(data.getLastUser() == null){
            user_info.setVisibility(View.GONE);
            user_info.setText("");
        }
        else
        {
            user_info.setVisibility(View.VISIBLE);

            if(data.isEnd())
                user_info.setText(getString(R.string.pass_decode_user_last_end, data.getLastUser().getName(), String.valueOf(data.getLastUser().getCount()), data.getTitle()));
            else
                user_info.setText(getString(R.string.pass_decode_user_last, data.getLastUser().getName(), String.valueOf(data.getLastUser().getCount())));

        }



        // An ended entry hides the password field, buy button and step info, and highlights the
        // last user's line as the closing message.
        if(data.isEnd()){
            pass_info.setVisibility(View.GONE);
            user_info.setTypeface(null, Typeface.BOLD);
            user_info.setPadding(15,15,15,15);
            info.setVisibility(View.GONE);
            user_info.setBackgroundResource(R.drawable.shape_top_round_green);
            buy.setVisibility(View.GONE);
            pass.setVisibility(View.GONE);
        }else{
            pass_info.setVisibility(View.VISIBLE);
            user_info.setTypeface(null, Typeface.ITALIC);
            user_info.setPadding(0,0,0,0);
            info.setVisibility(View.VISIBLE);
            user_info.setBackgroundColor(0);
            buy.setVisibility(View.VISIBLE);
            pass.setVisibility(View.VISIBLE);

            // The label follows whichever prices are positive. For example, priceGg 5 and priceTip
            // 0 selects try_pass_decode_by_gg. With neither positive, buy_text keeps whatever text
            // it had.
            if(data.getPriceGg() > 0 && data.getPriceTip() > 0)
                buy_text.setText(getString(R.string.try_pass_decode_by_gg_or_tips, data.getPriceGg(), data.getPriceTip()));
            else if(data.getPriceGg() > 0) {
                buy_text.setText(getString(R.string.try_pass_decode_by_gg, data.getPriceGg()));
            } else if(data.getPriceTip() > 0) {
                buy_text.setText(getString(R.string.try_pass_decode_by_tip, data.getPriceTip()));
            }


            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each price is checked only when positive, tips first and then gold. A failed
                    // check returns with the button still visible and sends nothing.
                    if(data.getPriceTip() > 0 && !Helper.getActivity().getGoldHelper().totalRightOk(data.getPriceTip()))
                        return;

                    if(data.getPriceGg() > 0 && !Helper.getActivity().getGoldHelper().totalGoldOk(data.getPriceGg()))
                        return;


                    // The button stays hidden while the try is pending and comes back when show()
                    // redraws an open entry. The field is cleared after its text has been read for
                    // the request.
                    buy.setVisibility(View.GONE);
                    passTry(data, pass.getText().toString());
                    pass.setText("");
                }
            });

        }

    }


    public static PassDecodeFragment newInstance() {
        PassDecodeFragment fragment = new PassDecodeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts the decode id and the typed password. The reply's decode replaces this sheet's data,
     * so later tries and onDismiss use the server's newest state.
     */
    private void passTry(final PassDecode passDecode, String pass){
        new RequestBuilder(getContext())
                .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {

                        if(data.getDecode() != null) {
                            PassDecodeFragment.this.data = data.getDecode();

                            Toast.makeText(getContext(), getString(data.isSuc() ? R.string.pass_decode_pass_ok : R.string.pass_decode_pass_wrong), Toast.LENGTH_SHORT).show();

                            if(!data.isSuc()){
                                failedTries+=1;
                                if(failedTries % 10 == 0) {
                                    Helper.showInterstitialDrabeTra("pass_decode");
                                }
                            }

                            show();
                        } else {
                            refresh = true;
                            dismiss();
                        }
                        return false;
                    }
                }).addParam("id", passDecode.getId()).addParam("pass", pass).sendAsPost(AppUrl.PASS_DECODE_TRY);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from applying the bottom sheet theme is printed and ignored, so the sheet
        // is still created.
        try {
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (data == null) {
            // Recreated by the system without its decode and listener, so close instead.
            dismiss();
            return null;
        }
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.item_pass_decode, container, false);

        icon = (ImageView) view.findViewById(R.id.icon);
        pass = (EditText) view.findViewById(R.id.pass);
        buy = (LinearLayout) view.findViewById(R.id.buy);
        title = (TextView) view.findViewById(R.id.title);
        info = (TextView) view.findViewById(R.id.info);
        user_info = (TextView) view.findViewById(R.id.user_info);
        pass_info = (TextView) view.findViewById(R.id.pass_info);
        buy_text = (TextView) view.findViewById(R.id.buy_text);



        show();
        // Asks for the soft keyboard on the password field right after the view is built;
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pass, InputMethodManager.SHOW_IMPLICIT);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Refresh means the whole list is reloaded. Otherwise only this decode's id is passed back.
     * A sheet recreated without passListener passes nothing back.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(passListener == null)
            return;
        if(refresh)
            passListener.onGet();
        else passListener.onGet(data.getId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
