/*
 * Builds and sends the study screen's network requests: getData picks one request by the integer
 * whichApi, packs the positional args into a JSON body or a single path or query value, and hands
 * the service call from NetManagerUtil to executeNetWork together with the caller's
 * ResultCallBack. The model keeps no state between calls, so each call stands alone and its result
 * arrives only through the callback given to executeNetWork. Callers must put args in the exact
 * positions each case reads, because the array is read by index and cast without checks.
 */
package com.seltano.androidapp.study.model;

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

public class StudyModel implements BaseMVPModel {
    @Override
    public void getData(final ResultCallBack callBack, int whichApi, Object[] args) {
        // Every JSON body built below uses this content type, so the server receives UTF-8 JSON,
        // and the Gson instance turns each key-value map into the body text.
        MediaType parse = MediaType.parse("application/json;charset=UTF-8");
        Gson gson = new Gson();
        switch (whichApi) {
            case 114:
                Map<String, Object> map21 = new HashMap<>();
                map21.put("studentId", args[0]);
                RequestBody body21 = RequestBody.create(parse, gson.toJson(map21));
                // A one-key map such as studentId 7 serialises to {"studentId":7}. The value keeps
                // whatever type the caller put in args, so a String becomes a quoted JSON string
                // and a number stays unquoted.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getMaterialType(body21), callBack, whichApi, -1000);
                break;
            case 113:
                Map<String, Object> map22 = new HashMap<>();
                map22.put("studentId", args[0]);
                map22.put("subjectId", args[1]);
                map22.put("materialType", args[2]);
                RequestBody body22 = RequestBody.create(parse, gson.toJson(map22));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getMaterial(body22), callBack, whichApi, 0);
                break;
            case 15:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getPeopleInfo(), callBack, whichApi, -1000);
                break;
            case 117:
                // Requests without a body cast args[0] to String, so this and the other
                // single-value cases need a String or null in that slot, and any other type throws
                // ClassCastException.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getVideoState((String) args[0]), callBack, whichApi, -1000);
                break;
            case 21:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOss(), callBack, whichApi, -1000);
                break;
            case 92:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getDictAll(), callBack, whichApi, 0);
                break;
            case 28:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getSystemScreen((String) args[0]), callBack, whichApi, -1000);
                break;
            case 109:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getMSgNoRead(), callBack, whichApi, -1000);
                break;
            case 107:
                Map<String, Object> map1 = new HashMap<>();
                map1.put("classId", args[0]);
                map1.put("orderId", args[1]);
                RequestBody body = RequestBody.create(parse, gson.toJson(map1));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getXieYi(body), callBack, whichApi, -1000);
                break;
            case 157:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("orderId", args[0]);
                RequestBody body2 = RequestBody.create(parse, gson.toJson(map2));
                // Unlike most cases, the final executeNetWork value here comes from the caller, so
                // args[1] must be an Integer, and the same holds for case 105 below.
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getUnSignClass(body2), callBack, whichApi, (Integer) args[1]);
                break;
            case 105:
                Map<String, Object> map3 = new HashMap<>();
                map3.put("orderId", args[0]);
                RequestBody body3 = RequestBody.create(parse, gson.toJson(map3));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getIsSign(body3), callBack, whichApi, (Integer) args[1]);
                break;
            case 106:
                Map<String, Object> map4 = new HashMap<>();
                map4.put("orderId", args[0]);
                map4.put("sign", args[1]);
                map4.put("name", args[2]);
                map4.put("certNo", args[3]);
                RequestBody body4 = RequestBody.create(parse, gson.toJson(map4));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getUpSign(body4), callBack, whichApi, 0);
                break;
            case 103:
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getYGSubject((String) args[0]), callBack, whichApi, 0);
                break;
            case 54:
                Map<String, Object> map5 = new HashMap<>();
                // The course classify id is not taken from args but read from local key-value
                // storage under classify_id. The args therefore supply only courseType, studentId
                // and subjectId, in that order, and whatever was last stored under that key is
                // sent.
                map5.put("courseClassifyId", MMKVUtils.getInstance().getString("classify_id"));
                map5.put("courseType", args[0]);
                map5.put("studentId", args[1]);
                map5.put("subjectId", args[2]);
                RequestBody body5 = RequestBody.create(parse, gson.toJson(map5));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getGoCourse(body5), callBack, whichApi, 0);
                break;
            case 42:
                Map<String, Object> map6 = new HashMap<>();
                // An empty map serialises to {}, so this request and cases 152 and 153 send an
                // empty JSON object as their body rather than no body.
                RequestBody body6 = RequestBody.create(parse, gson.toJson(map6));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getYGList(body6), callBack, whichApi, 0);
                break;
            case 148:
                Map<String, Object> map7 = new HashMap<>();
                map7.put("pageIndex", args[0]);
                map7.put("pageSize", args[1]);
                map7.put("projectId", args[2]);
                map7.put("subjectId", args[3]);
                map7.put("materialType", args[4]);
                RequestBody body7 = RequestBody.create(parse, gson.toJson(map7));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOpenMaterial(body7), callBack, whichApi, 0);
                break;
            case 149:
                Map<String, Object> map14 = new HashMap<>();
                map14.put("projectId", args[0]);
                RequestBody body14 = RequestBody.create(parse, gson.toJson(map14));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOpenMaterialType(body14), callBack, whichApi, -1000);
                break;
            case 150:
                Map<String, Object> map9 = new HashMap<>();
                map9.put("materialId", args[0]);
                RequestBody body9 = RequestBody.create(parse, gson.toJson(map9));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getOpenMaterialAddress(body9), callBack, whichApi, -1000);
                break;

            // The filter below casts these four args to CharSequence, so they are expected to be
            // strings or null. For example, with studentId "5", subjectId "", belongYear null and
            // liveState "1", only studentId and liveState reach the body.
            case 64:
                Map<String, Object> map15 = new HashMap<>();
                map15.put("studentId", args[0]);
                map15.put("subjectId", args[1]);
                map15.put("belongYear", args[2]);
                map15.put("liveState", args[3]);
                // drop filters that are not set
                map15.entrySet().removeIf(stringObjectEntry -> TextUtils.isEmpty((CharSequence) stringObjectEntry.getValue()));
                RequestBody body15 = RequestBody.create(parse, gson.toJson(map15));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getGroupLive(body15), callBack, whichApi, 0);
                break;

            case 152:
                Map<String, Object> map16 = new HashMap<>();
                RequestBody body16 = RequestBody.create(parse, gson.toJson(map16));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getHistoryMaterialSubject(body16), callBack, whichApi, -1000);
                break;

            case 153:
                Map<String, Object> map17 = new HashMap<>();
                RequestBody body17 = RequestBody.create(parse, gson.toJson(map17));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getHistoryMaterialType(body17), callBack, whichApi, -1000);
                break;

            // The history list reads args as pageIndex, pageSize, subjectId, materialType,
            // projectId, which is not the order case 148 uses, so callers of the two must build
            // their arrays differently.
            case 151:
                Map<String, Object> map18 = new HashMap<>();
                map18.put("pageIndex", args[0]);
                map18.put("pageSize", args[1]);
                map18.put("subjectId", args[2]);
                map18.put("materialType", args[3]);
                map18.put("projectId", args[4]);
                RequestBody body18 = RequestBody.create(parse, gson.toJson(map18));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().getHistoryMaterialList(body18), callBack, whichApi, -1000);
                break;

            case 147:
                Map<String, Object> map19 = new HashMap<>();
                map19.put("studentId", args[0]);
                map19.put("subjectId", args[1]);
                RequestBody body19 = RequestBody.create(parse, gson.toJson(map19));
                NetManagerUtil.getNetManager().executeNetWork(NetManagerUtil.getNetManager().getNetService().saveSelectSubject(body19), callBack, whichApi, -1000);
                break;
            // An unknown whichApi ends here and sends nothing, so the callback is never called for
            // it.
            default:
                break;
        }
    }
}
