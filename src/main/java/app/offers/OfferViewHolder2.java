/*
 * Holds the title, info, icon and action-button views of one offer row. They are looked up by id
 * once, when the holder is created, so OfferAdapter can fill them on each bind without searching
 * the view tree again.
 */
package app.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class OfferViewHolder2 extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView infoView;
        public final ImageView iconView;
        public final MaterialButton actionButton;

        public OfferViewHolder2(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.titleView);
            infoView = itemView.findViewById(ViewIds.infoView);
            iconView = itemView.findViewById(ViewIds.iconView);
            actionButton = itemView.findViewById(ViewIds.actionButton);
        }
    }
