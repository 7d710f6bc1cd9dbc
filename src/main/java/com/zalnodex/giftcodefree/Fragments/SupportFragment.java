/*
 * A bottom-sheet dialog that collects a support ticket. The user must pick one of three ticket
 * kinds and write a message of at least 50 characters. The dialog then closes, and the ticket is
 * posted to the server. show() removes any existing dialog under the same tag and hands over a
 * listener that receives the server's ResponseMessage. That listener lives only in a field set by
 * show(), so the response callback checks it for null before using it.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.ProductHelper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.ResponseMessage;

public class SupportFragment extends BottomSheetDialogFragment {

    private static String TAG = SupportFragment.class.getSimpleName();
    private TextView infoView;
    private TextView titleView;
    private Button okay;
    private RadioGroup radios;
    private RadioButton suggestion;
    private RadioButton problem;
    private RadioButton are_you_publisher;
    private EditText message;
    private ProductHelper.ProductOkListener okListener;

    /**
     * The earlier instance is removed and the new one is shown in the same transaction. Adding it
     * to the back stack lets Back pop the dialog.
     */
    public static SupportFragment show(FragmentManager parentFragmentManager, ProductHelper.ProductOkListener okListener){
        FragmentTransaction ft = parentFragmentManager.beginTransaction();
        Fragment prev = parentFragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        SupportFragment dialogFragment = new SupportFragment();
        // The listener is assigned straight to the field and is not stored in the arguments
        // Bundle.
        dialogFragment.okListener  = okListener;
        dialogFragment.show(ft, TAG);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance){
        super.onCreate(savedInstance);
        try{
            // If applying the full-width bottom-sheet style fails, the error is only printed and
            // the dialog keeps its default style.
            setStyle(STYLE_NORMAL, R.style.FullWidthBottomSheet);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_support,container,false);
        titleView = view.findViewById(R.id.title);
        infoView = view.findViewById(R.id.info);
        okay = view.findViewById(R.id.okay);
        radios = view.findViewById(R.id.radios);
        suggestion = view.findViewById(R.id.suggestion);
        problem = view.findViewById(R.id.problem);
        are_you_publisher = view.findViewById(R.id.are_you_publisher);
        message = view.findViewById(R.id.message);

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The ticket kind is encoded as suggestion 2, problem 3 and publisher 4. With
                    // nothing selected, a toast is shown and the click returns, so 0 is never
                    // sent.
                    int t = 0;
                    if(suggestion.isChecked())
                        t = 2;
                    else if(problem.isChecked())
                        t = 3;
                    else if(are_you_publisher.isChecked())
                        t = 4;
                    else{
                        Toast.makeText(getContext(),getString(R.string.must_select_ticket_type),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The raw text length is checked without trimming, so spaces count. A
                    // 49-character message is rejected; a 50-character message passes.
                    if(message.getText().toString().length() < 50){
                        Toast.makeText(getContext(),getString(R.string.describe_you_ticket),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The button is hidden and the dialog dismissed before the request is sent.
                    // The message text is read again from the same EditText reference when the
                    // parameters are built.
                    okay.setVisibility(View.GONE);
                    dismiss();
                    // Posts the type and message to CREATE_AND_GET_CHAT_ID and hands the parsed
                    // ResponseMessage to okListener, if one is set.
                    new RequestBuilder().withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                        @Override
                        public boolean onData(ResponseMessage data) {
                            if (okListener != null)
                                okListener.onOK(data);
                            return false;
                        }
                    }).addParam("type", t).addParam("message",message.getText().toString())
                            .sendAsPost(AppUrl.CREATE_AND_GET_CHAT_ID);
                }catch (Exception e){
                    // Any exception thrown during validation or sending is printed, and the click
                    // then ends quietly.
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

}
