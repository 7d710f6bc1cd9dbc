/*
 * Binds an OfferListFragment's offers into a RecyclerView. It reads the fragment's offers list on
 * every count and every bind, so it always shows that list's current contents. Each row shows the
 * title, the info, an icon loaded with Glide, and a reward button. The button text combines the
 * offer's total reward with the wall's virtual currency. A click is handed to OfferClickListener2
 * with that row's offer.
 */
package app.offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetra.drabetra.models.MOffer;
import com.bumptech.glide.Glide;

public final class OfferAdapter extends RecyclerView.Adapter {

    public final OfferListFragment fragment;

    public OfferAdapter(OfferListFragment offerListFragment) {
        this.fragment = offerListFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemOffer, parent, false);
        return new OfferViewHolder2(view);
    }

    @Override
    public final int getItemCount() {
        return fragment.offers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder2 viewHolder = (OfferViewHolder2) holder;
        MOffer offer = (MOffer) fragment.offers.get(position);
        viewHolder.titleView.setText(offer.getTitle());
        viewHolder.infoView.setText(offer.getInfo());
        Glide
                .with(fragment.getContext())
                .load(offer.getIcon())
                .into(viewHolder.iconView);

        Object[] formatArgs = new Object[2];
        formatArgs[0] = offer.getTotalReward();
        formatArgs[1] = BaseOfferWall.getInstance().getVirtualCurrency();
        // This is the default reward label. On tab 2 it is replaced just below by the
        // completed-reward text, which uses the same two arguments.
        viewHolder.actionButton.setText(fragment.getString(StringIds.offerReward, formatArgs));

        if (fragment.tabIndex == 2) {
            viewHolder.actionButton.setText(fragment.getString(StringIds.offerRewardCompleted, offer.getTotalReward(),
                    BaseOfferWall.getInstance().getVirtualCurrency()));
        }
        // A new listener is attached on each bind, so a recycled holder acts on the offer it now
        // shows.
        viewHolder.actionButton.setOnClickListener(new OfferClickListener2(this, offer));
    }
}
