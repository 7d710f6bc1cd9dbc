/*
 * Shows a list of past tile rewards, one row per history item, each with a name, an avatar and a
 * short reward line. setItems replaces the whole list and refreshes it. onBindViewHolder uses a
 * circular Glide-loaded photo when a URL is present and otherwise a one-letter badge.
 * formatRewardText turns the reward type, amount and extra into display text.
 */
package com.zalnodex.giftcodefree.adapter;

import util.HeaderFormatter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnodex.giftcodefree.Models.TileHistoryItem;
import com.zalnodex.giftcodefree.R;

import java.util.ArrayList;
import java.util.List;

public class TileGlobalHistoryAdapter extends RecyclerView.Adapter<TileGlobalHistoryAdapter.VH> {

    /**
     * The adapter's own list; only setItems changes it.
     */
    private final List<TileHistoryItem> items = new ArrayList<>();

    public static class VH extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView tvAvatarLetter;
        TextView tvName;
        TextView tvReward;

        public VH(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvAvatarLetter = itemView.findViewById(R.id.tvAvatarLetter);
            tvName = itemView.findViewById(R.id.tvName);
            tvReward = itemView.findViewById(R.id.tvReward);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tile_history, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int position) {
        TileHistoryItem item = items.get(position);

        // A null name becomes "Unknown", and other names are trimmed, so "  ab " shows as "ab".
        String displayName = item.name != null ? item.name.trim() : "Unknown";
        h.tvName.setText(displayName);


        // Both views are toggled on every bind because rows are recycled and may come from the
        // other branch.
        if (!TextUtils.isEmpty(item.photo)) {
            h.imgAvatar.setVisibility(View.VISIBLE);
            h.tvAvatarLetter.setVisibility(View.GONE);

            Glide.with(h.imgAvatar.getContext())
                    .load(item.photo)
                    .circleCrop()
                    .into(h.imgAvatar);
        } else {
            h.imgAvatar.setVisibility(View.GONE);
            h.tvAvatarLetter.setVisibility(View.VISIBLE);

            // First character of the trimmed name, uppercased; a name that trims to empty falls
            // back to "U".
            String letter = !TextUtils.isEmpty(displayName)
                    ? displayName.substring(0, 1).toUpperCase()
                    : "U";
            h.tvAvatarLetter.setText(letter);
        }

        h.tvReward.setText(formatRewardText(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null clears the list; otherwise the entries are copied into the adapter's own list.
     */
    public void setItems(List<TileHistoryItem> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Nulls are defaulted first: a missing type counts as none, a missing amount as 0 and a
     * missing extra as "-", so a coupon with no extra still shows text. Inventory ignores amount
     * and extra, and any unlisted type shows the surprise text.
     */
    private String formatRewardText(TileHistoryItem item) {
        String type = item.reward_type != null ? item.reward_type : "none";
        int amount = item.reward_amount != null ? item.reward_amount : 0;
        String extra = item.reward_extra != null ? item.reward_extra : "-";

        switch (type) {
            case "gold":
                return HeaderFormatter.formatWithAffixes(amount, "🟡 +", " GP");
            case "diamond":
                return HeaderFormatter.formatWithAffixes(amount, "💎 +", " Elmas");
            case "coupon":
                return HeaderFormatter.withPrefix("🏷 Kupon: ", extra);
            case "inventory":
                return "📦 Ürün Ödülü";
            case "none":
            default:
                return "🎁 Sürpriz";
        }
    }
}
