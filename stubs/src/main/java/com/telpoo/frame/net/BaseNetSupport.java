// Stand-in for the telpoo frame library's BaseNetSupport, which no registry serves: plain HTTP GET.
package com.telpoo.frame.net;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BaseNetSupport {
    private static final BaseNetSupport instance = new BaseNetSupport();

    public static BaseNetSupport getInstance() {
        return instance;
    }

    /** The body of a GET on url, or null when the request fails. */
    public String method_GET(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
