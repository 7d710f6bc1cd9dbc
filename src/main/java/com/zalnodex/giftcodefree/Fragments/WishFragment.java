/*
 * Shows a bottom-sheet dialog that asks the user for one text value and posts it to the server.
 * The static show method removes any earlier sheet under the shared tag, puts the title, type,
 * prefill and button label into the arguments, and stores the callback directly on the new
 * instance. onCreate unpacks the arguments, and onCreateView binds them to the layout. Tapping the
 * button sends the entered text with the type as a POST; when a response arrives it calls the
 * callback with true and dismisses the sheet.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.ResponseMessage;

public class WishFragment extends BottomSheetDialogFragment implements AllTypes {
    private TextView titleView, infoView;
    private Button okay;
    /**
     * Used both as the fragment-manager tag and in show(), so that show() can find and remove a
     * sheet that is already on screen.
     */
    private static String TAG = "WishFragment";
    private String title;
    private String typeName;
    private String buttonText;
    private String type;
    private TextView variable;
    private String typeValue;
    private String extra_value;
    /**
     * Set only by show() and not kept in the arguments, so it is null for an instance created any
     * other way; onData checks it for null before calling it.
     */
    private WishOk wishOk;

    /**
     * Replaces any dialog already shown under TAG and adds a new one to the back stack. Arguments
     * are kept in a Bundle; the callback is kept in a plain field.
     */
    public static WishFragment show(FragmentManager fm, String title, String type, String extra_value, String buttonText, WishOk wishOk) {

        // Create and show the dialog.
        final FragmentTransaction ft = fm.beginTransaction();
        final Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        WishFragment wishFragment = new WishFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("type", type);
        args.putString("extra_value", extra_value);
        args.putString("buttonText", buttonText);
        wishFragment.setArguments(args);

        wishFragment.wishOk = wishOk;

        wishFragment.show(ft, TAG);
        return wishFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            type = args.getString("type");
            extra_value = args.getString("extra_value");
            buttonText = args.getString("buttonText");
        }

        try {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_request, container, false);
        titleView = v.findViewById(R.id.title);
        infoView = v.findViewById(R.id.textDetail);
        okay = v.findViewById(R.id.okay);
        variable = v.findViewById(R.id.variable);

        okay.setText(buttonText);

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs more than three characters: "1234" is sent, while "123" only shows a toast
                // with typeName.
                if (variable.getText().toString().length() > 3) {

                    // Hiding the button stops further taps from sending the request again while it
                    // is in flight. Nothing here makes it visible again; the sheet is dismissed
                    // once a response arrives.
                    okay.setVisibility(View.GONE);

                    new RequestBuilder().withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                                @Override
                                public boolean onData(ResponseMessage responseMessage) {
                                    if (wishOk != null) {
                                        wishOk.ok(true);
                                    }
                                    dismiss();
                                    return false;
                                }
                            })
                            .addParam("type", type)
                            .addParam("variable", variable.getText().toString())
                            .sendAsPost(AppUrl.SET_USER_VARIABLE);

                } else {
                    // typeName is set by the switch below, which runs in onCreateView before any
                    // tap can reach this listener.
                    Toast.makeText(getContext(), typeName, Toast.LENGTH_SHORT).show();
                }

            }
        });


        // type must be non-null, because a switch on a null String throws NullPointerException.
        // Only the Free Fire ID type takes its text from string resources; any other type is used
        // as is for both the hint and the info text.
        switch (type) {


            case "free_fire_game_id":
                typeValue = getString(R.string.type_ffid_value);
                typeName = getString(R.string.type_ffid_name);
                break;

            default:
                typeValue = typeName = type;

        }

        if (extra_value != null) {
            variable.setText(extra_value);
        }

        titleView.setText(title);
        variable.setHint(typeName);
        // typeValue is parsed as HTML, so markup in the resource or in a raw type string is shown
        // as styled text.
        infoView.setText(Html.fromHtml(typeValue, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

        return v;
    }


    public interface WishOk {
        void ok(boolean result);
    }
}
