/*
 * Shows one tab of offers. tabIndex picks the new, in-progress or completed list from the wall's
 * dashboard, and refreshOffers copies that list into offers, which OfferAdapter reads.
 * onCreateView builds the views and the adapter and fills the list once. onResume refreshes it
 * again so the tab reflects the current dashboard.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetra.drabetra.models.MOffer;

import java.util.ArrayList;
import java.util.List;

public class OfferListFragment extends Fragment {

    public OfferAdapter offerAdapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public int tabIndex;

    public final ArrayList offers;

    public OfferListFragment() {
        // The default is tab 0, the new-offers list.
        tabIndex = 0;
        offers = new ArrayList();
    }

    public final void refreshOffers() {
        // Cleared first, so a missing wall or dashboard, or a tab index outside 0 to 2, leaves the
        // list empty and shows the empty view.
        offers.clear();

        if (BaseOfferWall.getInstance() != null && BaseOfferWall.getInstance().getManraOfferDash() != null) {
            if (tabIndex == 0) {
                List<MOffer> newOffers = BaseOfferWall.getInstance().getManraOfferDash().getOffers();
                offers.addAll(newOffers);
            } else if (tabIndex == 1) {
                List<MOffer> inProgress = BaseOfferWall.getInstance().getManraOfferDash().getInProgress();
                offers.addAll(inProgress);
            } else if (tabIndex == 2) {
                List<MOffer> completed = BaseOfferWall.getInstance().getManraOfferDash().getCompleted();
                offers.addAll(completed);
            }
        }

        if (offers.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Needs onCreateView to have run, because recyclerView, emptyView and offerAdapter are
        // null before it.
        recyclerView.setAdapter(offerAdapter);
        offerAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentOfferList, container, false);
        recyclerView = view.findViewById(ViewIds.recyclerView);
        emptyView = view.findViewById(ViewIds.emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        offerAdapter = new OfferAdapter(this);
        refreshOffers();
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Any exception from the refresh is printed rather than thrown from onResume.
            refreshOffers();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
