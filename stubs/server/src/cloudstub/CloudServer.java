package cloudstub;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stands in for everything the app reaches over the network, on 127.0.0.1: the cloud back end
 * (*.ashx, port of pos.server, default 8070), its picture servers (8000 thumbnails, 8056 full
 * size: the same host with the ports the app uses), the kitchen print server (cloudstub.print,
 * default 7788) and the Alipay/Weixin pay gateways over HTTPS (port of pos.alipay, default 8443;
 * keystore cloudstub.keystore, password cloudstub.storepass). Data come from cloudstub.data
 * (default stubs/server/data); what tills upload is appended to uploads.txt in cloudstub.state
 * (default target/cloudstub).
 */
public final class CloudServer {

    private static final List<HttpServer> servers = new ArrayList<>();

    private interface Handler {
        void handle(HttpExchange ex) throws Exception;
    }

    private CloudServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Starts every listener (from the system properties above) with the shop data as shipped. */
    public static synchronized void start() throws Exception {
        if (!servers.isEmpty()) {
            return;
        }
        Path data = Path.of(System.getProperty("cloudstub.data", "stubs/server/data"));
        Path state = Path.of(System.getProperty("cloudstub.state", "target/cloudstub"));
        Shop shop = new Shop(data, state);
        CloudApi api = new CloudApi(shop);
        PayGateway.paid = false;
        try {
            int cloud = port("pos.server", 8070);
            Path folder = data.toAbsolutePath().normalize();
            listen(HttpServer.create(), cloud, "/", ex -> cloud(ex, api, shop, folder));
            Handler pictures = ex -> file(ex, shop.pics);
            listen(HttpServer.create(), 8000, "/", pictures);
            listen(HttpServer.create(), 8056, "/", pictures);
            int print = Integer.getInteger("cloudstub.print", 7788);
            listen(HttpServer.create(), print, "/PrintSrv/", new KitchenPrinter()::handle);
            System.out.println("cloud back end   http://127.0.0.1:" + cloud + "/  (data " + data + ", uploads " + state.resolve("uploads.txt") + ")");
            System.out.println("pictures         http://127.0.0.1:8000  http://127.0.0.1:8056");
            System.out.println("kitchen printer  http://127.0.0.1:" + print + "/PrintSrv/  (SHEZHI_IP 127.0.0.1:" + print + ")");
            Path keystore = Path.of(System.getProperty("cloudstub.keystore", "target/cloudstub/gateway.p12"));
            if (Files.isRegularFile(keystore)) {
                char[] pass = System.getProperty("cloudstub.storepass", "changeit").toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(keystore)) {
                    ks.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pass);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create();
                https.setHttpsConfigurator(new HttpsConfigurator(tls));
                // Alipay and WeChat Pay are separate services on hosts of their own, but here a
                // single HTTPS listener answers for both, its port taken from pos.alipay when that
                // URL names one, else from pos.weixin, else 8443; so with pos.alipay on 9443 and
                // pos.weixin on 9444 both gateways are served on 9443, and a port in pos.weixin
                // counts only when pos.alipay is unset or has none.
                int gateway = port("pos.alipay", port("pos.weixin", 8443));
                PayGateway pay = new PayGateway();
                listen(https, gateway, "/", pay::handle);
                System.out.println("pay gateways     https://127.0.0.1:" + gateway + "/gateway.do  https://127.0.0.1:" + gateway + "/pay/...  (unpaid)");
            } else {
                System.out.println("pay gateways     off: no keystore at " + keystore);
            }
        } catch (Exception e) {
            stop();
            throw e;
        }
        System.out.flush();
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
    }

    /** Test code only: true makes the pay gateways treat open orders as paid by the buyer. */
    public static void gatewayPaid(boolean paid) {
        PayGateway.paid = paid;
    }

    private static int port(String property, int fallback) {
        String url = System.getProperty(property);
        int port = url == null ? -1 : URI.create(url).getPort();
        return port > 0 ? port : fallback;
    }

    private static void listen(HttpServer server, int port, String context, Handler handler) throws Exception {
        server.bind(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(context, ex -> {
            try {
                handler.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    send(ex, 500, String.valueOf(e));
                } catch (java.io.IOException ignored) {
                    // the reply had begun
                }
            } finally {
                ex.close();
            }
        });
        server.start();
        servers.add(server);
    }

    /** A call to the back end, or the app's package file (from the data folder, when it is the one shop.json offers). */
    private static void cloud(HttpExchange ex, CloudApi api, Shop shop, Path data) throws Exception {
        if (ex.getRequestURI().getPath().equals(Shop.str(shop.info, "website"))) {
            file(ex, data);
            return;
        }
        String page = ex.getRequestURI().getPath().substring(1);
        Map<String, String> form = form(ex.getRequestURI().getRawQuery());
        form.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
        String action = form.getOrDefault("action", "").trim();
        System.out.println("[cloud] " + page + (action.isEmpty() ? "" : " " + action));
        String reply = api.call(page, action, form);
        if (reply == null) {
            send(ex, 404, "no such page");
        } else {
            send(ex, 200, reply);
        }
    }

    private static void file(HttpExchange ex, Path dir) throws Exception {
        Path file = dir.resolve(ex.getRequestURI().getPath().replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            send(ex, 404, "no such file");
            return;
        }
        byte[] body = Files.readAllBytes(file);
        String type = URLConnection.guessContentTypeFromName(file.toString());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form or query text (a=b&c=d, URL-encoded) as a map. */
    static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** A UTF-8 text reply with its Content-Length (the app sizes its read buffer from it). */
    static void send(HttpExchange ex, int code, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", text.startsWith("<") ? "text/xml; charset=utf-8"
                : text.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
