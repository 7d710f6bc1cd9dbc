package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.JettyWebSocketHandler;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for every server the app and its bundled SDKs call (GUIDE section 5). One Jetty server on
 * 127.0.0.1: HTTP routes by original host and path (the host setting puts the host as the first path
 * segment), WebSocket endpoints and the Socket.IO game socket. State lives in memory; content is
 * seeded from stubs/server/seed.json. {@link #start()} sets the host setting (giftcode.host).
 */
public final class StubServer {
    public static final Gson GSON = new Gson();
    private static StubServer instance;

    /** One area of the stand-in: registers its routes, sockets and state. */
    public interface Area {
        void register(StubServer server);

        /** Forgets what the calls of earlier runs left (a fresh server for the next test). */
        default void reset() {
        }
    }

    /** Every area; each bundled SDK or group of app jobs adds its own line. */
    private static List<Area> areas() {
        List<Area> list = new ArrayList<>();
        list.add(new AppApi());
        list.add(new AppsPrizeApi());
        list.add(new ValviraApi());
        list.add(new AnalyticsCollector());
        list.add(new OfferWallApi());
        list.add(new OffersApi());
        list.add(new AccountApi());
        list.add(new StoreApi());
        list.add(new SocialApi());
        list.add(new GamesApi());
        list.add(new HomeApi());
        return list;
    }

    private final Server jetty;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, Object> areasByClass = new HashMap<>();
    private final ServletContextHandler context;
    public final JsonObject seed;
    public final SocketIo socketIo;
    public final int port;

    /** Starts the server once; every later call hands out the same server with its areas reset. */
    public static synchronized StubServer start() {
        if (instance != null) {
            for (Object area : instance.areasByClass.values())
                ((Area) area).reset();
        } else {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty("giftcode.host", "127.0.0.1:" + instance.port);
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type) {
        return (T) areasByClass.get(type.getName());
    }

    private StubServer() throws Exception {
        seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        jetty.addConnector(connector);
        context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        jetty.setHandler(context);

        EngineIoServer engineIo = new EngineIoServer();
        socketIo = new SocketIo(engineIo);
        context.addServlet(new ServletHolder(new WebSocketServlet() {
            @Override
            public void configure(WebSocketServletFactory factory) {
                factory.setCreator((request, response) -> new JettyWebSocketHandler(engineIo));
            }

            @Override
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                if (req.getParameter("sid") == null)
                    SocketIo.handshakeWithoutUpgrade(engineIo, req, resp);
                else
                    engineIo.handleRequest(req, resp);
            }

            @Override
            protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                engineIo.handleRequest(req, resp);
            }
        }), "/socket.io/*");

        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                dispatch(req, resp);
            }
        }), "/*");

        for (Area area : areas()) {
            areasByClass.put(area.getClass().getName(), area);
            area.register(this);
        }
        jetty.start();
        port = connector.getLocalPort();
    }

    /** A route for host (null: the Retrofit backend's paths, whatever placeholder host they name). */
    public void route(String method, String host, String path, Function<Call, Object> handler) {
        routes.put(method + " " + (host == null ? "" : host) + path, handler);
    }

    /** A plain WebSocket endpoint at host + path; the factory makes one Jetty WebSocket listener per connection. */
    public void webSocket(String host, String path, java.util.function.Supplier<Object> listener) {
        context.addServlet(new ServletHolder(new WebSocketServlet() {
            @Override
            public void configure(WebSocketServletFactory factory) {
                factory.setCreator((req, resp) -> listener.get());
            }
        }), "/" + host + path);
    }

    private void dispatch(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String full = req.getRequestURI();
        String host = "";
        String path = full;
        int slash = full.indexOf('/', 1);
        String first = slash < 0 ? full.substring(1) : full.substring(1, slash);
        if (first.contains(".")) {
            host = first;
            path = slash < 0 ? "/" : full.substring(slash);
        }
        Call call = new Call(req, host, path);
        Function<Call, Object> handler = routes.get(req.getMethod() + " " + host + path);
        if (handler == null)
            handler = routes.get(req.getMethod() + " " + path);
        if (handler == null)
            handler = routes.get("* " + host + path);
        if (handler == null) {
            resp.setStatus(404);
            resp.getWriter().write("{\"error\":\"no route " + req.getMethod() + " " + host + path + "\"}");
            return;
        }
        Object result;
        try {
            result = handler.apply(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp.setStatus(500);
            resp.getWriter().write("{\"error\":\"" + e + "\"}");
            return;
        }
        for (Map.Entry<String, String> h : call.responseHeaders.entrySet())
            resp.setHeader(h.getKey(), h.getValue());
        resp.setStatus(call.status);
        if (result instanceof byte[]) {
            resp.getOutputStream().write((byte[]) result);
            return;
        }
        resp.setContentType(call.contentType);
        resp.setCharacterEncoding("UTF-8");
        resp.getWriter().write(result == null ? "" : result instanceof String ? (String) result
                : result instanceof JsonElement ? result.toString() : GSON.toJson(result));
    }

    /** One HTTP request: its parameters (query, form or JSON body), headers, and the answer's status and headers. */
    public static final class Call {
        public final String host;
        public final String path;
        public final String method;
        public final String body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> responseHeaders = new LinkedHashMap<>();
        public JsonObject json;
        public int status = 200;
        public String contentType = "application/json";

        Call(HttpServletRequest req, String host, String path) throws IOException {
            this.host = host;
            this.path = path;
            this.method = req.getMethod();
            for (String name : java.util.Collections.list(req.getHeaderNames()))
                headers.put(name.toLowerCase(), req.getHeader(name));
            String type = req.getContentType() == null ? "" : req.getContentType();
            if (type.startsWith("application/x-www-form-urlencoded") || type.startsWith("multipart/")) {
                body = "";
            } else {
                body = new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            }
            for (Map.Entry<String, String[]> p : req.getParameterMap().entrySet())
                params.put(p.getKey(), p.getValue()[0]);
            if (body.startsWith("{")) {
                json = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet())
                    if (e.getValue().isJsonPrimitive())
                        params.put(e.getKey(), e.getValue().getAsString());
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** Response headers that Helper reads arrive Base64-encoded (CP1252). */
        public void encodedHeader(String name, Object value) {
            responseHeaders.put(name, java.util.Base64.getEncoder().encodeToString(
                    String.valueOf(value).getBytes(java.nio.charset.Charset.forName("CP1252"))));
        }

        public Object fail(int code, Object answer) {
            status = code;
            return answer;
        }
    }
}
