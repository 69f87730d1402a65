package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's own API server (RetrofitProvider's local-server-debug base URL,
 * http://localhost:5001/): serves, on the loopback address only, the files of a data folder by
 * request path, "GET /settings" from settings.json and "GET /novels" from novels.json, each a
 * whole response in the server's envelope {"code", "msg", "data"}. Unknown paths get 404.
 * <p>
 * Run: {@code java -cp target/classes stubs.server.LocalApiServer [port] [dataFolder]}
 * (defaults 5001 and stubs/server-data); tests call {@link #start(int)} and {@link #stop()}.
 */
public class LocalApiServer {

    public static final int DEFAULT_PORT = 5001;
    public static final String DEFAULT_DATA_FOLDER = "stubs/server-data";

    private final HttpServer server;
    private final File dataFolder;

    private LocalApiServer(int port, File dataFolder) throws IOException {
        this.dataFolder = dataFolder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static LocalApiServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_DATA_FOLDER));
    }

    public static LocalApiServer start(int port, File dataFolder) throws IOException {
        LocalApiServer localApiServer = new LocalApiServer(port, dataFolder);
        localApiServer.server.start();
        return localApiServer;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        File file = resolve(exchange.getRequestURI().getPath());
        byte[] body;
        int status;
        if (file != null && "GET".equals(exchange.getRequestMethod())) {
            status = 200;
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json")
                    ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        } else {
            status = 404;
            body = "{\"code\":404,\"msg\":\"not found\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The data file of a request path ("/novels" -> novels.json), or null outside the folder. */
    private File resolve(String path) throws IOException {
        String name = path.startsWith("/") ? path.substring(1) : path;
        if (name.isEmpty()) {
            return null;
        }
        for (File file : new File[]{new File(dataFolder, name), new File(dataFolder, name + ".json")}) {
            File canonical = file.getCanonicalFile();
            if (canonical.isFile() && canonical.toPath().startsWith(dataFolder.toPath())) {
                return canonical;
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dataFolder = new File(args.length > 1 ? args[1] : DEFAULT_DATA_FOLDER);
        LocalApiServer localApiServer = start(port, dataFolder);
        System.out.println("Local API server on http://localhost:" + localApiServer.getPort() + "/ serving " + dataFolder);
    }
}
