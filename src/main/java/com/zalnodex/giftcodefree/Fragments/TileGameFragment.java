/*
 * Runs a tile-opening game screen. A 3-column grid first shows a preview pool of rewards with an
 * intro animation; the player then starts play, taps a tile, confirms, and the tile is revealed by
 * an API call that returns the reward and an updated session. The preview and session load in
 * parallel, and the previewLoaded, sessionLoaded and introPlayed flags make the intro wait until
 * both have arrived. The cost check reads the diamond balance from the locally stored user. A
 * confirmed tile the player cannot afford is kept in pendingTileIndex and retried after a purchase
 * in a bottom sheet. A volatile stopped flag, set when the view is destroyed, makes late network
 * callbacks and delayed runnables return without touching the UI.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.TilePreviewResponse;
import com.zalnodex.giftcodefree.Models.TileRevealRequest;
import com.zalnodex.giftcodefree.Models.TileRevealResponse;
import com.zalnodex.giftcodefree.Models.TileReward;
import com.zalnodex.giftcodefree.Models.TileSessionResponse;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.WebSocketSender;
import com.zalnodex.giftcodefree.adapter.TileGameAdapter;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TileGameFragment extends Fragment {

    /**
     * Base address passed to RetrofitClient, together with the stored token, when building the
     * ApiService.
     */
    private static final String BASE_URL = Hosts.at("https://api.example/");

    private RecyclerView rvTiles;
    private ProgressBar progress;
    private TileGameAdapter adapter;

    private TextView tvOpens;
    private Button btnHistory;
    private Button btnStart;

    private ApiService api;

    /**
     * Last session received from the server. It is null until the first load succeeds, and while
     * it is null both the Start button and tile taps trigger a session load instead of play.
     */
    private TileSessionResponse currentSession;

    /**
     * Copies of the stored user's balances, re-read 550 ms after each wallet refresh; they keep
     * their previous values if parsing fails.
     */
    private int serverDiamond = 0;
    private int serverGold = 0;

    /**
     * Price of one reveal, taken from the session; it stays 0 until a session is applied, so
     * hasEnoughForCost passes for any non-negative balance before then.
     */
    private int costAmount = 0;
    /**
     * Defaults to diamond when the session gives no currency.
     */
    private String costCurrency = "diamond";

    private WebSocketSender sender;

    /**
     * Runs the delayed wallet re-read and the pending-tile retry on the main thread; its queue is
     * cleared in onDestroyView.
     */
    private final Handler ui = new Handler(Looper.getMainLooper());

    /**
     * Together with the next two flags, this gates the intro so it plays once, after both the
     * preview pool and the session have loaded since the last refreshAll, which resets all three.
     */
    private boolean previewLoaded = false;
    private boolean sessionLoaded = false;
    private boolean introPlayed = false;

    /**
     * Tile the player confirmed but could not afford. The confirm dialog and reveal set it, the
     * Start button's funds check clears it, and the purchase listener's retry consumes it.
     */
    private Integer pendingTileIndex = null;

    /**
     * True while a session or reveal request is in flight; while true, the Start button is
     * disabled.
     */
    private boolean isLoading = false;

    /**
     * Set in onDestroyView and cleared in onCreateView; callbacks and posted runnables check it
     * first, so responses arriving after the view is gone do nothing.
     */
    private volatile boolean stopped = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Reset here because the same fragment instance can create a new view after onDestroyView
        // has set the flag.
        stopped = false;

        View v = inflater.inflate(R.layout.fragment_tile_game, container, false);

        // Connects the shared WebSocket sender and sends the stored user; refreshWalletFromServer
        // later sends balance updates through this same instance.
        sender = WebSocketSender.getInstance();
        sender.connect(getContext());
        sender.sendObject(Helper.getUser(getContext()));

        rvTiles = v.findViewById(R.id.rvTiles);
        progress = v.findViewById(R.id.progress);

        tvOpens = v.findViewById(R.id.tvOpens);
        btnHistory = v.findViewById(R.id.btnHistory);
        btnStart = v.findViewById(R.id.btnStart);

        // The token is read once at view creation for the client factory, while each request also
        // carries a Bearer value that bearer() builds fresh.
        api = RetrofitClient.getInstance(BASE_URL, getJwtToken()).create(ApiService.class);

        adapter = new TileGameAdapter(new TileGameAdapter.OnTileClickListener() {
            @Override
            public void onTileClick(int index) {
                TileGameFragment.this.onTileTapped(index);
            }
        });

        // Three columns, so tile index i sits at row i / 3 and column i % 3; for example, index 4
        // is row 1, column 1.
        rvTiles.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvTiles.setAdapter(adapter);

        // Turns off RecyclerView's default item change animations.
        rvTiles.setItemAnimator(null);

        // Starts in preview mode, where a tile tap shuffles the grid instead of offering a reveal.
        adapter.setPreviewMode(true);

        btnHistory.setOnClickListener(this::showHistory);
        btnStart.setOnClickListener(this::handleStartClick);

        // The wallet refresh and both loads run asynchronously, so the two calls below set the
        // button from the still-null session and the current loading state.
        refreshWalletFromServer();

        refreshAll();

        updateStartButtonText();

        applyStartEnabledState();

        return v;
    }

    /**
     * Returns the stored user's token, or empty when detached or when reading the user throws;
     * callers treat empty as not logged in.
     */
    private String getJwtToken() {

        if (getContext() == null) {
            return "";
        }

        try {
            return Helper.getUser(getContext()).getToken();
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Start button checks run in order. With no session, it loads one. With the session used up,
     * it resets and reloads everything. With a balance below cost, it drops any pending tile and
     * offers a purchase. Otherwise, in preview mode only, it shuffles the tiles and shows the
     * start toast.
     */
    private void handleStartClick(View v) {

        if (currentSession == null) {
            loadSession();
            return;
        }

        if (isFinished()) {
            refreshAll();
            return;
        }

        if (!hasEnoughForCost()) {
            pendingTileIndex = null;
            showBuyDiamondPopup();
            return;
        }

        if (adapter != null && adapter.isPreviewMode()) {
            adapter.shuffleWithAnimation(rvTiles);
            toastSafe(getStringSafe(R.string.toast_start_play), Toast.LENGTH_SHORT);
        }

    }

    /**
     * A session is finished when opened_count reaches max_opens, for example 5 of 5; with no
     * session the result is false.
     */
    private boolean isFinished() {

        return currentSession != null &&
                currentSession.opened_count >= currentSession.max_opens;

    }

    /**
     * Parses the stored diamond string as an int and compares it with costAmount; for example,
     * "12" against a cost of 10 passes and "9" fails. A detached fragment or any exception during
     * the read or parse counts as not enough.
     */
    private boolean hasEnoughForCost() {
        try {

            if (getContext() == null) {
                return false;
            }

            int d = Integer.parseInt(Helper.getUser(getContext()).getDiamond());
            return d >= costAmount;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * The label shows the refresh text only for a finished session; with no session, or with opens
     * left, it shows the start text. It is skipped when detached or stopped, because getString
     * needs an attached fragment.
     */
    private void updateStartButtonText() {
        if (btnStart == null || !isAdded() || stopped) {
            return;
        }

        if (currentSession == null) {
            btnStart.setText(getString(R.string.btn_start_play));
            return;
        }

        if (isFinished()) {
            btnStart.setText(getString(R.string.btn_refresh_game));
        } else {
            btnStart.setText(getString(R.string.btn_start_play));
        }

    }

    /**
     * Enabled whenever no request is in flight; funds and session state do not affect it.
     */
    private void applyStartEnabledState() {

        if (btnStart == null) {
            return;
        }

        if (isLoading) {
            btnStart.setEnabled(false);
            return;
        }

        btnStart.setEnabled(true);

    }

    /**
     * Opens the history bottom sheet under the tag tile_history.
     */
    private void showHistory(View anchor) {
        TileHistoryBottomSheet sheet = TileHistoryBottomSheet.newInstance();
        sheet.show(getParentFragmentManager(), "tile_history");
    }

    /**
     * Returns the board to preview mode with no revealed tiles and clears the intro flags before
     * reloading both preview and session, so the intro can play again once both return.
     */
    private void refreshAll() {

        if (adapter != null) {
            adapter.clearRevealed();
        }

        if (adapter != null) {
            adapter.setPreviewMode(true);
        }

        previewLoaded = false;
        sessionLoaded = false;
        introPlayed = false;

        loadPreviewRewards();

        loadSession();

    }

    /**
     * Loads the reward pool shown in preview mode, without the spinner. A network failure, an
     * error status or success=false is ignored silently, which leaves previewLoaded false so the
     * intro waits until the next refreshAll.
     */
    private void loadPreviewRewards() {

        String bearer = bearer();

        if (TextUtils.isEmpty(bearer)) {
            toastSafe(getStringSafe(R.string.toast_login_required), Toast.LENGTH_SHORT);
            return;
        }

        api.getTilePreview(bearer).enqueue(new Callback<TilePreviewResponse>() {

            @Override
            public void onResponse(@NonNull Call<TilePreviewResponse> call,
                                   @NonNull Response<TilePreviewResponse> response) {

                // Checked before reading the body, so a response that arrives after onDestroyView
                // does not touch the views.
                if (stopped) {
                    return;
                }

                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                TilePreviewResponse body = response.body();

                if (!body.success) {
                    return;
                }

                if (adapter != null) {
                    adapter.setPreviewPool(body.items);
                }

                previewLoaded = true;

                tryPlayIntro();

            }

            @Override
            public void onFailure(@NonNull Call<TilePreviewResponse> call, @NonNull Throwable t) {

            }

        });

    }

    /**
     * Fetches the current session with the spinner shown. On success it applies counts, cost and
     * used tiles, refreshes the wallet and marks sessionLoaded for the intro; on an error status
     * it toasts the HTTP code, for example 500.
     */
    private void loadSession() {

        String bearer = bearer();

        if (TextUtils.isEmpty(bearer)) {
            toastSafe(getStringSafe(R.string.toast_login_required), Toast.LENGTH_SHORT);
            return;
        }

        setLoading(true);

        api.getTileSession(bearer).enqueue(new Callback<TileSessionResponse>() {

            @Override
            public void onResponse(@NonNull Call<TileSessionResponse> call,
                                   @NonNull Response<TileSessionResponse> response) {

                // Loading is cleared before the stopped check, so isLoading never stays true after
                // a response.
                setLoading(false);

                if (stopped) {
                    return;
                }

                if (!response.isSuccessful() || response.body() == null) {

                    if (uiAlive()) {
                        toastSafe(getStringSafe(R.string.toast_load_session_failed, response.code()), Toast.LENGTH_SHORT);
                    }

                    return;

                }

                currentSession = response.body();

                applySessionToUI(currentSession);

                refreshWalletFromServer();

                sessionLoaded = true;

                tryPlayIntro();

            }

            @Override
            public void onFailure(@NonNull Call<TileSessionResponse> call, @NonNull Throwable t) {

                setLoading(false);

                if (stopped) {
                    return;
                }

                if (uiAlive()) {
                    toastSafe(getStringSafe(R.string.toast_network_error, t.getMessage()), Toast.LENGTH_SHORT);
                }

            }

        });

    }

    /**
     * Shows opens left as max minus opened, floored at 0: 3 opened of 5 shows 2 of 5, and 6 of 5
     * shows 0 of 5. It then takes the cost from the session, passes the used tiles to the adapter
     * and locks the grid once no opens remain.
     */
    private void applySessionToUI(@Nullable TileSessionResponse s) {

        if (s == null || !isAdded() || stopped) {
            return;
        }

        int opened = s.opened_count;
        int maxOpens = s.max_opens;
        int left = Math.max(0, maxOpens - opened);

        if (tvOpens != null) {
            tvOpens.setText(getString(R.string.tv_opens, left, maxOpens));
        }

        costAmount = s.cost_amount;

        costCurrency = (s.cost_currency != null) ? s.cost_currency : "diamond";

        // Built fresh on each call; when used_tiles is null, the adapter receives an empty set.
        Set<Integer> usedSet = new HashSet<>();

        if (s.used_tiles != null) {
            usedSet.addAll(s.used_tiles);
        }

        if (adapter != null) {

            adapter.setOpenedTiles(usedSet);

            adapter.setLocked(opened >= maxOpens);

        }

        updateStartButtonText();

        applyStartEnabledState();

    }

    /**
     * Called from both load callbacks, so only the one that finishes second gets past the checks.
     * introPlayed is set before posting, so the sequence cannot be queued twice.
     */
    private void tryPlayIntro() {

        if (introPlayed) {
            return;
        }

        if (!previewLoaded || !sessionLoaded) {
            return;
        }

        if (adapter == null || rvTiles == null) {
            return;
        }

        if (!adapter.isPreviewMode()) {
            return;
        }

        introPlayed = true;

        // Posted to run on a later main-thread pass, which is why playIntroSequence checks stopped
        // and preview mode again.
        rvTiles.post(this::playIntroSequence);

    }

    private void playIntroSequence() {

        if (stopped) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (!adapter.isPreviewMode()) {
            return;
        }

        adapter.playIntroSequence();

    }

    /**
     * With no session, a tap loads one; in preview mode it shuffles like Start instead of
     * revealing; otherwise it asks for confirmation before spending.
     */
    private void onTileTapped(int tileIndex) {

        if (currentSession == null) {
            loadSession();
            return;
        }

        if (adapter != null && adapter.isPreviewMode()) {
            adapter.shuffleWithAnimation(rvTiles);
            toastSafe(getStringSafe(R.string.toast_start_play), Toast.LENGTH_SHORT);
            return;
        }

        showOpenBoxConfirmDialog(tileIndex);

    }

    /**
     * The dialog message shows costAmount. Funds are checked again on the click because the
     * balance can change while the dialog is open; when short, the tile index is kept for the
     * retry after a purchase, and otherwise the tile is marked opening before the request.
     */
    private void showOpenBoxConfirmDialog(int tileIndex) {

        if (!isAdded() || getContext() == null || stopped) {
            return;
        }

        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_title_open_box))
                .setIcon(R.drawable.box_ic)
                .setMessage(getString(R.string.dialog_msg_open_box, costAmount))
                .setPositiveButton(getString(R.string.dialog_btn_open_box), (d, w) -> {

                    if (!hasEnoughForCost()) {
                        pendingTileIndex = tileIndex;
                        showBuyDiamondPopup();
                        return;
                    }

                    if (adapter != null) {
                        adapter.setOpening(tileIndex, true);
                    }

                    reveal(tileIndex);

                })
                .setNegativeButton(getString(R.string.dialog_btn_no), (d, w) -> d.dismiss())
                .show();
    }

    /**
     * Repeats the session and funds checks because the purchase retry calls it directly rather
     * than through the dialog.
     */
    private void reveal(int tileIndex) {

        if (currentSession == null) {
            toastSafe(getStringSafe(R.string.toast_session_not_loaded), Toast.LENGTH_SHORT);
            loadSession();
            return;
        }

        if (!hasEnoughForCost()) {
            pendingTileIndex = tileIndex;
            showBuyDiamondPopup();
            return;
        }

        String bearer = bearer();

        if (TextUtils.isEmpty(bearer)) {
            toastSafe(getStringSafe(R.string.toast_login_required), Toast.LENGTH_SHORT);
            return;
        }

        setLoading(true);

        TileRevealRequest req = new TileRevealRequest(tileIndex);

        api.revealTile(bearer, req).enqueue(new Callback<TileRevealResponse>() {

            @Override
            public void onResponse(@NonNull Call<TileRevealResponse> call,
                                   @NonNull Response<TileRevealResponse> response) {

                setLoading(false);

                if (stopped) {
                    return;
                }

                // The opening state is cleared for every failed response before the
                // status-specific handling below, so the 402, 409 and 410 cases also unmark the
                // tile.
                if ((!response.isSuccessful() || response.body() == null) && adapter != null) {
                    adapter.setOpening(tileIndex, false);
                }

                // Statuses are matched to their toasts: 402 for not enough diamonds, 409 for an
                // already opened tile, handled by reloading the session, and 410 for an expired
                // session, handled by a full reset.
                if (response.code() == 402) {
                    toastSafe(getStringSafe(R.string.toast_not_enough_diamond), Toast.LENGTH_SHORT);
                    return;
                }

                if (response.code() == 409) {
                    toastSafe(getStringSafe(R.string.toast_tile_already_opened), Toast.LENGTH_SHORT);
                    loadSession();
                    return;
                }

                if (response.code() == 410) {
                    toastSafe(getStringSafe(R.string.toast_session_expired), Toast.LENGTH_SHORT);
                    refreshAll();
                    return;
                }

                // Any other error status, for example 500, is shown with its code.
                if (!response.isSuccessful() || response.body() == null) {
                    toastSafe(getStringSafe(R.string.toast_reveal_failed, response.code()), Toast.LENGTH_SHORT);
                    return;
                }

                TileRevealResponse body = response.body();

                // The reward is drawn on the tile only when present, while the body's session
                // replaces the current one and the toast falls back to the unknown-reward text for
                // a null reward.
                if (body.reward != null && adapter != null) {

                    adapter.setRevealedReward(
                            tileIndex,
                            body.reward.reward_type,
                            body.reward.reward_amount,
                            body.reward.reward_extra
                    );

                }

                currentSession = body.session;

                applySessionToUI(currentSession);

                if (uiAlive()) {

                    String msg = formatRewardMessage(body.reward);

                    toastSafe(msg, Toast.LENGTH_LONG);

                }

                // Balances are refreshed after a reveal, since its cost can change them.
                refreshWalletFromServer();

            }

            @Override
            public void onFailure(@NonNull Call<TileRevealResponse> call, @NonNull Throwable t) {

                setLoading(false);

                // Unlike in onResponse, the opening state is cleared even when stopped.
                if (adapter != null) {
                    adapter.setOpening(tileIndex, false);
                }

                if (stopped) {
                    return;
                }

                if (uiAlive()) {
                    toastSafe(getStringSafe(R.string.toast_network_error, t.getMessage()), Toast.LENGTH_SHORT);
                }

            }

        });

    }

    /**
     * Maps the reward type to a message. Diamond and gold use the amount, with null becoming 0;
     * coupon and inventory use the extra text or a fallback coupon label; none and any unknown
     * type use the no-reward text. For example, gold with amount 20 formats tile_reward_gold with
     * 20, and a detached fragment gets an empty string.
     */
    private String formatRewardMessage(@Nullable TileReward r) {

        if (!isAdded() || stopped) {
            return "";
        }

        if (r == null) {
            return getString(R.string.tile_reward_unknown);
        }

        String type = r.reward_type != null ? r.reward_type : "none";

        int amount = r.reward_amount != null ? r.reward_amount : 0;

        String extra = r.reward_extra != null ? r.reward_extra : getString(R.string.reward_fallback_coupon);

        switch (type) {

            case "diamond":
                return getString(R.string.tile_reward_diamond, amount);

            case "gold":
                return getString(R.string.tile_reward_gold, amount);

            case "coupon":
                return getString(R.string.tile_reward_coupon, extra);

            case "inventory":
                return getString(R.string.tile_reward_inventory, extra);

            case "none":
            default:
                return getString(R.string.tile_reward_none);

        }

    }

    /**
     * Builds the Authorization value as "Bearer " plus the token, or returns empty when there is
     * no token; callers check for empty and ask the user to log in.
     */
    private String bearer() {

        String token = getJwtToken();

        if (TextUtils.isEmpty(token)) {
            return "";
        }

        return "Bearer " + token;

    }

    /**
     * Sends diamond and gold updates with 0 for the stored user. After 550 ms it sends them again
     * and re-reads both balances from the stored user into serverDiamond and serverGold, then
     * updates the button; if parsing throws, the previous values stay.
     */
    private void refreshWalletFromServer() {

        if (getContext() == null || sender == null || stopped) {
            return;
        }

        String user_id = Helper.getUser(getContext()).getUser_id();

        sender.updateDiamond(user_id, 0);
        sender.updateGold(user_id, 0);

        ui.postDelayed(() -> {

            if (stopped || getContext() == null) {
                return;
            }

            try {

                sender.updateDiamond(user_id, 0);
                sender.updateGold(user_id, 0);

                serverDiamond = Integer.parseInt(Helper.getUser(getContext()).getDiamond());

                serverGold = Integer.parseInt(Helper.getUser(getContext()).getGold());

            } catch (Exception ignored) {
            }

            updateStartButtonText();

            applyStartEnabledState();

        }, 550);

    }

    /**
     * Keeps the flag, the spinner and the Start button's enabled state in step.
     */
    private void setLoading(boolean loading) {

        isLoading = loading;

        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        applyStartEnabledState();

    }

    /**
     * True only while not stopped and attached with both a context and a view; every toast is
     * gated on it.
     */
    private boolean uiAlive() {
        return !stopped && isAdded() && getContext() != null && getView() != null;
    }

    /**
     * Returns an empty string when detached or when formatting throws. For example,
     * getStringSafe(id, 404) formats the resource with one argument, while no arguments uses the
     * plain string.
     */
    private String getStringSafe(int resId, Object... args) {

        if (!isAdded()) {
            return "";
        }

        try {

            return (args == null || args.length == 0)
                    ? getString(resId)
                    : getString(resId, args);

        } catch (Exception ignored) {

            return "";

        }

    }

    /**
     * Drops the toast whenever the UI is not alive, so the empty text that getStringSafe returns
     * when detached is never shown.
     */
    private void toastSafe(String msg, int duration) {

        if (!uiAlive()) {
            return;
        }

        try {

            Toast.makeText(getContext(), msg, duration).show();

        } catch (Exception ignored) {

        }

    }

    private void showBuyDiamondPopup() {

        BuyDiamondSheet sheet = new BuyDiamondSheet();

        // When a purchase finishes, the listener clears loading and refreshes the wallet. 1200 ms
        // later, after the 550 ms re-read has had time to run, it retries the pending tile if the
        // balance now covers the cost.
        sheet.setBuyListener(() -> {

            setLoading(false);

            updateStartButtonText();

            applyStartEnabledState();

            refreshWalletFromServer();

            // After the wallet refresh, resume the tile that was waiting for funds.
            ui.postDelayed(() -> {

                if (stopped) {
                    return;
                }

                updateStartButtonText();

                applyStartEnabledState();

                // pendingTileIndex is cleared before reveal, so a retry runs once; if funds are
                // still short, the index stays set for another purchase.
                if (pendingTileIndex != null && hasEnoughForCost()) {

                    int idx = pendingTileIndex;

                    pendingTileIndex = null;

                    if (adapter != null) {
                        adapter.setOpening(idx, true);
                    }

                    reveal(idx);

                }

            }, 1200);

        });

        sheet.show(getParentFragmentManager(), "buy_diamond");

    }

    /**
     * Sets stopped first so callbacks arriving during teardown return early, then removes every
     * pending runnable on the ui handler, including the 550 ms and 1200 ms delays.
     */
    @Override
    public void onDestroyView() {

        stopped = true;

        super.onDestroyView();

        ui.removeCallbacksAndMessages(null);

    }
}
