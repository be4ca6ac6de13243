// Stand-in for the card server behind http://invitations.example/: a small file server that answers
// a request with the file under its folder at the request's path (with Content-Length), or 404.
// The app reaches it through the JVM's http.proxyHost and http.proxyPort settings, so its URLs stay.
// Run: java -cp target/classes example.invitations.CardServer stubs/cards 8080
package example.invitations;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class CardServer {

    /** Starts serving folder on loopback at port (0 picks a free one); returns the running server. */
    public static HttpServer start(File folder, int port) throws IOException {
        return start(files(folder), port);
    }

    /** Starts handler for every path on loopback at port (0 picks a free one). */
    public static HttpServer start(HttpHandler handler, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** Answers a request with the file under folder at the request's path, or 404. */
    public static HttpHandler files(final File folder) {
        return exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            boolean found = file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not Found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args.length > 0 ? args[0] : "stubs/cards"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Card server on 127.0.0.1:" + server.getAddress().getPort());
    }
}
