/*
 * Shows rented machines as cards, each with remaining rental hours, total collected gold, gold per
 * collection with an optional boost bonus, the collection interval and a collect button. On each
 * bind, the button is either enabled at once or disabled while a per-holder CountDownTimer counts
 * down; the timer updates the button text every second and enables the button when it finishes.
 * Every bound holder is kept in boundHolders so its timer can be cancelled when the view is
 * recycled or the adapter leaves the RecyclerView. A click sends a collect request through
 * MachineRentalManager, resets the machine's wait to its interval and rebinds the row, which
 * starts a fresh countdown.
 */
package com.zalnodex.giftcodefree.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.MachineRentalManager;
import com.zalnodex.giftcodefree.Models.RentalMachine;
import com.zalnodex.giftcodefree.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class RentalMachineAdapter extends RecyclerView.Adapter<RentalMachineAdapter.ViewHolder> {

    /**
     * Used for inflating rows, reading strings, Glide loads and looking up the stored user.
     */
    private final Context context;
    private final List<RentalMachine> rentalMachines;
    /**
     * Holders that may own a running timer. Each bind adds its holder, recycling removes it, and
     * detaching cancels every timer and empties the set. Being a Set, a holder bound many times
     * appears once.
     */
    private final Set<ViewHolder> boundHolders = new HashSet<>();

    public RentalMachineAdapter(Context context, List<RentalMachine> rentalMachines) {
        this.context = context;
        this.rentalMachines = rentalMachines;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, durationText, totalGoldText, goldPerCollectionTextView, collectionIntervalText, bonusHint;
        ShapeableImageView machineImage;
        Button collectButton;
        /**
         * Countdown driving this holder's button. It is cancelled before each rebind, so a reused
         * holder runs at most one timer against its button.
         */
        CountDownTimer timer;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.textViewNamerentalmachineadapter);
            durationText = itemView.findViewById(R.id.textViewDurationrentalmachineadapter);
            totalGoldText = itemView.findViewById(R.id.textViewTotalGoldrentalmachineadapter);
            goldPerCollectionTextView = itemView.findViewById(R.id.textViewGoldPerCollectionrentalmachineadapter);
            collectionIntervalText = itemView.findViewById(R.id.textViewIntervalrentalmachineadapter);
            machineImage = itemView.findViewById(R.id.imageMachinerentalmachineadapter);
            collectButton = itemView.findViewById(R.id.buttonCollectrentalmachineadapter);
            bonusHint = itemView.findViewById(R.id.textViewBonusHint);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_rental_machine_card, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        RentalMachine machine = rentalMachines.get(position);
        holder.nameText.setText(machine.getName());

        int remainingHours = calculateRemainingHoursFromStartTime(
                machine.getStartTime(),
                machine.getDurationHour()
        );
        holder.durationText.setText(context.getString(R.string.rentalmachine1, remainingHours));

        holder.totalGoldText.setText(context.getString(R.string.rentalmachine4, machine.getTotalCollectedGold()));

        // ✅ UI metin
        bindGoldPerCollection(holder, machine);

        holder.collectionIntervalText.setText(context.getString(R.string.rentalmachine2, safeFloat(machine.getCollectionIntervalHours())));

        // Hours until the next collection, with null treated as 0.
        float remaining = safeFloat(machine.getTimeUntilNextCollectionHours());

        if (holder.timer != null) holder.timer.cancel();
        // Registering here lets onViewRecycled and onDetachedFromRecyclerView reach this holder's
        // timer later.
        boundHolders.add(holder);

        // Hemen toplanabilir mi?
        if (safeFloat(machine.getCollectionIntervalHours()) != 0f && !(remaining > 0f)) {
            // Ready only when an interval exists and no wait remains. For example, interval 4 with
            // remaining 0 lands here. Interval 0 always takes the countdown branch, even when
            // remaining is 0.
            holder.collectButton.setEnabled(true);
            holder.collectButton.setClickable(true);
            holder.collectButton.setActivated(true);
            holder.collectButton.setText(context.getString(R.string.rentalmachine3));
        } else {
            // Hours to milliseconds: 1.5 h gives 1.5 × 3,600,000 = 5,400,000 ms. A value of 0 ms
            // makes CountDownTimer call onFinish right away, which enables the button.
            long ms = (long) (remaining * 60 * 60 * 1000f);

            holder.collectButton.setEnabled(false);
            holder.collectButton.setClickable(false);
            holder.collectButton.setActivated(false);

            holder.timer = new CountDownTimer(ms, 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    // Splits the remaining time for display. For example, 5,400,000 ms gives h=1,
                    // m=30, s=0. Hours do not wrap, so a wait over a day shows 24 or more.
                    int h = (int) (millisUntilFinished / (1000 * 60 * 60));
                    int m = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int s = (int) ((millisUntilFinished / 1000) % 60);
                    String countdown = context.getString(R.string.rentalmachine5, h, m, s);
                    holder.collectButton.setText(countdown);
                }
                @Override public void onFinish() {
                    // Restores the same ready state as the immediate branch above.
                    holder.collectButton.setText(context.getString(R.string.rentalmachine3));
                    holder.collectButton.setEnabled(true);
                    holder.collectButton.setClickable(true);
                    holder.collectButton.setActivated(true);
                }
            }.start();
        }


        // Falls back to the launcher icon when the image fails to load.
        Glide.with(context)
                .load(machine.getImageUrl())
                .error(R.mipmap.ic_launcher)
                .into(holder.machineImage);

        holder.collectButton.setOnClickListener(v -> {
            // Without a stored user the click does nothing; otherwise the user id and token are
            // read from the stored user.
            if(Helper.getUser(context) == null){return;}
            MachineRentalManager.collectGold(context, Helper.getUser(context).getUser_id(), machine.getId(),Helper.getUser(context).getToken());
            // Sets the local wait back to the full interval and rebinds this row, so the next bind
            // disables the button and counts down from the interval.
            machine.setTimeUntilNextCollectionHours(machine.getCollectionIntervalHours());
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return rentalMachines.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the countdown so an old timer cannot keep writing into the button after the holder
        // is bound to another machine.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        boundHolders.remove(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels every tracked timer when the list goes away, including those of holders that
        // were never recycled.
        for (ViewHolder h : boundHolders) {
            if (h.timer != null) {
                h.timer.cancel();
                h.timer = null;
            }
        }
        boundHolders.clear();
    }

    /**
     * Shows the effective per-collection gold and a bonus hint while a machine boost is active;
     * otherwise it shows the base amount and hides the hint.
     */
    private void bindGoldPerCollection(@NonNull ViewHolder holder, @NonNull RentalMachine machine) {

        int base = machine.getGoldPerCollection();
        int effective = machine.getGoldPerCollectionEffective();
        int bonus = machine.getBonusPerCollection();
        boolean active = machine.isMachineBoostActive();

        // fallback
        if (effective <= 0) effective = base;

        // An effective value of 0 or less falls back to base. For example, base 2500 with
        // effective 0 shows 2500 under an active boost, together with the bonus hint.
        if (active) {
            // 2500 | +250 bonus
            holder.goldPerCollectionTextView.setText(
                    context.getString(R.string.rentalmachine6, effective)
            );
            // The hint view may be absent from the layout, so it is null-checked before use.
            if (holder.bonusHint != null) {
                holder.bonusHint.setVisibility(View.VISIBLE);
                holder.bonusHint.setText("+" + Helper.NumberFormat(bonus) + " bonus");
            }
        } else {
            holder.goldPerCollectionTextView.setText(
                    context.getString(R.string.rentalmachine6, base)
            );
            if (holder.bonusHint != null) {
                holder.bonusHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Kiralama başlangıç zamanı (start_time) varsa kalan saati canlı hesaplar;
     * yoksa ya da okunamazsa toplam süreyi döndürür.
     */
    private int calculateRemainingHoursFromStartTime(String startTimeStr, int durationHour) {
        // A duration of 0 or less yields 0. A missing, blank or unparseable start time yields the
        // full duration.
        if (durationHour <= 0) return 0;
        if (startTimeStr == null || startTimeStr.trim().isEmpty()) {
            return durationHour;
        }

        Date startDate = parseIsoDate(startTimeStr);
        if (startDate == null) {
            return durationHour;
        }

        // A start time in the future counts as 0 elapsed. Elapsed time rounds down to whole hours:
        // duration 24 with 5.9 h elapsed gives 24 − 5 = 19. The result never drops below 0.
        long now = System.currentTimeMillis();
        long elapsedMs = Math.max(0, now - startDate.getTime());
        int elapsedHours = (int) (elapsedMs / 3600000L);
        return Math.max(0, durationHour - elapsedHours);
    }

    private Date parseIsoDate(String isoDate) {
        // Patterns are tried in order and the first that parses wins. The two patterns with a
        // literal Z are read as UTC; the space-separated one is read in the device time zone.
        String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd HH:mm:ss"
        };

        for (String pattern : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
                if (pattern.contains("'Z'")) {
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                } else {
                    sdf.setTimeZone(TimeZone.getDefault());
                }
                // parse reads from the start of the string and may leave trailing text unread, so
                // only a mismatch before a pattern's end moves on to the next pattern.
                return sdf.parse(isoDate);
            } catch (ParseException ignored) {
            }
        }
        // Reached only when every pattern fails, in which case the caller shows the full duration.
        Log.w("RentalMachineAdapter", "start_time parse edilemedi: " + isoDate);
        return null;
    }

    private float safeFloat(Float value) {
        // Unboxes a Float that may be null, mapping null to 0.
        return value == null ? 0f : value;
    }
}
