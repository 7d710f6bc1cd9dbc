/*
 * Compares an adapter's old and new app lists with DiffUtil and dispatches the resulting insert,
 * remove, move and change notifications to that adapter, instead of refreshing the whole list.
 */
package q2;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import model.AppsPrizeApp;

/** Tells an apps adapter what changed between its old and new list. */
public final class AppAdapterHelper {
    private AppAdapterHelper() {
    }

    public static void notifyChanges(RecyclerView.Adapter adapter, List<AppsPrizeApp> oldList, List<AppsPrizeApp> newList) {
        // The diff is computed on the calling thread. The adapter must already serve newList when
        // the updates are dispatched, or the notified positions will not match its data.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Identity is the package name, so the same package with a new title counts as a
                // change, not a removal plus an insertion.
                return oldList.get(oldPosition).getPackageName().equals(newList.get(newPosition).getPackageName());
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                AppsPrizeApp before = oldList.get(oldPosition);
                AppsPrizeApp after = newList.get(newPosition);
                // Only whether installInfo is null is compared, so an app turning active is
                // rebound, while a new PackageInfo for an already active app is not. order is not
                // compared.
                return Objects.equals(before.getTitle(), after.getTitle()) && Objects.equals(before.getUrl(), after.getUrl())
                        && (before.getInstallInfo() == null) == (after.getInstallInfo() == null);
            }
        }).dispatchUpdatesTo(adapter);
    }
}
