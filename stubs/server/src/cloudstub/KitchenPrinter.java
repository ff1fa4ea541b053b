/*
 * Answers GetState with 200 "OK" whatever the request holds, and shows each order only as text on
 * standard output, so nothing is ever sent to a kitchen printer.
 */
package cloudstub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import static cloudstub.Shop.str;

/**
 * Stands in for the kitchen print server on the shop's LAN (the app's SHEZHI_IP setting,
 * Repast_kitchen_Data): POST /PrintSrv/GetState answers that it is ready; POST
 * /PrintSrv/Printer/{length}&{md5}&{key} with the DES text of the sale as body checks length and
 * MD5, decrypts it and prints the order to standard output.
 */
final class KitchenPrinter implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/PrintSrv/GetState")) {
            CloudServer.send(ex, 200, "OK");
            return;
        }
        String[] head = path.startsWith("/PrintSrv/Printer/") ? path.substring(18).split("&") : new String[0];
        try {
            // Any failure, whether a wrong part count, a length or MD5 mismatch, a bad number or a
            // bad key, gives 400 with the reason as text.
            if (head.length != 3 || Integer.parseInt(head[0]) != body.length() || !head[1].equalsIgnoreCase(Envelope.md5(body))) {
                CloudServer.send(ex, 400, "校验失败");
                return;
            }
            print(JsonParser.parseString(Envelope.decrypt(body, head[2])).getAsJsonObject());
        } catch (Exception e) {
            CloudServer.send(ex, 400, "无法解读：" + e);
            return;
        }
        CloudServer.send(ex, 200, "OK");
    }

    /** The wrapper holds a list of sales (master, detail with combo parts, tastes). */
    private static void print(JsonObject wrapper) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : JsonParser.parseString(str(wrapper, "updata")).getAsJsonArray()) {
            JsonObject sale = e.getAsJsonObject();
            JsonObject master = sale.getAsJsonObject("master");
            out.append("==== 厨房单 ").append(str(master, "sheet_no")).append("  桌号 ").append(str(master, "desk_no"))
                    .append("  ").append(str(master, "oper_date")).append('\n');
            for (JsonElement d : sale.has("detail") ? sale.getAsJsonArray("detail") : new JsonArray()) {
                JsonObject line = d.getAsJsonObject();
                out.append("  ").append(str(line, "item_name")).append(" x ").append(str(line, "sub_qty"));
                if (sale.has("tastes")) {
                    for (JsonElement t : sale.getAsJsonArray("tastes")) {
                        if (str(t.getAsJsonObject(), "sheet_sort").equals(str(line, "sheet_sort"))) {
                            out.append("  [").append(str(t.getAsJsonObject(), "taste_name")).append(']');
                        }
                    }
                }
                out.append('\n');
                if (line.has("detailcss")) {
                    for (JsonElement c : line.getAsJsonArray("detailcss")) {
                        out.append("      - ").append(str(c.getAsJsonObject(), "item_name")).append(" x ")
                                .append(str(c.getAsJsonObject(), "cs_qty")).append('\n');
                    }
                }
            }
        }
        System.out.print(out.append("====\n"));
        System.out.flush();
    }
}
