/*
 * Runs an online tic-tac-toe screen with two modes: a lobby where the player asks for a quick
 * match, and a game view whose board mirrors what the server sends. connectIfNeeded opens a
 * TicTacToeSocket lazily, and each server message goes through handleMsg. handleMsg switches on
 * the message type to move between the lobby, searching, countdown, play and end states, copying
 * board and turn into the shared TicTacToeGame. Taps on the board go out as moves only while
 * isMyTurn holds. A local ten-second turn countdown restarts whenever the server's turn changes
 * and beeps in its last three seconds. onStart reconnects and reloads sounds; onStop leaves,
 * closes the socket and releases the sounds.
 */
package com.zalnodex.giftcodefree.tictactoe;

import android.app.AlertDialog;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.WebSocketSender;

import java.util.Arrays;
import java.util.Locale;

public class TicTacToeFragment extends Fragment {

    /**
     * Endpoint handed to TicTacToeSocket.connect; resolved through Hosts.at once, when the class
     * loads.
     */
    private static final String WS_URL = Hosts.at("wss://panel.tictactoe.example/ws/ttt");
    /**
     * Shared WebSocketSender from getInstance, separate from the game socket; used here only to
     * send the user object and the updateGold calls.
     */
    private WebSocketSender sender;
    private View lobbyContainer , gameContainer , lobbyBg , lobbyScrim;
    private ProgressBar progressMatch;
    private MaterialButton btnQuickMatch ;
    
    private TextView tvStatus, tvSymbol,tvTurnText,tvMeName, tvMeCountry, tvMeApp;
    private MaterialButton btnLeave;
    private TicTacToeBoardView boardView;
    private TextView tvTurnTimer;
    private ImageView ivMeAvatar, ivMeFlag;
    private TextView tvOpponentName, tvOpponentCountry, tvOpponentApp;
    private ImageView ivOpponentAvatar, ivOpponentFlag;

    private TextView  tvLobbyStatus;
private SoundPool sfxPool;
    private boolean sfxReady = false;
    /**
     * Must match the number of load calls in initSfx (five), because sfxReady only turns true once
     * sfxLoaded reaches this count.
     */
    private int sfxToLoad = 5; // عدد الأصوات اللي بتحمّلها
    private int sfxLoaded = 0;

    /**
     * Stream id of the timer beep now playing, 0 meaning none; stopTimerBeep stops it and sets it
     * back to 0.
     */
    private int timerStreamId = 0;

    /**
     * Sample ids returned by SoundPool.load; playSfx treats an id of 0 as nothing to play.
     */
    private int sfxMove, sfxTimer, sfxWin, sfxLose, sfxMatch;

    /**
     * Holds the board, turn, mySymbol and gameOver; filled only from server messages and cleared
     * by the reset methods.
     */
    private final TicTacToeGame game = new TicTacToeGame();
    /**
     * Null means no game connection; connectIfNeeded creates it, and closeSocket or the
     * disconnect/error callbacks set it back to null.
     */
    private TicTacToeSocket socket;

    private String roomId = null;
    private boolean searching = false;
    private boolean matchFound = false;
    private boolean matchStarted = false;

    /**
     * Seconds left in the current turn as shown in the status text; 10 after a restart and 0 when
     * the countdown finishes.
     */
    private int lastTurnSeconds = 10;
    private CountDownTimer startTimer;
    private CountDownTimer turnTimer;

    // Prevent double taps / request spam
    private boolean quickMatchSent = false;

    // Set while a finished game returns to the lobby
    private boolean finishing = false;

    // Turn tracking
    private String lastTurnSeen = null;

    // Stop flag
    private volatile boolean stopped = false;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TicTacToeFragment() {}

    public static TicTacToeFragment newInstance() {
        return new TicTacToeFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_tictactoe, container, false);


        // Each time the view is created, the shared sender is connected and sent the current user
        // object.
        sender = WebSocketSender.getInstance();
        sender.connect(getContext());
        sender.sendObject(Helper.getUser(getContext()));

        lobbyContainer = v.findViewById(R.id.layoutContainer);
        gameContainer = v.findViewById(R.id.gameContiner);
        lobbyBg = v.findViewById(R.id.background_pic_becket);
        lobbyScrim = v.findViewById(R.id.scrim);
        btnQuickMatch = v.findViewById(R.id.btnQuickMatch);
        progressMatch = v.findViewById(R.id.progressMatch);
        tvLobbyStatus = v.findViewById(R.id.tvStatus);     // نفس tvStatus الموجود
        tvTurnText = v.findViewById(R.id.tvTurnText);
        // Both fields point to the same TextView, so setGameStatus and setLobbyStatus overwrite
        // each other and whichever runs last wins.
        tvStatus = tvLobbyStatus; // نخلي tvStatus يشير لنفس العنصر
        tvSymbol = v.findViewById(R.id.tvSymbol);
        btnLeave = v.findViewById(R.id.btnLeave);
        boardView = v.findViewById(R.id.boardView);
        tvTurnTimer = v.findViewById(R.id.tvTurnTimer);

    // ===== bind players ui =====
    ivMeAvatar = v.findViewById(R.id.ivMeAvatar);
    ivMeFlag = v.findViewById(R.id.ivMeFlag);
    tvMeName = v.findViewById(R.id.tvMeName);
    tvMeCountry = v.findViewById(R.id.tvMeCountry);
    tvMeApp = v.findViewById(R.id.tvMeApp);

    ivOpponentAvatar = v.findViewById(R.id.ivOpponentAvatar);
    ivOpponentFlag = v.findViewById(R.id.ivOpponentFlag);
    tvOpponentName = v.findViewById(R.id.tvOpponentName);
    tvOpponentCountry = v.findViewById(R.id.tvOpponentCountry);
    tvOpponentApp = v.findViewById(R.id.tvOpponentApp);


        // The board reports a cell index; onCellClicked decides whether it becomes a move.
        boardView.setListener(this::onCellClicked);

        btnQuickMatch.setOnClickListener(view -> startQuickMatch());
        btnLeave.setOnClickListener(view -> {
            if (!isAdded()) return;
            leaveToLobby(getString(R.string.tictactoe_left_leave));
        });

        // Sounds load asynchronously; playSfx stays silent until all five samples report success.
        initSfx();
        // init snapshot
Arrays.fill(lastBoardSnapshot, null);

// حالة ابتدائية
        resetEverything();

        // getString needs an attached host, so a literal English fallback is used otherwise; the
        // same pattern repeats throughout.
        if (isAdded()) {
            showLobby(getString(R.string.tictactoe_status_ready));
        } else {
            showLobby("Ready");
        }

        return v;
    }

    /**
     * Besides swapping to the game view and hiding the lobby backdrop, this sends an updateGold of
     * 0 for the current user and ignores any failure.
     */
    private void showGame() {
        if (lobbyContainer != null) lobbyContainer.setVisibility(View.GONE);
        if (gameContainer != null) gameContainer.setVisibility(View.VISIBLE);

        try {
            if (getContext() != null)
                sender.updateGold(Helper.getUser(getContext()).getUser_id(), 0);
        } catch (Exception ignored) {}

        // ✅ اخفي الخلفية والعتمة من فوق اللعبة
        if (lobbyBg != null) lobbyBg.setVisibility(View.GONE);
        if (lobbyScrim != null) lobbyScrim.setVisibility(View.GONE);
    }

    /**
     * Clears the status text and then sets the lobby text; because both write the same TextView,
     * this order leaves the lobby message showing.
     */
    private void showLobby(String status) {
        if (lobbyContainer != null) lobbyContainer.setVisibility(View.VISIBLE);
        if (gameContainer != null) gameContainer.setVisibility(View.GONE);

        // ✅ رجّع الخلفية والعتمة في اللوبي
        if (lobbyBg != null) lobbyBg.setVisibility(View.VISIBLE);
        if (lobbyScrim != null) lobbyScrim.setVisibility(View.VISIBLE);

        if (btnQuickMatch != null) btnQuickMatch.setEnabled(true);
        if (progressMatch != null) progressMatch.setVisibility(View.GONE);

        // Passing false disables board input while in the lobby.
        syncBoardView(false);
        setGameStatus("");

        setLobbyStatus(status);

        if (tvSymbol != null) tvSymbol.setText("You: -");

        if (tvTurnTimer != null) tvTurnTimer.setText("10");
    }


    /**
     * Same layout as the lobby, but the quick-match button is disabled and the spinner is shown,
     * so no second request can be started.
     */
    private void showSearching(String status) {
        if (lobbyContainer != null) lobbyContainer.setVisibility(View.VISIBLE);
        if (gameContainer != null) gameContainer.setVisibility(View.GONE);

        if (lobbyBg != null) lobbyBg.setVisibility(View.VISIBLE);
        if (lobbyScrim != null) lobbyScrim.setVisibility(View.VISIBLE);

        if (btnQuickMatch != null) btnQuickMatch.setEnabled(false);
        if (progressMatch != null) progressMatch.setVisibility(View.VISIBLE);

        setLobbyStatus(status);
        syncBoardView(false);

        if (tvTurnTimer != null) tvTurnTimer.setText("10");
    }

    /**
     * Full reset used when returning to the lobby: flags, room, board, timers, beep, request guard
     * and the change-detection snapshot.
     */
    private void resetEverything() {
        searching = false;
        matchFound = false;
        matchStarted = false;
        roomId = null;

        game.reset();
        // Sets gameOver to false explicitly after game.reset().
        game.gameOver = false;
        syncBoardView(false);

        cancelTimers();
        stopTimerBeep();

        quickMatchSent = false;
        finishing = false;

        lastTurnSeconds = 10;
        lastTurnSeen = null;

        if (tvTurnTimer != null) tvTurnTimer.setText("10");
        // reset snapshot
Arrays.fill(lastBoardSnapshot, null);

// -1 lets the next countdown beep again at 3, 2 and 1.
lastBeepSecond = -1;    }

    /**
     * Clears only match data; searching, quickMatchSent and finishing stay as they are, and
     * startQuickMatch sets those itself.
     */
    private void resetGameStateOnly() {
        roomId = null;
        matchFound = false;
        matchStarted = false;

        game.reset();
        syncBoardView(false);

        setGameStatus("");
        lastTurnSeen = null;

        if (tvSymbol != null) tvSymbol.setText("You: -");
        if (tvTurnTimer != null) tvTurnTimer.setText("10");
      Arrays.fill(lastBoardSnapshot, null);
lastBeepSecond = -1;
stopTimerBeep();
    }

    /**
     * Starts a fresh search: clears the old match, shows the searching state, then makes sure a
     * socket exists.
     */
    private void startQuickMatch() {
        cancelTimers();
        resetGameStateOnly();

        searching = true;
        matchFound = false;
        matchStarted = false;
        finishing = false;
        quickMatchSent = false;

        if (isAdded()) {
            showSearching(getString(R.string.tictactoe_status_searching));
        } else {
            showSearching("Searching...");
        }

        connectIfNeeded();

        // connectIfNeeded assigns socket before the connection opens, so this branch also runs for
        // a brand-new socket; quickMatchSent then keeps onConnected from sending a second request.
        if (socket != null && !quickMatchSent) {
            quickMatchSent = true;
            socket.quickMatch();
        }
    }

    /**
     * A no-op while a socket exists. current is captured so each callback can tell whether it
     * still belongs to the live socket.
     */
    private void connectIfNeeded() {
        if (socket != null) return;

        final TicTacToeSocket current = new TicTacToeSocket();
        socket = current;
        socket.connect(WS_URL, new TicTacToeSocket.Callback() {
            @Override
            public void onConnected() {
                // Callbacks that arrive after the fragment is detached or stopped are dropped.
                if (!isAdded() || getView() == null || getActivity() == null || stopped) return;

                    String photo_url = null;
                    try {
                        photo_url = Helper.getUser(getContext()).getPhoto_url();
                    } catch (Exception ignored) {}

                    // Introduces the player with id, name, country, the fixed app tag "giftcode"
                    // and the photo URL, which stays null if looking it up throws.
                    socket.sendHelloMeta(
                            Helper.getUser(getContext()).getUser_id(),
                            Helper.getUser(getContext()).getName(),
                            Helper.getUser(getContext()).getCountry(),
                            "giftcode",
                            photo_url
                    );
                    // Sends a search requested before the connection opened, unless it has already
                    // been sent.
                    if (searching && !quickMatchSent) {
                        quickMatchSent = true;
                        socket.quickMatch();
                    }
                }


            @Override
            public void onDisconnected(String reason) {
                // A socket already replaced or closed here has nothing more to report.
                if (socket != current) return;
                // Clearing the field makes the next connectIfNeeded open a new socket.
                socket = null;
                if (stopped || !isAdded() || getContext() == null) return;
                showInfo(getString(R.string.tictactoe_disconnected) + ": " + reason);

                // While finishing is set, the end-of-game path is already returning to the lobby,
                // so it is not done twice.
                if (!finishing) {
                    leaveToLobby(getString(R.string.tictactoe_disconnected));
                }
            }

            @Override
            public void onError(String err) {
                if (socket != current) return;
                socket = null;
                // Unlike a disconnect, an error also closes the old socket explicitly.
                try { current.close(); } catch (Exception ignored) {}
                if (stopped || !isAdded() || getContext() == null) return;
                showInfo(getString(R.string.tictactoe_error) + ": " + err);

                if (!finishing) {
                    leaveToLobby(getString(R.string.tictactoe_error));
                }
            }

            @Override
            public void onMessage(TicTacToeMessage msg) {
                if (stopped) return;
                handleMsg(msg);
            }
        });
    }

    /**
     * Last second that beeped, so a second onTick landing on the same whole second does not beep
     * twice.
     */
    private int lastBeepSecond = -1;

    /**
     * Null messages and null types are ignored, and types not listed in the switch fall through
     * without effect.
     */
    private void handleMsg(TicTacToeMessage msg) {
        if (stopped || msg == null || msg.type == null) return;

        switch (msg.type) {
            case "joined":
                // The room id is replaced only by a non-empty value; the symbol is taken as sent,
                // even if null.
                game.mySymbol = msg.you_are;
                if (!TextUtils.isEmpty(msg.room)) roomId = msg.room;

                if (tvSymbol != null) {
                    String sym = game.mySymbol == null ? "-" : game.mySymbol;
                    tvSymbol.setText("You: " + sym);
                }
                break;

            case "queued":
                if (isAdded()) showSearching(getString(R.string.tictactoe_status_searching));
                else showSearching("Searching...");
                break;

            case "match_found":
                searching = false;
                matchFound = true;

                playSfx(sfxMatch);
                bindPlayersFromMessage(msg);

                // Defaults to 5 seconds when the server gives no start_in.
                int startIn = (msg.start_in != null) ? msg.start_in : 5;

                if (isAdded()) showSearching(getString(R.string.tictactoe_status_match_found_starting, startIn));
                else showSearching("Match found...");

                // The countdown only updates lobby text; the game view appears when match_start
                // arrives.
                startStartCountdown(startIn);
                break;

            case "match_start":
                matchStarted = true;

                showGame();
                applyServerState(msg);

                // Recording the turn here keeps a following state message with the same turn from
                // restarting the timer.
                lastTurnSeen = game.turn;
                restartTurnTimer();
                break;

            case "state":
                matchStarted = true;

                showGame();

                // Normalises the server board to 9 cells, turning missing or empty entries into
                // null; for example ["X",""] becomes X followed by eight nulls.
                String[] next = null;
                if (msg.board != null) {
                    next = new String[9];
                    for (int i = 0; i < 9; i++) {
                        String cell = (msg.board.size() > i) ? msg.board.get(i) : "";
                        if (cell == null || cell.isEmpty()) cell = null;
                        next[i] = cell;
                    }
                }

                // The move sound plays only when the board differs from the last snapshot; the
                // first state after a reset compares against all nulls, so any mark counts.
                if (next != null && boardChanged(next)) {
                    stopTimerBeep();
                    playSfx(sfxMove);
                    saveBoardSnapshot(next);
                }

                applyServerState(msg);

                // Restarts the countdown only when the turn string changes, for example X to O; a
                // repeated state with the same turn keeps it ticking.
                if (!TextUtils.equals(lastTurnSeen, game.turn)) {
                    lastTurnSeen = game.turn;
                    restartTurnTimer();
                }
                break;

            case "ended":
                cancelTimers();
                stopTimerBeep();

                // The final board is applied only if the message carries one.
                if (msg.board != null) applyServerState(msg);

                game.gameOver = true;
                syncBoardView(false);

                searching = false;
                matchFound = false;
                matchStarted = false;

                // no sound on a draw
                if (!"DRAW".equalsIgnoreCase(msg.winner)) {
                    if (msg.winner != null && msg.winner.equalsIgnoreCase(game.mySymbol)) {
                        playSfx(sfxWin);
                    } else {
                        playSfx(sfxLose);
                    }
                }

                // Shows the result dialog one second later. finishing is true only for the
                // duration of the leaveToLobby call made from its continue button.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (stopped || !isAdded()) return;
                    showWinnerCustom(msg.winner, () -> {
                        finishing = true;
                        leaveToLobby("Ready");
                        finishing = false;
                    });
                }, 1000);

                break;

            case "admin_end":
                cancelTimers();
                stopTimerBeep();

                game.gameOver = true;
                syncBoardView(false);

                if (isAdded()) showInfo(getString(R.string.tictactoe_status_admin_ended));
                // Unlike "ended", this goes straight back to the lobby with no result dialog.
                leaveToLobby(isAdded() ? getString(R.string.tictactoe_status_ready) : "Ready");
                break;

            case "error":
                if (isAdded()) showInfo(msg.message != null ? msg.message : getString(R.string.tictactoe_error));
                else showInfo(msg.message != null ? msg.message : "Error");
                leaveToLobby(isAdded() ? getString(R.string.tictactoe_status_ready) : "Ready");
                break;
        }
    }

    /**
     * Counts down in whole seconds; integer division truncates, so a tick at 4999 ms shows 4.
     */
    private void startStartCountdown(int seconds) {
        if (startTimer != null) startTimer.cancel();

        startTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long ms) {
                int left = (int) (ms / 1000);
                if (isAdded()) setLobbyStatus(getString(R.string.tictactoe_status_match_found_starting, left));
                else setLobbyStatus("Starting...");
            }

            @Override
            public void onFinish() {
                if (isAdded()) setLobbyStatus(getString(R.string.tictactoe_status_game_starting));
                else setLobbyStatus("Starting...");
            }
        };
        startTimer.start();
    }

    /**
     * A fixed 10-second local countdown, reset on each turn change and independent of any server
     * time.
     */
    private void restartTurnTimer() {
        if (turnTimer != null) turnTimer.cancel();
        stopTimerBeep();
        lastBeepSecond = -1;

        lastTurnSeconds = 10;

        if (tvTurnTimer != null) tvTurnTimer.setText("10");

        setTurnPill(lastTurnSeconds);

        turnTimer = new CountDownTimer(10_000, 1000) {
            @Override
            public void onTick(long ms) {
                lastTurnSeconds = (int) (ms / 1000);

                if (tvTurnTimer != null) tvTurnTimer.setText(String.valueOf(lastTurnSeconds));
                setGameStatus(turnTextWithTimer(lastTurnSeconds));

                // beep each new second when <= 3
                if (lastTurnSeconds <= 3 && lastTurnSeconds >= 1 && lastBeepSecond != lastTurnSeconds) {
                lastBeepSecond = lastTurnSeconds;

                stopTimerBeep();          // ✅ الجديد يطغّي القديم
                timerStreamId = playSfx(sfxTimer);
            }
            }

            @Override
            public void onFinish() {
                // Reaching zero only updates the display; no move or message is sent.
                lastTurnSeconds = 0;

                if (tvTurnTimer != null) tvTurnTimer.setText("0");

                setGameStatus(turnTextWithTimer(0));
            }
        };
        turnTimer.start();
    }

    /**
     * Setting the fields to null after cancelling lets later null checks skip them.
     */
    private void cancelTimers() {
        if (startTimer != null) {
            startTimer.cancel();
            startTimer = null;
        }
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }
    }

    /**
     * True only when the match has started, is not over, and the server's turn equals my assigned
     * symbol.
     */
    private boolean isMyTurn() {
        return matchStarted && !game.gameOver && game.mySymbol != null && game.turn != null && game.mySymbol.equals(game.turn);
    }

    /**
     * The move is not applied locally; the board changes only when the server's next state message
     * arrives.
     */
    private void onCellClicked(int idx) {
        if (socket == null) return;
        if (!matchStarted || game.gameOver) return;
        if (!isMyTurn()) return;
        if (game.board[idx] != null) return;
        stopTimerBeep();
        socket.sendMove(idx);
    }

    /**
     * Copies a board only if one is present and keeps the old turn when the new one is empty, then
     * refreshes the status and enables input only on my turn.
     */
    private void applyServerState(TicTacToeMessage msg) {
        if (msg.board != null) {
            for (int i = 0; i < 9; i++) {
                String cell = msg.board.size() > i ? msg.board.get(i) : "";
                game.board[i] = (cell == null || cell.isEmpty()) ? null : cell;
            }
        }
        if (!TextUtils.isEmpty(msg.turn)) game.turn = msg.turn;

        setGameStatus(turnTextWithTimer(lastTurnSeconds));
        syncBoardView(isMyTurn());
    }

    /**
     * Hands the view a fresh copy, so it never holds a reference to game.board.
     */
    private void syncBoardView(boolean myTurn) {
        String[] b = new String[9];
        for (int i = 0; i < 9; i++) b[i] = game.board[i];
        if (boardView != null) {
            boardView.setBoard(b);
            boardView.setInputEnabled(myTurn);
        }
    }

    /**
     * Also rewrites the turn pill and symbol label on each call.
     */
    private void setGameStatus(String text) {
        if (tvStatus != null) tvStatus.setText(text);
        setTurnPill(lastTurnSeconds);
    }


    private void setLobbyStatus(String text) {
        if (tvLobbyStatus != null) tvLobbyStatus.setText(text);
    }

    /**
     * Rebuilds the turn text and the "You:" symbol label from the current game state.
     */
    private void setTurnPill(int seconds) {
        if (tvTurnText != null) {
            tvTurnText.setText(turnText());
        }
        if (tvSymbol != null) {
            tvSymbol.setText("You: " + (game.mySymbol == null ? "-" : game.mySymbol));
        }
    }

    /**
     * Checked in order: not started gives the waiting text, game over gives the admin-ended
     * string, otherwise the turn text plus seconds.
     */
    private String turnTextWithTimer(int seconds) {
        if (!matchStarted) {
            return isAdded() ? getString(R.string.tictactoe_status_waiting) : "Waiting";
        }
        if (game.gameOver) {
            return isAdded() ? getString(R.string.tictactoe_status_admin_ended) : "Ended";
        }

        String base = turnText();
        if (isAdded()) return getString(R.string.tictactoe_turn_with_timer, base, seconds);
        return base + " • " + seconds;
    }

    private String turnText() {
        if (game.turn == null) return isAdded() ? getString(R.string.tictactoe_status_playing) : "Playing";
        if (game.mySymbol != null && game.mySymbol.equals(game.turn)) {
            return isAdded() ? getString(R.string.tictactoe_your_turn) : "Your turn";
        }
        return isAdded() ? getString(R.string.tictactoe_opponent_turn) : "Opponent turn";
    }

    /**
     * Sends leave but keeps the socket open, so the next quick match can reuse the connection.
     */
    private void leaveToLobby(String statusMessage) {
        cancelTimers();
        stopTimerBeep();

        if (socket != null) {
            try { socket.leave(); } catch (Exception ignored) {}
        }

        resetEverything();
        showLobby(statusMessage);
    }

    private void closeSocket() {
        if (socket != null) {
            try { socket.close(); } catch (Exception ignored) {}
            socket = null;
        }
    }

    /**
     * Toasts are skipped while detached.
     */
    private void showInfo(String msg) {
        if (!isAdded() || getContext() == null) return;
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
        if (sfxPool == null) initSfx();
        connectIfNeeded();
    }

    @Override
    public void onStop() {
        // Fragment خلفية أو بدأ يموت
        stopped = true;
        super.onStop();

        cancelTimers();
        stopTimerBeep();

        setTurnPill(0);

        // Best-effort leave (لو سوكت مفتوح)
        if (socket != null) {
            try { socket.leave(); } catch (Exception ignored) {}
        }

        // Unlike leaveToLobby, stopping closes the socket, so onStart opens a new one.
        closeSocket();
        releaseSfx();
    }

    private void initSfx() {
        try {
            if (getContext() == null) {
                sfxReady = false;
                return;
            }

            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // At most 4 sounds play at once.
            sfxPool = new SoundPool.Builder()
                    .setMaxStreams(4)
                    .setAudioAttributes(attrs)
                    .build();

            // ✅ علّم أنه لسه ما جهز
            sfxReady = false;
            sfxLoaded = 0;

            // ✅ لما يخلص كل صوت يتحمل
            sfxPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                // Status 0 means the sample loaded; a failed load is never counted, so sfxReady
                // stays false and every sound stays silent.
                if (status == 0) {
                    sfxLoaded++;
                    if (sfxLoaded >= sfxToLoad) sfxReady = true;
                }
            });

            sfxMove  = sfxPool.load(getContext(), R.raw.move, 1);
            sfxTimer = sfxPool.load(getContext(), R.raw.timer, 1);
            sfxWin   = sfxPool.load(getContext(), R.raw.win, 1);
            sfxLose  = sfxPool.load(getContext(), R.raw.lose, 1);
            sfxMatch = sfxPool.load(getContext(), R.raw.matchfound, 1);

        } catch (Exception ignored) {
            sfxReady = false;
        }
    }

    /**
     * Returns the SoundPool stream id, or 0 when nothing played; restartTurnTimer keeps that value
     * for stopTimerBeep.
     */
    private int playSfx(int id) {
        try {
            if (!sfxReady || sfxPool == null || id == 0) return 0;

            return sfxPool.play(
                    id,
                    1f, 1f,      // volume left/right
                    1,           // priority
                    0,           // loop: 0 = once
                    1f           // rate
            );
        } catch (Exception ignored) {}

        return 0;
    }

    private void stopTimerBeep() {
        try {
            if (sfxPool != null && timerStreamId != 0) {
                sfxPool.stop(timerStreamId);
                timerStreamId = 0;
            }
        } catch (Exception ignored) {}
    }

   /**
    * The stream id is zeroed because ids from a released pool no longer refer to anything.
    */
   private void releaseSfx() {
    try {
        if (sfxPool != null) {
            sfxPool.release();
            sfxPool = null;
        }
    } catch (Exception ignored) {}

    sfxReady = false;
    timerStreamId = 0;
}

    /**
     * Each text falls back to a localised default when the server value is null or blank.
     */
    private void bindMe(TicTacToeMessage.PlayerInfo me) {
        if (tvMeName != null) tvMeName.setText(firstNonBlank(me.username, isAdded() ? getString(R.string.tictactoe_player_you) : "You"));
        if (tvMeCountry != null) tvMeCountry.setText(firstNonBlank(me.country, isAdded() ? getString(R.string.tictactoe_country_unknown) : "Unknown"));
        if (tvMeApp != null) tvMeApp.setText(firstNonBlank(me.app, isAdded() ? getString(R.string.tictactoe_app_app) : "App"));

        loadFlag(ivMeFlag, me.country);
        loadAvatar(ivMeAvatar, me.avatar);
    }

    private void bindOpponent(TicTacToeMessage.PlayerInfo op) {
        if (tvOpponentName != null) tvOpponentName.setText(firstNonBlank(op.username, isAdded() ? getString(R.string.tictactoe_player_opponent) : "Opponent"));
        if (tvOpponentCountry != null) tvOpponentCountry.setText(firstNonBlank(op.country, isAdded() ? getString(R.string.tictactoe_country_unknown) : "Unknown"));
        if (tvOpponentApp != null) tvOpponentApp.setText(firstNonBlank(op.app, isAdded() ? getString(R.string.tictactoe_app_app) : "App"));

        loadFlag(ivOpponentFlag, op.country);
        loadAvatar(ivOpponentAvatar, op.avatar);
    }

    /**
     * Tests the trimmed text, but returns the original string untrimmed.
     */
    private String firstNonBlank(String s, String fallback) {
        return (s == null || s.trim().isEmpty()) ? fallback : s;
    }

/**
 * A blank URL leaves whatever image the view already shows.
 */
private void loadAvatar(ImageView target, String url) {
    if (target == null || url == null || url.trim().isEmpty()) return;

    try {
        com.bumptech.glide.Glide.with(target.getContext())
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(target);
    } catch (Exception ignored) {
    }
}

/**
 * Only two-letter codes are looked up, trimmed and lowercased, for example " US " becomes "us";
 * any other value shows the placeholder.
 */
private void loadFlag(ImageView target, String countryCode) {
    if (target == null) return;

    if (countryCode == null || countryCode.trim().length() != 2) {
        target.setImageResource(R.drawable.ic_flag_placeholder);
        return;
    }

    String cc = countryCode.trim().toLowerCase(Locale.ROOT);
    String url = "https://flagcdn.com/w40/" + cc + ".png";

    try {
        com.bumptech.glide.Glide.with(target.getContext())
                .load(url)
                .placeholder(R.drawable.ic_flag_placeholder)
                .into(target);
    } catch (Exception e) {
        target.setImageResource(R.drawable.ic_flag_placeholder);
    }
}

    /**
     * Starts from list order, then the loop overrides it: the entry whose user_id equals mine
     * becomes me, and every other non-null entry becomes op, the last one winning. With players [B
     * id 7, A id 3] and my id 3, the result is me=A and op=B. If reading the user fails, the id
     * stays "0".
     */
    private void bindPlayersFromMessage(TicTacToeMessage msg) {
        if (msg.players == null || msg.players.isEmpty()) return;

        String myUserId = "0";
        try {
            myUserId = Helper.getUser(getContext()).getUser_id();
        } catch (Exception ignored) {}

        TicTacToeMessage.PlayerInfo me = null;
        TicTacToeMessage.PlayerInfo op = null;

        if (msg.players.size() >= 1) me = msg.players.get(0);
        if (msg.players.size() >= 2) op = msg.players.get(1);

        for (TicTacToeMessage.PlayerInfo p : msg.players) {
            if (p == null) continue;

            if (myUserId != null && myUserId.equals(p.user_id)) me = p;
            else op = p;
        }

        if (me != null) bindMe(me);
        if (op != null) bindOpponent(op);
    }

    /**
     * The last board that triggered the move sound; cleared by both reset methods.
     */
    private final String[] lastBoardSnapshot = new String[9];

    /**
     * Compares null-safely cell by cell; an array that is null or not 9 long never counts as a
     * change.
     */
    private boolean boardChanged(String[] newBoard) {
        if (newBoard == null || newBoard.length != 9) return false;
        for (int i = 0; i < 9; i++) {
            if (!TextUtils.equals(lastBoardSnapshot[i], newBoard[i])) return true;
        }
        return false;
    }

    private void saveBoardSnapshot(String[] board) {
        if (board == null || board.length != 9) return;
        System.arraycopy(board, 0, lastBoardSnapshot, 0, 9);
    }

    /**
     * Not cancelable, so only the continue button closes it and leads back to the lobby. The title
     * is draw, win or lose by case-insensitive comparison with my symbol.
     */
    private void showWinnerCustom(String winner, Runnable onContinue) {
        if (!isAdded() || getContext() == null) return;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_tictactoe_winner, null, false);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvSub = view.findViewById(R.id.tvSub);
        TextView tvWinner = view.findViewById(R.id.tvWinner);
        MaterialButton btnContinue = view.findViewById(R.id.btnContinue);

        boolean isDraw = "DRAW".equalsIgnoreCase(winner);
        boolean iWon = (winner != null && game.mySymbol != null && winner.equalsIgnoreCase(game.mySymbol));

        if (isDraw) {
            tvTitle.setText(getString(R.string.tictactoe_result_draw_title));
        } else if (iWon) {
            tvTitle.setText(getString(R.string.tictactoe_result_win_title));
        } else {
            tvTitle.setText(getString(R.string.tictactoe_result_lose_title));
        }

        tvSub.setText(getString(R.string.tictactoe_result_subtitle));
        tvWinner.setText(getString(R.string.tictactoe_result_winner_prefix, winner == null ? "-" : winner));

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .create();

        // Dismisses the dialog, sends updateGold of 0, then runs the continue action.
        btnContinue.setOnClickListener(v -> {
            try { dialog.dismiss(); } catch (Exception ignored) {}

            // updateGold
            try {
                if (getContext() != null) {
                    sender.updateGold(Helper.getUser(getContext()).getUser_id(), 0);
                }
            } catch (Exception ignored) {}

            // back to lobby
            if (onContinue != null) onContinue.run();
        });

        dialog.show();

        // The window background and padding are changed after show(), once the dialog has a
        // window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getDecorView().setPadding(35, 0, 35, 0);
        }
    }
}
