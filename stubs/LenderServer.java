// Stand-in for the lender's back end, which can't be had here: answers from a properties file that
// it re-reads on every call, and keeps uploaded logs. Run: java stubs/LenderServer.java PORT DATA UPLOADS
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.StringJoiner;

public final class LenderServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]), Path.of(args[2]));
    }

    public static void start(int port, Path data, Path uploads) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Properties p = new Properties();
            try (Reader in = Files.newBufferedReader(data)) {
                p.load(in);
            }
            String call = exchange.getRequestURI().getPath();
            String query = String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")[0];
            // The call's first parameter: the order id, or the log file's name.
            String id = URLDecoder.decode(query.substring(query.indexOf('=') + 1), StandardCharsets.UTF_8);
            String answer;
            if (call.equals("/repay/virtual-account")) {
                answer = p.containsKey("accountNumber") ? ok(p, "", "bankName", "accountName", "accountNumber")
                        : error("1002", "No virtual account");
            } else if (call.equals("/repay/status")) {
                answer = p.containsKey("status." + id) ? ok(p, "." + id, "status", "reason") : error("1001", "Order not found");
            } else { // the log upload
                Files.createDirectories(uploads);
                Files.write(uploads.resolve(Path.of(id).getFileName()), exchange.getRequestBody().readAllBytes());
                answer = ok(p, "");
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String ok(Properties data, String suffix, String... keys) {
        StringJoiner json = new StringJoiner(",", "{\"code\":\"0000\",\"msg\":\"success\",\"data\":{", "}}");
        for (String key : keys) {
            json.add(quote(key) + ":" + quote(data.getProperty(key + suffix, "")));
        }
        return json.toString();
    }

    static String error(String code, String msg) {
        return "{\"code\":\"" + code + "\",\"msg\":" + quote(msg) + "}";
    }
}
