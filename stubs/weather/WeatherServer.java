// Stand-in for the weather service: a small HTTP server on the JDK's com.sun.net.httpserver that
// answers the two requests the app makes from the cities in cities.tsv beside this file.
//   GET /v7/weather/now?location=ID&key=KEY      current weather of the city with that id
//   GET /geo/v2/city/lookup?location=NAME&key=KEY cities whose name contains NAME
// An empty key gives code 401, an unknown id 404. Start it from the project's root:
//   java stubs/weather/WeatherServer.java PORT

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherServer {
    /** Each city: id, name, temp, text, icon. */
    static final List<String[]> cities = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs/weather/cities.tsv"))) {
            if (!line.startsWith("#")) {
                cities.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/v7/weather/now", exchange -> answer(exchange, weather(query(exchange))));
        server.createContext("/geo/v2/city/lookup", exchange -> answer(exchange, lookup(query(exchange))));
        server.start();
        System.out.println("weather stand-in on 127.0.0.1:" + args[0]);
    }

    static String weather(Map<String, String> query) {
        if (query.getOrDefault("key", "").isEmpty()) {
            return "{\"code\":\"401\"}";
        }
        for (String[] city : cities) {
            if (city[0].equals(query.get("location"))) {
                return "{\"code\":\"200\",\"now\":{\"temp\":\"" + city[2] + "\",\"text\":\"" + city[3]
                        + "\",\"icon\":\"" + city[4] + "\"}}";
            }
        }
        return "{\"code\":\"404\"}";
    }

    static String lookup(Map<String, String> query) {
        if (query.getOrDefault("key", "").isEmpty()) {
            return "{\"code\":\"401\"}";
        }
        String name = query.getOrDefault("location", "");
        List<String> found = new ArrayList<>();
        for (String[] city : cities) {
            if (!name.isEmpty() && city[1].contains(name)) {
                found.add("{\"name\":\"" + city[1] + "\",\"id\":\"" + city[0] + "\"}");
            }
        }
        return "{\"code\":\"200\",\"location\":[" + String.join(",", found) + "]}";
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
