/*
 * Working replacement for the app's config server (ApiConfig.baseUrl), which can't be had: a JDK
 * HttpServer on 127.0.0.1 that answers the form posts api/queryConfigByKey (by "key") and
 * api/getPolicyInfo (by "umengid") from its data file, and serves the policy pages the file holds.
 * Run: java -cp target/classes:<gson> server.ConfigServer [port] [data.json]
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
    public static final File DEFAULT_DATA = new File("stubs/server/data.json");
    private final HttpServer server;
    private final JsonObject data;

    public ConfigServer(int port, File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/api/queryConfigByKey", exchange -> answer(exchange, "queryConfigByKey", "key"));
        server.createContext("/m/api/getPolicyInfo", exchange -> answer(exchange, "getPolicyInfo", "umengid"));
        server.createContext("/m/", this::page);
        server.start();
    }

    // the base URL the app is pointed at (system property api.baseUrl)
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String api, String lookupField) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String lookup = form(body).get(lookupField);
        JsonObject table = data.getAsJsonObject(api);
        String json = lookup != null && table.has(lookup) ? table.get(lookup).toString()
                : "{\"code\":0,\"msg\":\"no config for " + lookupField + "=" + lookup + "\"}";
        send(exchange, 200, "application/json; charset=utf-8", json);
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/m/".length());
        JsonObject pages = data.getAsJsonObject("pages");
        if (pages.has(path)) {
            send(exchange, 200, "text/html; charset=utf-8", pages.get(path).getAsString());
        } else {
            send(exchange, 404, "text/plain", "not found: " + path);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ConfigServer server = new ConfigServer(port, args.length > 1 ? new File(args[1]) : DEFAULT_DATA);
        System.out.println("config server stand-in at " + server.baseUrl());
    }
}
