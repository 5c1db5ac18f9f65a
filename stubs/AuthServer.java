package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Stand-in for the real-name check service on 127.0.0.1:443; from the root: java stubs/AuthServer.java */
public class AuthServer {
    public static HttpsServer server;

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(KeyStore.getInstance(new File("stubs/auth.p12"), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/auth/Check", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = URLDecoder.decode(pair, UTF_8).split("=", 2);
                form.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            String id = form.getOrDefault("idNum", "");
            String json = "{\"code\":1}";
            try {
                if (!form.getOrDefault("idName", "").isEmpty() && id.matches("\\d{17}[\\dX]")) {
                    LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                    json = "{\"code\":0,\"data\":{\"status\":0,\"isAdult\":" + !birth.plusYears(18).isAfter(LocalDate.now()) + "}}";
                }
            } catch (RuntimeException e) {
                // no real birth date: code stays 1
            }
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(json.getBytes(UTF_8));
            exchange.close();
        });
        server.start();
    }
}
