// Stands in for the course platform's API server: the study area (purchased classes, agreement signing state,
// recorded and live lessons of a class, listening records, class and open materials and their files).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * A purchased class is a paid order ("orders", see CourseApi) of a system course ("courses"); its studentId is the
 * order id. Its subjects are the order's subjectIds, or all subjects of the course's project when the order has none;
 * its recorded courses are the "videoCourses" and its lives the "lives" of those subjects. Read: "listenRecords"
 * (studentId, courseId, courseSeriesId, time; see CourseMediaApi), "ossObjects" (OssApi). Written here: on an order
 * "signed" ("true"), "sign", "signName", "signCertNo", "selectSubject"; "materialDownloads" (userId, materialId).
 * Seed sections: "materialTypes" (id, name), "materials" (id, title, filename, fileFormat, fileSize, materialType,
 * projectId, subjectId, classesId: a class's material, "" = open exam material). A material file is its format's
 * magic padded to its size.
 */
class StudyApi {
    private final ApiServer s;

    private StudyApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer server) {
        StudyApi a = new StudyApi(server);
        Api s = (method, path, h) -> server.on(method, path, r -> {
            try {
                return h.handle(r);
            } catch (Fail e) {
                return ApiServer.fail(e.getMessage());
            }
        });
        s.on("POST", "coursera/study/classes/list", a::classes);
        s.on("POST", "coursera/order/isSignAgreement", r -> ApiServer.ok(!"true".equals(str(a.order(r, r.str("orderId")), "signed"))));
        s.on("POST", "coursera/order/getUnSignClass", a::unSigned);
        s.on("POST", "coursera/order/signAgreement", a::sign);
        s.on("GET", "coursera/study/subject/list", a::subjects);
        s.on("POST", "coursera/study/selectSubject", a::selectSubject);
        s.on("POST", "coursera/app/listening/find/tree", a::courseTree);
        s.on("POST", "coursera/app/listening/live/group/list", a::liveGroups);
        s.on("GET", "coursera/course/video/state/{id}", a::videoState);
        s.on("POST", "coursera/listening/record/list", a::records);
        s.on("GET", "coursera/listening/record/delete/{ids}", a::deleteRecords);
        s.on("POST", "coursera/listening/material/type/list", r -> ApiServer.ok(a.types(a.classMaterials(r))));
        s.on("POST", "coursera/listening/material/list", a::classMaterialList);
        s.on("POST", "coursera/material/openMaterialTypeList", r -> ApiServer.ok(a.types(a.openMaterials(r))));
        s.on("POST", "coursera/material/openMaterialList", r -> a.page(r, a.openMaterials(r)));
        s.on("POST", "coursera/material/detail", a::materialDetail);
        s.on("POST", "coursera/material/downloadMaterialSubjectTree", a::downloadedTree);
        s.on("POST", "coursera/material/downloadMaterialTypeList", r -> ApiServer.ok(a.types(a.downloaded(r, m -> true))));
        s.on("POST", "coursera/material/downloadMaterialList", a::downloadedList);
        server.onRaw("materials/", a::materialFile);
    }

    private interface Api {
        void on(String method, String path, ApiServer.Handler h);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean has(String v) {
        return v != null && !v.isEmpty();
    }

    private List<JsonObject> filter(String section, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(section)) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The user's paid order of this id (a class's studentId is its order id); fails "订单不存在" otherwise. */
    private JsonObject order(ApiServer.Request r, String id) {
        JsonObject o = id == null ? null : s.find("orders", "id", id);
        if (o == null || !str(o, "userId").equals(str(r.user(), "id")) || !CourseApi.isPaid(o)) throw new Fail("订单不存在");
        return o;
    }

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private List<JsonObject> paidOrders(ApiServer.Request r) {
        String uid = str(r.user(), "id");
        return filter("orders", o -> str(o, "userId").equals(uid) && CourseApi.isPaid(o));
    }

    private JsonObject course(JsonObject order) {
        return s.find("courses", "id", str(order, "classesId"));
    }

    private List<JsonObject> classSubjects(JsonObject order) {
        List<String> ids = new ArrayList<>();
        JsonElement sub = order.get("subjectIds");
        if (sub != null && sub.isJsonArray()) sub.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        String project = str(course(order), "projectId");
        return filter("subjects", x -> str(x, "projectId").equals(project) && (ids.isEmpty() || ids.contains(str(x, "id"))));
    }

    private boolean inClass(JsonObject order, JsonObject item, String subjectId) {
        for (JsonObject sub : classSubjects(order)) {
            if (str(sub, "id").equals(str(item, "subjectId")) && (!has(subjectId) || subjectId.equals(str(item, "subjectId")))) return true;
        }
        return false;
    }

    /** The latest record of each (courseId, courseSeriesId) of a class, newest first. */
    private List<JsonObject> latestRecords(String studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : filter("listenRecords", x -> str(x, "studentId").equals(studentId))) {
            out.removeIf(o -> str(o, "courseId").equals(str(rec, "courseId")) && str(o, "courseSeriesId").equals(str(rec, "courseSeriesId"))
                    && o.get("time").getAsLong() <= rec.get("time").getAsLong());
            if (out.stream().noneMatch(o -> str(o, "courseId").equals(str(rec, "courseId")) && str(o, "courseSeriesId").equals(str(rec, "courseSeriesId")))) out.add(rec);
        }
        out.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return out;
    }

    private static List<JsonObject> lessons(JsonObject videoCourse) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ch : videoCourse.getAsJsonArray("children")) {
            for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("children")) out.add(l.getAsJsonObject());
        }
        return out;
    }

    /** A course's progress: the average over its lessons of the watched share of the lesson. */
    private int progress(JsonObject videoCourse, List<JsonObject> records) {
        List<JsonObject> ls = lessons(videoCourse);
        int sum = 0;
        for (JsonObject l : ls) {
            JsonObject media = s.find("media", "mediaId", str(l, "mediaId"));
            for (JsonObject rec : records) {
                if (media != null && str(rec, "courseSeriesId").equals(str(l, "id"))) {
                    sum += (int) Math.min(100, rec.get("duration").getAsLong() * 100 / Math.max(1, media.get("duration").getAsLong()));
                }
            }
        }
        return ls.isEmpty() ? 0 : sum / ls.size();
    }

    private String lessonTitle(String lessonId) {
        for (JsonElement c : s.list("videoCourses")) {
            for (JsonObject l : lessons(c.getAsJsonObject())) {
                if (str(l, "id").equals(lessonId)) return str(l, "title");
            }
        }
        return "";
    }

    /** API 42: the user's purchased classes with their watch rate and last studied lesson or live. */
    private JsonObject classes(ApiServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject o : paidOrders(r)) {
            JsonObject c = course(o);
            JsonObject d = new JsonObject();
            d.addProperty("id", str(c, "id"));
            d.addProperty("name", str(c, "name"));
            d.addProperty("studentId", str(o, "id"));
            d.addProperty("orderId", str(o, "id"));
            d.addProperty("projectId", str(c, "projectId"));
            for (JsonElement cat : s.list("projects")) {
                for (JsonElement ch : cat.getAsJsonObject().getAsJsonArray("children")) {
                    if (str(ch.getAsJsonObject(), "id").equals(str(c, "projectId"))) d.addProperty("projectName", str(ch.getAsJsonObject(), "name"));
                }
            }
            List<String> names = new ArrayList<>();
            classSubjects(o).forEach(x -> names.add(str(x, "name")));
            d.addProperty("subjectName", o.has("subjectIds") ? String.join("、", names) : "");
            d.addProperty("coverPicture", str(c, "coverPicture"));
            d.addProperty("state", "1".equals(str(o, "state")) ? "0" : "1");
            d.addProperty("endDate", has(str(o, "endDate")) ? str(o, "endDate") : str(c, "endTime"));
            List<JsonObject> records = latestRecords(str(o, "id"));
            int sum = 0, n = 0;
            for (JsonElement vc : s.list("videoCourses")) {
                if (inClass(o, vc.getAsJsonObject(), null)) {
                    sum += progress(vc.getAsJsonObject(), records);
                    n++;
                }
            }
            d.addProperty("progress", String.valueOf(n == 0 ? 0 : sum / n));
            if (!records.isEmpty()) {
                JsonObject last = records.get(0);
                JsonObject live = s.find("lives", "id", str(last, "courseId"));
                d.addProperty("lastStudyCourseId", str(last, "courseId"));
                d.addProperty("lastStudyCourseSeriesId", str(last, "courseSeriesId"));
                d.addProperty("lastStudyCourseType", live != null ? "0" : "1");
                d.addProperty("lastStudyCourseSeriesTitle", live != null ? str(live, "title") : lessonTitle(str(last, "courseSeriesId")));
                d.addProperty("lastStudyCourseWebinarId", str(live, "webinarId"));
                d.addProperty("lastStudyCourseLivechannel", str(live, "livechannel"));
            }
            list.add(d);
        }
        return ApiServer.ok(list);
    }

    /** API 157: names of the user's purchased classes whose agreement is not signed. */
    private JsonObject unSigned(ApiServer.Request r) {
        order(r, r.str("orderId"));
        JsonArray names = new JsonArray();
        for (JsonObject o : paidOrders(r)) {
            if (!"true".equals(str(o, "signed"))) names.add(str(course(o), "name"));
        }
        return ApiServer.ok(names);
    }

    /** API 106: the signature (an uploaded OSS object's url) and the signer's identity; the order turns signed. */
    private JsonObject sign(ApiServer.Request r) {
        JsonObject o = order(r, r.str("orderId"));
        String url = r.str("sign");
        if (!has(r.str("name")) || r.str("certNo") == null || !r.str("certNo").matches("\\d{17}[\\dXx]")) return ApiServer.fail("签署人信息有误");
        if (!has(url) || OssApi.object(s, url) == null) return ApiServer.fail("签名文件不存在");
        o.addProperty("signed", "true");
        o.addProperty("sign", url);
        o.addProperty("signName", r.str("name"));
        o.addProperty("signCertNo", r.str("certNo"));
        return ApiServer.ok("签署成功", null);
    }

    /** API 103: the class's subjects, the one saved by API 147 selected. */
    private JsonObject subjects(ApiServer.Request r) {
        JsonObject o = order(r, r.str("studentId"));
        JsonArray list = new JsonArray();
        for (JsonObject sub : classSubjects(o)) {
            JsonObject d = new JsonObject();
            d.addProperty("id", str(sub, "id"));
            d.addProperty("name", str(sub, "name"));
            d.addProperty("selected", str(sub, "id").equals(str(o, "selectSubject")) ? "1" : "0");
            list.add(d);
        }
        return ApiServer.ok(list);
    }

    private JsonObject selectSubject(ApiServer.Request r) {
        JsonObject o = order(r, r.str("studentId"));
        o.addProperty("selectSubject", r.str("subjectId") == null ? "" : r.str("subjectId"));
        return ApiServer.ok("保存成功", null);
    }

    /** API 54: the class's recorded courses grouped by subject; a group's id/title is its latest studied course. */
    private JsonObject courseTree(ApiServer.Request r) {
        JsonObject o = order(r, r.str("studentId"));
        List<JsonObject> records = latestRecords(str(o, "id"));
        String lastCourse = records.isEmpty() ? "" : str(records.get(0), "courseId");
        JsonArray groups = new JsonArray();
        for (JsonObject sub : classSubjects(o)) {
            if (has(r.str("subjectId")) && !r.str("subjectId").equals(str(sub, "id"))) continue;
            JsonObject g = new JsonObject();
            g.addProperty("courseClassifyName", str(sub, "name"));
            g.addProperty("learning", "0");
            JsonArray courses = new JsonArray();
            for (JsonObject vc : filter("videoCourses", x -> str(x, "subjectId").equals(str(sub, "id")) && str(x, "projectId").equals(str(sub, "projectId")))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(vc, "id"));
                c.addProperty("title", lessons(vc).isEmpty() ? "课程持续录制中..." : str(vc, "title"));
                c.addProperty("progress", String.valueOf(progress(vc, records)));
                courses.add(c);
                for (JsonObject rec : records) {
                    if (str(rec, "courseId").equals(str(vc, "id")) && !g.has("id")) {
                        g.addProperty("id", str(vc, "id"));
                        g.addProperty("title", str(vc, "title"));
                    }
                }
                if (str(vc, "id").equals(lastCourse)) g.addProperty("learning", "1");
            }
            g.add("courseList", courses);
            groups.add(g);
        }
        return ApiServer.ok(groups);
    }

    /**
     * API 64: the class's lives grouped by subject, filtered by subject, year of beginTime and liveState, with the
     * user's replay position.
     */
    private JsonObject liveGroups(ApiServer.Request r) {
        JsonObject o = order(r, r.str("studentId"));
        JsonArray groups = new JsonArray();
        for (JsonObject sub : classSubjects(o)) {
            if (has(r.str("subjectId")) && !r.str("subjectId").equals(str(sub, "id"))) continue;
            JsonObject g = new JsonObject();
            g.addProperty("courseClassifyName", str(sub, "name"));
            JsonArray lives = new JsonArray();
            for (JsonObject l : filter("lives", x -> str(x, "subjectId").equals(str(sub, "id")) && str(x, "projectId").equals(str(sub, "projectId"))
                    && (!has(r.str("belongYear")) || str(x, "beginTime").startsWith(r.str("belongYear")))
                    && (!has(r.str("liveState")) || r.str("liveState").equals(str(x, "liveState"))))) {
                JsonObject live = l.deepCopy();
                live.addProperty("learnDurationString", LiveApi.learnDurationString(s, r.user(), str(l, "id")));
                lives.add(live);
                if (!g.has("id") || "1".equals(str(l, "liveState"))) {
                    g.addProperty("id", str(l, "id"));
                    g.addProperty("title", str(l, "title"));
                }
            }
            g.add("liveBean", lives);
            groups.add(g);
        }
        return ApiServer.ok(groups);
    }

    /** API 117: valid "1" while the recorded course still exists. */
    private JsonObject videoState(ApiServer.Request r) {
        JsonObject vc = s.find("videoCourses", "id", r.str("id"));
        JsonObject d = new JsonObject();
        d.addProperty("valid", vc != null ? "1" : "0");
        d.addProperty("endTime", str(vc, "endTime"));
        return ApiServer.ok(d);
    }

    /** API 60: the class's listening records, one row per lesson or live (its id "courseId_courseSeriesId"). */
    private JsonObject records(ApiServer.Request r) {
        JsonObject o = order(r, r.str("studentId"));
        JsonArray rows = new JsonArray();
        List<JsonObject> records = latestRecords(str(o, "id"));
        int size = r.num("pageSize", 10), from = (r.num("pageIndex", 1) - 1) * size;
        for (JsonObject rec : records.subList(Math.min(from, records.size()), Math.min(from + size, records.size()))) {
            JsonObject live = s.find("lives", "id", str(rec, "courseId"));
            JsonObject vc = s.find("videoCourses", "id", str(rec, "courseId"));
            JsonObject d = new JsonObject();
            d.addProperty("id", str(rec, "courseId") + "_" + str(rec, "courseSeriesId"));
            d.addProperty("studentId", str(o, "id"));
            d.addProperty("courseType", live != null ? "0" : "1");
            d.addProperty("courseId", str(rec, "courseId"));
            d.addProperty("courseTitle", live != null ? str(live, "title") : str(vc, "title"));
            d.addProperty("courseCoverPicture", live != null ? str(live, "coverPicture") : str(vc, "coverImage"));
            d.addProperty("courseSeriesId", str(rec, "courseSeriesId"));
            d.addProperty("courseSeriesTitle", live != null ? str(live, "title") : lessonTitle(str(rec, "courseSeriesId")));
            d.addProperty("webinarId", str(live, "webinarId"));
            d.addProperty("livechannel", str(live, "livechannel"));
            d.addProperty("learnChannel", 1);
            d.addProperty("latestLearnTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(rec.get("time").getAsLong())));
            long sec = (rec.has("learnDuration") ? rec.get("learnDuration").getAsLong() : 0) / 1000;
            d.addProperty("learnDurationFormat", String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60));
            rows.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return ApiServer.ok(data);
    }

    /** API 61: removes the user's records of the given rows ("courseId_courseSeriesId", comma separated). */
    private JsonObject deleteRecords(ApiServer.Request r) {
        String uid = str(r.user(), "id");
        List<String> ids = Arrays.asList(r.str("ids").split(","));
        for (Iterator<JsonElement> it = s.list("listenRecords").iterator(); it.hasNext(); ) {
            JsonObject rec = it.next().getAsJsonObject();
            if (str(rec, "userId").equals(uid) && ids.contains(str(rec, "courseId") + "_" + str(rec, "courseSeriesId"))) it.remove();
        }
        return ApiServer.ok("删除成功", null);
    }

    private List<JsonObject> classMaterials(ApiServer.Request r) {
        JsonObject o = order(r, r.str("studentId"));
        return filter("materials", m -> str(m, "classesId").equals(str(o, "classesId")));
    }

    private List<JsonObject> openMaterials(ApiServer.Request r) {
        return filter("materials", m -> !has(str(m, "classesId")) && str(m, "projectId").equals(r.str("projectId")));
    }

    private static boolean matches(ApiServer.Request r, JsonObject m) {
        return (!has(r.str("subjectId")) || r.str("subjectId").equals(str(m, "subjectId")))
                && (!has(r.str("materialType")) || r.str("materialType").equals(str(m, "materialType")));
    }

    /** The material types the materials use, in the order of "materialTypes". */
    private JsonArray types(List<JsonObject> materials) {
        JsonArray out = new JsonArray();
        for (JsonObject t : filter("materialTypes", t -> materials.stream().anyMatch(m -> str(m, "materialType").equals(str(t, "id"))))) {
            out.add(t.deepCopy());
        }
        return out;
    }

    private JsonObject entity(JsonObject m) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "title", "filename", "fileFormat"}) d.addProperty(k, str(m, k));
        d.addProperty("fileSize", m.get("fileSize").getAsLong());
        d.addProperty("fileUrl", s.url() + ApiServer.HOST + "materials/" + str(m, "id"));
        return d;
    }

    /** {data: [entities]} of the matching materials, paged when the request names a pageIndex. */
    private JsonObject page(ApiServer.Request r, List<JsonObject> materials) {
        materials.removeIf(m -> !matches(r, m));
        int size = r.num("pageSize", materials.size()), from = (r.num("pageIndex", 1) - 1) * size;
        JsonArray rows = new JsonArray();
        materials.subList(Math.min(Math.max(from, 0), materials.size()), Math.min(from + size, materials.size())).forEach(m -> rows.add(entity(m)));
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return ApiServer.ok(data);
    }

    private JsonObject classMaterialList(ApiServer.Request r) {
        return page(r, classMaterials(r));
    }

    /** API 150: a material's download address; a logged-in user's request is kept as a download of it. */
    private JsonObject materialDetail(ApiServer.Request r) {
        JsonObject m = s.find("materials", "id", r.str("materialId"));
        if (m == null) return ApiServer.fail("资料不存在");
        JsonObject user = r.userOrNull();
        if (user != null && filter("materialDownloads", d -> str(d, "userId").equals(str(user, "id")) && str(d, "materialId").equals(str(m, "id"))).isEmpty()) {
            JsonObject d = new JsonObject();
            d.addProperty("userId", str(user, "id"));
            d.addProperty("materialId", str(m, "id"));
            s.list("materialDownloads").add(d);
        }
        JsonObject e = entity(m);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "filename", "fileUrl"}) d.add(k, e.get(k));
        return ApiServer.ok(d);
    }

    private List<JsonObject> downloaded(ApiServer.Request r, Predicate<JsonObject> p) {
        String uid = str(r.user(), "id");
        return filter("materials", m -> p.test(m) && !filter("materialDownloads", d -> str(d, "userId").equals(uid)
                && str(d, "materialId").equals(str(m, "id"))).isEmpty());
    }

    /** API 152: the projects of the user's downloaded materials, each with its subjects among them. */
    private JsonObject downloadedTree(ApiServer.Request r) {
        List<JsonObject> mine = downloaded(r, m -> true);
        JsonArray out = new JsonArray();
        for (JsonElement cat : s.list("projects")) {
            for (JsonElement pe : cat.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject p = pe.getAsJsonObject();
                JsonArray children = new JsonArray();
                for (JsonObject sub : filter("subjects", x -> str(x, "projectId").equals(str(p, "id")))) {
                    if (mine.stream().anyMatch(m -> str(m, "subjectId").equals(str(sub, "id")))) {
                        JsonObject c = new JsonObject();
                        c.addProperty("id", str(sub, "id"));
                        c.addProperty("name", str(sub, "name"));
                        children.add(c);
                    }
                }
                if (children.size() == 0) continue;
                JsonObject d = new JsonObject();
                d.addProperty("id", str(p, "id"));
                d.addProperty("name", str(p, "name"));
                d.add("children", children);
                out.add(d);
            }
        }
        return ApiServer.ok(out);
    }

    private JsonObject downloadedList(ApiServer.Request r) {
        return page(r, downloaded(r, m -> !has(r.str("projectId")) || r.str("projectId").equals(str(m, "projectId"))));
    }

    private void materialFile(HttpExchange ex) throws IOException {
        JsonObject m;
        synchronized (s) {
            m = s.find("materials", "id", ex.getRequestURI().getPath().replaceFirst(".*/", ""));
        }
        if (m == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String format = str(m, "fileFormat");
        byte[] magic = ("pdf".equals(format) ? "%PDF-1.4\n" : "zip".equals(format) || "docx".equals(format) ? "PK\u0003\u0004" : "").getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes = new byte[m.get("fileSize").getAsInt()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = i < magic.length ? magic[i] : (byte) (i * 13 + 5);
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? (int) Math.min(Long.parseLong(range.substring(6, range.length() - 1)), bytes.length) : 0;
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        ex.sendResponseHeaders(range != null ? 206 : 200, bytes.length - from == 0 ? -1 : bytes.length - from);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
    }
}
