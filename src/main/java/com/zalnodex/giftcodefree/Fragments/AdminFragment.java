/*
 * Builds an admin home screen: the view is inflated, a request to AppUrl.GET_ADMIN_INFO fills a
 * text view with the HTML message it returns, and two buttons ask the host activity, reached
 * through Helper.getActivity(), to swap in a chat list or a user variables screen.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.ResponseMessage;

public class AdminFragment extends Fragment {

    private MaterialButton go_tickets;
    private MaterialButton go_user_vars;
    private TextView admin_info;

    public AdminFragment() {
        // Required empty public constructor
    }


    /**
     * Factory that attaches an empty Bundle; no arguments are stored, so the fragment needs
     * nothing besides its layout to work.
     */
    public static AdminFragment newInstance() {
        AdminFragment fragment = new AdminFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_admin_home, container, false);
        admin_info = view.findViewById(R.id.admin_info);
        go_user_vars = view.findViewById(R.id.go_user_vars);
        go_tickets = view.findViewById(R.id.go_tickets);

        // The request runs with its URL as cache key. The listener ignores a null reply and a
        // reply without a message, which leaves admin_info as the layout sets it; otherwise it
        // renders the message as legacy-mode HTML.
        new RequestBuilder(getContext())
                .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {
                        if (data == null)
                            return false;
                        if (data.getMessage() != null) {
                            admin_info.setText(Html.fromHtml(data.getMessage(),Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                        }

                        return false;
                    }
                }).runWithCacheKey(AppUrl.GET_ADMIN_INFO);

        go_tickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ChatsFragment, built with the argument 1, in place of this fragment.
                Helper.getActivity().setFragment(ChatsFragment.newInstance(1));
            }
        });
        go_user_vars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user variables screen the same way.
                Helper.getActivity().setFragment(UserVarsFragment.newInstance());
            }
        });
        return view;
    }

}
