/*
 * Turns a numbered request from the "my" screens into one network call. getData switches on
 * whichApi, reads positional arguments from t, and hands the built call to
 * NetManagerUtil.executeNetWork. It passes along the same callBack and whichApi, so the callback
 * can tell replies apart by number. Requests with fields either gather them into a fresh HashMap
 * serialised to a JSON body, or pass strings directly as call arguments. No state is kept between
 * calls: the media type, Gson, map and service are all made or fetched anew on each call.
 */
package com.seltano.androidapp.my.model;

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
 * Account, order, invoice, message and settings requests of the "my" screens. Where t[0] is a Map
 * it is sent as the whole body.
 */
public class MyModel implements BaseMVPModel {
    /**
     * Preconditions: t must be at least as long as the highest index a case reads, and must hold
     * the exact types that case casts to. A short array throws ArrayIndexOutOfBoundsException and
     * a wrong type throws ClassCastException. An unknown whichApi matches no case, so no call is
     * made and callBack is never invoked from here.
     */
    @Override
    public void getData(ResultCallBack callBack, int whichApi, Object[] t) {
        MediaType TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
        Gson gson = new Gson();
        NetManagerUtil net = NetManagerUtil.getNetManager();
        NetService service = net.getNetService();
        // A new map per call, so keys from one request never carry into another; each case fills
        // only its own keys.
        Map<String, Object> map = new HashMap<>();
        switch (whichApi) {
            case 2:
                map.put("phone", t[0]);
                map.put("type", t[1]);
                map.put("appKey", t[2]);
                net.executeNetWork(service.getPhoneCode(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 7:
                net.executeNetWork(service.logout(), callBack, whichApi, -1000);
                break;
            case 8:
                net.executeNetWork(service.chooseProject(), callBack, whichApi, -1000);
                break;
            case 11:
                map.put("appKey", t[0]);
                map.put("phone", t[1]);
                map.put("msg", t[2]);
                map.put("password", t[3]);
                net.executeNetWork(service.pswEdit(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 12:
                // Sends two strings as call parameters rather than a JSON body. Both must be
                // Strings or the cast throws.
                net.executeNetWork(service.changePhone((String) t[0], (String) t[1]), callBack, whichApi, -1000);
                break;
            case 15:
                net.executeNetWork(service.getPeopleInfo(), callBack, whichApi, -1000);
                break;
            case 16:
                // The caller's Map is serialised as is. The cast is unchecked, so any Map works,
                // but a non-Map in t[0] throws ClassCastException.
                net.executeNetWork(service.savePeopleInfo(RequestBody.create(TYPE_JSON, gson.toJson((Map<String, Object>) t[0]))), callBack, whichApi, -1000);
                break;
            case 17:
                net.executeNetWork(service.getAddress(), callBack, whichApi, -1000);
                break;
            case 18:
                net.executeNetWork(service.saveAddress(RequestBody.create(TYPE_JSON, gson.toJson((Map<String, Object>) t[0]))), callBack, whichApi, -1000);
                break;
            case 19:
                net.executeNetWork(service.delAddress((String) t[0]), callBack, whichApi, -1000);
                break;
            case 21:
                net.executeNetWork(service.getOss(), callBack, whichApi, -1000);
                break;
            case 22:
                map.put("type", t[0]);
                map.put("content", t[1]);
                // Unlike the other map cases, the map goes to the service call itself rather than
                // into a JSON RequestBody, so how it is sent depends on loginScan's declaration.
                net.executeNetWork(service.loginScan(map), callBack, whichApi, -1000);
                break;
            case 24:
                map.put("pageIndex", t[0]);
                map.put("pageSize", t[1]);
                // Cases 24, 26 and 70 build the same pageIndex/pageSize body and differ only in
                // the service call.
                net.executeNetWork(service.getInvoices(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 25:
                net.executeNetWork(service.saveInvoice(RequestBody.create(TYPE_JSON, gson.toJson((Map<String, Object>) t[0]))), callBack, whichApi, -1000);
                break;
            case 26:
                map.put("pageIndex", t[0]);
                map.put("pageSize", t[1]);
                net.executeNetWork(service.getReceipts(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 33:
                map.put("pageIndex", t[0]);
                map.put("pageSize", t[1]);
                map.put("state", t[2]);
                // Example: t = {1, 10, "2"} gives a body with pageIndex 1, pageSize 10 and state
                // "2". Key order may vary because the map is a HashMap, and Gson by default drops
                // any key whose value is null.
                net.executeNetWork(service.getOrderList(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 34:
                // The last argument is optional here. With t = {"abc"}, -1000 is passed as in the
                // other cases; with t = {"abc", 3}, 3 is passed. t[1] must then be an Integer for
                // the unboxing cast.
                net.executeNetWork(service.getOrderDetails((String) t[0]), callBack, whichApi, t.length < 2 ? -1000 : (int) t[1]);
                break;
            case 35:
                net.executeNetWork(service.getAbout(), callBack, whichApi, -1000);
                break;
            case 36:
                net.executeNetWork(service.feedback(RequestBody.create(TYPE_JSON, gson.toJson((Map<String, Object>) t[0]))), callBack, whichApi, -1000);
                break;
            case 38:
                map.put("state", t[0]);
                net.executeNetWork(service.getMyCoupons(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 40:
                net.executeNetWork(service.getFeedBackType(), callBack, whichApi, -1000);
                break;
            case 41:
                net.executeNetWork(service.getHelpCenter(), callBack, whichApi, -1000);
                break;
            case 56:
                map.put("companyNo", t[0]);
                map.put("logisticsNumber", t[1]);
                // Uses the same key names as the companyNo and logisticsNumber fields of
                // SendOrderVOListDTO.
                net.executeNetWork(service.getLogisticsDetails(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 67:
                map.put("type", t[0]);
                map.put("pageIndex", t[1]);
                map.put("pageSize", t[2]);
                net.executeNetWork(service.getNoticeList(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 68:
                net.executeNetWork(service.getNoticeRead((String) t[0]), callBack, whichApi, -1000);
                break;
            case 70:
                map.put("pageIndex", t[0]);
                map.put("pageSize", t[1]);
                net.executeNetWork(service.getMessageList(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 72:
                net.executeNetWork(service.getMessageRead((String) t[0]), callBack, whichApi, -1000);
                break;
            case 73:
                net.executeNetWork(service.getHasBindWx(), callBack, whichApi, -1000);
                break;
            case 74:
                net.executeNetWork(service.getBindWx(RequestBody.create(TYPE_JSON, gson.toJson((Map<String, Object>) t[0]))), callBack, whichApi, -1000);
                break;
            case 75:
                // t[1] must be a Boolean: a null throws NullPointerException on unboxing, and any
                // other type throws ClassCastException.
                net.executeNetWork(service.switchMessage((String) t[0], (boolean) t[1]), callBack, whichApi, -1000);
                break;
            case 76:
                net.executeNetWork(service.getHelpDetails((String) t[0]), callBack, whichApi, -1000);
                break;
            case 105:
                map.put("orderId", t[0]);
                net.executeNetWork(service.getIsSign(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 106:
                map.put("orderId", t[0]);
                map.put("sign", t[1]);
                map.put("name", t[2]);
                map.put("certNo", t[3]);
                // The only case that passes 0 instead of -1000 as the last argument to
                // executeNetWork.
                net.executeNetWork(service.getUpSign(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, 0);
                break;
            case 107:
            case 118:
                // 118 asks for the same agreement as 107 before signing it.
                map.put("classId", t[0]);
                // whichApi still holds 118 after falling through, so the reply reaches the
                // callback under the number that was asked for.
                map.put("orderId", t[1]);
                net.executeNetWork(service.getXieYi(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 109:
                net.executeNetWork(service.getMSgNoRead(), callBack, whichApi, -1000);
                break;
            case 111:
                net.executeNetWork(service.getBzrMsg(), callBack, whichApi, -1000);
                break;
            case 120:
                net.executeNetWork(service.getLikeList(), callBack, whichApi, -1000);
                break;
            case 121:
                map.put("id", t[0]);
                net.executeNetWork(service.deleteLikeList(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 122:
                map.put("id", t[0]);
                net.executeNetWork(service.addLikeList(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 127:
                map.put("type", t[0]);
                map.put("content", t[1]);
                // Sends the same type/content keys as case 22, but as a JSON body to a different
                // service call.
                net.executeNetWork(service.ScanEnter(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 139:
                map.put("phone", t[0]);
                net.executeNetWork(service.getInfoByPhone(RequestBody.create(TYPE_JSON, gson.toJson(map))), callBack, whichApi, -1000);
                break;
            case 140:
                net.executeNetWork(service.cancleUser(), callBack, whichApi, -1000);
                break;
        }
    }
}
