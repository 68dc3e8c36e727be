// Stand-in for the ad-settings server behind MyUrl.actionSub, which can't be reached from here.
// It answers GET /sub-store?app_id=..&country=.. with the JSON settings that its data file (a properties file,
// app id = JSON) holds for that app id, and {"enable":false} for an app it doesn't know. The library reaches it
// through the JVM's http.proxyHost and http.proxyPort, which take the whole URL to it.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class SettingsServer {
    /** Serves the settings in dataFile on 127.0.0.1 at port (0 takes a free one); the caller stops it. */
    public static HttpServer start(String dataFile, int port) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sub-store", exchange -> {
            String appId = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("app_id=")) appId = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
            }
            byte[] body = settings.getProperty(appId, "{\"enable\":false}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
