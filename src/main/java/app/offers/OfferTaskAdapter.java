/*
 * Lists the task rows of ManraOfferActivity from its eventItems, each one an OfferEventRow built
 * beforehand. A row shows its 1-based position, its description and its reward text. It also shows
 * an icon whose image and tint depend on the task status. Tapping a row goes to OfferClickListener
 * with that row.
 */
package app.offers;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetra.drabetra.sub.ManraOfferActivity;

public final class OfferTaskAdapter extends RecyclerView.Adapter {

    public final ManraOfferActivity activity;

    public OfferTaskAdapter(ManraOfferActivity manraOfferActivity) {
        this.activity = manraOfferActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemOfferTask, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return activity.eventItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        OfferEventRow eventRow = activity.eventItems.get(position);

        // Position 0 shows as "1. " and position 2 as "3. ".
        offerViewHolder.buttonView.setText((position + 1) + ". ");
        offerViewHolder.titleView.setText(eventRow.description);
        offerViewHolder.descView.setText(eventRow.rewardText);

        // The default icon stays for status -1, meaning no matching task, and for any status other
        // than 0 or 1.
        int iconRes = DrawableIds.iconDefault;
        final ImageView iconView = offerViewHolder.iconView;

        final ManraOfferActivity ctx = activity;

        // The primary tint is set on every bind, so a recycled view that had the secondary tint
        // goes back to primary unless the status is 1.
        iconView.setColorFilter(ContextCompat.getColor(ctx, ColorIds.colorPrimary), PorterDuff.Mode.SRC_IN);
        int status = eventRow.status;
        // A task with a known status (0 or 1) gets the alternate icon; status 1 also gets the second tint
        if (status == 1) {
            iconRes = DrawableIds.iconAlternate;
            iconView.setColorFilter(ContextCompat.getColor(ctx, ColorIds.colorSecondary), PorterDuff.Mode.SRC_IN);
        } else if (status == 0) {
            iconRes = DrawableIds.iconAlternate;
        }

        // The image is set on every bind, so a recycled holder never keeps another row's icon.
        offerViewHolder.iconView.setImageResource(iconRes);
        offerViewHolder.iconView.setVisibility(View.VISIBLE);
        offerViewHolder.itemView.setOnClickListener(new OfferClickListener(this, eventRow));
    }
}
