package stub;

import io.socket.engineio.parser.Packet;
import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoSocket;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The Socket.IO side of the stand-in: protocol 4 (Socket.IO 1.x/2.x, as socket.io-client 0.8.3 speaks)
 * over the served Engine.IO server. Text packets only: CONNECT, DISCONNECT, EVENT and ACK, with
 * namespaces (the host setting names the host as the namespace) and rooms.
 */
public final class SocketIo {
    /** An event handler: the client that sent it and the event's arguments. */
    public interface Handler {
        void on(Client client, JsonArray args);
    }

    /** One client in one namespace. */
    public final class Client {
        public final String namespace;
        private final EngineIoSocket socket;
        public final Map<String, Object> data = new ConcurrentHashMap<>();

        Client(String namespace, EngineIoSocket socket) {
            this.namespace = namespace;
            this.socket = socket;
        }

        public void emit(String event, Object... args) {
            JsonArray array = new JsonArray();
            array.add(event);
            for (Object a : args)
                array.add(StubServer.GSON.toJsonTree(a));
            send("2" + prefix(namespace) + array);
        }

        void send(String text) {
            socket.send(new Packet<>(Packet.MESSAGE, text));
        }

        public void join(String room) {
            rooms.computeIfAbsent(room, r -> new CopyOnWriteArraySet<>()).add(this);
        }

        /** Drops the connection under this client, as a lost network would (the client may connect again). */
        public void close() {
            socket.close();
        }

        public void leave(String room) {
            Set<Client> members = rooms.get(room);
            if (members != null)
                members.remove(this);
        }
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /**
     * Rooms are one map shared by every namespace, so a room name joined from two namespaces holds
     * the clients of both, whereas a Socket.IO server keeps each namespace's rooms apart.
     */
    private final Map<String, Set<Client>> rooms = new ConcurrentHashMap<>();
    private final List<Client> clients = new ArrayList<>();

    SocketIo(EngineIoServer engineIo) {
        engineIo.on("connection", args -> {
            EngineIoSocket socket = (EngineIoSocket) args[0];
            Map<String, Client> byNamespace = new ConcurrentHashMap<>();
            socket.send(new Packet<>(Packet.MESSAGE, "0"));
            socket.on("message", margs -> onPacket(socket, byNamespace, String.valueOf(margs[0])));
            socket.on("close", cargs -> {
                for (Client c : byNamespace.values())
                    disconnect(c);
            });
        });
    }

    /** Handles event in namespace ("/" + host, or "/"); "connect" and "disconnect" too. Several areas may handle one event. */
    public void on(String namespace, String event, Handler handler) {
        handlers.merge(namespace + " " + event, handler, (first, next) -> (client, args) -> {
            first.on(client, args);
            next.on(client, args);
        });
    }

    public Set<Client> room(String room) {
        Set<Client> members = rooms.get(room);
        return members == null ? Set.of() : members;
    }

    public synchronized List<Client> clients() {
        return new ArrayList<>(clients);
    }

    /**
     * Answers an Engine.IO handshake offering no upgrade, so clients stay on long-polling: under
     * Robolectric (Conscrypt installed) the client's WebSocket transport fails before it connects
     * (OkHttp cannot take the SSLContext's socket factory there), and a failed probe stops its polling.
     */
    static void handshakeWithoutUpgrade(EngineIoServer engineIo, HttpServletRequest req, HttpServletResponse resp)
            throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ServletOutputStream out = new ServletOutputStream() {
            @Override
            public void write(int b) {
                body.write(b);
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setWriteListener(WriteListener listener) {
            }
        };
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        engineIo.handleRequest(req, new HttpServletResponseWrapper(resp) {
            @Override
            public ServletOutputStream getOutputStream() {
                return out;
            }

            @Override
            public PrintWriter getWriter() {
                return writer;
            }

            @Override
            public void setContentLength(int length) {
            }

            @Override
            public void setContentLengthLong(long length) {
            }
        });
        writer.flush();
        String text = body.toString(StandardCharsets.UTF_8.name());
        String upgrades = "\"upgrades\":[\"websocket\"]";
        int colon = text.indexOf(':');
        if (colon > 0 && text.contains(upgrades)) {
            int length = Integer.parseInt(text.substring(0, colon));
            text = (length - upgrades.length() + "\"upgrades\":[]".length()) + text.substring(colon).replace(upgrades, "\"upgrades\":[]");
        }
        resp.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String prefix(String namespace) {
        return namespace.equals("/") ? "" : namespace + ",";
    }

    private void onPacket(EngineIoSocket socket, Map<String, Client> byNamespace, String text) {
        char type = text.charAt(0);
        String rest = text.substring(1);
        String namespace = "/";
        if (rest.startsWith("/")) {
            int comma = rest.indexOf(',');
            namespace = comma < 0 ? rest : rest.substring(0, comma);
            rest = comma < 0 ? "" : rest.substring(comma + 1);
        }
        int digits = 0;
        while (digits < rest.length() && Character.isDigit(rest.charAt(digits)))
            digits++;
        String ackId = rest.substring(0, digits);
        rest = rest.substring(digits);
        Client client = byNamespace.get(namespace);
        if (type == '0') {
            if (client == null) {
                client = new Client(namespace, socket);
                byNamespace.put(namespace, client);
                synchronized (this) {
                    clients.add(client);
                }
            }
            // Any namespace is connected here without a check, whereas a Socket.IO server answers
            // a namespace it does not serve with an error packet.
            if (!namespace.equals("/"))
                client.send("0" + namespace);
            fire(client, "connect", new JsonArray());
        } else if (type == '1' && client != null) {
            byNamespace.remove(namespace);
            disconnect(client);
        } else if (type == '2') {
            // An event in a namespace this socket never connected creates the client on the spot,
            // whereas a Socket.IO 2.x server drops a packet for a namespace the client has not
            // joined.
            if (client == null) {
                client = new Client(namespace, socket);
                byNamespace.put(namespace, client);
                synchronized (this) {
                    clients.add(client);
                }
            }
            JsonArray array = JsonParser.parseString(rest).getAsJsonArray();
            String event = array.get(0).getAsString();
            JsonArray args = new JsonArray();
            for (int i = 1; i < array.size(); i++)
                args.add(array.get(i));
            fire(client, event, args);
            // The ack always goes out after the handlers with an empty argument list, whereas a
            // Socket.IO server gives the handler a callback whose arguments become the ack.
            if (!ackId.isEmpty())
                client.send("3" + prefix(namespace) + ackId + "[]");
        }
    }

    private void fire(Client client, String event, JsonArray args) {
        Handler handler = handlers.get(client.namespace + " " + event);
        if (handler != null)
            handler.on(client, args);
    }

    private void disconnect(Client client) {
        synchronized (this) {
            clients.remove(client);
        }
        for (Set<Client> members : rooms.values())
            members.remove(client);
        fire(client, "disconnect", new JsonArray());
    }
}
