/*
 * Shows the winners feed in a vertical RecyclerView, optionally limited to one user's id taken
 * from the fragment arguments. The id is read in onCreate and given to the adapter in
 * onCreateView, and from there it is sent as the "user_id" request parameter.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.R;

public class WinnersFragment extends Fragment {
    private static String ARG="user_id";
    private int userId;
    private RecyclerView list;
    public static WinnersFragment newInstance() {
        WinnersFragment fragment=new WinnersFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Stores the id under the user_id key. The no-argument factory stores nothing, so userId then
     * stays 0.
     */
    public static WinnersFragment newInstance(int user_id) {
        WinnersFragment fragment=new WinnersFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(ARG,user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt gives 0 when the key is missing.
            userId=getArguments().getInt(ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_winners,container,false);
        list=(RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts fetching the header items and the first page as soon as it is
        // constructed.
        list.setAdapter(new WinnersAdapter(getContext(),userId));
        return view;
    }

    String TAG = "WinnersFragment";
}
