// Stand-in for the sites the app talks to (wall.alphacoders.com, docs.google.com, play.google.com),
// which cannot be reached here: serves what its data folder holds, HTTPS on 443 and HTTP on 80 of
// 127.0.0.1. Any other host or path, the licence server's among them, gets 404.
// Run: java stubs/site/SiteServer.java stubs/site/data
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {
    static final int PAGE_SIZE = 6;
    static File data;

    public static void main(String[] args) throws Exception {
        data = new File(args[0]);
        InetSocketAddress local = new InetSocketAddress("127.0.0.1", 443);
        HttpsServer https = HttpsServer.create(local, 0);
        // HTTPS uses the key and certificate in server.p12 next to the data folder, opened with a
        // fixed password, rather than a certificate issued to the real sites by a public
        // authority.
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(data.getParentFile(), "server.p12"))));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", SiteServer::handle);
            server.start();
        }
        System.out.println("site stand-in serving " + data);
    }

    static SSLContext sslContext(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static void handle(HttpExchange exchange) throws IOException {
        // One local server answers for all three sites and chooses by the Host header with any
        // port removed, where each real site has its own servers.
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (host.equals("wall.alphacoders.com")) {
                wall(exchange, path, query);
            } else if (host.equals("docs.google.com") && path.matches("/document/u/1/d/[^/]+/export")) {
                file(exchange, new File(data, "docs/" + path.split("/")[5] + ".txt"), "text/plain");
            } else if (host.equals("play.google.com") && path.equals("/store/apps/details")) {
                String pkg = query.getOrDefault("id", "");
                File name = new File(data, "apps/" + pkg + ".txt");
                if (!safe(pkg) || !name.isFile()) {
                    notFound(exchange);
                    return;
                }
                String title = Files.readAllLines(name.toPath(), StandardCharsets.UTF_8).get(0);
                // The Play Store page here holds only an icon and a title in the two classes the
                // app reads, far less than a real store page.
                html(exchange, "<div class=\"info-container\"><img src=\"//play.google.com/icon/" + pkg
                        + ".png\"><div class=\"id-app-title\">" + title + "</div></div>");
            } else if (host.equals("play.google.com") && path.matches("/icon/[^/]+\\.png")) {
                file(exchange, new File(data, "apps/" + path.substring(6)), "image/png");
            } else {
                notFound(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    static void wall(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        String key = path.equals("/search.php") ? query.get("search")
                : path.equals("/tags.php") ? query.get("tid")
                : path.equals("/by_sub_category.php") ? query.get("id") : null;
        if (key != null && safe(key)) {
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            File[] files = new File(data, "wall/" + key).listFiles(File::isFile);
            files = files == null ? new File[0] : files;
            Arrays.sort(files);
            StringBuilder body = new StringBuilder("<html><body>");
            // Each listing page holds at most six thumbnails taken from the sorted files of one
            // folder, so page 2 of eight files shows the seventh and eighth.
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(files.length, page * PAGE_SIZE); i++) {
                String id = files[i].getName().replaceFirst("\\.[^.]*$", "");
                body.append("<div class=\"thumb-container\"><div class=\"boxgrid\"><a href=\"big.php?i=").append(id)
                        .append("\"><img src=\"https://wall.alphacoders.com/thumb/").append(id)
                        .append(".png\"></a></div></div>");
            }
            html(exchange, body.append("</body></html>").toString());
        } else if (path.equals("/crop.php") && image(query.getOrDefault("id", "")) != null) {
            html(exchange, "<div class=\"center\"><img src=\"https://wall.alphacoders.com/image/"
                    + query.get("id") + ".png\"></div>");
        } else if (path.matches("/(thumb|image)/[^/]+\\.png")) {
            File file = image(path.replaceFirst("^/\\w+/", "").replaceFirst("\\.png$", ""));
            file(exchange, file == null ? new File("") : file, "image/png");
        } else {
            notFound(exchange);
        }
    }

    /** The image file with this ID in any listing folder, or null. */
    static File image(String id) {
        File[] folders = new File(data, "wall").listFiles(File::isDirectory);
        for (File folder : folders == null ? new File[0] : folders) {
            File file = new File(folder, id + ".png");
            if (safe(id) && file.isFile()) return file;
        }
        return null;
    }

    static boolean safe(String name) {
        return name.matches("[\\w.-]+") && !name.contains("..");
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    static void file(HttpExchange exchange, File file, String type) throws IOException {
        if (file.isFile() && safe(file.getName())) {
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        } else {
            notFound(exchange);
        }
    }

    static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    static void html(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
