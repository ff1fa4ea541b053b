/*
 * Answers the till's back-end calls by page name against the in-memory Shop data, with replies as
 * JSON text. Upgrade.ashx answers from shop.info without reading the form. Every other page needs
 * a key of at least 8 characters and a json field, plus a matching MD5 when one is sent; Envelope
 * decrypts the json and the page name picks the handler, and an unknown page gives null. Handlers
 * read and change the shared Shop members, recharges, sheets, stock and tables and write journal
 * entries, and call is synchronized so one request runs at a time. A sales upload first checks
 * every member balance it would charge, so a short balance refuses the whole batch before any
 * sheet is stored.
 */
package cloudstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static cloudstub.Shop.num;
import static cloudstub.Shop.str;

/**
 * Stands in for the cloud back end's *.ashx calls (Login, VipInfo, Upgrade, DownLoadData, Stock,
 * ItemInfo, UpPosSaleInfo): decrypts the request envelope and does the work on the Shop data.
 * Replies are plain JSON of the app's reply classes (ExcuteReader, Vip_Result, publicResult,
 * LoginUserResult, DownDataReult, ReosResult).
 */
final class CloudApi {

    /** The fields of the app's Vip_infoParam, in its order. */
    private static final String[] MEMBER = {"softid", "vip_no", "vipin_id", "vip_pass", "viptype_no", "vip_name", "vip_sex",
        "vip_addr", "vip_zip", "vip_tel", "vip_mobile", "vip_fax", "vip_email", "vip_qq", "vip_wx", "birth_date", "birth_date2",
        "vip_status", "valid_flag", "start_date", "end_date", "vip_totamt", "is_integral", "vip_integral", "spare_amt",
        "Is_Datevalid", "is_spare", "sale_nums", "pub_branch", "pub_date", "vip_memo"};
    /** Member fields only the back end changes (balance, points, totals). */
    private static final Set<String> KEPT = Set.of("softid", "vip_no", "vip_pass", "vip_totamt", "vip_integral", "spare_amt",
        "Is_Datevalid", "sale_nums");

    private final Shop shop;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    CloudApi(Shop shop) {
        this.shop = shop;
    }

    /** One call: page such as "Login.ashx", action from the form or the URL (trimmed), form fields. Null = no such page. */
    synchronized String call(String page, String action, Map<String, String> form) throws Exception {
        if ("Upgrade.ashx".equals(page)) { // the app's package that the back office offers (shop.json), served by CloudServer
            JsonObject r = new JsonObject();
            r.addProperty("bResult", true);
            r.addProperty("version", str(shop.info, "version"));
            r.addProperty("website", str(shop.info, "website"));
            return r.toString();
        }
        String key = form.getOrDefault("key", "");
        String json = form.get("json");
        if (key.length() < 8 || json == null) {
            return result(false, null, "缺少参数");
        }
        String md5 = form.get("md5");
        if (md5 != null && !md5.equalsIgnoreCase(Envelope.md5(json))) {
            return result(false, null, "数据校验失败");
        }
        String plain;
        try {
            plain = Envelope.decrypt(json, key);
        } catch (Exception e) {
            return result(false, null, "数据解密失败");
        }
        switch (page) {
            case "Login.ashx": return login(obj(plain));
            case "VipInfo.ashx": return vip(action, plain);
            case "DownLoadData.ashx": return download(JsonParser.parseString(plain).getAsJsonArray());
            case "Stock.ashx": return stock(action, obj(plain));
            case "ItemInfo.ashx": return item(action, obj(plain));
            case "UpPosSaleInfo.ashx": return upload(obj(plain));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- Login.ashx

    private String login(JsonObject in) {
        boolean quick = "1".equals(str(in, "sIsfast"));
        String user = str(in, "sUserId");
        JsonObject oper = null;
        for (JsonObject o : shop.rows("sys_oper")) {
            boolean who = quick ? user.equals(str(o, "oper_mobile")) || user.equals(str(o, "oper_qq")) || user.equals(str(o, "oper_email"))
                    : shop.softid.equals(str(in, "iSoftid")) && user.equals(str(o, "oper_id"));
            if (!user.isEmpty() && who && str(in, "sUserPwd").equalsIgnoreCase(str(o, "oper_pw")) && "01".equals(str(o, "oper_status"))) {
                oper = o;
            }
        }
        if (oper == null) {
            return result(false, null, "企业号、用户名或密码错误");
        }
        JsonObject branch = shop.find("bi_branch", "branch_no", str(oper, "branch_no"));
        JsonObject r = new JsonObject();
        r.addProperty("bResult", true);
        r.addProperty("tradeVer", "2");
        r.addProperty("sKey", token());
        r.addProperty("sBranch_no", str(oper, "branch_no"));
        r.addProperty("dSerTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        r.addProperty("sGrant", str(shop.find("sys_role", "role_id", str(oper, "role_id")), "pos_grant"));
        r.addProperty("softid", shop.softid);
        r.addProperty("operid", str(oper, "oper_id"));
        r.addProperty("softName", str(shop.info, "softName"));
        JsonObject b = new JsonObject();
        b.addProperty("branch_no", str(branch, "branch_no"));
        b.addProperty("branch_name", str(branch, "branch_name"));
        b.addProperty("branch_ver", String.valueOf(shop.tables.get("bi_item").change));
        b.addProperty("branch_status", str(branch, "branch_status"));
        b.addProperty("iDay", "0"); // subscription: no days left, always (the app's licence check stays in force)
        r.add("branchInfo", b);
        return r.toString();
    }

    private String token() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(abc.charAt(random.nextInt(abc.length())));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- VipInfo.ashx

    private String vip(String action, String plain) throws IOException {
        switch (action) {
            case "getjh": return result(false, null, "后台机号已满"); // machine registration belongs to the licence: refused
            case "getvipno": return result(true, nextVipNo(), null);
            case "sel": return findMembers(obj(plain));
            case "new": return newMember(obj(plain));
            case "update": return updateMember(obj(plain));
            case "getstoregive": return storeGive(obj(plain));
            case "viprecharge": return recharge(obj(plain));
            case "getviprecharge": return rechargeTotals(obj(plain));
            case "getgiftlst": return gifts(obj(plain));
            case "scoreexchange": return exchange(obj(plain));
            default: return result(false, null, "不支持的操作：" + action);
        }
    }

    private String findMembers(JsonObject q) {
        String type = str(q, "querType");
        String v = str(q, "querValue");
        JsonArray found = new JsonArray();
        for (JsonObject m : shop.members) {
            boolean hit = "vip_no".equals(type) ? v.equals(str(m, "vip_no"))
                    : "vipin_id".equals(type) ? v.equals(str(m, "vipin_id"))
                    : v.equals(str(m, "vip_no")) || v.equals(str(m, "vip_mobile"));
            if (!v.isEmpty() && hit) {
                JsonObject out = new JsonObject();
                for (String f : MEMBER) {
                    out.addProperty(f, str(m, f));
                }
                out.addProperty("softid", shop.softid);
                String today = LocalDate.now().toString();
                out.addProperty("Is_Datevalid", String.valueOf("0".equals(str(m, "valid_flag"))
                        || str(m, "start_date").compareTo(today) <= 0 && str(m, "end_date").compareTo(today) >= 0));
                found.add(out);
            }
        }
        return result(true, found.size() == 0 ? null : found.toString(), null);
    }

    private String nextVipNo() {
        long max = 880000;
        for (JsonObject m : shop.members) {
            try {
                max = Math.max(max, Long.parseLong(str(m, "vip_no")));
            } catch (NumberFormatException e) {
                // not a numbered card
            }
        }
        return String.valueOf(max + 1);
    }

    private String newMember(JsonObject in) throws IOException {
        String no = str(in, "vip_no");
        if (no.isEmpty()) {
            return result(false, null, "会员号不能为空");
        }
        if (shop.member("vip_no", no) != null || shop.member("vipin_id", str(in, "vipin_id")) != null) {
            return result(false, null, "1011"); // the app reads 1011 as "number exists"
        }
        String today = LocalDate.now().toString();
        JsonObject m = new JsonObject();
        m.addProperty("vip_no", no);
        m.addProperty("valid_flag", "0");
        m.addProperty("start_date", today);
        m.addProperty("end_date", "2099-12-31");
        m.addProperty("pub_date", today);
        m.addProperty("vip_status", "0");
        for (String f : new String[] {"vip_totamt", "vip_integral", "spare_amt", "sale_nums"}) {
            m.addProperty(f, "0");
        }
        copyMember(in, m);
        shop.members.add(m);
        shop.journal("vip new", m);
        return result(true, no, null);
    }

    private String updateMember(JsonObject in) throws IOException {
        JsonObject m = shop.member("vip_no", str(in, "vip_no"));
        if (m == null) {
            return result(false, null, "会员不存在");
        }
        copyMember(in, m);
        shop.journal("vip update", m);
        return result(true, str(m, "vip_no"), null);
    }

    /** Takes the fields a till may set; a password is kept as MD5("BW"+pw+"8848"), an empty one leaves the old. */
    private static void copyMember(JsonObject in, JsonObject m) {
        for (String f : MEMBER) {
            if (!KEPT.contains(f) && in.has(f) && !in.get(f).isJsonNull()) {
                m.addProperty(f, str(in, f));
            }
        }
        if (!str(in, "vip_pass").isEmpty()) {
            m.addProperty("vip_pass", Envelope.md5("BW" + str(in, "vip_pass") + "8848"));
        } else if (!m.has("vip_pass")) {
            m.addProperty("vip_pass", "");
        }
    }

    private String storeGive(JsonObject in) {
        BigDecimal amount = num(in, "fullAmt");
        if (amount.signum() <= 0) {
            return result(false, null, "充值金额有误");
        }
        BigDecimal full = BigDecimal.ZERO;
        BigDecimal give = BigDecimal.ZERO;
        for (JsonElement e : shop.info.getAsJsonArray("storeGive")) {
            JsonObject rule = e.getAsJsonObject();
            if (amount.compareTo(num(rule, "fullAmt")) >= 0 && num(rule, "fullAmt").compareTo(full) > 0) {
                full = num(rule, "fullAmt");
                give = num(rule, "giveAmt");
            }
        }
        return result(true, give.toPlainString(), null);
    }

    private String recharge(JsonObject in) throws IOException {
        JsonObject m = shop.member("vip_no", str(in, "vip_no"));
        if (m == null) {
            return result(false, null, "会员不存在");
        }
        BigDecimal after = num(m, "spare_amt").add(num(in, "add_cash")).add(num(in, "give_amt"));
        if (after.signum() < 0) {
            return result(false, null, "余额不足，当前余额 " + str(m, "spare_amt"));
        }
        m.addProperty("spare_amt", after.toPlainString());
        shop.recharges.add(in);
        shop.journal("viprecharge", in);
        return result(true, after.toPlainString(), null);
    }

    /** Shift totals: oResult = recharged cash, errMsg = bonus (as the app's shift handler reads them). */
    private String rechargeTotals(JsonObject in) {
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal give = BigDecimal.ZERO;
        for (JsonObject r : shop.recharges) {
            if (str(r, "deal_no").equals(str(in, "dealNo")) && (str(in, "OperId").isEmpty() || str(r, "oper_id").equals(str(in, "OperId")))) {
                cash = cash.add(num(r, "add_cash"));
                give = give.add(num(r, "give_amt"));
            }
        }
        return result(true, cash.toPlainString(), give.toPlainString());
    }

    /** Gifts on offer today whose points the member (SechParam.num) can pay. */
    private String gifts(JsonObject in) {
        BigDecimal points = num(in, "num");
        String today = LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonElement e : shop.info.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if ("1".equals(str(g, "gift_status")) && str(g, "date_start").compareTo(today) <= 0
                    && str(g, "date_end").compareTo(today) >= 0 && num(g, "num").compareTo(points) <= 0) {
                JsonObject c = g.deepCopy();
                c.addProperty("softid", shop.softid);
                c.addProperty("qty", "1");
                c.addProperty("item_name", str(shop.find("bi_item", "item_id", str(g, "item_id")), "item_name"));
                c.addProperty("date_start", netDate(str(g, "date_start")));
                c.addProperty("date_end", netDate(str(g, "date_end")));
                out.add(c);
            }
        }
        return result(true, out.toString(), null);
    }

    private static String netDate(String day) {
        return "/Date(" + LocalDate.parse(day).atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() + "+0800)/";
    }

    /** Points exchange: the score must be what the chosen gifts cost; it comes off the member's points. */
    private String exchange(JsonObject in) throws IOException {
        JsonObject m = shop.member("vip_no", str(in, "vip_no"));
        if (m == null) {
            return result(false, null, "会员不存在");
        }
        BigDecimal cost = BigDecimal.ZERO;
        for (JsonElement e : array(in, "details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject gift = null;
            for (JsonElement g : shop.info.getAsJsonArray("gifts")) {
                if (str(g.getAsJsonObject(), "item_id").equals(str(d, "item_id"))) {
                    gift = g.getAsJsonObject();
                }
            }
            if (gift == null || num(gift, "qty2").signum() <= 0) {
                return result(false, null, "不是可兑换的礼品：" + str(d, "item_id"));
            }
            cost = cost.add(num(d, "sub_qty").divide(num(gift, "qty2"), 0, RoundingMode.CEILING).multiply(num(gift, "num")));
        }
        BigDecimal score = num(in, "score");
        if (score.signum() <= 0 || score.compareTo(cost) != 0) {
            return result(false, null, "兑换积分有误，应为 " + cost.toPlainString());
        }
        if (num(m, "vip_integral").compareTo(score) < 0) {
            return result(false, null, "积分不足");
        }
        m.addProperty("vip_integral", num(m, "vip_integral").subtract(score).toPlainString());
        shop.journal("scoreexchange", in);
        return result(true, str(m, "vip_integral"), null);
    }

    // ---------------------------------------------------------------- DownLoadData.ashx

    /** The zip that DownloadActivity unpacks: data.txt (table list), one row file per table, and sys_updata deletes first. */
    private String download(JsonArray wanted) throws IOException {
        JsonArray index = new JsonArray();
        JsonArray deletes = new JsonArray();
        Map<String, String> files = new LinkedHashMap<>();
        int top = 0;
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            String name = str(w, "sTablename");
            String scope = "0".equals(str(w, "sWhere")) ? "0" : shop.softid;
            Shop.Table t = shop.tables.get(name);
            int local;
            try {
                local = Integer.parseInt(str(w, "iLocalChange").trim());
            } catch (NumberFormatException x) {
                local = 0;
            }
            JsonArray rows = new JsonArray();
            for (JsonObject row : t == null ? List.<JsonObject>of() : t.rows) {
                if (scope.equals(str(row, "softid"))) {
                    rows.add(row);
                }
            }
            if (t == null || local >= t.change || rows.size() == 0) {
                continue;
            }
            files.put(name + ("0".equals(scope) ? "0" : "") + "-1.txt", rows.toString());
            index.add(table(name, t.change, scope));
            JsonObject del = new JsonObject();
            del.addProperty("up_db", "down");
            del.addProperty("up_sql", "delete from " + name + " where softid='" + scope + "'");
            deletes.add(del);
            top = Math.max(top, t.change);
        }
        if (index.size() == 0) {
            return "{\"boolReturn\":true}"; // the till is current: "已是最新数据"
        }
        files.put("sys_updata-1.txt", deletes.toString());
        index.add(table("sys_updata", top, shop.softid));
        files.put("data.txt", index.toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return zipReply(bytes.toByteArray());
    }

    private static JsonObject table(String name, int change, String softid) {
        JsonObject d = new JsonObject();
        d.addProperty("sTablename", name);
        d.addProperty("iMaxChange", String.valueOf(change));
        d.addProperty("softid", softid);
        d.addProperty("iTabIndex", "1");
        return d;
    }

    /** DownDataReult with bytes: bData is a JSON array of numbers, sMd5 the lower-case hex MD5 of the bytes. */
    private String zipReply(byte[] data) {
        JsonObject r = new JsonObject();
        r.addProperty("boolReturn", true);
        r.addProperty("sMd5", Envelope.md5(data));
        r.add("bData", gson.toJsonTree(data));
        return r.toString();
    }

    // ---------------------------------------------------------------- Stock.ashx

    private String stock(String action, JsonObject in) {
        switch (action) {
            case "GetMaxSheetNo": return maxSheetNo(in);
            case "selNum":
                if (shop.find("bi_item", "item_id", str(in, "sechKey")) == null) {
                    return result(false, null, "商品不存在");
                }
                return result(true, shop.stock(str(in, "branch_no"), str(in, "sechKey")).toPlainString(), null);
            case "sel": return stockQuery(in);
            case "selClothing": return clothingStock(in);
            default: return result(false, null, "不支持的操作：" + action);
        }
    }

    /**
     * Stock of one item (ClothingStock {softid, branch_no, item_id, color_id, cm_id}) as ClothingStockResult rows, one
     * per stock place of the branch (its own number and its stores, whose numbers start with it). The stand-in keeps
     * stock per item only, so every colour and size reads the item's stock.
     */
    private String clothingStock(JsonObject in) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, BigDecimal> s : shop.stock.entrySet()) {
            String[] key = s.getKey().split("\\|");
            if (key[1].equals(str(in, "item_id")) && key[0].startsWith(str(in, "branch_no"))) {
                JsonObject r = new JsonObject();
                r.addProperty("softid", shop.softid);
                r.addProperty("branch_no", key[0]);
                r.addProperty("item_id", key[1]);
                r.addProperty("color_id", str(in, "color_id"));
                r.addProperty("cm_id", str(in, "cm_id"));
                r.addProperty("stock_qty", s.getValue().toPlainString());
                out.add(r);
            }
        }
        return result(true, out.size() == 0 ? "null" : out.toString(), null); // the app reads the text "null" as none
    }

    /** Highest 5-digit sequence among the sheets received from this branch and till on that day. */
    private String maxSheetNo(JsonObject in) {
        String prefix = str(in, "branch_no") + str(in, "jh_no");
        String day = str(in, "oper_date").replaceAll("\\D", "");
        int max = 0;
        for (JsonObject master : shop.sheets.values()) {
            String no = str(master, "sheet_no").replace("-", "");
            String date = str(master, "oper_date").replaceAll("\\D", "");
            if (!day.isEmpty() && no.startsWith(prefix) && no.length() > prefix.length() + 5 && str(in, "softid").equals(str(master, "softid"))
                    && (date.startsWith(day) || date.length() > 2 && date.substring(2).startsWith(day))) {
                try {
                    max = Math.max(max, Integer.parseInt(no.substring(no.length() - 5)));
                } catch (NumberFormatException e) {
                    // not a numbered sheet
                }
            }
        }
        return result(true, String.valueOf(max), null);
    }

    /** Stock of the goods with that barcode or code, at one branch (or all when none is given). */
    private String stockQuery(JsonObject in) {
        String key = str(in, "sechKey");
        String branch = str(in, "branch_no");
        JsonObject bar = shop.find("bi_itembar", "item_barcode", key);
        JsonArray out = new JsonArray();
        for (JsonObject item : shop.rows("bi_item")) {
            String id = str(item, "item_id");
            if (key.isEmpty() || !(key.equals(str(item, "item_barcode")) || key.equals(str(item, "item_subno")) || bar != null && id.equals(str(bar, "item_id")))) {
                continue;
            }
            BigDecimal qty = BigDecimal.ZERO;
            for (Map.Entry<String, BigDecimal> s : shop.stock.entrySet()) {
                if (s.getKey().endsWith("|" + id) && (branch.isEmpty() || s.getKey().equals(branch + "|" + id))) {
                    qty = qty.add(s.getValue());
                }
            }
            JsonObject r = new JsonObject();
            for (String f : new String[] {"item_id", "item_name", "unit_no", "item_subno"}) {
                r.addProperty(f, str(item, f));
            }
            r.addProperty("stock_qty", qty.toPlainString());
            out.add(r);
        }
        return result(true, out.size() == 0 ? "null" : out.toString(), null); // the app reads the text "null" as none
    }

    // ---------------------------------------------------------------- ItemInfo.ashx

    private String item(String action, JsonObject in) throws IOException {
        switch (action) {
            case "GetPubInfo":
                for (JsonElement e : shop.info.getAsJsonArray("pubItems")) {
                    if (str(e.getAsJsonObject(), "item_barcode").equals(str(in, "querValue"))) {
                        JsonArray one = new JsonArray();
                        one.add(e);
                        return result(true, one.toString(), null);
                    }
                }
                return result(true, null, null);
            case "NewItemInfo": return newItem(in);
            case "GetPic":
                JsonObject pic = shop.find("bi_pic", "item_id", str(in, "item_id"));
                Path file = pic == null ? null : shop.pics.resolve(str(pic, "pic_path").replaceFirst("^/+", "")).normalize();
                if (file == null || !file.startsWith(shop.pics) || !Files.isRegularFile(file)) {
                    return "{\"boolReturn\":false,\"errMsg\":\"没有图片\"}";
                }
                return zipReply(Files.readAllBytes(file));
            default: return result(false, null, "不支持的操作：" + action);
        }
    }

    /** A till creates goods: a bi_item row (and its barcode), so the next download brings it. */
    private String newItem(JsonObject in) throws IOException {
        String barcode = str(in, "item_barcode");
        if (str(in, "item_name").isEmpty() || barcode.isEmpty()) {
            return result(false, null, "商品名称和条码不能为空");
        }
        if (shop.find("bi_item", "item_barcode", barcode) != null || shop.find("bi_itembar", "item_barcode", barcode) != null) {
            return result(false, null, "条码已存在");
        }
        long id = 0;
        for (JsonObject row : shop.rows("bi_item")) {
            id = Math.max(id, Long.parseLong(str(row, "item_id")));
        }
        String no = String.valueOf(id + 1);
        Shop.Table items = shop.tables.get("bi_item");
        JsonObject row = new JsonObject();
        for (String col : items.rows.get(0).keySet()) {
            row.addProperty(col, col.startsWith("big_") || col.endsWith("_prc") ? "0" : "");
        }
        String sale = str(in, "sale_prc");
        String[][] values = {{"softid", shop.softid}, {"item_id", no}, {"cls_no", str(in, "cls_no")}, {"brand_no", "0"},
            {"item_flag", "00"}, {"item_subno", no}, {"item_barcode", barcode}, {"item_name", str(in, "item_name")},
            {"py_code", str(in, "py_code")}, {"unit_no", str(in, "unit_no")}, {"maxunit_no", str(in, "unit_no")},
            {"unit_factor", "1"}, {"in_prc", str(in, "in_prc")}, {"sale_prc", sale}, {"vip_prc", sale}, {"vip_prc2", sale},
            {"vip_prc3", sale}, {"togo_prc", sale}, {"sup_no", str(in, "sup_no")}, {"item_status", "01"},
            {"integral_rate", "1"}, {"sale_flag", "1"}, {"stock_flag", "1"}, {"zk_flag", "0"}, {"itemcs_flag", "0"}};
        for (String[] v : values) {
            row.addProperty(v[0], v[1]);
        }
        items.rows.add(row);
        items.change++;
        JsonObject bar = new JsonObject();
        bar.addProperty("softid", shop.softid);
        bar.addProperty("item_id", no);
        bar.addProperty("item_barcode", barcode);
        bar.addProperty("unit_type", str(in, "unit_type"));
        bar.addProperty("bar_memo", "");
        shop.tables.get("bi_itembar").rows.add(bar);
        shop.tables.get("bi_itembar").change++;
        shop.journal("item new", row);
        return result(true, no, null);
    }

    // ---------------------------------------------------------------- UpPosSaleInfo.ashx

    private String upload(JsonObject in) throws IOException {
        String kind = str(in, "upInfo");
        JsonElement data = JsonParser.parseString(str(in, "updata"));
        switch (kind) {
            case "sale": return sales(data.getAsJsonArray());
            case "log":
            case "Deal":
                shop.journal(kind, data);
                return result(true, null, null);
            default: return result(false, null, "不支持的上传：" + kind);
        }
    }

    /**
     * Keeps sale sheets (a sheet sent again is kept once). Member payments (pay_way 200, card_no =
     * member) come off the balance, refused as a whole when a balance is short; a member's sale earns
     * its points; stock-kept goods leave the sale's branch.
     */
    private String sales(JsonArray list) throws IOException {
        List<JsonObject> fresh = new ArrayList<>();
        Map<String, BigDecimal> due = new LinkedHashMap<>();
        for (JsonElement e : list) {
            JsonObject master = e.getAsJsonObject().getAsJsonObject("master");
            if (master == null || shop.sheets.containsKey(str(master, "softid") + "|" + str(master, "sheet_no"))) {
                continue;
            }
            fresh.add(e.getAsJsonObject());
            for (JsonElement p : array(e.getAsJsonObject(), "pay")) {
                if ("200".equals(str(p.getAsJsonObject(), "pay_way"))) {
                    due.merge(str(p.getAsJsonObject(), "card_no"), num(p.getAsJsonObject(), "pay_amt"), BigDecimal::add);
                }
            }
        }
        for (Map.Entry<String, BigDecimal> d : due.entrySet()) {
            JsonObject m = shop.member("vip_no", d.getKey());
            if (m == null) {
                return result(false, null, "会员不存在：" + d.getKey());
            }
            if (num(m, "spare_amt").compareTo(d.getValue()) < 0) {
                return result(false, null, "会员余额不足，当前余额 " + str(m, "spare_amt"));
            }
        }
        for (JsonObject sale : fresh) {
            JsonObject master = sale.getAsJsonObject("master");
            shop.sheets.put(str(master, "softid") + "|" + str(master, "sheet_no"), master);
            for (JsonElement p : array(sale, "pay")) {
                JsonObject pay = p.getAsJsonObject();
                JsonObject m = "200".equals(str(pay, "pay_way")) ? shop.member("vip_no", str(pay, "card_no")) : null;
                if (m != null) {
                    m.addProperty("spare_amt", num(m, "spare_amt").subtract(num(pay, "pay_amt")).toPlainString());
                }
            }
            JsonObject buyer = shop.member("vip_no", str(master, "vip_no"));
            if (buyer != null) {
                BigDecimal points = BigDecimal.ZERO;
                for (JsonElement d : array(sale, "detail")) {
                    points = points.add(num(d.getAsJsonObject(), "vip_integral"));
                }
                if ("1".equals(str(buyer, "is_integral"))) {
                    buyer.addProperty("vip_integral", num(buyer, "vip_integral").add(points).toPlainString());
                }
                buyer.addProperty("vip_totamt", num(buyer, "vip_totamt").add(num(master, "real_amt")).toPlainString());
                buyer.addProperty("sale_nums", num(buyer, "sale_nums").add(BigDecimal.ONE).toPlainString());
            }
            for (JsonElement d : array(sale, "detail")) {
                JsonObject line = d.getAsJsonObject();
                JsonObject item = shop.find("bi_item", "item_id", str(line, "item_id"));
                if ("1".equals(str(item, "stock_flag"))) {
                    BigDecimal pack = num(line, "unit_pack").signum() > 0 ? num(line, "unit_pack") : BigDecimal.ONE;
                    shop.stock.merge(str(master, "branch_no") + "|" + str(line, "item_id"), num(line, "sub_qty").multiply(pack).negate(), BigDecimal::add);
                }
            }
            shop.journal("sale", sale);
        }
        return result(true, null, null);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject obj(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The shape of ExcuteReader, Vip_Result and publicResult. */
    static String result(boolean ok, String oResult, String errMsg) {
        JsonObject r = new JsonObject();
        r.addProperty("bResult", ok);
        r.addProperty("oResult", oResult);
        r.addProperty("errMsg", errMsg);
        return r.toString();
    }
}
