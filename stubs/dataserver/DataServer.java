// Stand-in for the data hosts the app calls (the quote feed financialmodelingprep.com, the rate feed
// api.currency-feed.example, news.google.com's RSS feeds, and the history feed): a small HTTP server on
// 127.0.0.1 that serves the files of one folder, laid out by host and path. With the setting
// -Dmetalcharts.baseUrl=http://127.0.0.1:PORT the app's request https://H/p?q arrives here as /H/p?q and
// is answered with <folder>/H/p?q when a file of that exact name (raw query as sent) exists, otherwise
// with <folder>/H/p, whatever the query; no such file answers 404 with a short text. Bodies go out as UTF-8 text.
// Run: java stubs/dataserver/DataServer.java [folder, default stubs/data] [port, default 8089]
package dataserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DataServer {

    private final HttpServer server;

    public DataServer(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            File file = new File(folder, uri.getRawPath() + "?" + uri.getRawQuery());
            if (uri.getRawQuery() == null || !file.isFile()) {
                file = new File(folder, uri.getRawPath());
            }
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath())
                    : ("No file for " + uri).getBytes(StandardCharsets.UTF_8);
            System.out.println("DataServer " + uri + " -> " + (file.isFile() ? file : "404"));
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        DataServer server = new DataServer(new File(args.length > 0 ? args[0] : "stubs/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("DataServer serving at " + server.getBaseUrl());
    }
}
