package cloudstub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import static cloudstub.Shop.str;

/**
 * Stands in for the Alipay open-API gateway (/gateway.do: alipay.trade.pay, precreate, query,
 * cancel) and the Weixin pay API (/pay/micropay, unifiedorder, orderquery, closeorder,
 * /secapi/pay/reverse), served over HTTPS. It is a billing service: no buyer ever pays here, so
 * orders stay unpaid; only test code may switch it to paid (CloudServer.gatewayPaid), after which
 * an open order is paid when the till asks about it. Signatures are not checked.
 */
final class PayGateway implements HttpHandler {

    static volatile boolean paid;
    /** out_trade_no → PAID, CLOSED, REVOKED or a waiting state: WAIT (Alipay), USERPAYING (Weixin micropay), NOTPAY (Weixin QR) */
    private final Map<String, String> orders = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        if (path.equals("/gateway.do")) {
            // Only the query string is read; the real gateway also takes parameters, biz_content
            // included, from a POST form body, which is ignored here.
            Map<String, String> q = CloudServer.form(ex.getRequestURI().getRawQuery());
            String no;
            try {
                // Only out_trade_no is used; the amount, auth code and other fields the real API
                // acts on are ignored.
                no = str(JsonParser.parseString(q.getOrDefault("biz_content", "{}")).getAsJsonObject(), "out_trade_no");
            } catch (RuntimeException e) {
                no = "";
            }
            reply = alipay(q.getOrDefault("method", ""), no);
        } else {
            Matcher m = Pattern.compile("<out_trade_no>([^<]*)</out_trade_no>").matcher(body);
            reply = weixin(path, m.find() ? m.group(1) : "");
        }
        if (reply == null) {
            CloudServer.send(ex, 404, "no such API");
        } else {
            CloudServer.send(ex, 200, reply);
        }
    }

    /** The order's state after the test switch is applied: an open order gets paid once the switch is on. */
    private String state(String no) {
        return orders.computeIfPresent(no, (k, s) -> paid && !Set.of("PAID", "CLOSED", "REVOKED").contains(s) ? "PAID" : s);
    }

    private String alipay(String method, String no) {
        JsonObject r = new JsonObject();
        String known = no.isEmpty() ? null : state(no);
        switch (method) {
            case "alipay.trade.pay":
                orders.putIfAbsent(no, "WAIT");
                known = state(no);
                if ("PAID".equals(known)) {
                    r = ok("Success");
                    r.addProperty("trade_no", "ALI" + no);
                } else {
                    r.addProperty("code", "10003");
                    r.addProperty("msg", "order success pay inprocess");
                    r.addProperty("sub_msg", "等待用户付款");
                }
                break;
            case "alipay.trade.precreate":
                orders.putIfAbsent(no, "WAIT");
                r = ok("Success");
                r.addProperty("qr_code", "alipay-stand-in:" + no);
                break;
            case "alipay.trade.query":
                if (known == null) {
                    r = notFound();
                } else {
                    r = ok("Success");
                    r.addProperty("trade_status", Map.of("PAID", "TRADE_SUCCESS", "CLOSED", "TRADE_CLOSED", "REVOKED", "TRADE_CLOSED").getOrDefault(known, "WAIT_BUYER_PAY"));
                    r.addProperty("trade_no", "PAID".equals(known) ? "ALI" + no : "");
                }
                break;
            case "alipay.trade.cancel":
                if (known == null) {
                    r = notFound();
                } else {
                    orders.put(no, "CLOSED");
                    r = ok("Success");
                    r.addProperty("action", "PAID".equals(known) ? "refund" : "close");
                }
                break;
            default:
                r.addProperty("code", "40004");
                r.addProperty("msg", "Business Failed");
                r.addProperty("sub_msg", "不支持的接口：" + method);
        }
        r.addProperty("out_trade_no", no);
        JsonObject reply = new JsonObject();
        reply.add(method.replace('.', '_') + "_response", r);
        // Real Alipay responses carry an RSA signature here; this one is always empty.
        reply.addProperty("sign", "");
        return reply.toString();
    }

    private static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "10000");
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject notFound() {
        JsonObject r = new JsonObject();
        r.addProperty("code", "40004");
        r.addProperty("msg", "Business Failed");
        r.addProperty("sub_code", "ACQ.TRADE_NOT_EXIST");
        r.addProperty("sub_msg", "交易不存在");
        return r;
    }

    private String weixin(String path, String no) {
        String known = no.isEmpty() ? null : state(no);
        // Real Weixin replies with SUCCESS also carry appid, mch_id, nonce_str and sign; these
        // replies carry none of them.
        StringBuilder x = new StringBuilder("<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg>");
        switch (path) {
            case "/pay/micropay":
                orders.putIfAbsent(no, "USERPAYING");
                known = state(no);
                if ("PAID".equals(known)) {
                    x.append(tag("result_code", "SUCCESS")).append(tag("transaction_id", "WX" + no));
                } else {
                    x.append(tag("result_code", "FAIL")).append(tag("err_code", "USERPAYING")).append(tag("err_code_des", "需要用户输入支付密码"));
                }
                break;
            case "/pay/unifiedorder":
                orders.putIfAbsent(no, "NOTPAY");
                x.append(tag("result_code", "SUCCESS")).append(tag("trade_type", "NATIVE")).append(tag("code_url", "weixin-stand-in:" + no));
                break;
            case "/pay/orderquery":
                if (known == null) {
                    return notFound(x);
                }
                String trade = "PAID".equals(known) ? "SUCCESS" : "WAIT".equals(known) ? "NOTPAY" : known;
                x.append(tag("result_code", "SUCCESS")).append(tag("trade_state", trade))
                        .append(tag("trade_state_desc", Map.of("SUCCESS", "支付成功", "CLOSED", "订单已关闭", "REVOKED", "订单已撤销",
                                "USERPAYING", "需要用户输入支付密码").getOrDefault(trade, "订单未支付")))
                        .append(tag("transaction_id", "PAID".equals(known) ? "WX" + no : ""));
                break;
            case "/pay/closeorder":
                if (known == null) {
                    return notFound(x);
                }
                if ("PAID".equals(known)) {
                    x.append(tag("result_code", "FAIL")).append(tag("err_code", "ORDERPAID")).append(tag("err_code_des", "订单已支付"));
                } else {
                    orders.put(no, "CLOSED");
                    x.append(tag("result_code", "SUCCESS"));
                }
                break;
            case "/secapi/pay/reverse":
                if (known == null) {
                    return notFound(x);
                }
                orders.put(no, "REVOKED");
                // Always N, where the real API answers Y when the reverse must be called again.
                x.append(tag("result_code", "SUCCESS")).append(tag("recall", "N"));
                break;
            default:
                return null;
        }
        return x.append(tag("out_trade_no", no)).append("</xml>").toString();
    }

    private static String notFound(StringBuilder x) {
        return x.append(tag("result_code", "FAIL")).append(tag("err_code", "ORDERNOTEXIST"))
                .append(tag("err_code_des", "此交易订单号不存在")).append("</xml>").toString();
    }

    private static String tag(String name, String value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }
}
