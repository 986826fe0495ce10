package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: a plain HTTP server on 127.0.0.1 that
 * answers each request from a data folder, and writes every request to a log (one JSON object a line:
 * method, path, params, body).
 * <p>
 * The answer for a request to /a/b/c is the file {data}/a/b/c.json, or, when a folder {data}/a/b/c/ holds
 * files named like {@code key=value.json} or {@code k1=v1&k2=v2.json}, the one whose pairs all match the
 * request's own parameters (query and form fields, and the fields of their jsonStr/jsonstr JSON) with the
 * most pairs. No match: 404. A PUT (an upload) stores its body at its path and answers 200.
 */
public class StandInServer {
    private final File data;
    private final File log;
    private final HttpServer server;

    public StandInServer(File data, File log) throws IOException {
        this.data = data;
        this.log = log;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, params);
        }
        writeLog(exchange.getRequestMethod(), path, params, type != null && type.startsWith("multipart/")
                ? "(multipart, " + body.length + " bytes)" : text);
        if ("PUT".equals(exchange.getRequestMethod())) {
            // an upload (the OSS SDK's PutObject): kept at its path, as an object store keeps it
            File stored = new File(data, URLDecoder.decode(path, "UTF-8"));
            stored.getParentFile().mkdirs();
            Files.write(stored.toPath(), body);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        File answer = answerFor(URLDecoder.decode(path, "UTF-8"), params);
        byte[] out = answer == null ? new byte[0] : Files.readAllBytes(answer.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private File answerFor(String path, Map<String, String> params) {
        Map<String, String> fields = new LinkedHashMap<>(params);
        for (String key : new String[]{"jsonStr", "jsonstr"}) {
            String json = params.get(key);
            if (json == null) continue;
            try {
                JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                    fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } catch (RuntimeException ignored) {
                // not a JSON object: only the field itself can match
            }
        }
        File best = null;
        int bestPairs = -1;
        File[] variants = new File(data, path).listFiles((dir, name) -> name.endsWith(".json"));
        if (variants != null) {
            for (File f : variants) {
                String name = f.getName().substring(0, f.getName().length() - 5);
                int pairs = 0;
                for (String pair : name.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq < 0 || !pair.substring(eq + 1).equals(fields.get(pair.substring(0, eq)))) {
                        pairs = -1;
                        break;
                    }
                    pairs++;
                }
                if (pairs > bestPairs) {
                    best = f;
                    bestPairs = pairs;
                }
            }
        }
        File plain = new File(data, path + ".json");
        return best != null ? best : plain.isFile() ? plain : null;
    }

    private synchronized void writeLog(String method, String path, Map<String, String> params, String body) throws IOException {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("method", method);
        line.put("path", path);
        line.put("params", params);
        line.put("body", body);
        try (FileOutputStream os = new FileOutputStream(log, true)) {
            os.write((new Gson().toJson(line) + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
