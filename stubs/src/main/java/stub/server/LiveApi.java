// Stands in for the course platform's API server: live class endpoints (live details).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Lives (seed section "lives", keys as in the app's LiveBean): liveState 0 not started, 1 live, 2 ended, 3 replay;
 * webinarState "2" = not started for the live SDK. A live with a webinarId (livechannel "1") runs and replays through
 * the live SDK; one without has a web studio (studioUrl) and a VOD replay (playbackInfo = media id, videoDuration ms).
 */
class LiveApi {
    private final ApiServer s;

    private LiveApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        LiveApi a = new LiveApi(s);
        s.on("GET", "coursera/live/detail/{id}", a::details);
        s.on("GET", "pelvador/webinar/{webinarId}", a::webinar);
    }

    /** Not a NetService path: the live SDK stand-in asks here for the state of the live holding a webinarId. */
    private JsonObject webinar(ApiServer.Request r) {
        JsonObject live = s.find("lives", "webinarId", r.str("webinarId"));
        if (live == null) return ApiServer.fail("直播间不存在");
        JsonObject d = new JsonObject();
        d.add("webinarId", live.get("webinarId"));
        d.add("webinarState", live.get("webinarState"));
        return ApiServer.ok(d);
    }

    private JsonObject details(ApiServer.Request r) {
        JsonObject live = s.find("lives", "id", r.str("id"));
        if (live == null) return ApiServer.fail("直播不存在");
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "teacherName", "liveTimeFormat", "webinarState",
                "playbackInfo", "videoDuration", "projectId", "projectName", "subjectId"}) {
            d.add(key, live.get(key));
        }
        d.add("coverImage", live.get("coverPicture"));
        JsonObject user = r.userOrNull();
        d.addProperty("learnDuration", user == null ? "0" : learnDuration(s, user.get("id").getAsString(), live.get("id").getAsString()));
        return ApiServer.ok(d);
    }

    /** A live row's learnDurationString: the user's position in the replay as mm:ss, "00:00" without a user or record. */
    static String learnDurationString(ApiServer s, JsonObject user, String liveId) {
        long sec = (user == null ? 0 : Long.parseLong(learnDuration(s, user.get("id").getAsString(), liveId))) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60);
    }

    /** The position of the user's latest record (API 62, "listenRecords") for this live, "0" if none. */
    private static String learnDuration(ApiServer s, String userId, String liveId) {
        JsonObject last = null;
        for (JsonElement e : s.list("listenRecords")) {
            JsonObject rec = e.getAsJsonObject();
            if (userId.equals(rec.get("userId").getAsString()) && liveId.equals(rec.get("courseId").getAsString())
                    && (last == null || rec.get("time").getAsLong() >= last.get("time").getAsLong())) last = rec;
        }
        return last == null ? "0" : last.get("duration").getAsString();
    }
}
