// Stand-in for the app's server (not available): a loopback HTTP server answering
// GET /feed?list=ID with {"records":[...]}, the records kept for ID in the data file ID.json
// ([{"title":..,"summary":..}]; none for an unknown ID), and plain help, glossary and pregnancy
// pages. The data files lie beside this source (found from the project directory, where it runs),
// or in the directory named by the system property emmenia.feed.data; they are read on each
// request. Run: FeedServer.main (port 8118, the app's default address) or start(port).
package com.elrara.stub.feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

    public static final String DATA_PROPERTY = "emmenia.feed.data";

    /** Set to the running server's address; JVM-wide, so a second start finds it. */
    static final String STARTED_PROPERTY = "emmenia.feed.started";

    /**
     * Starts the server on loopback at port (0: any free port) unless this JVM already runs one,
     * and returns its address, ending with "/".
     */
    public static synchronized String start(int port) throws IOException {
        String address = System.getProperty(STARTED_PROPERTY);
        if (address != null) {
            return address;
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", FeedServer::handle);
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(STARTED_PROPERTY, address);
        return address;
    }

    /** Runs the server at the app's default address, or at the port given. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8118));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String type = "text/html; charset=utf-8";
        String body;
        int status = 200;
        try {
            if (path.equals("/feed") && query != null && query.matches("list=\\w+")) {
                Path file = Paths.get(System.getProperty(DATA_PROPERTY, "stubs/com/elrara/stub/feed"),
                        query.substring(5) + ".json");
                String records = Files.exists(file)
                        ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "[]";
                body = "{\"records\":" + records + "}";
                type = "application/json; charset=utf-8";
            } else if (path.matches("/(help|glossary|pregnancy)\\.html")) {
                body = "<html><body><p>" + path.substring(1) + "</p></body></html>";
            } else {
                status = 404;
                body = "not found";
            }
        } catch (Exception e) {
            status = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
