/*
 * Shows completed tasks, each row with the task name, company, gold earned and completion time,
 * plus a photo or a letter circle built from the name. The time view first gets the raw string,
 * which is then replaced by a reformatted local time when parsing succeeds; on a ParseException
 * the raw text stays. Avatars load through Glide with the letter circle as placeholder, or the
 * letter circle is set directly when there is no photo URL.
 */
package com.zalnodex.giftcodefree.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.LetterCircleDrawable;
import com.zalnodex.giftcodefree.Models.TaskItem;
import com.zalnodex.giftcodefree.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    /**
     * Stored by reference; a null list counts as empty.
     */
    private List<TaskItem> items;

    public TaskAdapter(List<TaskItem> items) {
        this.items = items;
    }


    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task_complete, parent, false);
        return new TaskViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TaskAdapter.TaskViewHolder holder, int position) {
        TaskItem item = items.get(position);
        holder.tvName.setText(item.getName());
        holder.tvOffer.setText(item.getCompany());
        // The gold amount is formatted by Helper.NumberFormat and followed by " GP".
        holder.tvGold.setText(Helper.NumberFormat(item.getGold_earned()) +" GP");
        // The raw value is shown first so it remains if the parse below fails.
        holder.tvTime.setText(item.getCompleted_at());
        String tarih = item.getCompleted_at();
        try {
            // Fresh formatters are built on each bind. The output shows day.month.year and 24-hour
            // time in the device's default zone.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
            // The first 19 characters hold the pattern up to the seconds, which drops fractions
            // and any zone suffix. The value is read as UTC and shown in the device time zone. A shorter or null
            // string throws something other than ParseException, which is not caught here.
            Date date = inputFormat.parse(tarih.substring(0, 19)); // Z ve sonrasını kesiyoruz
            String formatted = outputFormat.format(date);
            holder.tvTime.setText(formatted);
        } catch (ParseException ex) {
        }
        String photoUrl = item.getPhoto_url();
        // Only a non-empty URL goes to Glide. Both branches set the image, so every bind replaces
        // whatever picture the reused row held.
        if (photoUrl != null && !photoUrl.isEmpty()) {
            // Eğer fotoğraf varsa yükle
            Glide.with(holder.itemView.getContext())
                    .load(photoUrl)
                    .circleCrop()
                    .placeholder(new LetterCircleDrawable(item.getName())) // Fotoğraf yüklenirken harf gözüksün
                    .into(holder.imgTaskPhoto);
        } else {
            // Eğer fotoğraf yoksa, isimdeki ilk harfi göster
            holder.imgTaskPhoto.setImageDrawable(new LetterCircleDrawable(item.getName()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items == null) ? 0 : items.size();
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvOffer, tvGold, tvTime;
        ImageView imgTaskPhoto;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvOffer = itemView.findViewById(R.id.tvOffer);
            tvGold = itemView.findViewById(R.id.tvGold);
            tvTime = itemView.findViewById(R.id.tvTime);
            imgTaskPhoto = itemView.findViewById(R.id.imgTaskPhoto);
        }
    }
}
