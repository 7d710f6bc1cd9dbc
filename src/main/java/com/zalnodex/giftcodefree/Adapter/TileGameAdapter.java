/*
 * Drives a fixed nine-card grid in a RecyclerView that moves from a preview phase to a play phase.
 * In preview, each adapter position shows the matching entry of a nine-slot pool, and a timed
 * intro on a main-thread Handler covers and then uncovers the cards one by one.
 * shuffleWithAnimation permutes order, which maps adapter positions to tile indices, and ends
 * preview. From then on, cards are keyed by tile index and drawn from the opened, opening and
 * revealed state that the caller pushes in through the setters. Each setter refreshes either the
 * one affected card or the whole grid, and clicks reach the listener only for closed tiles in an
 * unlocked play phase.
 */
package com.zalnodex.giftcodefree.adapter;

import util.HeaderFormatter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.Models.TilePreviewItem;
import com.zalnodex.giftcodefree.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TileGameAdapter extends RecyclerView.Adapter<TileGameAdapter.TileVH> {

    /**
     * Delay between consecutive intro steps, so the nine close steps span 0 to 800 ms.
     */
    private static final long STEP_MS = 100;

    /**
     * Extra pause after the last close step, before the first open step, so the whole grid stays
     * covered for a moment.
     */
    private static final long HOLD_ALL_MS = 400;

    /**
     * Permutation from adapter position to tile index, identity 0..8 until shuffled; every
     * position-to-tile translation goes through it.
     */
    private final List<Integer> order = new ArrayList<>();
    /**
     * Holds exactly nine slots after the constructor or setPreviewPool, with null for a missing
     * preview, and is indexed by adapter position, not by tile index.
     */
    private final List<TilePreviewItem> previewPool = new ArrayList<>();
    /**
     * Tile indices the caller reports as opened; only these show their revealed reward in play
     * mode.
     */
    private final Set<Integer> opened = new HashSet<>();
    /**
     * Reward per tile index as delivered by setRevealedReward; it is drawn only while the same
     * index is also in opened.
     */
    private final Map<Integer, TilePreviewItem> revealed = new HashMap<>();
    /**
     * Tile indices with an open request in flight; they show the opening text instead of the tap
     * prompt until revealed or cleared.
     */
    private final Set<Integer> opening = new HashSet<>();

    /**
     * When true, every card shows the lock overlay at reduced alpha and taps are ignored.
     */
    private boolean locked = false;
    /**
     * Starts true; leaving it through setPreviewMode(false) or shuffleWithAnimation switches
     * binding from the preview pool to per-tile state.
     */
    private boolean previewMode = true;


    public interface OnTileClickListener {
        void onTileClick(int tileIndex);
    }

    /**
     * Receives tile indices, not adapter positions, of tapped closed cards; when null, taps do
     * nothing.
     */
    private final OnTileClickListener listener;
    /**
     * Set only while attached; playIntroSequence refuses to start when this is null, so the intro
     * must be started after attachment.
     */
    private RecyclerView attachedRv;

    /**
     * Bound to the main looper so intro steps run on the UI thread;
     * removeCallbacksAndMessages(null) on it cancels every pending step at once.
     */
    private final Handler ui = new Handler(Looper.getMainLooper());
    /**
     * Indices currently covered by the intro, consulted only during preview binding.
     */
    private final Set<Integer> introClosed = new HashSet<>();
    /**
     * Gate for openIntroTile and closeIntroTile; a step that fires while this is false leaves the
     * grid untouched.
     */
    private boolean introRunning = false;
    // Intro adımları: 0 => kapat (0→8), 1 => aç (8→0)

    public TileGameAdapter(OnTileClickListener listener) {
        this.listener = listener;
        // Identity order plus nine null previews, so position lookups in preview stay in range
        // before any pool is supplied.
        for (int i = 0; i < 9; i++) order.add(i);

        while (previewPool.size() < 9) previewPool.add(null);
    }

    /**
     * Changes every card's overlay and alpha, hence a full refresh rather than a single item.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyDataSetChanged();
    }

    /**
     * Takes a tile index; an index not found in order, such as one outside 0..8, falls back to
     * refreshing the whole grid.
     */
    public void setOpening(int tileIndex, boolean isOpening) {
        if (isOpening) opening.add(tileIndex);
        else opening.remove(tileIndex);

        int pos = findAdapterPosByTileIndex(tileIndex);
        if (pos >= 0) notifyItemChanged(pos);
        else notifyDataSetChanged();
    }

    /**
     * Replaces rather than merges the opened set, and null empties it. Click handlers capture
     * isOpened at bind time, so this full rebind is what stops newly opened tiles from forwarding
     * taps.
     */
    public void setOpenedTiles(Set<Integer> openedTileIds0to8) {
        opened.clear();
        if (openedTileIds0to8 != null) {
            opened.addAll(openedTileIds0to8);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves opened untouched, so a tile that stays opened without a reward binds with a null item
     * and shows the empty-reward text.
     */
    public void clearRevealed() {
        revealed.clear();
        opening.clear();
        notifyDataSetChanged();
    }

    /**
     * Turning preview off also cancels a running intro, so no pending step can cover a card in
     * play mode.
     */
    public void setPreviewMode(boolean enable) {
        previewMode = enable;
        if (!enable) stopIntroSequence();  // eğer preview kapanıyorsa sıralamayı durdur
        notifyDataSetChanged();
    }

    public boolean isPreviewMode() {
        return previewMode;
    }


    /**
     * Trims or pads the pool to exactly nine: twelve items keep the first nine, four items get
     * five trailing nulls, and null input gives nine nulls.
     */
    public void setPreviewPool(List<TilePreviewItem> items) {
        previewPool.clear();
        if (items != null) {
            previewPool.addAll(items);

            if (previewPool.size() > 9) {
                previewPool.subList(9, previewPool.size()).clear();
            }
        }

        while (previewPool.size() < 9) {
            previewPool.add(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh item with id -1 and stage 0 and clears the tile's opening flag. The reward
     * appears only once the tile is also in opened; until then the card shows the closed text and
     * tap prompt.
     */
    public void setRevealedReward(int tileIndex, String reward_type, Integer reward_amount, String reward_extra) {
        TilePreviewItem item = new TilePreviewItem();

        try {
            item.id = -1;
        } catch (Exception ignore) {
        }
        try {
            item.stage = 0;
        } catch (Exception ignore) {
        }

        item.reward_type = reward_type;
        item.amount = reward_amount;
        item.extra_data = reward_extra;

        revealed.put(tileIndex, item);
        opening.remove(tileIndex);

        int pos = findAdapterPosByTileIndex(tileIndex);
        if (pos >= 0) notifyItemChanged(pos);
        else notifyDataSetChanged();
    }

    /**
     * Acts only in preview mode, so the order is shuffled at most once per preview phase. It
     * cancels the intro first so that pending steps cannot act on the new order, then switches to
     * play mode.
     */
    public void shuffleWithAnimation(RecyclerView rv) {
        if (!previewMode) return;     // extra güvenlik

        stopIntroSequence();

        Collections.shuffle(order);

        previewMode = false;

        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRv = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedRv = null;
        // Cancels every pending intro step and the final reset, so no callback touches the adapter
        // after detaching.
        ui.removeCallbacksAndMessages(null);
        introRunning = false;
        introClosed.clear();
    }

    /**
     * Schedules all steps up front: it closes positions 0..8 at 0, 100, ... 800 ms, holds until
     * 1300 ms, opens 8 down to 0 at 1300, ... 2100 ms, and clears introRunning at 2250 ms. Any
     * earlier run is cancelled first.
     */
    public void playIntroSequence() {
        if (attachedRv == null || !previewMode) return;
        stopIntroSequence();
        introRunning = true;
        introClosed.clear();

        long delay = 0;
        for (int pos = 0; pos < 9; pos++) {
            final int p = pos;
            ui.postDelayed(new IntroStepRunnable(this, p, 0), delay); // kapat
            delay += STEP_MS;
        }

        // 2) Tümü kapalı kalsın
        delay += HOLD_ALL_MS;

        // 3) Aç (sondan başa)
        for (int pos = 8; pos >= 0; pos--) {
            final int p = pos;
            ui.postDelayed(new IntroStepRunnable(this, p, 1), delay); // aç
            delay += STEP_MS; // kapatma adımıyla aynı
        }

        ui.postDelayed(() -> introRunning = false, delay + 50);

    }

    /**
     * Removing the callbacks also drops the pending introRunning reset, which is why the flag is
     * cleared here directly.
     */
    public void stopIntroSequence() {
        introRunning = false;
        ui.removeCallbacksAndMessages(null);
        introClosed.clear();
    }


    @NonNull
    @Override
    public TileVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tile, parent, false);
        return new TileVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TileVH h, int position) {
        // Each position is translated through order, so after a shuffle position 0 may show the
        // state of tile 5.
        int tileIndex = mapAdapterPosToTileIndex(position);

        boolean isOpened = opened.contains(tileIndex);
        boolean isOpening = opening.contains(tileIndex);

        // Applied in both modes; the click handler below also checks locked at tap time.
        h.overlayLocked.setVisibility(locked ? View.VISIBLE : View.GONE);
        h.itemView.setAlpha(locked ? 0.65f : 1f);

        if (previewMode) {
            TilePreviewItem item = null;
            if (position >= 0 && position < previewPool.size()) {
                item = previewPool.get(position);
            }

            bindText(h, item, false);
            bindRarityBar(h, item);

            // Covered state is looked up under the index the intro step used. Before any shuffle,
            // order is identity, so that index equals the position.
            if (introClosed.contains(tileIndex)) {
                h.coverLayer.setVisibility(View.VISIBLE);
                h.coverLayer.setAlpha(1f);
            } else {
                // Hidden explicitly because a recycled view may still carry a visible cover.
                h.coverLayer.setVisibility(View.GONE);
            }

        } else {
            // In play mode, a card stays covered until its tile index is in opened.
            h.coverLayer.setVisibility(isOpened ? View.GONE : View.VISIBLE);

            if (!isOpened) {
                if (isOpening) {
                    h.tvRewardTitle.setText(h.itemView.getContext().getString(R.string.tile_card_opening_title));
                    h.tvRewardValue.setText(h.itemView.getContext().getString(R.string.tile_card_opening_value));
                } else {
                    h.tvRewardTitle.setText(h.itemView.getContext().getString(R.string.tile_card_closed_title));
                    h.tvRewardValue.setText(h.itemView.getContext().getString(R.string.tile_card_tap_to_open));
                }
                // Clears any reward icon left on a recycled view by an earlier bind.
                h.tvRewardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                bindRarityBar(h, null);
            } else {
                // May be null when the tile is opened but no reward was set; bindText then shows
                // the empty text and the bar falls back to low.
                TilePreviewItem reward = revealed.get(tileIndex);
                bindText(h, reward, true);
                bindRarityBar(h, reward);
            }
        }

        // isOpened and tileIndex are captured at bind time, while locked and previewMode are read
        // when tapped, so a change to opened takes effect only after the card is rebound.
        h.itemView.setOnClickListener(v -> {
            if (locked) return;
            if (previewMode) return;
            if (isOpened) return;
            if (listener != null) listener.onTileClick(tileIndex);
        });
    }


    /**
     * Fixed at nine regardless of the pool or order sizes.
     */
    @Override
    public int getItemCount() {
        return 9;
    }


    /**
     * Layouts without the bar skip this. Thresholds: 499 or less is low, 500 to 4999 is mid, 5000
     * and up is high; a null item or amount counts as 0 and gives low.
     */
    private void bindRarityBar(TileVH h, TilePreviewItem item) {
        if (h.rarityBar == null) return;

        int a = 0;
        if (item != null) {
            if (item.getAmount() != null) {
                a = item.getAmount();
            }
        }

        if (a >= 5000) {
            h.rarityBar.setBackgroundResource(R.drawable.bg_rarity_high);
        } else if (a >= 500) {
            h.rarityBar.setBackgroundResource(R.drawable.bg_rarity_mid);
        } else {
            h.rarityBar.setBackgroundResource(R.drawable.bg_rarity_low);
        }
    }

    /**
     * isRevealed picks the fallback for a missing or empty reward type: the empty-reward text for
     * an opened tile, or the hidden text with the tap prompt for a preview. Branches without an
     * icon clear compound drawables so a recycled card does not keep one.
     */
    private void bindText(TileVH h, TilePreviewItem item, boolean isRevealed) {
        if (item == null || TextUtils.isEmpty(item.reward_type)) {
            if (isRevealed) {
                h.tvRewardTitle.setText(h.itemView.getContext().getString(R.string.tile_card_empty_title));
                h.tvRewardValue.setText(h.itemView.getContext().getString(R.string.tile_card_empty_value));
            } else {
                h.tvRewardTitle.setText(h.itemView.getContext().getString(R.string.tile_card_hidden_title));
                h.tvRewardValue.setText(h.itemView.getContext().getString(R.string.tile_card_tap_to_open));
            }
            h.tvRewardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }

        String rewardType = item.reward_type;
        Integer amount = item.getAmount();
        String extra = item.getExtra();

        switch (rewardType) {
            case "gold":
                h.tvRewardTitle.setText(h.itemView.getContext().getString(R.string.tile_card_gold));
                // The icon sits at the end of the title, and the padding value is in pixels.
                h.tvRewardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.market_gold_icon, 0);
                h.tvRewardTitle.setCompoundDrawablePadding(8);
                h.tvRewardValue.setText(String.valueOf(Helper.NumberFormat(amount)));
                break;

            case "diamond":
                h.tvRewardTitle.setText(h.itemView.getContext().getString(R.string.tile_card_diamond));
                h.tvRewardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.main_diamond_icon, 0);
                h.tvRewardTitle.setCompoundDrawablePadding(8);
                h.tvRewardValue.setText(String.valueOf(Helper.NumberFormat(amount)));
                break;

            case "coupon":
                h.tvRewardTitle.setText(h.itemView.getContext().getString(R.string.tile_card_coupon));
                h.tvRewardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Shows the coupon text from extra, or a pending label while extra is empty.
                h.tvRewardValue.setText(TextUtils.isEmpty(extra)
                        ? h.itemView.getContext().getString(R.string.tile_card_coupon_pending)
                        : extra);
                break;

            case "inventory":
                h.tvRewardTitle.setText(h.itemView.getContext().getString(R.string.tile_card_inventory));
                h.tvRewardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // A non-empty extra is shown with a "#" prefix through HeaderFormatter; an empty
                // extra shows a pending label.
                h.tvRewardValue.setText(!TextUtils.isEmpty(extra)
                        ? HeaderFormatter.withPrefix("#", extra)
                        : h.itemView.getContext().getString(R.string.tile_card_inventory_pending));
                break;

            // Any unlisted type renders as the empty-reward text rather than failing.
            case "none":
            default:
                h.tvRewardTitle.setText(h.itemView.getContext().getString(R.string.tile_card_empty_title));
                h.tvRewardValue.setText(h.itemView.getContext().getString(R.string.tile_card_empty_value));
                h.tvRewardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
    }

    /**
     * Out-of-range positions are returned unchanged rather than throwing.
     */
    private int mapAdapterPosToTileIndex(int adapterPos) {
        if (adapterPos < 0 || adapterPos >= order.size()) return adapterPos;
        return order.get(adapterPos);
    }

    /**
     * Static step entry points: each acts only while introRunning and previewMode are both true,
     * so a step that outlives a stop or a mode change does nothing.
     */
    public static void openIntroTile(TileGameAdapter adapter, int pos) {
        if (!adapter.introRunning || !adapter.previewMode) return;
        adapter.introClosed.remove(pos);
        adapter.notifyTileChanged(pos);
    }

    public static void closeIntroTile(TileGameAdapter adapter, int pos) {
        if (!adapter.introRunning || !adapter.previewMode) return;
        adapter.introClosed.add(pos);
        adapter.notifyTileChanged(pos);
    }

    /**
     * Applies the same checks, in the same order, as the click handler set in onBindViewHolder,
     * for callers that hold the bound state themselves.
     */
    public static void dispatchTileClick(TileGameAdapter a, boolean isOpened, int tileIndex, View v) {
        if (a.locked) return;
        if (a.previewMode) return;
        if (isOpened) return;
        if (a.listener != null) a.listener.onTileClick(tileIndex);
    }

    /**
     * Linear search over the nine entries, returning -1 when the index is absent, which callers
     * treat as a cue for a full refresh.
     */
    private int findAdapterPosByTileIndex(int tileIndex) {
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i) == tileIndex) return i;
        }
        return -1;
    }

    private void notifyTileChanged(int tileIndex) {
        int pos = findAdapterPosByTileIndex(tileIndex);
        if (pos >= 0) notifyItemChanged(pos);
        else notifyDataSetChanged();
    }

    /**
     * Looks up the row_tile views once per holder, so binding does not repeat the lookups.
     */
    public static class TileVH extends RecyclerView.ViewHolder {
        TextView tvRewardTitle, tvRewardValue;
        View coverLayer;
        View overlayLocked;
        View rarityBar;

        CardView cardTile;

        public TileVH(@NonNull View itemView) {
            super(itemView);
            tvRewardTitle = itemView.findViewById(R.id.tvRewardTitle);
            tvRewardValue = itemView.findViewById(R.id.tvRewardValue);
            coverLayer = itemView.findViewById(R.id.coverLayer);
            overlayLocked = itemView.findViewById(R.id.overlayLocked);
            rarityBar = itemView.findViewById(R.id.rarityBar);
            cardTile = itemView.findViewById(R.id.cardTile);

        }
    }

}
