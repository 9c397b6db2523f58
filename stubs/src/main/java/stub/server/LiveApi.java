// Stands in for the course platform's API server: live class endpoints (live details).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        d.addProperty("learnDuration", user == null ? "0" : learnDuration(user.get("id").getAsString(), live.get("id").getAsString()));
        return ApiServer.ok(d);
    }

    /** The position of the user's latest record (API 62, "listenRecords") for this live, "0" if none. */
    private String learnDuration(String userId, String liveId) {
        JsonObject last = null;
        for (JsonElement e : s.list("listenRecords")) {
            JsonObject rec = e.getAsJsonObject();
            if (userId.equals(rec.get("userId").getAsString()) && liveId.equals(rec.get("courseId").getAsString())
                    && (last == null || rec.get("time").getAsLong() >= last.get("time").getAsLong())) last = rec;
        }
        return last == null ? "0" : last.get("duration").getAsString();
    }
}
