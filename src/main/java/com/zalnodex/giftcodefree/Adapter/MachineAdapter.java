/*
 * Shows a list of rentable machines in a RecyclerView, one card per Machine, and turns a tap on a
 * card's buy button into a confirmation dialog that can start a rental. onCreateViewHolder
 * inflates the item layout, the holder caches its views once, and onBindViewHolder fills them from
 * the Machine at that position and wires the button. The dialog's positive action compares the
 * user's diamond balance with the machine's energy cost and then either calls
 * MachineRentalManager.rentMachine or shows a short toast.
 */
package com.zalnodex.giftcodefree.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalnodex.giftcodefree.helper.AlertDialogHelper;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.MachineRentalManager;
import com.zalnodex.giftcodefree.Models.Machine;
import com.zalnodex.giftcodefree.R;

import java.util.List;

public class MachineAdapter extends RecyclerView.Adapter<MachineAdapter.MachineViewHolder> {
    /**
     * Held by reference, not copied, and read on every bind and count, so changes to the caller's
     * list appear only after a RecyclerView notify call.
     */
    private List<Machine> machines;
    /**
     * The context passed in, not the item view's; used to resolve format strings during bind and
     * the toast text.
     */
    private Context context;
    /**
     * Looks up each card's views once per inflated layout, so rebinding a recycled card does no
     * findViewById calls.
     */
    public static class MachineViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, goldPerCollectionText, totalGoldText,rentalDurationText,collectionIntervalText,bonusHint;
        TextView profitHint;
        ShapeableImageView machineImage;
        Button buy_button;

        public MachineViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.MachineName);
            rentalDurationText  = itemView.findViewById(R.id.rental_duration_text);
            collectionIntervalText = itemView.findViewById(R.id.collection_interval_text);
            goldPerCollectionText = itemView.findViewById(R.id.gold_per_collection_text);
            totalGoldText = itemView.findViewById(R.id.total_gold_text);
            machineImage = itemView.findViewById(R.id.machine_image);
            buy_button = itemView.findViewById(R.id.buy_button);
            bonusHint = itemView.findViewById(R.id.bonus_hint);
            profitHint = itemView.findViewById(R.id.profit_hint);
        }
    }

    public MachineAdapter(Context context,List<Machine> machines) {
        this.machines = machines;
        this.context = context;
    }

    /**
     * Fills one card from the Machine at this position and installs a new buy-button listener, so
     * a recycled card never keeps the previous machine's action.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(MachineAdapter.MachineViewHolder holder, int position) {
        Machine machine = machines.get(position);
        holder.nameText.setText(machine.getName());
        holder.rentalDurationText.setText(context.getString(R.string.rental_duration_text, machine.getTotalRentalHours()));
        holder.collectionIntervalText.setText(context.getString(R.string.collection_interval_text, machine.getCollectionIntervalHours()));
        // Whichever branch of the boost check below runs replaces this text, so the value shown
        // comes from there.
        holder.goldPerCollectionText.setText(context.getString(R.string.gold_per_collection_text, Helper.NumberFormat(machine.getGoldPerCollection())));
        holder.totalGoldText.setText(context.getString(R.string.total_gold_text, machine.getTotalGold()));

// === Bonuslu göster / etkisiz göster ===
        int baseGold   = machine.getGoldPerCollection();           // GoldPerCollection
        int effective  = machine.getGoldPerCollectionEffective();  // efektif değer
        int bonus      = machine.getBonusPerCollection();          // Bonus kısmı

        // With a boost the card shows the effective amount plus a separate badge: effective 15000
        // and bonus 5000 show the formatted 15000 followed by " GP", and "+" plus the formatted
        // 5000 followed by " bonus".
        if (machine.isMachineBoostActive()) {
            // BONUSLU: efektif GP göster, altta bonus rozeti
            holder.goldPerCollectionText.setText(Helper.NumberFormat(effective) + " GP");

            // Bonus ayrı alanda göster (ör: "+5,000 bonus")
            holder.bonusHint.setVisibility(View.VISIBLE);
            holder.bonusHint.setText("+" + Helper.NumberFormat(bonus) + " bonus");
        } else {
            // BONUSSUZ: normal gösterim
            holder.goldPerCollectionText.setText(Helper.NumberFormat(baseGold) + " GP");
             // The badge is hidden explicitly because a recycled card may still show it from a
             // boosted machine.
             holder.bonusHint.setVisibility(View.GONE);

        }
        // Dinamik metinleri string kaynaklarından üret (format burada)
        String energy = context.getString(
                R.string.buy_energy_cost,
                Helper.NumberFormat(machine.getEnergyRequired())
        );
        holder.buy_button.setText(energy);

        String profit = context.getString(
                R.string.profit_hint,
                Helper.NumberFormat(machine.getTotalGold())
        );
        holder.profitHint.setText(profit);
        holder.buy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation text gets the raw energy number through String.valueOf, while
                // the button label uses Helper.NumberFormat.
                String dialogText = String.format(v.getContext().getString(R.string.buy_machine_confirmation_message), String.valueOf(machine.getEnergyRequired()));
                AlertDialogHelper.showAlert(
                        v.getContext(),
                        v.getContext().getString(R.string.buy_machine_confirmation_title),
                        dialogText,
                        v.getContext().getString(R.string.buy),
                        v.getContext().getString(R.string.cancel),
                        true,
                        true,
                        R.drawable.ic_machine,
                        new AlertDialogHelper.DialogButtonListener() {
                            @Override
                            public void onPositiveClicked() {
                                // The stored diamond value is parsed as a decimal integer and
                                // compared with the energy cost: 50 against a cost of 50 starts
                                // the rental, 49 shows the toast. A non-numeric value makes
                                // parseInt throw NumberFormatException.
                                if(Integer.parseInt(Helper.getUser(v.getContext()).getDiamond()) >= machine.getEnergyRequired()){
                                    // User id and token are read again here, at the moment of
                                    // confirmation.
                                    MachineRentalManager.rentMachine(v.getContext(), Helper.getUser(v.getContext()).getUser_id(),machine.getId(),Helper.getUser(v.getContext()).getToken());
                                }else {
                                    Toast.makeText(v.getContext(), context.getString(R.string.not_ener),Toast.LENGTH_SHORT).show();
                                }

                            }

                            // Cancel needs no action, so the helper gets an empty handler.
                            @Override
                            public void onNegativeClicked() {

                            }
                        }
                );
            }
        });

        ((RequestBuilder) Glide.with(holder.machineImage.getContext())
                .load(machine.getImageUrl())
                .error(R.drawable.ic_machine))
                .into(holder.machineImage);
    }

    /**
     * The count follows the shared list's current size.
     */
    @Override
    public int getItemCount() {
        return machines.size();
    }

    @NonNull
    @Override
    public MachineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout's params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_machine_item, parent, false);
        return new MachineViewHolder(view);
    }
}
