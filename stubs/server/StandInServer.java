// Stand-in for the two servers the app calls by fixed host name (the hosts file beside it points
// both at 127.0.0.1): the update CDN over HTTPS on port 443, serving the files under stubs/cdn, and
// the holiday look-up over HTTP on port 80, answering /jiari/?d=yyyyMMdd with 1 for a Saturday or
// Sunday and 0 otherwise. Run as its own process: java stubs/server/StandInServer.java KEYSTORE
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore store = KeyStore.getInstance("JKS");
        store.load(new FileInputStream(args[0]), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        Path root = Paths.get("stubs/cdn").toAbsolutePath().normalize();
        HttpsServer cdn = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        cdn.setHttpsConfigurator(new HttpsConfigurator(ssl));
        cdn.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) reply(exchange, 200, Files.readAllBytes(file));
            else reply(exchange, 404, "not found".getBytes());
        });
        cdn.start();

        HttpServer holiday = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        holiday.createContext("/jiari/", exchange -> {
            try {
                String d = exchange.getRequestURI().getQuery().replaceFirst("^d=", "");
                DayOfWeek day = LocalDate.parse(d, DateTimeFormatter.BASIC_ISO_DATE).getDayOfWeek();
                reply(exchange, 200, (day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY ? "1" : "0").getBytes());
            } catch (RuntimeException e) {
                reply(exchange, 400, "bad date".getBytes());
            }
        });
        holiday.start();
        System.out.println("stand-in servers up");
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
