// Stand-in for the app's API server (not available): see the class comment and README.
package api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the app's API server, which cannot be had: serves on loopback what DataSource asks,
 * from a JSON data file ({"notices": [...], "related": {"ID": [songs]}}), read anew for each request.
 * GET notice/list?last_time=S, POST feedback (form field content), GET related?id=ID,
 * GET download?id=ID&type=music|video (a placeholder file: YouTube media cannot be had).
 * Run: mvn -q compile exec:java -Dexec.mainClass=api.ApiServer -Dexec.args="8080 stubs/api-data.json"
 */
public class ApiServer {
    private final HttpServer server;
    private final String dataFile;
    private final List<String> feedback = new ArrayList<>();

    public ApiServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/notice/list", this::noticeList);
        server.createContext("/feedback", this::feedback);
        server.createContext("/related", this::related);
        server.createContext("/download", this::download);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), args[1]);
        server.start();
        System.out.println("API server stand-in on " + server.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private JsonObject data() throws IOException {
        try (Reader reader = new FileReader(dataFile)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Notices whose effective_time is later than last_time, newest first. */
    private void noticeList(HttpExchange exchange) throws IOException {
        long lastTime = Long.parseLong(params(exchange.getRequestURI().getRawQuery()).getOrDefault("last_time", "0"));
        List<JsonObject> newer = new ArrayList<>();
        for (JsonElement notice : data().getAsJsonArray("notices")) {
            if (Long.parseLong(notice.getAsJsonObject().get("effective_time").getAsString()) > lastTime) {
                newer.add(notice.getAsJsonObject());
            }
        }
        newer.sort((a, b) -> Long.compare(b.get("effective_time").getAsLong(), a.get("effective_time").getAsLong()));
        JsonObject body = new JsonObject();
        body.add("data", new JsonObject());
        body.getAsJsonObject("data").add("system", new Gson().toJsonTree(newer));
        send(exchange, 200, "application/json", body.toString());
    }

    private void feedback(HttpExchange exchange) throws IOException {
        String form = new Scanner(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).useDelimiter("\\A").next();
        String content = params(form).getOrDefault("content", "").trim();
        if (!"POST".equals(exchange.getRequestMethod()) || content.isEmpty()) {
            send(exchange, 400, "application/json", "{\"error\":\"empty feedback\"}");
            return;
        }
        synchronized (this) {
            feedback.add(content);
        }
        send(exchange, 200, "application/json", "{\"ok\":true}");
    }

    private void related(HttpExchange exchange) throws IOException {
        JsonElement songs = data().getAsJsonObject("related").get(params(exchange.getRequestURI().getRawQuery()).get("id"));
        send(exchange, 200, "application/json", (songs != null ? songs : new JsonArray()).toString());
    }

    private void download(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        String type = params.getOrDefault("type", "music");
        exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + params.get("id") + "." + type + "\"");
        send(exchange, 200, "application/octet-stream", "placeholder " + type + " for " + params.get("id"));
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
