/*
 * Lists purchase records in a RecyclerView. Each row shows the buyer's photo, a product title
 * chosen by device language, the user name, and one line with the currency and the local purchase
 * time. Bind converts the UTC timestamp string into the device's zone with two SimpleDateFormat
 * instances that the adapter owns and reuses for every row.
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
import com.bumptech.glide.RequestBuilder;
import com.zalnodex.giftcodefree.Models.LeadersResponse;
import com.zalnodex.giftcodefree.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {

    /**
     * Held by reference and may be null, which getItemCount treats as empty.
     */
    private final List<LeadersResponse.PurchaseItem> items;

    // UTC olarak gelen string: "yyyy-MM-dd'T'HH:mm"
    private final SimpleDateFormat parseUtc =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
    // Yerele göre gösterim
    private final SimpleDateFormat displayLocal =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public PurchaseAdapter(List<LeadersResponse.PurchaseItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_purchase_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LeadersResponse.PurchaseItem item = items.get(position);

        // --- Kullanıcı görseli ---
        ((RequestBuilder) Glide.with(holder.imgPhoto.getContext())
                .load(item.getPhotoUrl())
                .centerCrop())
                .into(holder.imgPhoto);

        // --- Başlık (dil seçimine göre) ---
        String lang = holder.tvProductTitle.getResources().getConfiguration().locale.getLanguage();
        // Only the language code "tr" selects getProductTitleTr; every other language gets
        // getProductTitleEn.
        String title = lang.equals("tr") ? item.getProductTitleTr() : item.getProductTitleEn();
        holder.tvProductTitle.setText(title);

        // --- Kullanıcı adı ---
        holder.tvUserName.setText(item.getUserName());

        // Saat dönüşümleri (UTC verir → yerele çevir)
        parseUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Zones are set on every bind: parsing reads the string as UTC and formatting uses the
        // device's current default zone, so 13:45 UTC shows as 16:45 on a UTC+3 device.
        displayLocal.setTimeZone(TimeZone.getDefault());

        // --- Para birimi + saat (tek satır) ---
        String currency = (item.getCurrency() != null) ? item.getCurrency() : "";
        // Stays empty when the purchase time is null or cannot be parsed.
        String time = "";
        if (item.getPurchaseTime() != null) {
            String raw = item.getPurchaseTime();
            // Kesirli kısım varsa at
            if (raw.contains(".")) raw = raw.substring(0, raw.indexOf('.')); // "...ss.SSSSSS" → "...ss"
            // Fractional seconds are cut first. The pattern stops at minutes and parse(String)
            // ignores the remaining ":ss", so seconds never appear in the output.
            try {
                Date date = parseUtc.parse(raw);
                time = displayLocal.format(date);
            } catch (ParseException e) {
                // parse edilemezse boş bırak
                time = "";
            }
        }
        // The separator is always shown, so a missing currency or time leaves one side of " · "
        // empty.
        holder.tvCurrencyTime.setText(currency + " \u00b7 " + time);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the four row views once per inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        TextView tvProductTitle, tvUserName,tvCurrencyTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPhoto         = itemView.findViewById(R.id.imgPhoto);
            tvProductTitle   = itemView.findViewById(R.id.tvProductTitle);
            tvUserName       = itemView.findViewById(R.id.tvUserName);
            tvCurrencyTime   = itemView.findViewById(R.id.tvCurrencyTime);
        }
    }
}
