/*
 * Turns a numeric api id plus positional arguments into one request on the app's network services
 * and hands it, with the callback, to NetManagerUtil.executeNetWork. getData builds at most one
 * JSON body up front from a Map in t[0], picks a tag, then switches on whichApi, where each case
 * chooses the service method and the tag passed along. Paper-list cases build their body through
 * paperBody, a few cases build a small map inline, and the rest send the prebuilt body. An id with
 * no case sends nothing, and the callback is not passed anywhere.
 */
package com.seltano.androidapp.questionbank.model;

import com.google.gson.Gson;
import com.seltano.androidapp.base.basemvp.BaseMVPModel;
import com.seltano.androidapp.base.basemvp.ResultCallBack;
import com.seltano.androidapp.base.net.NetManagerUtil;
import com.seltano.androidapp.base.net.NetService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Question bank requests; the exam-api ones go to the tk host. Paper lists take (projectId,
 * subjectId, pageIndex, pageSize). The paper and record calls without fixed keys take the whole
 * body as a Map in t[0] and an optional echo tag in t[1].
 */
public class QBModel implements BaseMVPModel {
    /**
     * Shared by every body built here; OkHttp uses the charset it names to encode the JSON text.
     */
    private static final MediaType TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
    private final Gson gson = new Gson();

    @Override
    public void getData(ResultCallBack callBack, int whichApi, Object[] t) {
        NetManagerUtil net = NetManagerUtil.getNetManager();
        NetService tk = net.getNetServiceTk();
        // Scratch map for the cases that build a body from fixed keys (77 and 85); it is created
        // fresh on each call, so no keys carry over between requests.
        Map<String, Object> map = new HashMap<>();
        // Built before the switch on every call, so t must be non-null even for case 92, because
        // t.length is read here; t = {map} gives a body, while t = {"id"} gives null.
        RequestBody body = t.length > 0 && t[0] instanceof Map ? RequestBody.create(TYPE_JSON, gson.toJson(t[0])) : null;
        // t[1] is cast only when a body was built: t = {map, 3} gives tag 3 and t = {map} gives
        // -1000. In that case t[1] must be an Integer, or the unboxing cast throws
        // ClassCastException.
        int tag = body != null && t.length > 1 ? (int) t[1] : -1000;
        switch (whichApi) {
            case 28:
                // The screen lookup goes to the base service, not tk, and takes t[0] as a String.
                net.executeNetWork(net.getNetService().getSystemScreen((String) t[0]), callBack, whichApi, -1000);
                break;
            case 77:
                map.put("projectId", t[0]);
                // Only projectId is sent, so any further elements of t are ignored.
                net.executeNetWork(tk.examHome(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            // The paper lists by type: 0 chapters, 1 past papers, 2 practice, 3 daily, 4 error-prone,
            // 5 weekly, 6 monthly, 7 score estimate, 8 and 10.
            case 78:
                // Each paper-list case reads t[0] to t[3] through paperBody, so t needs at least
                // four elements.
                net.executeNetWork(tk.examPaper0(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 79:
                net.executeNetWork(tk.examPaper1(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 80:
                net.executeNetWork(tk.examPaper2(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 81:
                net.executeNetWork(tk.examPaper3(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 82:
                net.executeNetWork(tk.examPaper4(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 101:
                net.executeNetWork(tk.examPaper5(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 102:
                net.executeNetWork(tk.examPaper6(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 108:
                net.executeNetWork(tk.examPaper7(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 115:
                net.executeNetWork(tk.examPaper8(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 144:
                net.executeNetWork(tk.examPaper10(paperBody(t)), callBack, whichApi, -1000);
                break;
            case 85:
                // The amend request takes content, type, questionId and examPaperId from t[0] to
                // t[3] in that order.
                map.put("content", t[0]);
                map.put("type", t[1]);
                map.put("questionId", t[2]);
                map.put("examPaperId", t[3]);
                net.executeNetWork(tk.questionAmend(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 87:
                // Uses the same endpoint as 156, but 87 always sends tag -1000, while 156 forwards
                // the caller's t[1].
                net.executeNetWork(tk.examPaperDetail((String) t[0]), callBack, whichApi, -1000);
                break;
            case 156:
                // t[1] is the button type, read back by the caller as the tag.
                net.executeNetWork(tk.examPaperDetail((String) t[0]), callBack, whichApi, (int) t[1]);
                break;
            case 92:
                // The dictionary load uses the base service and tag 0 rather than -1000, and reads
                // nothing from t.
                net.executeNetWork(net.getNetService().getDictAll(), callBack, whichApi, 0);
                break;
            case 116:
                net.executeNetWork(tk.getAnswerResult((String) t[0]), callBack, whichApi, -1000);
                break;
            case 83:
                // From here on, each case sends the prebuilt body and tag, so t[0] must be a Map;
                // otherwise body is null and is passed on as null.
                net.executeNetWork(tk.questionCollectList(body), callBack, whichApi, tag);
                break;
            case 84:
                net.executeNetWork(tk.answerRecordList(body), callBack, whichApi, tag);
                break;
            case 86:
                net.executeNetWork(tk.wrongRecord(body), callBack, whichApi, tag);
                break;
            case 88:
            // 88 and 137 hit the same examInfo call but forward their own whichApi, so the two can
            // be told apart where the result arrives.
            case 137:
                net.executeNetWork(tk.examInfo(body), callBack, whichApi, tag);
                break;
            case 89:
                net.executeNetWork(tk.initPaper(body), callBack, whichApi, tag);
                break;
            case 90:
                net.executeNetWork(tk.collectAddSub(body), callBack, whichApi, tag);
                break;
            case 93:
                net.executeNetWork(tk.savePaper(body), callBack, whichApi, tag);
                break;
            case 94:
                net.executeNetWork(tk.savePaperProgress(body), callBack, whichApi, tag);
                break;
            case 95:
                net.executeNetWork(tk.savePaperProgressAnswer(body), callBack, whichApi, tag);
                break;
            case 96:
                net.executeNetWork(tk.getWrongInfo(body), callBack, whichApi, tag);
                break;
            case 97:
                net.executeNetWork(tk.selfScores(body), callBack, whichApi, tag);
                break;
            case 98:
                net.executeNetWork(tk.answerQuestionWrongRecordList(body), callBack, whichApi, tag);
                break;
            case 99:
                net.executeNetWork(tk.questionList(body), callBack, whichApi, tag);
                break;
            case 104:
                net.executeNetWork(tk.answerQuestionWrongRemove(body), callBack, whichApi, tag);
                break;
            case 128:
                net.executeNetWork(tk.clearWrong(body), callBack, whichApi, tag);
                break;
            case 129:
                net.executeNetWork(tk.clearCollect(body), callBack, whichApi, tag);
                break;
            case 131:
                net.executeNetWork(tk.getWrongTag(body), callBack, whichApi, tag);
                break;
            case 132:
                net.executeNetWork(tk.getCollectTag(body), callBack, whichApi, tag);
                break;
            case 133:
                net.executeNetWork(tk.savePaperWrongProgress(body), callBack, whichApi, tag);
                break;
            case 134:
                net.executeNetWork(tk.getTkCurrent(body), callBack, whichApi, tag);
                break;
            case 135:
                net.executeNetWork(tk.examPaperError(body), callBack, whichApi, tag);
                break;
            case 136:
                net.executeNetWork(tk.examPaperCollect(body), callBack, whichApi, tag);
                break;
            case 138:
                net.executeNetWork(tk.examInfoAnalysis(body), callBack, whichApi, tag);
                break;
            case 145:
                net.executeNetWork(tk.getTkCount(body), callBack, whichApi, tag);
                break;
        }
    }

    /**
     * Puts t[0] to t[3] under projectId, subjectId, pageIndex and pageSize, and Gson writes each
     * value in its own type: t = {"p1","s2",1,20} yields projectId "p1", subjectId "s2", pageIndex
     * 1 and pageSize 20, with key order left to the HashMap. A t with fewer than four elements
     * throws ArrayIndexOutOfBoundsException.
     */
    private RequestBody paperBody(Object[] t) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", t[0]);
        map.put("subjectId", t[1]);
        map.put("pageIndex", t[2]);
        map.put("pageSize", t[3]);
        return RequestBody.create(TYPE_JSON, gson.toJson(map));
    }
}
