/* Stand-in for the app's startup server (not reachable here): a small HTTP server on this machine
 * that answers every GET with the current text of one JSON file, as the real server answers the
 * app's StartupChecker. */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StartupServer {
    private final HttpServer server;

    /**
     * Serves the file on 127.0.0.1 at the given port; the file is read again for each request, and
     * a missing file answers 404.
     */
    public StartupServer(int port, final File json) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = json.isFile() ? Files.readAllBytes(json.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(json.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
