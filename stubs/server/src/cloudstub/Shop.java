/*
 * Holds a single shop for the life of the process, with no database behind it. Whatever the tills
 * send is lost at exit except for the uploads.txt record.
 */
package cloudstub;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stands in for the cloud back end's database: one small shop read from data/shop.json and
 * data/tables.json at start and then kept in memory. Whatever the tills send (sales, logs, shift
 * deals, recharges, member and item changes, exchanges) is kept here too and appended, one JSON
 * line each, to uploads.txt in the state folder.
 */
final class Shop {

    /** Merchant ids the app decrypts with DES1.DecryptDoNet(v, "YOUR_DES_KEY") (Alipay_pay.getData, Weixin_pay.evaluation). */
    static final Set<String> MERCHANT_IDS = Set.of("AliyAppId", "AliyPayCarId", "WxAppCode", "WxCerPwd", "WxPulicId", "WxStoreId");
    static final String MERCHANT_KEY = "YOUR_DES_KEY";

    static final class Table {
        int change;
        final List<JsonObject> rows = new ArrayList<>();
    }

    final Path pics;
    private final Path journal;
    final String softid;
    final JsonObject info;
    final Map<String, Table> tables = new LinkedHashMap<>();
    final List<JsonObject> members = new ArrayList<>();
    /** branch_no + "|" + item_id → quantity */
    final Map<String, BigDecimal> stock = new LinkedHashMap<>();
    final List<JsonObject> recharges = new ArrayList<>();
    /** softid + "|" + sheet_no → master of every sale sheet received */
    final Map<String, JsonObject> sheets = new LinkedHashMap<>();

    Shop(Path data, Path state) throws Exception {
        pics = data.toAbsolutePath().normalize().resolve("pics");
        Files.createDirectories(state);
        journal = state.resolve("uploads.txt");
        // The record is cleared at each start, so uploads.txt holds only what was sent since this
        // run began.
        Files.deleteIfExists(journal);
        info = JsonParser.parseString(Files.readString(data.resolve("shop.json"))).getAsJsonObject();
        softid = info.get("softid").getAsString();
        for (JsonElement m : info.getAsJsonArray("members")) {
            members.add(m.getAsJsonObject());
        }
        for (JsonElement s : info.getAsJsonArray("stock")) {
            JsonObject o = s.getAsJsonObject();
            stock.put(o.get("branch_no").getAsString() + "|" + o.get("item_id").getAsString(), new BigDecimal(o.get("qty").getAsString()));
        }
        JsonObject t = JsonParser.parseString(Files.readString(data.resolve("tables.json"))).getAsJsonObject();
        for (String name : t.keySet()) {
            if (name.startsWith("_")) {
                continue;
            }
            JsonObject src = t.getAsJsonObject(name);
            Table table = new Table();
            table.change = src.get("change").getAsInt();
            JsonArray cols = src.getAsJsonArray("cols");
            for (JsonElement r : src.getAsJsonArray("rows")) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cols.size(); i++) {
                    row.addProperty(cols.get(i).getAsString(), r.getAsJsonArray().get(i).getAsString());
                }
                table.rows.add(row);
            }
            tables.put(name, table);
        }
        for (JsonObject row : rows("sys_system_branch")) {
            String id = str(row, "sys_id");
            if (MERCHANT_IDS.contains(id)) {
                row.addProperty("sys_value", Envelope.encrypt(str(row, "sys_value"), MERCHANT_KEY));
            } else if ("AliPayMerPrivate".equals(id) && str(row, "sys_value").isEmpty()) {
                // An empty AliPayMerPrivate gets a new random 2048-bit RSA private key at every
                // start, Base64 of its PKCS#8 encoding. That key differs on each run and matches
                // no key registered with Alipay.
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                row.addProperty("sys_value", Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded()));
            }
        }
    }

    List<JsonObject> rows(String table) {
        Table t = tables.get(table);
        return t == null ? List.of() : t.rows;
    }

    JsonObject find(String table, String col, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, col))) {
                return row;
            }
        }
        return null;
    }

    JsonObject member(String col, String value) {
        for (JsonObject m : members) {
            if (value != null && !value.isEmpty() && value.equals(str(m, col))) {
                return m;
            }
        }
        return null;
    }

    BigDecimal stock(String branch, String item) {
        return stock.getOrDefault(branch + "|" + item, BigDecimal.ZERO);
    }

    /** Keeps a record of what a till sent: one JSON line in uploads.txt. */
    synchronized void journal(String kind, JsonElement data) throws IOException {
        JsonObject line = new JsonObject();
        line.addProperty("kind", kind);
        line.add("data", data);
        Files.writeString(journal, new Gson().toJson(line) + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static BigDecimal num(JsonObject o, String key) {
        try {
            return new BigDecimal(str(o, key).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
