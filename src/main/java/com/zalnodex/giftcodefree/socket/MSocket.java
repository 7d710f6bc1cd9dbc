package com.zalnodex.giftcodefree.socket;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zalnodex.giftcodefree.models.ChatMessage;
import com.zalnodex.giftcodefree.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class MSocket {

    @Expose(serialize = false)
    private static String TAG = "MSocket";
    private static int commandId = 1;

    @Expose(serialize = false)
    private static Gson gson;
    @Expose(serialize = false)
    private static MSocket liveApi = null;
    /**
     * socket server connection url
     */
    @Expose(serialize = false)
    private String host;
    /**
     * login user id
     */
    @Expose(serialize = false)
    private String userId;
    /***
     * app id
     */

    @Expose(serialize = false)
    private String appId;
    /**
     * application context
     */
    @Expose(serialize = false)
    private Context context;
    /**
     * activity whose UI thread runs the callbacks
     */
    @Expose(serialize = false)
    private Activity activity;
    /**
     *
     * game rooms listener data
     */
    private GameRoomsListener gameRoomsListener;
    /**
     *
     * register new game room listener data
     */
    private GameRoomListener newRoomListener;

    /**
     *
     * registered in game room listener data
     */
    private GameRoomListener gameRoomListener;
    /**
     * registered in game room data
     */
    private GameRoomData gameRoomData;
    /**
     *
     * game 1 room listener data
     */
    private Game1RoomListener game1RoomListener;
    /**
     *
     * registered in user data
     */
    private UserData userData;
    /**
     *
     * chat room listener data
     */
    private ChatRoomListener chatRoomListener;

    /**
     * socket client data
     */
    @Expose(serialize = false)
    private Socket client = null;
    /**
     *
     * registered command listeners
     */
    @Expose(serialize = false)
    private List<Command> commands = new ArrayList<>();

    /**
     * connect status in client
     */
    @Expose(serialize = false)
    private Boolean isConnected = false;
    /**
     * when set, incoming socket events are ignored
     */
    @Expose(serialize = false)
    private boolean ondest = false;
    /**
     * socket Id for connected server
     */
    @Expose(serialize = false)
    private String socketId = null;

    /**
     * Built once and shared by every caller; the pattern is a 12-hour clock with an AM/PM marker,
     * month and day without leading zeros and a two-digit year.
     */
    public static Gson gson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
        }
        return gson;
    }

    /**
     * Connects lazily on first use; if connect() throws before the client is assigned, client
     * stays null and this returns null.
     */
    public Socket getClient() {
        if (client == null) {
            connect();
        }
        return client;
    }
    /**
     *
     * set userId
     */

    private void _setUserId(String userId) {
        this.userId = userId;
    }
    /**
     *
     * returns the next command id
     */

    public static int getCommandId() {
        // Each call returns the current value and then increments it, so ids run 1, 2, 3 from the
        // initial value.
        return commandId++;
    }

    /**
     * get instance MSocket object
     *
     * @return MSocket
     */
    public static MSocket getInstance() {
        // Null until newInstance() has been called once.
        return liveApi;
    }
    /**
     * check whether the MSocket instance is connected
     *
     * @return Boolean
     */
    public static boolean isConnectedServer() {
        // Reports false rather than failing when no instance exists yet.
        if (liveApi != null) {
            return liveApi.isConnected();
        }
        return false;
    }
    /**
     * run on the activity's UI thread
     * Execute in current thread if activity is null
     * @param runnable
     */

    private void launch(Runnable runnable) {
        // Without an activity the runnable runs on the calling thread, which for socket events is
        // the socket callback thread, not the UI thread.
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * send loginDevice event with user id and app id
     */

    private void loginDevice() {
        // Sent from onConnect only when the state flips to connected, so it goes out once per
        // connection.
        getClient().emit("loginDevice", getUserId(), getAppId());
    }

    /**
     * register and get Singleton MSocket object
     *
     * @param host base connection server url
     * @param userId current user id
     * @param appId application id
     * @param activity activity whose UI thread runs the callbacks
     * @return MSocket
     */
    public static MSocket newInstance(String host, String userId, String appId, Activity activity, Context context) {
        // Only the first call fixes host, userId and appId; later calls replace just context and
        // activity and ignore the other arguments.
        if (liveApi == null) {
            liveApi = new MSocket();
            liveApi.setActivity(activity);
            liveApi.setHost(host);
            liveApi.setContext(context);
            liveApi._setUserId(userId);
            liveApi.setAppId(appId);
        } else {
            liveApi.setContext(context);
            liveApi.setActivity(activity);
        }
        return liveApi;
    }

    private boolean listenersRegistered = false;

    private void registerListeners() {
        // The flag is reset by close(), so handlers are attached once to each new client.
        if (listenersRegistered) {
            return;
        }
        listenersRegistered = true;
        getClient().on("onReady", onReady);
        getClient().on("roomsSync", roomsSync);
        getClient().on("connect", onConnect);
        getClient().on("disconnect", onDisconnect);
        getClient().on("connect_error", onConnectError);
        // A timeout is handled exactly like a connection error and marks the socket disconnected.
        getClient().on("connect_timeout", onConnectError);
        getClient().on("newRoomCreated", newRoomCreated);
        getClient().on("loginedGameRoom", loginedGameRoom);
        getClient().on("roomData", roomData);
        getClient().on("admin_data", adminMessage);
        getClient().on("user_update", userUpdate);
        getClient().on("chatRoomSync", chatRoomSync);
        getClient().on("game1Command", game1Command);
    }
    /**
     * update connection status and run onConnect or onDisconnect Listeners
     *
     * @param isConnected is mocket connectod tp server
     */
    private void setConnected(Boolean isConnected) {
        Log.d(TAG, "setConnected: "+this.isConnected+" "+isConnected);
        // Autoboxed true and false are the cached Boolean.TRUE and Boolean.FALSE, so this
        // reference comparison works as a value check; listeners fire only on a real change.
        if(this.isConnected != isConnected) {
            this.isConnected = isConnected;
            try {
                launch(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the runnable runs, not the value passed in, so if
                        // the state flips again before the UI thread gets to it, both runnables
                        // see the latest state.
                        if (MSocket.this.isConnected) {
                            for (int i = 0; i < commands.size(); i++) {
                                // Each command is isolated so one failing listener does not stop
                                // the rest from being notified.
                                try {
                                    commands.get(i).onConnectionServer();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            for (int i = 0; i < commands.size(); i++) {
                                try {
                                    commands.get(i).onDisconnectServer();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * register a command listener; calls onReady at once if already connected
     *
     * @param command added commands listener
     * @return MSocket
     */
    public MSocket addCommand(Command command) {
        commands.add(command);
        // A late registration still gets onReady right away; socketId is null if the onReady event
        // has not arrived yet.
        if (liveApi.isConnected()) {
            command.onReady(liveApi.socketId);
        }
        return this;
    }

    /**
     * Send chatRoomRemoveMessage event to server
     * @param roomId // {Number}
     * @param userId // {Number}
     * @param message // {ChutMessage}
     */
    public void chatRoomRemoveMessage(int roomId, int userId, ChatMessage message) {
        // The message object goes through gson() before sending; ids go out as plain numbers.
        getClient().emit("chatRoomRemoveMessage", roomId, userId, gson().toJson(message));
    }

    /**
     *
     * @param roomId
     * @param userId
     * @param userTime
     * @param messageTime
     * @param text
     */
    public void chatRoomSendMessage(int roomId, int userId, int userTime, int messageTime, String text, String photo) {
        // Arguments are sent in this exact order, and the server reads them by position.
        getClient().emit("chatRoomSendMessage", roomId, userId, userTime, messageTime, text, photo);
    }
    /**
     * close and destroy connection to server
     */
    public void close() {
        // Disconnects only a live client, but always drops the reference so the next getClient()
        // builds a new one.
        if (client != null && client.connected()) {
            client.disconnect();
        }
        client = null;
        listenersRegistered = false;
    }

    /**
     * create connection to server
     */
    public void connect() {
        try {
            // Avoids replacing a client that is still connected.
            if(isConnected()){
                return;
            }
            Log.d(TAG, "connect: new connection");
            // TLS context for the socket options; passing null key managers, trust managers and
            // random source to init uses the platform defaults.
            SSLContext sc = SSLContext.getInstance("TLS");
            // default trust managers verify the server certificate
            sc.init(null, null, null);
            IO.Options socketOptions = new IO.Options();
            socketOptions = new IO.Options();
            socketOptions.rememberUpgrade = true;
            socketOptions.sslContext = sc;

            // If anything above throws, the exception is only logged and client keeps its previous
            // value.
            client = IO.socket(host, socketOptions);
            registerListeners();
            client.connect();

        } catch (Exception e) {
            Log.d(TAG, "=== notifylistener error: ", e);
        }

    }

    /**
     * Send connectChatRoom event to server
     * @param roomId
     * @param userId
     * @param roomStatus
     * @param listener
     */
    public void connectChatRoom(int roomId, int userId, boolean roomStatus, ChatRoomListener listener) {
        // The listener is set before the event is sent so the server's first chatRoomSync is not
        // dropped.
        this.chatRoomListener = listener;
        getClient().emit("connectChatRoom", roomId, userId, roomStatus);
    }

    /**
     * Send disconnectChatRoom event to server
     * @param roomId
     */
    public void disconnectChatRoom(int roomId){
        // Cleared first so any chatRoomSync arriving after leaving is ignored by the null check in
        // that handler.
        this.chatRoomListener = null;
        getClient().emit("disconnectChatRoom", roomId);
    }

    /**
     * Send enterGameRoom event to server
     * @param roomId // {String}
     * @param roomUser // {RoomUser}
     */
    public void enterGameRoom(String roomId, RoomUser roomUser) {
        getClient().emit("enterGameRoom", roomId, gson().toJson(roomUser));
    }

    /**
     * Send exitRoom event to server
     * @param roomId // {String}
     * @param roomUser // {RoomUser}
     */
    public void exitRoom(String roomId, RoomUser roomUser) {
        // Clearing all room listeners before sending means late newRoomCreated, loginedGameRoom or
        // roomData events are dropped by their null checks.
        this.newRoomListener = null;
        this.gameRoomListener = null;
        this.gameRoomData = null;
        getClient().emit("exitRoom", roomId, gson().toJson(roomUser));
    }

    /**
     * Send finishGameAdmin event to server
     * @param roomId
     */
    public void finishGameAdmin(String roomId) {
        getClient().emit("finishGameAdmin", roomId);
    }

    public void game1Command(String roomNo, int gameId, int gameNum, int command, int value) {
        getClient().emit("game1Command", roomNo, gameId, gameNum, command, value);
    }

    /**
     * Send game1Connect event to server
     * @param listener
     */
    public void game1Connect(Game1RoomListener listener) {
        // The listener is stored before the event is sent so replies are delivered.
        this.game1RoomListener = listener;
        getClient().emit("game1Connect");
    }

    /**
     * Send game1Disconnect event to server
     */
    public void game1Disconnect() {
        // After this, game1Command events from the server are ignored.
        this.game1RoomListener = null;
        getClient().emit("game1Disconnect");
    }

    /**
     * get applicatio Id
     *
     * @return String
     */
    public String getAppId() {
        return appId;
    }

    /**
     * get server host url
     *
     * @return String
     */
    public String getHost() {
        return host;
    }

    /**
     * get current login userId
     *
     * @return String
     */
    public String getUserId() {
        return userId;
    }

    /**
     * connection status
     *
     * @return Boolean
     */

    public boolean isConnected() {
        // Logs on every call, including each call from connect() and addCommand().
        if (client != null && client.connected()) {
            Log.d(TAG, "connect: is connected");
            return true;
        }
        Log.d(TAG, "connect: is not connected");
        return false;
    }

/**
 * Send loginGameRoom event to server
 * @param roomId // {String}
 * @param roomUser // {RoomUser}
 * @param roomData
 * @param listener
 */
    public void loginGameRoom(String roomId, RoomUser roomUser, GameRoomData roomData, GameRoomListener listener) {
        // Both are stored before the event is sent, so loginedGameRoom and roomData replies reach
        // them.
        gameRoomData = roomData;
        gameRoomListener = listener;
        getClient().emit("loginGameRoom", roomId, gson().toJson(roomUser));
    }

    /**
     * Send newBet event to server
     * @param command // {String}
     * @param gameId // {Number}
     * @param roomUser  // {RoomUser}
     */
    public void newBet(String command, int gameId, RoomUser roomUser) {
        getClient().emit("newBet", command, gameId, gson().toJson(roomUser));
    }

    /**
     * Send newDonate event to server
     * @param command // {String}
     * @param value
     * @param roomUser
     */
    public void newDonate(String command, int value, RoomUser roomUser) {
        getClient().emit("newDonate", command, value, gson().toJson(roomUser));
    }

    /**
     * Send newRoom event to server
     * @param gameRoom // {GameRoom}
     * @param roomListener
     */
    public void newRoom(GameRoom gameRoom, GameRoomListener roomListener) {
        // The listener is set before sending, so the newRoomCreated reply is not missed; the room
        // fields go out in this order.
        this.newRoomListener = roomListener;
        getClient().emit("newRoom", gameRoom.getId(), gameRoom.getName(), gameRoom.getGamerCount(), gameRoom.getNumber(), gameRoom.getBet(), gameRoom.isEvent());
    }

    /**
     * register the user data listener
     * @param data
     */
    public void onAdminMessage(UserData data) {
        // Only stores the listener; nothing is sent to the server.
        this.userData = data;
    }

    /**
     * Send getRooms event to server
     * @param gameRoomsListener // {GameRoomsListener}
     */
    public void roomsSyncOn(GameRoomsListener gameRoomsListener) {
        // The listener must be set before getRooms, because the "list" reply arrives through
        // roomsSync.
        this.gameRoomsListener = gameRoomsListener;
        getClient().emit("getRooms");
    }

    /**
     *Send adminMessage event to server
     * @param message // {GameMessage}
     */
    public void sendAdminMessage(GameMessage message) {
        getClient().emit("adminMessage", gson().toJson(message));
    }

    /**
     * Send sendMessage event to server
     * @param roomId // {String}
     * @param message // {GameMessage}
     */
    public void sendMessage(String roomId, GameMessage message) {
        getClient().emit("sendMessage", roomId, gson().toJson(message));
    }

    /**
     * Send sendSystemMessage event to server
     * @param roomId // {String}
     * @param message // {GameMessage}
     */
    public void sendSystemMessage(String roomId, GameMessage message) {
        getClient().emit("sendSystemMessage", roomId, gson().toJson(message));
    }
    /**
     * Register MSocket data current parent activity
     * @param activity // {Activity}
     * @return MSocket
     */
    public MSocket setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * add application Id
     *
     * @param appId application id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * add parent adpllication context
     *
     * @param context application context
     */

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * add connect server url
     *
     * @param host // {String}
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Send startGameAdmin event to server
     * @param room_no // {String}
     */
    public void startGameAdmin(String room_no) {
        getClient().emit("startGameAdmin", room_no);
    }

    /**
     * Send userSendCommand event to server
     * @param userId // {Number}
     * @param command // {String}
     */
    public void userSendCommand(int userId, String command) {
        getClient().emit("userSendCommand", userId, command);
    }

    /**
     * command service on socket from server
     */
    public interface Command {
        /**
         * Interface fields are implicitly static, so this is evaluated once when the interface is
         * initialized.
         */
        int id = getCommandId();

        /**
         * Called on the UI thread when an activity is set, both from the onReady event and from
         * addCommand when already connected.
         */
        void onReady(String socketId);

        void onConnectionServer();

        void onDisconnectServer();


    }
    /**
     *on socket ready emit event
     */
    private Emitter.Listener onReady = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            launch(new Runnable() {
                @Override
                public void run() {
                    // The first argument must be a String; any other type throws
                    // ClassCastException inside the runnable.
                    String socketId = (String) args[0];
                    // Kept so that commands added later can receive it in addCommand.
                    MSocket.this.socketId = socketId;
                    for (int i = 0; i < commands.size(); i++) {
                        try {
                            commands.get(i).onReady(socketId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    };
    /**
     * socket connect emit event
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            Log.d(TAG, "call: onConnect");
            // Repeated connect events while already connected do nothing, so loginDevice is not
            // sent twice.
            if(isConnected == false) {
                setConnected(true);
                // Runs on the socket thread right away, while the setConnected notifications are
                // posted through launch.
                loginDevice();
            }
        }
    };
    /**
     * socket disconnect emit event
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            Log.d(TAG, "call: onDisconnect");
            setConnected(false);
        }
    };
    /**
     * socket connect ApiError emit event
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            // Any connection failure goes through the same disconnect path, so commands get
            // onDisconnectServer.
            setConnected(false);
            Log.d(TAG, "ApiError connecting url : "+getHost());
            for (int i = 0; i < args.length; i++) {
                Log.d(TAG, "ApiError connecting: " + args[i]);
            }
        }
    };

    /**
     * game rooms sync emit event
     * @param args // {roomSyncType, gameRooms}
     */
    private Emitter.Listener roomsSync = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.d(TAG, "call: roomsSync1 " + args.length);
            if(ondest){
                return;
            }
            launch(new Runnable() {
                @Override
                public void run() {
                    // Any exception here, such as a missing listener or malformed arguments, is
                    // logged and the event is dropped.
                    try {
                        Log.d(TAG, "roomsSync: " + gson().toJson(args[0].toString()));
                        String syncType = args[0].toString();
                        // Unknown sync types are ignored; add and update carry one room, delete
                        // carries only the id.
                        if (syncType.equals("add")) {
                            gameRoomsListener.onAdd(gson().fromJson((String) args[1], GameRoom.class));
                        } else if (syncType.equals("update")) {
                            gameRoomsListener.onUpdate(gson().fromJson((String) args[1], GameRoom.class));
                        } else if (syncType.equals("delete")) {
                            gameRoomsListener.onDelete(args[1].toString());
                        } else if (syncType.equals("list")) {
                            // Arrays.asList returns a fixed-size list, so it is copied into an
                            // ArrayList the listener can modify.
                            List<GameRoom> rooms = new ArrayList<>();
                            rooms.addAll(Arrays.asList(gson().fromJson((String) args[1], GameRoom[].class)));
                            gameRoomsListener.onDatas(rooms);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "run roomsSync Exception2 : " + e.toString());
                    }
                }
            });

        }
    };

    /**
     * game room created emit event
     * @param args // {GameRoom, flag}
     */
    private Emitter.Listener newRoomCreated = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            launch(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "newRoom: " + gson().toJson(args));
                        if (newRoomListener != null) {
                            // The flag is true only when the second argument's text is exactly
                            // "true"; anything else, including "TRUE", gives false.
                            newRoomListener.onData(gson().fromJson(args[0].toString(), GameRoom.class), args[1].toString().equals("true"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "run Exception2 : " + e.toString());
                    }
                }
            });

        }
    };

    /**
     * login game room emit event
     * @param args // {GameRoom}
     */
    private Emitter.Listener loginedGameRoom = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            launch(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "loginedGameRoom: " + gson().toJson(args));
                        if (gameRoomListener != null) {
                            // A login reply is always reported with the flag false.
                            gameRoomListener.onData(gson().fromJson(args[0].toString(), GameRoom.class), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "run Exception2 : " + e.toString());
                    }
                }
            });

        }
    };

    /**
     * chat room emit event
     * @param args // {chatRoomEventType, values...}
     */
    private Emitter.Listener chatRoomSync = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            launch(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "chatRoomSync: " + gson().toJson(args));
                        // With no listener set, every chat event is dropped.
                        if (chatRoomListener != null) {
                            String type = args[0].toString();
                            if (type.equals("user_size")) {
                                // Integer.parseInt on toString() accepts only integer text; a
                                // value that prints as "12.0" throws and the event is dropped.
                                chatRoomListener.onLogined(Integer.parseInt(args[1].toString()), Integer.parseInt(args[2].toString()));
                            }else if(type.equals("room_status")){
                                chatRoomListener.roomStatusChanged(Integer.parseInt(args[1].toString()), Integer.parseInt(args[2].toString()));
                            }else if(type.equals("new_message")){
                                // This type needs seven arguments; only the sixth, the photo, may
                                // be null.
                                chatRoomListener.onNewMessage(Integer.parseInt(args[1].toString()), Integer.parseInt(args[2].toString()), Integer.parseInt(args[3].toString()), args[4].toString(), args[5] == null? null: args[5].toString(), Integer.parseInt(args[6].toString()));
                            }else if(type.equals("remove_message")){
                                chatRoomListener.removeMessages(Integer.parseInt(args[1].toString()), Integer.parseInt(args[2].toString()), Integer.parseInt(args[3].toString()));
                            }else if(type.equals("messages")){
                                Log.d(TAG, "run: messages");
                                // The list is fixed-size and backed by the parsed array.
                                chatRoomListener.messages(Arrays.asList(gson().fromJson(args[1].toString(), ChatMessage[].class)));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "chatRoomSync: " + gson().toJson(args));
                        Log.e(TAG, "chatRoomSync Exception : " + e.toString());
                    }
                }
            });

        }
    };

    /**
     * room data emit event
     * @param args // {type, data}
     */
    private Emitter.Listener roomData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            launch(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "roomData: " + gson().toJson(args));
                        if (gameRoomData != null) {
                            // Both type and data are passed on as strings; a missing second
                            // argument throws and is logged.
                            gameRoomData.onGameData(args[0].toString(), args[1].toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "run Exception2 : " + e.toString());
                    }
                }
            });

        }
    };

    /**
     *
     * game1command emit event
     * @param args // {roomNo, four numbers}
     */
    private Emitter.Listener game1Command = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            launch(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "game1Command: " + gson().toJson(args));
                        if (game1RoomListener != null) {
                            // Expects exactly a room number followed by four integer values.
                            game1RoomListener.command(args[0].toString(), Integer.parseInt(args[1].toString()), Integer.parseInt(args[2].toString()), Integer.parseInt(args[3].toString()), Integer.parseInt(args[4].toString()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "run Exception2 : " + e.toString());
                    }
                }
            });

        }
    };
    /**
     * admin data emit event, forwards "message" to the user data listener
     */
    private Emitter.Listener adminMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            launch(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "roomData: " + gson().toJson(args));
                        if (userData != null) {
                            String type = args[0].toString();
                            // Only "message" is handled; other admin_data types are ignored.
                            if(type.equals("message"))
                                userData.onMessage(gson().fromJson(args[1].toString(), GameMessage.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "run Exception2 : " + e.toString());
                    }
                }
            });

        }
    };
    /**
     * user update emit event, forwards to the user data listener
     */
    private Emitter.Listener userUpdate = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if(ondest){
                return;
            }
            launch(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "userUpdate: " + gson().toJson(args));
                        if (userData != null) {
                            String type = args[0].toString();
                            // Three types are handled; anything else is ignored.
                            if(type.equals("gg_update"))
                                userData.ggUpdate(Integer.parseInt(args[1].toString()));
                            else if(type.equals("user_update"))
                                userData.userUpdate(gson().fromJson(args[1].toString(), User.class));
                            else if(type.equals("command"))
                                userData.command(args[1].toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "run Exception2 : " + e.toString());
                    }
                }
            });

        }
    };
}
