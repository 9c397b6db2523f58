// Stands in for the platform's My-tab service endpoints: orders, logistics, coupons, addresses, invoices, receipts,
// messages, notices, help articles, head teacher, regions and the app config file.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Seed sections: "orders" (userId; state "1" expired, orderStatus "3"/"4" done, else unpaid; sendOrderVOList),
 * "logistics" (companyNo, logisticsNumber, state, traces oldest first), "myCoupons" (userId, state 0 unused /
 * 1 used), "addresses" (userId), "receipts" (orderId), "invoices" (orderId, state "1" applying / "2" issued),
 * "messages" (userId, isRead, appSkip), "notices" (type 0 system / 1 class, readBy), "helpCategories",
 * "headTeachers" (userId), "regions" (data/region.json), "appConfig" (refundRules).
 */
class MyServiceApi {
    private final ApiServer s;

    private MyServiceApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        MyServiceApi a = new MyServiceApi(s);
        s.on("POST", "coursera/order/find/page", a::orders);
        s.on("POST", "coursera/order/logistics/info", a::logistics);
        s.on("POST", "coursera/coupon/my/list", a::coupons);
        s.on("POST", "coursera/address/save", a::saveAddress);
        s.on("GET", "coursera/address/delete/{id}", a::deleteAddress);
        s.on("POST", "coursera/invoice/list", r -> a.paidOrderPage(r, true));
        s.on("POST", "coursera/receipt/list", r -> a.paidOrderPage(r, false));
        s.on("POST", "coursera/invoice/save", a::saveInvoice);
        s.on("POST", "coursera/notifiMessage/list", a::messages);
        s.on("GET", "coursera/notifiMessage/read", a::readMessage);
        s.on("POST", "coursera/notifiNotice/list", a::notices);
        s.on("GET", "coursera/notifiNotice/read", a::readNotice);
        s.on("GET", "coursera/notifiNotice/detail", a::notice);
        s.on("GET", "coursera/helper/common/list", a::help);
        s.on("GET", "coursera/helper/common/find", a::helpArticle);
        s.on("GET", "coursera/teacher/bzren", a::headTeacher);
        s.on("GET", "app/zk-app-config.json", r -> ApiServer.ok(str(s.state.getAsJsonObject("appConfig"), "refundRules")));
        s.onRaw("data/region.json", ex -> {
            byte[] b;
            synchronized (s) {
                b = ApiServer.GSON.toJson(s.list("regions")).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private List<JsonObject> own(String section, JsonObject user, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list(section)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(str(user, "id")) && p.test(o)) l.add(o);
        }
        return l;
    }

    /** {data: [...]} with one page (pageIndex from 1) of the list. */
    private static JsonObject page(ApiServer.Request r, List<JsonObject> all) {
        int size = r.num("pageSize", 10), from = (r.num("pageIndex", 1) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) a.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("data", a);
        d.addProperty("total", all.size());
        return ApiServer.ok(d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** API 33: state 0 all, 1 unpaid, 2 done; newest first. */
    private JsonObject orders(ApiServer.Request r) {
        int state = r.num("state", 0);
        List<JsonObject> l = own("orders", r.user(), o -> state == 0
                || state == 1 && !"1".equals(str(o, "state")) && !CourseApi.isPaid(o)
                || state == 2 && !"1".equals(str(o, "state")) && CourseApi.isPaid(o));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            JsonObject c = o.deepCopy();
            c.add("orderDetailList", o.has("list") ? o.get("list") : new JsonArray());
            out.add(c);
        }
        out.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        return page(r, out);
    }

    /** API 56: success false when the parcel is unknown to the carrier. */
    private JsonObject logistics(ApiServer.Request r) {
        r.user();
        JsonObject d = new JsonObject();
        for (JsonElement e : s.list("logistics")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "companyNo").equals(r.str("companyNo")) && str(l, "logisticsNumber").equals(r.str("logisticsNumber"))) {
                d.addProperty("success", true);
                d.addProperty("state", str(l, "state"));
                d.add("traces", l.get("traces").deepCopy());
                return ApiServer.ok(d);
            }
        }
        d.addProperty("success", false);
        d.add("traces", new JsonArray());
        return ApiServer.ok(d);
    }

    /** API 38: state 0 unused and not past its end, 1 used, 2 expired. */
    private JsonObject coupons(ApiServer.Request r) {
        int state = r.num("state", 0);
        String today = now();
        JsonArray a = new JsonArray();
        for (JsonObject c : own("myCoupons", r.user(), c -> true)) {
            boolean expired = !empty(str(c, "endEffectTime")) && str(c, "endEffectTime").compareTo(today) < 0;
            int st = "1".equals(str(c, "state")) ? 1 : expired ? 2 : 0;
            if (st == state) a.add(c);
        }
        return ApiServer.ok(a);
    }

    /** API 18: with an id, edits the user's own address; without, adds one. */
    private JsonObject saveAddress(ApiServer.Request r) {
        JsonObject u = r.user();
        for (String k : new String[]{"name", "phone", "province", "city", "town", "addressDetail"}) {
            if (empty(r.str(k))) return ApiServer.fail("请填写完整地址信息");
        }
        JsonObject a;
        if (!empty(r.str("id"))) {
            a = s.find("addresses", "id", r.str("id"));
            if (a == null || !str(a, "userId").equals(str(u, "id"))) return ApiServer.fail("地址不存在");
        } else {
            a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("userId", str(u, "id"));
            s.list("addresses").add(a);
        }
        for (String k : new String[]{"name", "phone", "province", "city", "town", "addressDetail"}) a.addProperty(k, r.str(k));
        return ApiServer.ok(a.get("id").getAsString());
    }

    private JsonObject deleteAddress(ApiServer.Request r) {
        JsonObject a = s.find("addresses", "id", r.str("id"));
        if (a == null || !str(a, "userId").equals(str(r.user(), "id"))) return ApiServer.fail("地址不存在");
        s.list("addresses").remove(a);
        return ApiServer.ok(null);
    }

    /** APIs 24 (invoices: state "0" none yet) and 26 (receipts with their receiptVOList): the user's paid orders. */
    private JsonObject paidOrderPage(ApiServer.Request r, boolean invoices) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : own("orders", r.user(), CourseApi::isPaid)) {
            JsonObject d = new JsonObject();
            d.addProperty("orderId", str(o, "id"));
            d.addProperty("createTime", str(o, "createTime"));
            d.addProperty("payMoney", str(o, "payMoney"));
            d.add("orderDetailList", o.has("list") ? o.get("list") : new JsonArray());
            if (invoices) {
                JsonObject inv = s.find("invoices", "orderId", str(o, "id"));
                d.addProperty("state", inv == null ? "0" : str(inv, "state"));
            } else {
                JsonArray rs = new JsonArray();
                for (JsonElement e : s.list("receipts")) {
                    JsonObject rc = e.getAsJsonObject();
                    if (str(rc, "orderId").equals(str(o, "id"))) {
                        JsonObject c = rc.deepCopy();
                        if (str(c, "url").startsWith("/")) c.addProperty("url", s.url() + str(c, "url"));
                        rs.add(c);
                    }
                }
                d.add("receiptVOList", rs);
            }
            out.add(d);
        }
        return page(r, out);
    }

    /** API 25: header 1 personal / 2 company; type 1 ordinary, 4 special (company only, with bank data and certificate). */
    private JsonObject saveInvoice(ApiServer.Request r) {
        JsonObject u = r.user();
        JsonObject o = s.find("orders", "id", r.str("orderId"));
        if (o == null || !str(o, "userId").equals(str(u, "id")) || !CourseApi.isPaid(o)) return ApiServer.fail("订单不存在");
        if (s.find("invoices", "orderId", str(o, "id")) != null) return ApiServer.fail("该订单已申请过发票");
        String header = r.str("header"), type = r.str("type");
        if (empty(r.str("email")) || !r.str("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return ApiServer.fail("邮箱格式不正确");
        if ("1".equals(header)) {
            if (!"1".equals(type) || empty(r.str("memberName"))) return ApiServer.fail("请填写个人名称");
        } else if ("2".equals(header)) {
            if (empty(r.str("companyName")) || empty(r.str("taxNumber"))) return ApiServer.fail("请填写企业名称和纳税人识别号");
            if ("4".equals(type)) {
                for (String k : new String[]{"registeredAddress", "phone", "bankAccount", "bankAccounts", "certificate"}) {
                    if (empty(r.str(k))) return ApiServer.fail("专用发票信息不完整");
                }
            } else if (!"1".equals(type)) {
                return ApiServer.fail("发票类型不正确");
            }
        } else {
            return ApiServer.fail("抬头类型不正确");
        }
        JsonObject inv = r.body.deepCopy();
        inv.addProperty("userId", str(u, "id"));
        inv.addProperty("state", "1");
        inv.addProperty("createTime", now());
        s.list("invoices").add(inv);
        return ApiServer.ok(null);
    }

    /** API 70: the user's messages, newest first. */
    private JsonObject messages(ApiServer.Request r) {
        List<JsonObject> l = own("messages", r.user(), m -> true);
        l.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        return page(r, l);
    }

    private JsonObject readMessage(ApiServer.Request r) {
        JsonObject m = s.find("messages", "id", r.str("id"));
        if (m == null || !str(m, "userId").equals(str(r.user(), "id"))) return ApiServer.fail("消息不存在");
        m.addProperty("isRead", true);
        return ApiServer.ok(null);
    }

    /** API 67: notices of a type (0 system, 1 class), isRead for this user. */
    private JsonObject notices(ApiServer.Request r) {
        String uid = str(r.user(), "id"), type = r.str("type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!str(n, "type").equals(type)) continue;
            JsonObject c = n.deepCopy();
            c.remove("readBy");
            c.remove("text");
            c.addProperty("isRead", n.has("readBy") && n.getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(uid)));
            l.add(c);
        }
        l.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        return page(r, l);
    }

    private JsonObject readNotice(ApiServer.Request r) {
        String uid = str(r.user(), "id");
        JsonObject n = s.find("notices", "id", r.str("id"));
        if (n == null) return ApiServer.fail("通知不存在");
        if (!n.has("readBy")) n.add("readBy", new JsonArray());
        if (!n.getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(uid))) n.getAsJsonArray("readBy").add(uid);
        return ApiServer.ok(null);
    }

    /** API 69. */
    private JsonObject notice(ApiServer.Request r) {
        JsonObject n = s.find("notices", "id", r.str("id"));
        if (n == null) return ApiServer.fail("通知不存在");
        JsonObject c = n.deepCopy();
        c.remove("readBy");
        return ApiServer.ok(c);
    }

    /** API 41: the sections with their article titles. */
    private JsonObject help(ApiServer.Request r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("helpCategories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            for (JsonElement art : c.getAsJsonArray("sysHelpArticleList")) art.getAsJsonObject().remove("content");
            a.add(c);
        }
        return ApiServer.ok(a);
    }

    /** API 76. */
    private JsonObject helpArticle(ApiServer.Request r) {
        for (JsonElement e : s.list("helpCategories")) {
            for (JsonElement art : e.getAsJsonObject().getAsJsonArray("sysHelpArticleList")) {
                if (str(art.getAsJsonObject(), "id").equals(r.str("id"))) return ApiServer.ok(art);
            }
        }
        return ApiServer.fail("文章不存在");
    }

    /** API 111: the user's head teacher, data null when none is assigned. */
    private JsonObject headTeacher(ApiServer.Request r) {
        List<JsonObject> l = own("headTeachers", r.user(), t -> true);
        if (l.isEmpty()) return ApiServer.ok(null);
        JsonObject t = l.get(0).deepCopy();
        if (str(t, "qrCode").startsWith("/")) t.addProperty("qrCode", s.url() + str(t, "qrCode"));
        return ApiServer.ok(t);
    }
}
