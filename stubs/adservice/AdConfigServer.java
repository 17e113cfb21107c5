/*
 * Stand-in for the ad config server that SpleshActivity asks
 * (http://ads-config.example/random_adservice/get_mcouinc.php), which can't be reached from here.
 * It listens on a free loopback port; the app reaches it through its HTTP client's proxy setting,
 * by the URL in its code. For a POST whose form field packagename names the package of the config
 * file it was given, it answers {"success":1,"data":[{...the config's fields...}]}, and for any
 * other package {"success":0}.
 */
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdConfigServer {
    public static final String[] FIELDS = {"check_ad", "admob_appid", "admob_bannerid", "admob_interid",
            "admob_nativeid", "fb_bannerid1", "fb_bannerid2", "fb_interid1", "fb_interid2", "fb_nativeid1"};

    public final Properties config = new Properties();
    public final HttpServer server;
    /**
     * The packagename of each request received, in order.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public AdConfigServer(File configFile) throws IOException {
        try (Reader reader = new FileReader(configFile)) {
            config.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/random_adservice/get_mcouinc.php", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String packageName = "";
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            if (nameAndValue.length == 2 && nameAndValue[0].equals("packagename")) {
                packageName = URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8);
            }
        }
        requests.add(packageName);

        Map<String, Object> answer = new LinkedHashMap<>();
        if (packageName.equals(config.getProperty("packagename"))) {
            Map<String, Object> data = new LinkedHashMap<>();
            for (String field : FIELDS) {
                data.put(field, config.getProperty(field, ""));
            }
            answer.put("success", 1);
            answer.put("data", new JSONArray(Collections.singletonList(new JSONObject(data))));
        } else {
            answer.put("success", 0);
        }
        byte[] body = new JSONObject(answer).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
