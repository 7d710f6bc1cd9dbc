/*
 * Shows a list of redemption records in a RecyclerView, one row per entry of the list given to the
 * constructor. Each row is inflated from the redemption item layout. Binding fills three views: a
 * code line made of the record id and code, the record's message, and its use time formatted to
 * the minute.
 */
package com.zalnodex.giftcodefree.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.Models.Redemption;
import com.zalnodex.giftcodefree.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RedemptionAdapter extends RecyclerView.Adapter<RedemptionAdapter.ViewHolder> {

    /**
     * Stored by reference, not copied, so the row count and contents follow whatever list the
     * caller passed; the caller must notify the adapter after changing it.
     */
    private final List<Redemption> items;

    /**
     * One formatter is shared by every bind. It renders in the device locale and default time zone
     * and stops at minutes, so seconds never appear.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public RedemptionAdapter(List<Redemption> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_redemption, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int pos) {
        Redemption item = items.get(pos);
        Log.d("RedemptionAdapter", "Binding: " + item.getCode() + " " + item.getMessage());
        // Örnek: "#42 • WINTER2025"
        h.tvCode.setText("#" + item.getId() + " • " + item.getCode());

        h.tvReward.setText(item.getMessage());

        // Tarih formatı
        Date usedAt = item.getUsedAt();
        // Precondition: getUsedAt returns a non-null Date, since it goes straight into format.
        h.tvDate.setText(dateFormat.format(usedAt));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The constructor looks up only tvCode, tvReward and tvDate; the other two fields stay
         * null.
         */
        TextView tvReward, tvDate, tvCode, tvGold, tvDiamond;


        public ViewHolder(@NonNull View v) {
            super(v);

            tvCode = v.findViewById(R.id.tv_code);
            tvReward = v.findViewById(R.id.tv_reward);
            tvDate = v.findViewById(R.id.tv_date);
        }
    }
}
