/*
 * Builds and sends one network request per call, chosen by an integer code. getData switches on
 * whichApi and turns the positional arguments in t into path arguments or into a JSON body, built
 * from a HashMap through Gson. It hands the resulting service call, the callback, the code and one
 * extra int to the shared manager's executeNetWork. The callback is never invoked here; delivering
 * any result is left to executeNetWork. Each case reads t by fixed positions, so callers must pass
 * the right count and types for their code.
 */
package com.seltano.androidapp.course.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.seltano.androidapp.base.basemvp.BaseMVPModel;
import com.seltano.androidapp.base.basemvp.ResultCallBack;
import com.seltano.androidapp.base.net.NetManagerUtil;
import com.zjjy.comment.utils.MMKVUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CourseModel implements BaseMVPModel {
    /**
     * Takes a request code, the callback and an argument array whose layout depends on the code.
     * Codes with no case fall through the switch, so nothing is sent and this method never touches
     * the callback. Most cases pass -1000 as the last executeNetWork argument; 92 passes 0, and
     * 55, 57 and 155 take it from t.
     */
    @Override
    public void getData(ResultCallBack callBack, int whichApi, Object[] t) {
        // Rebuilt on each call; the JSON media type and the Gson instance are shared by every
        // body-building case below.
        MediaType TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
        Gson gson = new Gson();
        // Case order has no meaning: codes are matched exactly and every case ends in break, so
        // each recognised code sends exactly one request.
        switch (whichApi) {
            case 59:
                // t[0] and t[1] go into the body as given, so whether they appear in the JSON as a
                // number or a string follows their Java type.
                Map<String, Object> map54 = new HashMap<>();
                map54.put("id", t[0]);
                map54.put("priceId", t[1]);
                RequestBody requestBody54 = RequestBody.create(TYPE_JSON, gson.toJson(map54));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getBookList(requestBody54), callBack, whichApi,-1000);
                break;
            case 60:
                Map<String, Object> mapHistoryList = new HashMap<>();
                // Paging fields are copied without checks; for example t = {1, 20, "c", "s"} gives
                // a body with pageIndex 1, pageSize 20, productClassifyId "c" and studentId "s".
                mapHistoryList.put("pageIndex", t[0]);
                mapHistoryList.put("pageSize", t[1]);
                mapHistoryList.put("productClassifyId", t[2]);
                mapHistoryList.put("studentId", t[3]);
                RequestBody requestBodyHistoryList = RequestBody.create(TYPE_JSON, gson.toJson(mapHistoryList));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getHistoryList(requestBodyHistoryList), callBack, whichApi,-1000);
                break;
            case 61:
                // Cases that cast t[0] to String throw ClassCastException when the caller passes
                // another type; a null passes the cast and reaches the service method as null.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().delHistory((String) t[0]), callBack, whichApi,-1000);
                break;
            case 92:
                // This is the one request sent with 0 rather than -1000 as the last argument.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getDictAll(), callBack, whichApi, 0);
                break;
            case 17:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getAddress(), callBack, whichApi,-1000);
                break;
            case 66:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getLiveDetails((String) t[0]), callBack, whichApi,-1000);
                break;
            case 4:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getLiveInit((String) t[0]), callBack, whichApi,-1000);
                break;
            case 27:
                Map<String, Object> map24 = new HashMap<>();
                // Here t[0] is subjectId and t[1] is classifyId, ahead of the paging values at
                // t[2] and t[3], which is the reverse of case 60's paging-first layout.
                map24.put("subjectId", t[0]);
                map24.put("classifyId", t[1]);
                map24.put("pageIndex", t[2]);
                map24.put("pageSize", t[3]);
                RequestBody requestBody24 = RequestBody.create(TYPE_JSON, gson.toJson(map24));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getCourseSysList(requestBody24), callBack, whichApi,-1000);
                break;
            case 28:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getSystemScreen((String) t[0]), callBack, whichApi,-1000);
                break;
            case 29:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getSystemDetail((String) t[0]), callBack, whichApi,-1000);
                break;
            case 30:
                Map<String, Object> mapCourseTeacher = new HashMap<>();
                mapCourseTeacher.put("id", t[0]);
                RequestBody requestBodyTeacher = RequestBody.create(TYPE_JSON, gson.toJson(mapCourseTeacher));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getCourseSysTeacher(requestBodyTeacher), callBack, whichApi,-1000);
                break;
            case 31:
                Map<String, Object> mapCourseTry = new HashMap<>();
                mapCourseTry.put("id", t[0]);
                RequestBody requestBodyTry = RequestBody.create(TYPE_JSON, gson.toJson(mapCourseTry));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getCourseSysTry(requestBodyTry), callBack, whichApi,-1000);
                break;
            case 48:
                // t[1] must be an Integer or null; the cast fails on any other boxed number such
                // as a Long.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOpenDetails((String) t[0], (Integer) t[1]), callBack, whichApi,-1000);
                break;
            case 49:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOpenChapter((String) t[0]), callBack, whichApi,-1000);
                break;
            case 34:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOrderDetails((String) t[0]), callBack, whichApi,-1000);
                break;
            case 39:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getIdCoupons((String) t[0]), callBack, whichApi,-1000);
                break;
            case 51:
                Map<String, Object> mapDownCount = new HashMap<>();
                // Gson serialises t[0] according to its runtime type, so a list or array of ids
                // becomes a JSON array.
                mapDownCount.put("ids", t[0]);
                RequestBody requestBodyDownCount = RequestBody.create(TYPE_JSON, gson.toJson(mapDownCount));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().setDownCount(requestBodyDownCount), callBack, whichApi,-1000);
                break;
            case 44:
                Map<String, Object> mapQA = new HashMap<>();
                mapQA.put("picture", t[0]);
                mapQA.put("content", t[1]);
                mapQA.put("courseId", t[2]);
                mapQA.put("questionId", t[3]);
                mapQA.put("subjectId", t[4]);
                mapQA.put("type", t[5]);

                // Drops every entry whose value is null or an empty string, so those keys are
                // absent from the JSON. Because the filter casts every value, each of t[0] to t[5]
                // must be a String or null, or a ClassCastException is thrown. Example: picture ""
                // and questionId null leave only content, courseId, subjectId and type in the
                // body.
                mapQA.entrySet().removeIf(v -> TextUtils.isEmpty((String)v.getValue()));

                RequestBody requestBodyQA = RequestBody.create(TYPE_JSON, gson.toJson(mapQA));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().setQa(requestBodyQA), callBack, whichApi,-1000);
                break;
            case 43:
                // Builds the list query. t[4] selects the field layout and must be a non-null
                // Integer, because the cast unboxes it.
                Map<String, Object> mapQAList = new HashMap<>();
                mapQAList.put("pageIndex", t[0]);
                mapQAList.put("pageSize", t[1]);
                // keyword comes from t[3] and is sent in every mode, even when it is null.
                mapQAList.put("keyword", t[3]);
                // Modes 1 and 2 both send subjectId from t[2] and projectId from the stored
                // classify_id value; they differ only in type, 0 versus 1.
                if ((int) t[4] == 1) {
                    mapQAList.put("type", 0);
                    mapQAList.put("subjectId", t[2]);
                    mapQAList.put("projectId", MMKVUtils.getInstance().getString("classify_id"));
                } else if ((int) t[4] == 2) {
                    mapQAList.put("type", 1);
                    mapQAList.put("subjectId", t[2]);
                    mapQAList.put("projectId", MMKVUtils.getInstance().getString("classify_id"));

                } else if ((int) t[4] == 3) {
                    // Modes 3 and 4 take projectId from t[5] and send no subjectId; for example
                    // t[4] = 4 gives type 1 with projectId t[5].
                    mapQAList.put("type", 0);
                    mapQAList.put("projectId", t[5]);
                } else if ((int) t[4] == 4) {
                    mapQAList.put("type", 1);
                    mapQAList.put("projectId", t[5]);
                } else if ((int) t[4] == 5) {
                    // Mode 5 always sends subjectId t[2] with type 0, and adds the stored
                    // classify_id as projectId only when t[2] is null or empty, so t[2] must be a
                    // String. Any t[4] outside 1 to 5 sends just pageIndex, pageSize and keyword.
                    mapQAList.put("type", 0);
                    mapQAList.put("subjectId", t[2]);
                    if (TextUtils.isEmpty((String) t[2])) {
                        mapQAList.put("projectId", MMKVUtils.getInstance().getString("classify_id"));
                    }
                }
                RequestBody requestBodyQAList = RequestBody.create(TYPE_JSON, gson.toJson(mapQAList));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getQaList(requestBodyQAList), callBack, whichApi,-1000);
                break;
            case 52:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getQAType(), callBack, whichApi,-1000);
                break;
            case 53:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getQADetails((String) t[0]), callBack, whichApi,-1000);
                break;
            case 91:
                Map<String, Object> mapOrder = new HashMap<>();
                // The map stays empty, so the service receives the JSON object {} and t is not
                // read.
                RequestBody requestBodyOrder = RequestBody.create(TYPE_JSON, gson.toJson(mapOrder));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOrderInfo(requestBodyOrder), callBack, whichApi,-1000);
                break;
            case 32:
                // The caller supplies the whole body as a Map in t[0]. Only the Map type is
                // checked at runtime, so a non-Map throws ClassCastException, while a map with
                // other key types is still serialised.
                RequestBody requestBodySave = RequestBody.create(TYPE_JSON, gson.toJson((Map<String, Object>) t[0]));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().saveOrder(requestBodySave), callBack, whichApi,-1000);
                break;
            case 107:
                HashMap<String, Object> xieyiMap = new HashMap<>();
                xieyiMap.put("classId", t[0]);
                xieyiMap.put("orderId", t[1]);
                RequestBody requestBodyXieYi = RequestBody.create(TYPE_JSON, gson.toJson(xieyiMap));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getXieYi(requestBodyXieYi), callBack, whichApi,-1000);
                break;
            case 55:
                Map<String, Object> payMap = new HashMap<>();
                payMap.put("money", "0.01");//订单金额
                payMap.put("orderId", t[1]);
                payMap.put("payType", t[2]);
                payMap.put("type", t[3]);
                RequestBody requestBodyPay = RequestBody.create(TYPE_JSON, gson.toJson(payMap));
                // The last executeNetWork argument is t[3], the same value sent as type, so t[3]
                // must be an Integer.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getPay(requestBodyPay), callBack, whichApi, (int) t[3]);
                break;
            case 21:

                // Sends no arguments and ignores t.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOss(), callBack, whichApi,-1000);
                break;
            case 150:

                Map<String, Object> downloadAddressMap = new HashMap<>();
                downloadAddressMap.put("materialId", t[0]);
                RequestBody requestBodyDownloadAddress = RequestBody.create(TYPE_JSON, gson.toJson(downloadAddressMap));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOpenMaterialAddress(requestBodyDownloadAddress), callBack, whichApi,-1000);
                break;
            case 50:
                Map<String, Object> kjMap = new HashMap<>();
                kjMap.put("courseId", t[0]);
                RequestBody requestBodyKJ = RequestBody.create(TYPE_JSON, gson.toJson(kjMap));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getKJ(requestBodyKJ), callBack, whichApi,-1000);
                break;
            case 110:

                // Same pattern as case 32: t[0] is the complete body map.
                RequestBody requestBodyVertifyPayList = RequestBody.create(TYPE_JSON, gson.toJson((Map<String, Object>) t[0]));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().checkOrder(requestBodyVertifyPayList), callBack, whichApi,-1000);
                break;
            case 57:
                Map<String, Object> playerAuthMap = new HashMap<>();
                playerAuthMap.put("mediaId", t[0]);
                playerAuthMap.put("seriesId", t[1]);
                RequestBody requestBodyPlayerAuth = RequestBody.create(TYPE_JSON, gson.toJson(playerAuthMap));
                // The last argument is optional. With fewer than three elements in t, -1000 is
                // used; otherwise t[2] is unboxed as an int. For example, t = {"m", "s"} sends
                // -1000 and t = {"m", "s", 7} sends 7.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getPlayerAuth(requestBodyPlayerAuth), callBack, whichApi, t.length < 3 ? -1000 : (int) t[2]);
                break;
            case 130:
                Map<String, Object> evaluateCanScoreMap = new HashMap<>();
                // "all" takes t[0] as given, so it may appear in the JSON as a boolean, a number
                // or a string.
                evaluateCanScoreMap.put("all", t[0]);
                evaluateCanScoreMap.put("courseId", t[1]);
                RequestBody requestBodyCanScore = RequestBody.create(TYPE_JSON, gson.toJson(evaluateCanScoreMap));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().teacherCanScore(requestBodyCanScore), callBack, whichApi,-1000);
                break;
            case 126:
                Map<String, Object> addTeacherScoreMap = new HashMap<>();
                addTeacherScoreMap.put("courseId", t[0]);
                addTeacherScoreMap.put("scores", t[1]);
                addTeacherScoreMap.put("content", t[2]);
                addTeacherScoreMap.put("pictures", t[3]);
                addTeacherScoreMap.put("score1", t[4]);
                addTeacherScoreMap.put("score2", t[5]);
                addTeacherScoreMap.put("score3", t[6]);
                // The first pass drops null or empty values among the seven fields above, so t[0]
                // to t[6] must be Strings or null.
                addTeacherScoreMap.entrySet().removeIf(v -> TextUtils.isEmpty((String)v.getValue()));

                // tagList is added after the String filter, so it need not be a String. The second
                // pass drops it only when it is null, which means an empty list is still sent.
                addTeacherScoreMap.put("tagList", t[7]);
                addTeacherScoreMap.entrySet().removeIf(v -> null == v.getValue());
                RequestBody requestBodyAddScore = RequestBody.create(TYPE_JSON, gson.toJson(addTeacherScoreMap));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().teacherScore(requestBodyAddScore), callBack, whichApi,-1000);
                break;
            case 146:

                Map<String, Object> upErrorMsgMap = new HashMap<>();
                // All five values are sent as given; this case filters nothing.
                upErrorMsgMap.put("courseId", t[0]);
                upErrorMsgMap.put("courseSeriesId", t[1]);
                upErrorMsgMap.put("mediaId", t[2]);
                upErrorMsgMap.put("mobile", t[3]);
                upErrorMsgMap.put("info", t[4]);
                RequestBody requestBodyUpErrorMsg = RequestBody.create(TYPE_JSON, gson.toJson(upErrorMsgMap));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().UpErrorMsg(requestBodyUpErrorMsg), callBack, whichApi,-1000);
                break;
            case 62:
                //保存观看记录
                Map<String, Object> saveMsgMap = new HashMap<>();
                saveMsgMap.put("courseSeriesId", t[0]);
                saveMsgMap.put("duration", t[1]);
                saveMsgMap.put("courseId", t[2]);
                saveMsgMap.put("learnDuration", t[3]);
                saveMsgMap.put("studentId", t[4]);
                saveMsgMap.put("playSpeed", t[5]);
                // The timestamp is taken on the device when the body is built, in milliseconds
                // since the epoch.
                saveMsgMap.put("time", System.currentTimeMillis());
                RequestBody saveMsgBody = RequestBody.create(TYPE_JSON, gson.toJson(saveMsgMap));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().saveHistoryMsg(saveMsgBody), callBack, whichApi,-1000);
                break;
            case 125:
                Map<String, Object> reportMap = new HashMap<>();
                reportMap.put("duration", t[0]);
                reportMap.put("courseId", t[1]);
                reportMap.put("time", System.currentTimeMillis());
                RequestBody reportBody = RequestBody.create(TYPE_JSON, gson.toJson(reportMap));
                // Uses the same service call as case 62, but with only duration, courseId and
                // time, so the other record fields are absent.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().saveHistoryMsg(reportBody), callBack, whichApi,-1000);
                break;
            case 143:
                Map<String, Object> getListMap = new HashMap<>();
                getListMap.put("courseId", t[0]);
                RequestBody getListBody = RequestBody.create(TYPE_JSON, gson.toJson(getListMap));
                // Goes through getNetServiceTk() instead of getNetService(); no other case here
                // uses that second service.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetServiceTk().getListByCourseId(getListBody), callBack, whichApi,-1000);
                break;
            case 155:
                RequestBody viewPDFBody = RequestBody.create(TYPE_JSON, gson.toJson((Map<String, Object>) t[0]));
                // t[0] is the body map, and t[1] must be an Integer, passed as the last
                // executeNetWork argument.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getViewPdf(viewPDFBody), callBack, whichApi, (int) t[1]);
                break;
        }

    }
}
