/*
 * Holds the game configuration and the game socket connection. setGameConfig, also reached from
 * login with null, stores the config, builds a new MSocket for the current user and connects it.
 * Once the server reports a connection, it registers handlers that send admin commands to the main
 * activity, update the user's GG and gold fields and refresh the gold UI, and show server messages
 * as toasts. playAlarmMp3, playDonate and playDown read their sound address from the stored config
 * and return early while none is set.
 */
package com.zalnodex.giftcodefree;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.GameConfig;
import com.zalnodex.giftcodefree.models.User;
import com.zalnodex.giftcodefree.socket.GameMessage;
import com.zalnodex.giftcodefree.socket.MSocket;
import com.zalnodex.giftcodefree.socket.UserData;

import java.io.IOException;

public class NumberWarsUtil {
    /**
     * Null until setGameConfig receives a value. login sets it back to null.
     */
    private static GameConfig gameConfig = null;
    private static MediaPlayer player = null;
    private static final String TAG = "NumberWarsUtil";

    /**
     * Closes the current socket if one exists. Any exception is printed, so callers never see it.
     */
    public static void close() {
        try {
            if (MSocket.getInstance() != null)
                MSocket.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void download(final String url, final boolean ab) {
    }

    private static void downloadAndPlay(String url) {
        download(url, true);
    }

    private static void downloadAnim(final String url) {
    }

    public static GameConfig getGameConfig() {
        return gameConfig;
    }

    /**
     * Returns false while no socket instance has been created yet.
     */
    public static boolean isConnected() {
        if (MSocket.getInstance() != null) {
            return MSocket.getInstance().isConnected();
        }
        return false;
    }

    /**
     * Passes null, so the config is cleared, yet a fresh socket is still created and connected.
     */
    public static void login() {
        Log.d(TAG, "login: ");
        try {
            setGameConfig(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playAlarmMp3() {
        if (gameConfig == null) {
            return;
        }
        downloadAndPlay(gameConfig.getAlarmMp3());
    }

    public static void playConnected() {

    }

    public static void playDonate() {
        if (gameConfig == null) {
            return;
        }
        downloadAndPlay(gameConfig.getDonate());
    }

    public static void playDown() {
        if (gameConfig == null) {
            return;
        }
        downloadAndPlay(gameConfig.getDownMp3());
    }

    public static void playLose() {

    }

    private static void playMedia(String s) {

        stopMedia();
        player = new MediaPlayer();
        try {
            player.setDataSource(s);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void playStart() {
    }

    public static void playUp() {
    }

    public static void playWin() {
    }

    /**
     * Each call creates a new MSocket with the user id, the app name, the current activity and the
     * context, attaches the command callbacks and connects. Helper.getMe() must return a user
     * here, because its id is read without a null check.
     */
    public static void setGameConfig(GameConfig gameConfig) {
        NumberWarsUtil.gameConfig = gameConfig;
        Log.d(TAG, "setGameConfig: " + (gameConfig == null));
        MSocket.newInstance(AppUrl.SOCKET_GAME, Helper.getMe().getUserId(),
                Helper.getContext().getString(R.string.app_name), Helper.getActivity(), Helper.getContext()).addCommand(new MSocket.Command() {
            @Override
            public void onConnectionServer() {
                Log.d(TAG, "onConnectionServer: ");
                // NODE_RESTART is shared with MainActivity. When it is set, this connection counts
                // as a reconnect, so the flag is cleared and the reconnected toast is shown once.
                if (MainActivity.NODE_RESTART){
                    MainActivity.NODE_RESTART = false;
                    Toast.makeText(Helper.getContext(),Helper.getContext().getString(R.string.reconnected),Toast.LENGTH_SHORT).show();
                }

                // Registered inside onConnectionServer, so the admin handlers are attached again
                // on every server connection.
                MSocket.getInstance().onAdminMessage(new UserData() {
                    @Override
                    public void command(String cmd) {
                        Log.d(TAG, "command: " + cmd);
                        // Null commands are ignored. Other commands go to the main activity's
                        // goAction, and any failure there is printed.
                        if (cmd == null) {
                            return;
                        }
                        try {
                            Helper.getActivity().goAction(cmd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void ggUpdate(int gg) {
                        Log.d(TAG, "ggUpdate: userUpdate " + gg);
                        try {
                            // GG is stored first, so the refreshed gold UI shows the new value.
                            Helper.setUserGG(gg);
                            Helper.getActivity().getGoldHelper().syncGoldUi();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMessage(GameMessage gameMessage) {
                        try {
                            Toast.makeText(Helper.getContext(), gameMessage.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void userUpdate(User updateUser) {
                        Log.d(TAG, "userUpdate: ");
                        try {
                            // Only gold, tip and key are copied into the stored user, and its
                            // other fields stay as they were. Nothing changes when either the
                            // update or the stored user is null.
                            if (updateUser != null) {

                                if (Helper.getUser() != null) {
                                    Helper.getUser().setGold(updateUser.getGold());
                                    Helper.getUser().setTip(updateUser.getTip());
                                    Helper.getUser().setKey(updateUser.getKey());
                                    Helper.getActivity().getGoldHelper().syncGoldUi();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onDisconnectServer() {
                Log.d(TAG, "onDisconnectServer: ");
            }

            @Override
            public void onReady(String robotName) {
                Log.d(TAG, "onReady: " + robotName);
            }
        }).connect();

    }

    /**
     * Only a player that is currently playing is stopped and dropped. Otherwise the reference is
     * left as it is.
     */
    public static void stopMedia() {
        if (player != null && player.isPlaying()) {
            player.stop();
            player = null;
        }
    }

}
