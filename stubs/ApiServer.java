/*
 * Stand-in for the app's backend, which can't be had here. A single-file program:
 *     java stubs/ApiServer.java PORT
 * run from the project's root, serving on 127.0.0.1:PORT under /api/:
 *   POST more_apps/data         the apps of stubs/more_apps.json, ResultCode 1
 *   POST token/add              keeps the form field token: ResultCode 1, or 0 when it is empty
 *   GET  upload/more_apps/NAME  the file NAME of stubs/, or 404
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Each apps request re-reads more_apps.json, so edits show without a restart. token/add uses the
 * first token pair of the URL-encoded body, decoded and trimmed, and a missing field counts as
 * empty; the kept list holds each token once. Uploads look up only the path's last segment inside
 * stubs and are always labeled image/png.
 */
public class ApiServer {
    private static final Path FOLDER = Paths.get("stubs");
    private static final List<String> TOKENS = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/more_apps/data", exchange -> {
            String apps = new String(Files.readAllBytes(FOLDER.resolve("more_apps.json")), StandardCharsets.UTF_8);
            send(exchange, 200, "{\"ResultCode\":1,\"Message\":\"Apps found\",\"apps_list\":" + apps.trim() + "}");
        });
        server.createContext("/api/token/add", exchange -> {
            String token = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "token");
            if (token.isEmpty()) {
                send(exchange, 200, "{\"ResultCode\":0,\"Message\":\"token is required\"}");
                return;
            }
            synchronized (TOKENS) {
                if (!TOKENS.contains(token)) {
                    TOKENS.add(token);
                }
                System.out.println("tokens: " + TOKENS);
            }
            send(exchange, 200, "{\"ResultCode\":1,\"Message\":\"Token added\"}");
        });
        server.createContext("/api/upload/more_apps/", exchange -> {
            Path file = FOLDER.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (!Files.isRegularFile(file)) {
                send(exchange, 404, "not found");
                return;
            }
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        });
        server.start();
        System.out.println("backend on http://127.0.0.1:" + args[0] + "/api/");
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8).trim();
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        send(exchange, code, code == 200 ? "application/json" : "text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
