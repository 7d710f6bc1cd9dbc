package app.offers;

import android.os.AsyncTask;

import com.drabetra.drabetra.models.MOffer;
import com.drabetra.drabetra.models.MOfferTask;
import com.drabetra.drabetra.models.SendUsedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures off the main thread how long each offer in progress has been used since its first task,
 * then sends the list to the server (allUsedInfo) and lets the next save start another round.
 */
public final class UsedTimeSender extends AsyncTask<Void, Void, List<SendUsedInfo>> {
    public final BaseOfferWall wall;

    public UsedTimeSender(BaseOfferWall wall) {
        this.wall = wall;
    }

    @Override
    protected List<SendUsedInfo> doInBackground(Void... voids) {
        List<SendUsedInfo> infos = new ArrayList<>();
        for (MOffer offer : new ArrayList<>(wall.local_in_progress)) {
            MOfferTask task = offer.getFirstTask();
            int used = task == null ? 0 : wall.getTimeSpent(wall.getContext(), offer.getPackage(), task.getLocalFirstTime());
            infos.add(new SendUsedInfo(offer.getPackage(), offer.getClickId(), offer.getId(), used));
        }
        return infos;
    }

    @Override
    protected void onPostExecute(List<SendUsedInfo> infos) {
        wall.sendingAllTotalUsed = false;
        if (!infos.isEmpty()) {
            BaseOfferWall.sendAllUsedInfo(wall, infos);
        }
    }
}
