// Stands in for the course platform's API server: My-tab account endpoints (scan login / class sign-in, about,
// WeChat binding, message switch, followed exams).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

/**
 * Seed: "about" (the about-us text). Written here: the user's "likeProjects" (project ids), "openid" (bound WeChat),
 * "messageOff"; "qrLogins" (web login codes: type, content, userId once confirmed); "classSigns" (userId, classesId).
 * A web page asks coursera/web/qrCode for a login code to show; the app confirms it with API 22.
 */
class MyAccountApi {
    private final ApiServer s;

    private MyAccountApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        MyAccountApi a = new MyAccountApi(s);
        s.on("GET", "coursera/web/qrCode", a::newQrLogin);
        s.on("GET", "coursera/user/save/qrCode", a::scanLogin);
        s.on("POST", "coursera/classesSign/submit", a::scanEnter);
        s.on("GET", "coursera/aboutus/info", r -> {
            JsonObject d = new JsonObject();
            d.add("content", s.state.get("about"));
            return ApiServer.ok(d);
        });
        s.on("GET", "coursera/user/find/wx", r -> ApiServer.ok(new JsonPrimitive(r.user().has("openid"))));
        s.on("POST", "coursera/user/find/wx", a::bindWx);
        s.on("POST", "coursera/notifiMessage/set/state/{v}", a::messageState);
        s.on("POST", "coursera/member/classification/like/list", a::likes);
        s.on("POST", "coursera/member/classification/like/add", a::like);
        s.on("POST", "coursera/member/classification/like/delete", a::unlike);
    }

    private JsonObject newQrLogin(ApiServer.Request r) {
        JsonObject q = new JsonObject();
        q.addProperty("type", "2");
        q.addProperty("content", UUID.randomUUID().toString().replace("-", ""));
        s.list("qrLogins").add(q);
        return ApiServer.ok(q);
    }

    private JsonObject scanLogin(ApiServer.Request r) {
        JsonObject u = r.user(), q = s.find("qrLogins", "content", r.str("content"));
        if (q == null || !q.get("type").getAsString().equals(r.str("type"))) return ApiServer.fail("二维码已失效");
        if (q.has("userId")) return ApiServer.fail("二维码已使用");
        q.add("userId", u.get("id"));
        return ApiServer.ok("登录成功", null);
    }

    private JsonObject scanEnter(ApiServer.Request r) {
        JsonObject u = r.user();
        String classesId = r.str("content");
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").equals(u.get("id")) && o.get("classesId").getAsString().equals(classesId) && CourseApi.isPaid(o)) {
                JsonObject sign = new JsonObject();
                sign.add("userId", u.get("id"));
                sign.addProperty("classesId", classesId);
                sign.addProperty("time", System.currentTimeMillis());
                s.list("classSigns").add(sign);
                return ApiServer.ok("签到成功", null);
            }
        }
        return ApiServer.fail("您未购买该班级课程");
    }

    private JsonObject bindWx(ApiServer.Request r) {
        JsonObject u = r.user();
        String openid = r.str("openid");
        if (openid == null || openid.isEmpty()) return ApiServer.fail("授权失败");
        JsonObject other = s.activeUser("openid", openid);
        if (other != null && other != u) return ApiServer.fail("该微信已绑定其他账号");
        u.addProperty("openid", openid);
        return ApiServer.ok("绑定成功", null);
    }

    /** The path segment is "userId,state". */
    private JsonObject messageState(ApiServer.Request r) {
        JsonObject u = r.user();
        String[] v = r.str("v").split(",");
        if (v.length != 2 || !v[0].equals(u.get("id").getAsString())) return ApiServer.fail("参数错误");
        u.addProperty("messageOff", !Boolean.parseBoolean(v[1]));
        return ApiServer.ok("设置成功", null);
    }

    private JsonArray likeIds(JsonObject u) {
        if (!u.has("likeProjects")) u.add("likeProjects", new JsonArray());
        return u.getAsJsonArray("likeProjects");
    }

    private JsonObject project(String id) {
        for (JsonElement c : s.list("projects")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("children")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject likes(ApiServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement id : likeIds(r.user())) {
            JsonObject p = project(id.getAsString());
            if (p == null) continue;
            JsonObject d = new JsonObject();
            d.add("id", p.get("id"));
            d.add("name", p.get("name"));
            out.add(d);
        }
        return ApiServer.ok(out);
    }

    private JsonObject like(ApiServer.Request r) {
        JsonArray ids = likeIds(r.user());
        String id = r.str("id");
        if (project(id) == null) return ApiServer.fail("考试不存在");
        if (ids.contains(new JsonPrimitive(id))) return ApiServer.fail("已关注该考试");
        ids.add(id);
        return ApiServer.ok("关注成功", null);
    }

    private JsonObject unlike(ApiServer.Request r) {
        return likeIds(r.user()).remove(new JsonPrimitive(String.valueOf(r.str("id")))) ? ApiServer.ok("取消成功", null) : ApiServer.fail("未关注该考试");
    }
}
