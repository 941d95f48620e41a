// Stand-in for the app's catalogue server: a small plain-JDK HTTP server on 127.0.0.1. GET
// /api/videos answers the JSON that SampleResponse/Datum read, built from a folder (each subfolder
// a category, each .mp4 or .gif in it an item); GET /files/<category>/<file> serves those files.
package app.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class CatalogueServer {

    /** Serves the folder on 127.0.0.1:port (0 = any free port). */
    public static HttpServer start(int port, File folder) throws IOException {
        // Resolved once so the prefix check against each requested file compares canonical paths,
        // with ".." and links already worked out.
        File root = folder.getCanonicalFile();
        // A backlog of 0 leaves the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                // Built from the port actually bound, so the URLs in the JSON are right even when
                // start was given 0.
                String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
                // Only a leading "/files/" is stripped: /files/Funny/a.mp4 maps to
                // root/Funny/a.mp4. It is computed for every request, though only the /files/
                // branch uses it.
                File file = new File(root, path.replaceFirst("^/files/", "")).getCanonicalFile();
                if (path.equals("/api/videos")) {
                    send(exchange, 200, catalogue(root, base).getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/files/") && file.isFile() && file.getPath().startsWith(root.getPath())) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
                }
            } finally {
                // Closed in finally so the exchange ends even when reading or sending throws.
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** args: port folder. Prints the base URL and serves until stopped. */
    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** {"data":[{"ID":1,"Category":..,"Title":..,"Thumb":..,"Video":..},...]}; URLs keep raw names. */
    static String catalogue(File root, String base) {
        StringBuilder json = new StringBuilder();
        // The ID is taken after the increment, so items are numbered from 1; id++ == 0 is true
        // only for the first item, which gets no leading comma.
        int id = 0;
        // Files at the top level are walked as categories too, but sorted gives them no children,
        // so they add nothing.
        for (File category : sorted(root)) {
            for (File item : sorted(category)) {
                String name = item.getName();
                // The match is case-sensitive, so A.MP4 is left out.
                if (!name.endsWith(".mp4") && !name.endsWith(".gif")) {
                    continue;
                }
                String thumb = "";
                // All three are tried and the last that exists wins: with a.jpg and a.png both
                // present the thumb is a.png; with none, Thumb stays "".
                for (String extension : new String[]{".jpg", ".jpeg", ".png"}) {
                    File image = new File(category, name.substring(0, name.lastIndexOf('.')) + extension);
                    if (image.isFile()) {
                        thumb = base + category.getName() + "/" + image.getName();
                    }
                }
                json.append(id++ == 0 ? "" : ",").append("{\"ID\":").append(id)
                        .append(",\"Category\":").append(quote(category.getName()))
                        .append(",\"Title\":").append(quote(name))
                        .append(",\"Thumb\":").append(quote(thumb))
                        .append(",\"Video\":").append(quote(base + category.getName() + "/" + name)).append('}');
            }
        }
        return "{\"data\":[" + json + "]}";
    }

    static File[] sorted(File folder) {
        File[] children = folder.isDirectory() ? folder.listFiles() : new File[0];
        // File ordering compares path names, so categories and items come in name order.
        Arrays.sort(children);
        return children;
    }

    static String quote(String value) {
        // Backslashes are doubled first, so the backslashes then added before quotes are not
        // doubled again.
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of 0 tells HttpServer to send a chunked body of any length, which is how an
        // empty file goes out.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
