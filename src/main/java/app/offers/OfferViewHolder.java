/*
 * Caches the title, description, icon and button views of one offer row so the adapter binds them
 * without repeated lookups; the button is found by the left_buttons id and typed as a TextView.
 */
package app.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public final TextView titleView;
    public final TextView descView;
    public final ImageView iconView;
    public final TextView buttonView;

    public OfferViewHolder(View vi) {
        super(vi);
        this.itemView = vi;
        this.titleView = vi.findViewById(R.id.title);
        this.descView = vi.findViewById(R.id.desc);
        this.iconView = vi.findViewById(R.id.icon);
        this.buttonView = vi.findViewById(R.id.left_buttons);
    }

}
