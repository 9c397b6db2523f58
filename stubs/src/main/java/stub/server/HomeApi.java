// Stands in for the course platform's API server: exam projects, home page, course/trial/live lists, ads, app version.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Seed sections: "projects" (category -> children = exam projects, whose id is the app's classify_id), "subjects"
 * (id, name, projectId), "courses" (system courses; subjectId "" = every subject of the project), "openCourses"
 * (trial lessons: id of a "videoCourses" entry, typeId of "openTypes"), "lives", "banners" and "ads" (per projectId),
 * "version" (the latest app version). Written here: the user's "selectedProjects" (newest first). Read: "orders"
 * (paid ones: classes exist; without "signed": an order to sign), unread "messages" (userId, isRead) and "notices" (readBy).
 */
class HomeApi {
    private final ApiServer s;

    private HomeApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        HomeApi a = new HomeApi(s);
        s.on("GET", "coursera/common/classification/tree2", a::tree);
        s.on("GET", "coursera/member/classification/selected/list", r -> ApiServer.ok(a.selected(r.user())));
        s.on("POST", "coursera/member/classification/selected/update", a::updateSelected);
        s.on("GET", "coursera/version/{type}", r -> ApiServer.ok(s.state.get("version")));
        s.on("GET", "coursera/common/classification/subject/list/{superId}", a::subjects);
        s.on("POST", "coursera/common/classes/list", a::courseList);
        s.on("POST", "coursera/app/home/data", a::home);
        s.on("POST", "coursera/app/open/today/live", a::liveList);
        s.on("GET", "coursera/common/classification/course/classify/list", r -> ApiServer.ok(s.list("openTypes")));
        s.on("POST", "coursera/app/open/video/list", a::openList);
        s.on("POST", "coursera/notifiNotice/noRead", a::noRead);
        s.on("POST", "coursera/app/home/advert", a::ad);
        s.on("POST", "coursera/order/getSignOrderId", a::signOrder);
        s.on("POST", "coursera/study/classesExist", a::classesExist);
        s.on("POST", "coursera/live/todayList", a::todayLives);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean has(String v) {
        return v != null && !v.isEmpty();
    }

    private JsonObject tree(ApiServer.Request r) {
        JsonObject user = r.userOrNull();
        JsonArray sel = user == null ? new JsonArray() : selected(user);
        String current = sel.size() > 0 ? str(sel.get(0).getAsJsonObject(), "id") : "";
        JsonArray tree = s.list("projects").deepCopy();
        for (JsonElement c : tree) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("children")) {
                p.getAsJsonObject().addProperty("selected", str(p.getAsJsonObject(), "id").equals(current) ? 1 : 0);
            }
        }
        return ApiServer.ok(tree);
    }

    private JsonArray selected(JsonObject user) {
        if (!user.has("selectedProjects")) user.add("selectedProjects", new JsonArray());
        return user.getAsJsonArray("selectedProjects");
    }

    private JsonObject project(String id) {
        for (JsonElement c : s.list("projects")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("children")) {
                if (str(p.getAsJsonObject(), "id").equals(id)) return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** type 1 makes the project the current one (first), 0 removes it. */
    private JsonObject updateSelected(ApiServer.Request r) {
        JsonArray sel = selected(r.user());
        JsonObject p = project(r.str("id"));
        if (p == null) return ApiServer.fail("考试不存在");
        for (int i = sel.size() - 1; i >= 0; i--) {
            if (str(sel.get(i).getAsJsonObject(), "id").equals(str(p, "id"))) sel.remove(i);
        }
        if (r.num("type", 1) == 1) {
            JsonObject item = new JsonObject();
            item.add("id", p.get("id"));
            item.add("name", p.get("name"));
            JsonArray list = new JsonArray();
            list.add(item);
            list.addAll(sel);
            r.user().add("selectedProjects", list);
        }
        return ApiServer.ok("保存成功", null);
    }

    private JsonObject subjects(ApiServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject sub : filter("subjects", o -> str(o, "projectId").equals(r.str("superId")))) {
            JsonObject o = new JsonObject();
            o.add("id", sub.get("id"));
            o.add("name", sub.get("name"));
            o.addProperty("selected", "0");
            list.add(o);
        }
        return ApiServer.ok(list);
    }

    private List<JsonObject> filter(String section, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list(section)) {
            if (test.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** {data: [page pageIndex (from 1) of pageSize items]} */
    private static JsonObject page(ApiServer.Request r, JsonArray all) {
        int size = r.num("pageSize", 10), from = (Math.max(r.num("pageIndex", 1), 1) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) rows.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("data", rows);
        d.addProperty("total", all.size());
        return ApiServer.ok(d);
    }

    private JsonArray teachers(JsonObject c) {
        JsonArray list = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("teacherIds")) {
            JsonObject t = s.find("teachers", "id", id.getAsString());
            if (t == null) continue;
            JsonObject o = new JsonObject();
            o.add("name", t.get("name"));
            o.add("picture", t.get("picture"));
            list.add(o);
        }
        return list;
    }

    private JsonObject courseRow(JsonObject c) {
        BigDecimal min = null;
        JsonObject data = c.getAsJsonObject("classesSubjectData");
        for (String group : new String[]{"allClassesPriceList", "classesPriceList"}) {
            for (JsonElement e : data.getAsJsonArray(group)) {
                BigDecimal p = e.getAsJsonObject().get("price").getAsBigDecimal();
                if (min == null || p.compareTo(min) < 0) min = p;
            }
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "saleType", "afterSalesLabels"}) o.add(k, c.get(k));
        o.addProperty("minPrice", min == null ? "0" : min.toPlainString());
        o.add("teacherList", teachers(c));
        return o;
    }

    private JsonArray courses(String projectId, String subjectId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : filter("courses", o -> str(o, "projectId").equals(projectId)
                && (!has(subjectId) || !has(str(o, "subjectId")) || str(o, "subjectId").equals(subjectId)))) {
            list.add(courseRow(c));
        }
        return list;
    }

    private JsonObject courseList(ApiServer.Request r) {
        return page(r, courses(r.str("classifyId"), r.str("subjectId")));
    }

    private JsonArray openCourses(String projectId, String subjectId, String typeId) {
        JsonArray list = new JsonArray();
        for (JsonObject open : filter("openCourses", o -> !has(typeId) || str(o, "typeId").equals(typeId))) {
            JsonObject v = s.find("videoCourses", "id", str(open, "id"));
            if (v == null || !str(v, "projectId").equals(projectId) || has(subjectId) && !str(v, "subjectId").equals(subjectId)) continue;
            int count = 0;
            for (JsonElement ch : v.getAsJsonArray("children")) count += ch.getAsJsonObject().getAsJsonArray("children").size();
            JsonObject o = new JsonObject();
            o.add("id", v.get("id"));
            o.add("title", v.get("title"));
            o.addProperty("videoCount", count);
            o.add("teacherList", v.get("teacherList"));
            list.add(o);
        }
        return list;
    }

    private JsonObject openList(ApiServer.Request r) {
        return page(r, openCourses(r.str("classifyId"), r.str("subjectId"), r.str("typeId")));
    }

    /** A live as the app's LiveBean reads it (startTime is the seed's beginTime), with the user's replay position. */
    private JsonObject liveRow(JsonObject live, JsonObject user) {
        JsonObject o = live.deepCopy();
        o.add("startTime", live.get("beginTime"));
        o.addProperty("learnDurationString", LiveApi.learnDurationString(s, user, str(live, "id")));
        return o;
    }

    private JsonArray lives(ApiServer.Request r, Predicate<JsonObject> test) {
        JsonArray list = new JsonArray();
        for (JsonObject l : filter("lives", test)) list.add(liveRow(l, r.userOrNull()));
        return list;
    }

    private JsonObject liveList(ApiServer.Request r) {
        String project = r.str("classifyId"), subject = r.str("subjectId"), year = r.str("belongYear"), state = r.str("liveState");
        return page(r, lives(r, l -> str(l, "projectId").equals(project) && (!has(subject) || str(l, "subjectId").equals(subject))
                && (!has(year) || str(l, "beginTime").startsWith(year)) && (!has(state) || str(l, "liveState").equals(state))));
    }

    private JsonObject todayLives(ApiServer.Request r) {
        r.user();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return ApiServer.ok(lives(r, l -> str(l, "beginTime").substring(0, 10).compareTo(today) <= 0
                && str(l, "endTime").substring(0, 10).compareTo(today) >= 0));
    }

    private JsonObject home(ApiServer.Request r) {
        String project = r.str("projectId");
        JsonObject d = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonObject b : filter("banners", o -> str(o, "projectId").equals(project))) banners.add(b);
        d.add("bannerList", banners);
        d.add("classesList", courses(project, ""));
        d.add("videoList", openCourses(project, "", ""));
        d.add("liveList", lives(r, l -> str(l, "projectId").equals(project) && !str(l, "liveState").equals("2")));
        return ApiServer.ok(d);
    }

    private JsonObject ad(ApiServer.Request r) {
        JsonObject ad = s.find("ads", "projectId", r.str("projectId"));
        return ApiServer.ok(ad);
    }

    private JsonObject noRead(ApiServer.Request r) {
        String uid = str(r.user(), "id");
        JsonObject d = new JsonObject();
        d.addProperty("notRead", filter("messages", m -> str(m, "userId").equals(uid) && !"true".equals(str(m, "isRead"))).size()
                + filter("notices", n -> !n.has("readBy") || !n.getAsJsonArray("readBy").contains(new JsonPrimitive(uid))).size());
        return ApiServer.ok(d);
    }

    private List<JsonObject> paidOrders(JsonObject user) {
        return filter("orders", o -> str(o, "userId").equals(str(user, "id")) && CourseApi.isPaid(o));
    }

    private JsonObject signOrder(ApiServer.Request r) {
        for (JsonObject o : paidOrders(r.user())) {
            if (!"true".equals(str(o, "signed"))) return ApiServer.ok(str(o, "id"));
        }
        return ApiServer.ok(null);
    }

    private JsonObject classesExist(ApiServer.Request r) {
        JsonObject d = new JsonObject();
        d.addProperty("state", paidOrders(r.user()).isEmpty() ? "0" : "1");
        return ApiServer.ok(d);
    }
}
