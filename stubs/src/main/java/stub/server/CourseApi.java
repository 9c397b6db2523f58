// Stands in for the course platform's API server: system courses (details, teachers, trial tree, books, activities),
// orders (buyer, check, save, details, pay link), agreements, addresses and teacher ratings.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Seed sections: "courses" (system courses; specs in classesSubjectData with their "books", activities in
 * classesActivityList: discountType 1 = money off, 2 = price times money, usable from threshold on; chapters; teacherIds),
 * "teachers", "addresses" (userId). Written here: "orders" (userId; orderStatus "1" unpaid, "3" paid - this billing
 * stand-in never pays an order), "courseComments" (API 126, read by API 130).
 */
class CourseApi {
    private final ApiServer s;

    private CourseApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        CourseApi a = new CourseApi(s);
        s.on("GET", "coursera/common/classes/detail/{id}", a::details);
        s.on("POST", "coursera/common/classes/lecturer/list", r -> ApiServer.ok(a.teachers(a.course(r.str("id")))));
        s.on("POST", "coursera/common/classes/course/tree", a::tree);
        s.on("POST", "coursera/common/classes/book/list", a::books);
        s.on("POST", "coursera/coupon/list/by/{id}", a::coupons);
        s.on("POST", "coursera/user/find/clue", a::buyer);
        s.on("POST", "coursera/address/list", a::addresses);
        s.on("POST", "coursera/order/check/order", r -> a.order(r, false));
        s.on("POST", "coursera/order/save/order", r -> a.order(r, true));
        s.on("GET", "coursera/order/{id}", a::orderDetails);
        s.on("POST", "coursera/order/pay/order", a::pay);
        s.on("POST", "coursera/order/createAgreement", a::agreement);
        s.on("POST", "coursera/courseComment/submit", a::score);
        s.onRaw("pay/page/", a::payPage);
    }

    private JsonObject course(String id) {
        return id == null ? null : s.find("courses", "id", id);
    }

    private JsonObject details(ApiServer.Request r) {
        JsonObject c = course(r.str("id"));
        if (c == null) return ApiServer.fail("课程不存在");
        JsonObject d = c.deepCopy();
        d.remove("chapters");
        d.remove("teacherIds");
        BigDecimal min = null, max = null;
        for (JsonObject spec : specs(c)) {
            BigDecimal p = spec.get("price").getAsBigDecimal();
            min = min == null || p.compareTo(min) < 0 ? p : min;
            max = max == null || p.compareTo(max) > 0 ? p : max;
        }
        d.addProperty("minPrice", min == null ? "0" : min.toPlainString());
        d.addProperty("maxPrice", max == null ? "0" : max.toPlainString());
        d.addProperty("protocolFileUrl", agreementUrl(c));
        JsonArray teachers = new JsonArray();
        for (JsonElement t : teachers(c)) {
            JsonObject o = new JsonObject();
            o.add("name", t.getAsJsonObject().get("name"));
            o.add("picture", t.getAsJsonObject().get("picture"));
            teachers.add(o);
        }
        d.add("teacherList", teachers);
        return ApiServer.ok(d);
    }

    private JsonArray teachers(JsonObject c) {
        JsonArray list = new JsonArray();
        if (c == null) return list;
        for (JsonElement id : c.getAsJsonArray("teacherIds")) {
            JsonObject t = s.find("teachers", "id", id.getAsString());
            if (t != null) list.add(t);
        }
        return list;
    }

    private JsonObject tree(ApiServer.Request r) {
        JsonObject c = course(r.str("id"));
        return c == null ? ApiServer.fail("课程不存在") : ApiServer.ok(c.get("chapters"));
    }

    /** Both spec groups of a course. */
    private List<JsonObject> specs(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject data = c.getAsJsonObject("classesSubjectData");
        for (String group : new String[]{"allClassesPriceList", "classesPriceList"}) {
            for (JsonElement e : data.getAsJsonArray(group)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject spec(JsonObject c, String id) {
        for (JsonObject spec : specs(c)) if (str(spec, "id").equals(id)) return spec;
        return null;
    }

    /** Spec ids sent as a comma-joined string (59) or a list (110/32). */
    private List<String> ids(ApiServer.Request r, String key) {
        List<String> ids = new ArrayList<>();
        JsonElement e = r.body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) ids.add(i.getAsString());
        } else if (r.str(key) != null) {
            for (String i : r.str(key).split(",")) if (!i.isEmpty()) ids.add(i);
        }
        return ids;
    }

    private JsonArray bookList(JsonObject c, List<String> priceIds) {
        JsonArray books = new JsonArray();
        for (String id : priceIds) {
            JsonObject spec = spec(c, id);
            if (spec == null || !spec.has("books")) continue;
            for (JsonElement b : spec.getAsJsonArray("books")) if (!books.contains(b)) books.add(b);
        }
        return books;
    }

    private JsonObject books(ApiServer.Request r) {
        r.user();
        JsonObject c = course(r.str("id"));
        return c == null ? ApiServer.fail("课程不存在") : ApiServer.ok(bookList(c, ids(r, "priceId")));
    }

    private JsonObject coupons(ApiServer.Request r) {
        JsonObject c = course(r.str("id"));
        if (c == null) return ApiServer.fail("课程不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("classesActivityList")) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "discountType", "money", "threshold", "beginEffectTime", "endEffectTime"}) {
                o.add(k, e.getAsJsonObject().get(k));
            }
            list.add(o);
        }
        return ApiServer.ok(list);
    }

    private JsonObject buyer(ApiServer.Request r) {
        JsonObject u = r.user();
        JsonObject d = new JsonObject();
        d.addProperty("name", str(u, "realName").isEmpty() ? str(u, "nickName") : str(u, "realName"));
        d.addProperty("phone", str(u, "phone"));
        return ApiServer.ok(d);
    }

    private JsonObject addresses(ApiServer.Request r) {
        String userId = str(r.user(), "id");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("addresses")) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) list.add(e);
        }
        return ApiServer.ok(list);
    }

    /** The price to pay after the activity, or null when the activity does not apply to this price. */
    static BigDecimal discounted(BigDecimal price, JsonObject activity) {
        if (price.compareTo(new BigDecimal(str(activity, "threshold").isEmpty() ? "0" : str(activity, "threshold"))) < 0) return null;
        BigDecimal money = activity.get("money").getAsBigDecimal();
        int type = activity.get("discountType").getAsInt();
        if (type == 1) return price.subtract(money);
        if (type == 2) return price.multiply(money).setScale(2, RoundingMode.HALF_UP);
        return null;
    }

    /** API 110 (check) and 32 (save): the order is priced here from the specs and the chosen activity. */
    private JsonObject order(ApiServer.Request r, boolean save) {
        JsonObject u = r.user();
        String userId = str(u, "id");
        JsonObject c = course(r.str("classesId"));
        if (c == null) return ApiServer.fail("课程不存在");
        List<String> priceIds = ids(r, "priceIds");
        if (priceIds.isEmpty()) return ApiServer.fail("请选择科目");
        BigDecimal total = BigDecimal.ZERO, market = BigDecimal.ZERO;
        StringBuilder names = new StringBuilder();
        for (String id : priceIds) {
            JsonObject spec = spec(c, id);
            if (spec == null) return ApiServer.fail("科目不存在");
            total = total.add(spec.get("price").getAsBigDecimal());
            market = market.add(spec.has("marketPrice") ? spec.get("marketPrice").getAsBigDecimal() : spec.get("price").getAsBigDecimal());
            names.append(names.length() == 0 ? "" : "、").append(str(spec, "name"));
        }
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(userId) && str(o, "classesId").equals(str(c, "id")) && isPaid(o)) {
                for (JsonElement id : o.getAsJsonArray("priceIds")) {
                    if (priceIds.contains(id.getAsString())) return ApiServer.fail("您已购买过该科目");
                }
            }
        }
        BigDecimal pay = total;
        String activityId = r.str("activityId") == null ? "" : r.str("activityId");
        if (!activityId.isEmpty()) {
            JsonObject activity = null;
            for (JsonElement e : c.getAsJsonArray("classesActivityList")) {
                if (str(e.getAsJsonObject(), "id").equals(activityId)) activity = e.getAsJsonObject();
            }
            pay = activity == null ? null : discounted(total, activity);
            if (pay == null) return ApiServer.fail("该优惠活动不可用");
        }
        if (r.str("payPrice") == null || new BigDecimal(r.str("payPrice")).compareTo(pay) != 0) return ApiServer.fail("订单金额有变化，请重新下单");
        JsonArray books = bookList(c, priceIds);
        String addressId = r.str("addressId") == null ? "" : r.str("addressId");
        JsonObject address = s.find("addresses", "id", addressId);
        if (books.size() > 0 && (address == null || !str(address, "userId").equals(userId))) return ApiServer.fail("请选择收货地址");
        JsonObject d = new JsonObject();
        d.addProperty("price", pay.stripTrailingZeros().toPlainString());
        if (!save) return ApiServer.ok(d);

        JsonObject o = new JsonObject();
        o.addProperty("id", s.newId());
        o.addProperty("userId", userId);
        o.addProperty("classesId", str(c, "id"));
        o.add("priceIds", r.body.get("priceIds"));
        JsonArray subjectIds = new JsonArray();
        for (String id : ids(r, "subjectIds")) for (String sub : id.split(",")) if (!sub.isEmpty()) subjectIds.add(sub);
        o.add("subjectIds", subjectIds);
        o.addProperty("activityId", activityId);
        o.addProperty("addressId", books.size() > 0 ? addressId : "");
        o.add("books", books);
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("oldMoney", market.stripTrailingZeros().toPlainString());
        o.addProperty("orderMoney", d.get("price").getAsString());
        o.addProperty("discountedPrice", total.subtract(pay).stripTrailingZeros().toPlainString());
        o.addProperty("payMoney", "0");
        o.addProperty("payTime", "");
        o.addProperty("state", "0");
        o.addProperty("orderStatus", "1");
        JsonObject item = new JsonObject();
        item.addProperty("productId", str(c, "id"));
        item.addProperty("productName", str(c, "name") + "（" + names + "）");
        item.addProperty("icon", str(c, "coverPicture"));
        item.addProperty("url", agreementUrl(c));
        item.addProperty("templateName", "课程购买协议");
        JsonArray list = new JsonArray();
        list.add(item);
        o.add("list", list);
        o.add("sendOrderVOList", new JsonArray());
        o.add("payDetailList", new JsonArray());
        s.list("orders").add(o);
        d.addProperty("orderId", str(o, "id"));
        d.addProperty("createTime", str(o, "createTime"));
        return ApiServer.ok("下单成功", d);
    }

    static boolean isPaid(JsonObject order) {
        return "3".equals(str(order, "orderStatus")) || "4".equals(str(order, "orderStatus"));
    }

    private JsonObject ownOrder(ApiServer.Request r, String id) {
        JsonObject o = id == null ? null : s.find("orders", "id", id);
        return o != null && str(o, "userId").equals(str(r.user(), "id")) ? o : null;
    }

    private JsonObject orderDetails(ApiServer.Request r) {
        JsonObject o = ownOrder(r, r.str("id"));
        return o == null ? ApiServer.fail("订单不存在") : ApiServer.ok(o);
    }

    /** API 55: a pay page for an unpaid order; type 7 answers a WeChat url, 8 an Alipay qr_code. */
    private JsonObject pay(ApiServer.Request r) {
        JsonObject o = ownOrder(r, r.str("orderId"));
        if (o == null) return ApiServer.fail("订单不存在");
        if (isPaid(o) || "1".equals(str(o, "state"))) return ApiServer.fail("订单已支付或已失效");
        String page = s.url() + ApiServer.HOST + "pay/page/" + str(o, "id");
        JsonObject body = new JsonObject();
        if ("7".equals(r.str("type"))) body.addProperty("url", page);
        else if ("8".equals(r.str("type"))) body.addProperty("qr_code", page);
        else return ApiServer.fail("不支持的支付方式");
        JsonObject d = new JsonObject();
        d.addProperty("body", body.toString());
        return ApiServer.ok(d);
    }

    private void payPage(HttpExchange ex) throws IOException {
        JsonObject o;
        synchronized (s) {
            o = s.find("orders", "id", ex.getRequestURI().getPath().replaceFirst(".*/", ""));
        }
        String html = o == null ? "<p>订单不存在</p>" : "<h3>订单 " + str(o, "id") + "</h3><p>应付 ￥" + str(o, "orderMoney")
                + "</p><p>" + (isPaid(o) ? "已支付" : "待支付") + "</p>";
        byte[] bytes = ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(o == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String agreementUrl(JsonObject c) {
        return s.url() + "/zj-app-h5/zj_content/" + str(c, "protocolId");
    }

    /** API 107: the agreement of a class, bound to one of the user's orders of it. */
    private JsonObject agreement(ApiServer.Request r) {
        JsonObject c = course(r.str("classId"));
        JsonObject o = ownOrder(r, r.str("orderId"));
        if (c == null || o == null || !str(o, "classesId").equals(str(c, "id"))) return ApiServer.fail("协议不存在");
        return ApiServer.ok(agreementUrl(c) + "?orderId=" + str(o, "id"));
    }

    private JsonObject score(ApiServer.Request r) {
        String userId = str(r.user(), "id");
        int scores = r.num("scores", 0);
        if (scores < 1 || scores > 5) return ApiServer.fail("请选择整体评价");
        for (JsonElement e : s.list("courseComments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userId").equals(userId) && str(c, "courseId").equals(r.str("courseId"))) return ApiServer.fail("您已评价过该课程");
        }
        JsonObject c = r.body.deepCopy();
        c.addProperty("userId", userId);
        s.list("courseComments").add(c);
        return ApiServer.ok("提交成功", null);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
