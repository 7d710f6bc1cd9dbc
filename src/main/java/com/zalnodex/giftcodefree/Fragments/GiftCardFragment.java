/*
 * Screen where the user enters a gift code and submits it to the server, with two rows that open
 * Discord and Instagram through Helper. A tap on the use button sends the code as a POST parameter
 * to AppUrl.USE_GIFT_CARD, but only when the code has at least five characters. The button is
 * hidden while the request runs and comes back once a non-null response arrives. The server's
 * message, if there is one, goes into the info text, while a null response triggers a back press
 * on Helper's activity instead.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.ResponseMessage;

public class GiftCardFragment extends Fragment {
    private EditText code;
    private Button use;
    private LinearLayout discord, insta;
    private TextView info;

    public GiftCardFragment() {
        // Required empty public constructor
    }

    public static GiftCardFragment newInstance() {
        return new GiftCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gift_card, container, false);

        discord = view.findViewById(R.id.discord);
        insta = view.findViewById(R.id.insta);
        code = view.findViewById(R.id.edit_code);
        use = view.findViewById(R.id.use);
        info = view.findViewById(R.id.info);

        discord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.goDiscord(getContext());
            }
        });

        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.goInstagram(getContext());
            }
        });

        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length counts characters exactly as typed, with no trimming: "ab c1" passes with
                // five characters, while "abcd" goes to the else branch.
                if (code.getText().toString().length() >= 5) {

                    // Hiding the button keeps a second tap from sending the same code again before
                    // onData has run.
                    use.setVisibility(View.GONE);
                    new RequestBuilder().withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                        @Override
                        public boolean onData(ResponseMessage data) {

                            // A null response leaves the screen through a back press on Helper's
                            // activity, and the use button is not shown again on that path.
                            if (data == null) {
                                Helper.getActivity().onBackPressed();
                            } else {
                                if (data.getMessage() != null) {
                                    // A response without a message keeps whatever text info
                                    // already holds.
                                    info.setText(data.getMessage());
                                }
                                use.setVisibility(View.VISIBLE);
                            }

                            return false;
                        }
                    }).addParam("code", code.getText().toString()).sendAsPost(AppUrl.USE_GIFT_CARD);

                } else {
                    // Input that is too short clears both the entered code and any message left
                    // from an earlier attempt.
                    info.setText("");
                    code.setText("");
                }
            }
        });

        return view;
    }
}
