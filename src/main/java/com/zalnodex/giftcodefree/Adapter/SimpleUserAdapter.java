/*
 * Shows leaderboard rows, each with a name, a gold or diamond amount chosen by the mode, a rank
 * number, a mode icon, an avatar and a badge marking the current user. Ranks count up from
 * rankStart, which begins at 4 and can be changed through setRankStart. The current user's name is
 * read from the stored user whenever a row view is created, and the badge appears on rows whose
 * displayed name matches it regardless of case.
 */
package com.zalnodex.giftcodefree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.Models.SimpleUser;
import com.zalnodex.giftcodefree.R;

import java.util.List;

public class SimpleUserAdapter extends RecyclerView.Adapter<SimpleUserAdapter.UserViewHolder> {

    /** ✅ Leaderboard'da hangi sıralamadan başlayacağımızı belirliyoruz */
    private int rankStart = 4;

    public enum Mode {
        GOLD,
        DIAMOND
    }

    private String currentUserId = null;
    /**
     * Set on each onCreateViewHolder. It stays null if the lookup throws, and while it is null no
     * row shows the badge.
     */
    private String currentUserName = null;

    private List<SimpleUser> items;
    private Mode mode;

    public SimpleUserAdapter(List<SimpleUser> items, Mode mode) {
        this.items = items;
        this.mode = mode;
    }

    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple_user, parent, false);

        try {
            // Any exception, including one from a missing stored user, is swallowed so the row is
            // still created.
            currentUserName = Helper.getUser(parent.getContext()).getName();
        } catch (Exception ignored) {}

        return new UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        SimpleUser user = items.get(position);

        // A null or blank name shows as "Player", and that fallback text is also what gets
        // compared for the badge.
        String userName = (user.getName() != null && !user.getName().trim().isEmpty())
                ? user.getName()
                : "Player";

        holder.tvName.setText(userName);

        if (mode == Mode.GOLD) holder.tvValue.setText(Helper.NumberFormat(user.getGold()) + " Gold");
        else holder.tvValue.setText(Helper.NumberFormat(user.getDiamond()) + " Diamond");

        // ✅ Sıra numarası
        if (holder.tvRank != null) {
            holder.tvRank.setText("#" + (rankStart + position));
        }

        // ✅ Mini mode icon
        if (holder.imgModeIcon != null) {
            holder.imgModeIcon.setImageResource(mode == Mode.GOLD
                    ? R.drawable.market_gold_icon
                    : R.drawable.main_diamond_icon);
        }

        // ✅ Avatar
        String photoUrl = user.getPhoto_url();
        if (photoUrl == null || photoUrl.isEmpty()) {
            holder.imgPhoto.setImageResource(R.drawable.ic_avatar_placeholder);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(photoUrl)
                    .circleCrop()
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_placeholder)
                    .into(holder.imgPhoto);
        }

        // ✅ YOU highlight
        boolean isYou = false;
        if (currentUserName != null && userName != null) {
            // The comparison ignores case, so "alex" and "Alex" count as a match.
            isYou = userName.equalsIgnoreCase(currentUserName);
        }

        if (holder.badgeYou != null) {
            holder.badgeYou.setVisibility(isYou ? View.VISIBLE : View.GONE);
        }

        if (holder.cardRoot != null) {
            holder.cardRoot.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items == null) ? 0 : items.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvValue;
        ImageView imgPhoto;

        // ✅ layout'ta yoksa null kalabilir
        TextView tvRank;
        TextView badgeYou;
        ImageView imgModeIcon;

        View cardRoot;

        public UserViewHolder(@NonNull View v) {
            super(v);
            tvName = v.findViewById(R.id.tvName);
            tvValue = v.findViewById(R.id.tvValue);
            imgPhoto = v.findViewById(R.id.imgPhoto);

            tvRank = v.findViewById(R.id.tvRank);
            badgeYou = v.findViewById(R.id.badgeYou);
            imgModeIcon = v.findViewById(R.id.imgModeIcon);

            cardRoot = v.findViewById(R.id.cardRoot);
        }
    }

    public void setRankStart(int rankStart) {
        // Values below 1 become 1, so 0 gives ranks from #1. All rows are rebound because every
        // rank label changes.
        this.rankStart = Math.max(1, rankStart);
        notifyDataSetChanged();
    }
}
