// Stands in for the course platform's API server: question-and-answer and feedback endpoints.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Questions (seed section "qaQuestions": id, userId, nickname, title, type, picture, projectId,
 * subjectId, courseId, createTime, answerList). List type 0 = all questions, 1 = the user's own;
 * a question's project is its subject's or its course's. Feedback is kept in "feedbacks".
 */
class QaApi {
    private final ApiServer s;

    private QaApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        QaApi a = new QaApi(s);
        s.on("POST", "coursera/questions/list", a::list);
        s.on("GET", "coursera/questions/type/list", r -> ApiServer.ok(s.list("qaTypes")));
        s.on("GET", "coursera/questions/detail/{id}", a::detail);
        s.on("POST", "coursera/questions/create", a::create);
        s.on("POST", "coursera/feedback/typeList", r -> ApiServer.ok(s.list("feedbackTypes")));
        s.on("POST", "coursera/feedback/save", a::feedback);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean has(String v) {
        return v != null && !v.isEmpty();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject list(ApiServer.Request r) {
        JsonObject user = r.num("type", 0) == 1 ? r.user() : r.userOrNull();
        String uid = user == null ? null : text(user, "id");
        String subjectId = r.str("subjectId"), projectId = r.str("projectId"), keyword = r.str("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("qaQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (r.num("type", 0) == 1 && !text(q, "userId").equals(uid)) continue;
            if (has(subjectId) && !text(q, "subjectId").equals(subjectId)) continue;
            if (has(projectId) && !text(q, "projectId").equals(projectId)) continue;
            if (has(keyword) && !text(q, "title").contains(keyword)) continue;
            found.add(0, q);
        }
        int size = Math.max(1, r.num("pageSize", 10)), from = (Math.max(1, r.num("pageIndex", 1)) - 1) * size;
        JsonArray rows = new JsonArray();
        for (JsonObject q : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "nickname", "createTime"}) row.add(key, q.get(key));
            row.addProperty("myQuestion", text(q, "userId").equals(uid) ? 1 : 0);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return ApiServer.ok(data);
    }

    private JsonObject detail(ApiServer.Request r) {
        JsonObject q = s.find("qaQuestions", "id", r.str("id"));
        if (q == null) return ApiServer.fail("问题不存在");
        JsonObject user = r.userOrNull();
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "title", "type", "picture", "nickname", "createTime", "answerList"}) d.add(key, q.get(key));
        d.addProperty("myQuestion", user != null && text(q, "userId").equals(text(user, "id")) ? 1 : 0);
        return ApiServer.ok(d);
    }

    /** A new question, or, with questionId, a reply that only the asker may add. */
    private JsonObject create(ApiServer.Request r) {
        JsonObject user = r.user();
        String content = r.str("content");
        if (!has(content) || content.trim().isEmpty()) return ApiServer.fail("请输入提问内容");
        if (content.length() > 200) return ApiServer.fail("最多能输入200个字");
        if (has(r.str("picture")) && r.str("picture").split(",").length > 9) return ApiServer.fail("最多上传9张图片");
        JsonObject post = new JsonObject();
        post.addProperty("content", content);
        post.addProperty("picture", has(r.str("picture")) ? r.str("picture") : "");
        post.addProperty("nickname", text(user, "nickName"));
        post.addProperty("createTime", now());
        if (has(r.str("questionId"))) {
            JsonObject q = s.find("qaQuestions", "id", r.str("questionId"));
            if (q == null) return ApiServer.fail("问题不存在");
            if (!text(q, "userId").equals(text(user, "id"))) return ApiServer.fail("只能回复自己的提问");
            q.getAsJsonArray("answerList").add(post);
            return ApiServer.ok("提交成功", null);
        }
        if (!has(r.str("type"))) return ApiServer.fail("请选择问题类型");
        String subjectId = has(r.str("subjectId")) ? r.str("subjectId") : "";
        String courseId = has(r.str("courseId")) ? r.str("courseId") : "";
        JsonObject subject = s.find("subjects", "id", subjectId);
        JsonObject course = s.find("videoCourses", "id", courseId);
        if (course == null) course = s.find("courses", "id", courseId);
        String projectId = subject != null ? text(subject, "projectId") : course != null ? text(course, "projectId") : "";
        if (!has(subjectId) && course != null) subjectId = text(course, "subjectId");
        JsonObject q = new JsonObject();
        q.addProperty("id", s.newId());
        q.addProperty("userId", text(user, "id"));
        q.addProperty("nickname", text(user, "nickName"));
        q.addProperty("title", content);
        q.addProperty("type", r.str("type"));
        q.add("picture", post.get("picture"));
        q.addProperty("projectId", projectId);
        q.addProperty("subjectId", subjectId);
        q.addProperty("courseId", courseId);
        q.add("createTime", post.get("createTime"));
        q.add("answerList", new JsonArray());
        s.list("qaQuestions").add(q);
        return ApiServer.ok("提交成功", null);
    }

    /** type 1 feedback (with a feedbackType), 2 course consultation, 3 follow-up on a question. */
    private JsonObject feedback(ApiServer.Request r) {
        JsonObject user = r.user();
        String content = r.str("content");
        if (!has(content) || content.trim().isEmpty()) return ApiServer.fail("请输入反馈内容");
        if (content.length() > 200) return ApiServer.fail("最多能输入200个字");
        JsonObject f = new JsonObject();
        f.addProperty("id", s.newId());
        f.addProperty("userId", text(user, "id"));
        for (String key : new String[]{"type", "feedbackType", "content", "picture", "courseId", "questionId"}) {
            f.addProperty(key, has(r.str(key)) ? r.str(key) : "");
        }
        f.addProperty("createTime", now());
        s.list("feedbacks").add(f);
        return ApiServer.ok("提交成功", null);
    }
}
