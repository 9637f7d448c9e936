package holidayserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's holiday server (behind AppConfig.BASE_URL), which can't be had: a small HTTP
 * server on 127.0.0.1 (JDK only) that serves the holidays of a JSON data file, {"version": .., "months": [..]},
 * read at each request. GET /holiday?type=Holiday&version=V answers {"code":0,"msg":"ok","data":<the file>},
 * or data with the version and no months when V is the file's version; another type gets HTTP 404.
 * Alone: java -cp target/classes holidayserver.HolidayServer PORT [DATA_FILE], then run the app with
 * -Dapp.base.url=http://127.0.0.1:PORT/
 */
public final class HolidayServer {

    public static final String DATA_FILE = "stubs/holidayserver/holidays-2024.json";

    private static final Pattern VERSION = Pattern.compile("\"version\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final File data;

    private HolidayServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/holiday", this::answer);
        server.start();
    }

    /** Serves data on 127.0.0.1:port (0 for a free one). */
    public static HolidayServer start(int port, File data) throws IOException {
        return new HolidayServer(port, data);
    }

    /** The base URL the app is pointed at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        final Map<String, String> query = new HashMap<>();
        final String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            final String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        int status = 404;
        String body = "{\"code\":404,\"msg\":\"unknown type\"}";
        if ("Holiday".equals(query.get("type"))) {
            final String holidays = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
            final Matcher version = VERSION.matcher(holidays);
            final String current = version.find() ? version.group(1) : "";
            status = 200;
            body = "{\"code\":0,\"msg\":\"ok\",\"data\":" + (current.equals(query.get("version"))
                    ? "{\"version\":\"" + current + "\",\"months\":[]}" : holidays) + "}";
        }
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        final HolidayServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : DATA_FILE));
        System.out.println("Holiday server at " + server.getBaseUrl());
    }
}
