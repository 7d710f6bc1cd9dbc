package s2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.AppsPrizeApp;

import q2.AppAdapterHelper;

/** Tells the discover adapter what changed, the same way as the active list. */
public final class OfferAdapterHelper {
    private OfferAdapterHelper() {
    }

    public static void notifyChanges(RecyclerView.Adapter adapter, List<AppsPrizeApp> oldList, List<AppsPrizeApp> newList) {
        AppAdapterHelper.notifyChanges(adapter, oldList, newList);
    }
}
