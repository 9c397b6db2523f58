/*
 * Turns a numbered request from a presenter into one network call. getData picks the endpoint by
 * whichApi, copies the positional values in t into a map under fixed keys and, for most cases,
 * sends that map as a JSON body built with Gson. Each case ends in NetManagerUtil.executeNetWork,
 * which gets the callback, the number the reply is reported under and an int tag. Callers must
 * pass t with the length, order and types each case reads. A whichApi with no case sends nothing,
 * and the callback is not called.
 */
package com.seltano.androidapp.home.model;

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
 * Login, exam project, home page and notice requests. Body keys are built from t by position.
 */
public class HomeModel implements BaseMVPModel {
    @Override
    public void getData(ResultCallBack callBack, int whichApi, Object[] t) {
        MediaType TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
        Gson gson = new Gson();
        NetManagerUtil net = NetManagerUtil.getNetManager();
        NetService service = net.getNetService();
        // A new map is made on each call, so no keys carry over between requests. Cases that put
        // nothing in it (123, 124) send the JSON "{}".
        Map<String, Object> map = new HashMap<>();
        switch (whichApi) {
            // t = (phone, type, appKey). A shorter t throws ArrayIndexOutOfBoundsException when a
            // missing position is read.
            case 2:
                map.put("phone", t[0]);
                map.put("type", t[1]);
                map.put("appKey", t[2]);
                // -1000 is the tag passed wherever the caller does not supply one; compare 9, 10
                // and 20.
                net.executeNetWork(service.getPhoneCode(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 3:
                // Same endpoint and order as MyModel 11: (appKey, phone, sms code, new password).
                map.put("appKey", t[0]);
                map.put("phone", t[1]);
                map.put("msg", t[2]);
                map.put("password", t[3]);
                net.executeNetWork(service.pswEdit(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            // t = (phone, sms code, appKey). The code goes under "msg".
            case 5:
                map.put("phone", t[0]);
                map.put("msg", t[1]);
                map.put("appKey", t[2]);
                net.executeNetWork(service.loginByCode(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            // t = (phone, password, appKey).
            case 6:
                map.put("phone", t[0]);
                map.put("password", t[1]);
                map.put("appKey", t[2]);
                net.executeNetWork(service.loginByPsw(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            // Sends no body and reads nothing from t.
            case 8:
                net.executeNetWork(service.chooseProject(), callBack, whichApi, -1000);
                break;
            case 9:
                // t[0] is the echo tag.
                net.executeNetWork(service.chooseProjectSelected(), callBack, whichApi, (int) t[0]);
                break;
            case 10:
                // t[2] is 1 to select the project and 0 to remove it. The refreshed selected list is
                // answered as 9, with t[3] as its tag.
                map.put("id", t[0]);
                map.put("name", t[1]);
                map.put("type", t[2]);
                RequestBody body10 = RequestBody.create(TYPE_JSON, gson.toJson(map));
                // flatMap runs the update first and fetches the selected list only once the update
                // emits. The update's own reply b is dropped. The result reaches the callback
                // under 9, not 10, so the caller handles it in its case 9.
                net.executeNetWork(service.updateProject(body10).flatMap(b -> service.chooseProjectSelected()), callBack, 9, (int) t[3]);
                break;
            // t = (openid, accessToken, appKey). The map itself goes to the service here instead
            // of a JSON body.
            case 13:
                map.put("openid", t[0]);
                map.put("accessToken", t[1]);
                map.put("appKey", t[2]);
                net.executeNetWork(service.loginByWechat(map), callBack, whichApi, -1000);
                break;
            case 14:
                // (id from the reply to 13, phone, sms code, nickname)
                map.put("id", t[0]);
                map.put("phone", t[1]);
                map.put("msg", t[2]);
                map.put("nickName", t[3]);
                net.executeNetWork(service.loginByWechatPhone(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 15:
                net.executeNetWork(service.getPeopleInfo(), callBack, whichApi, -1000);
                break;
            case 20:
                // The tag is optional here. With t holding only the string, the length is 1 and
                // -1000 is used. With a second element 3, the tag is 3.
                net.executeNetWork(service.appUpdate((String) t[0]), callBack, whichApi, t.length < 2 ? -1000 : (int) t[1]);
                break;
            case 23:
                // The map is handed to the service as it is, as in case 13.
                map.put("refreshToken", t[0]);
                net.executeNetWork(service.refreshToken(map), callBack, whichApi, -1000);
                break;
            case 28:
                net.executeNetWork(service.getSystemScreen((String) t[0]), callBack, whichApi, -1000);
                break;
            case 37:
                map.put("projectId", t[0]);
                net.executeNetWork(service.getHomeData(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            // Six values in this order: pageIndex, pageSize, classifyId, subjectId, belongYear,
            // liveState.
            case 45:
                map.put("pageIndex", t[0]);
                map.put("pageSize", t[1]);
                map.put("classifyId", t[2]);
                map.put("subjectId", t[3]);
                map.put("belongYear", t[4]);
                map.put("liveState", t[5]);
                net.executeNetWork(service.getLiveLately(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 46:
                net.executeNetWork(service.getOpenType(), callBack, whichApi, -1000);
                break;
            // Five values: pageIndex, pageSize, typeId, classifyId, subjectId. typeId comes third,
            // before the two ids shared with 45.
            case 47:
                map.put("pageIndex", t[0]);
                map.put("pageSize", t[1]);
                map.put("typeId", t[2]);
                map.put("classifyId", t[3]);
                map.put("subjectId", t[4]);
                net.executeNetWork(service.getOpenList(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 69:
                net.executeNetWork(service.getNoticeDetail((String) t[0]), callBack, whichApi, -1000);
                break;
            case 109:
                net.executeNetWork(service.getMSgNoRead(), callBack, whichApi, -1000);
                break;
            case 112:
                map.put("projectId", t[0]);
                net.executeNetWork(service.getAd(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 119:
                net.executeNetWork(service.getSignOrderId(), callBack, whichApi, -1000);
                break;
            // t is not read in this case or in 124.
            case 123:
                net.executeNetWork(service.classesExist(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 124:
                net.executeNetWork(service.liveTodayList(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            // Only the phone is sent.
            case 139:
                map.put("phone", t[0]);
                net.executeNetWork(service.getInfoByPhone(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
        }
    }
}
