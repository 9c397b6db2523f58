// Stands in for the course platform's API server: account endpoints (SMS codes, logins, tokens, user info).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * SMS code types (the "type" sent to send/msg): 0 login, 1 forgotten password, 2 password change,
 * 3 WeChat phone binding, 5 phone change.
 */
class AccountApi {
    private static final String[] INFO = {"id", "phone", "nickName", "realName", "icon", "identity"};

    private final ApiServer s;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> wechatPending = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private AccountApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        AccountApi a = new AccountApi(s);
        s.on("POST", "coursera/common/user/send/msg", a::sendCode);
        s.on("POST", "coursera/common/user/login/code", a::loginByCode);
        s.on("POST", "coursera/common/user/login/pwd", a::loginByPsw);
        s.on("POST", "coursera/common/user/retrieve/pwd", a::resetPsw);
        s.on("GET", "coursera/user/change/phone", a::changePhone);
        s.on("GET", "coursera/common/user/third/android", a::loginByWechat);
        s.on("POST", "coursera/common/user/third/relation", a::bindWechatPhone);
        s.on("GET", "coursera/user/info/detail", a::info);
        s.on("POST", "coursera/user/info/save", a::saveInfo);
        s.on("GET", "coursera/common/user/refresh/token", a::refresh);
        s.on("GET", "coursera/user/login/exit", a::logout);
        s.on("POST", "coursera/common/user/mobile", a::infoByPhone);
        s.on("GET", "coursera/user/cancle", a::cancel);
    }

    private JsonObject sendCode(ApiServer.Request r) {
        String phone = r.str("phone");
        if (phone == null || !phone.matches("\\d{11,12}")) return ApiServer.fail("请输入正确手机号");
        String type = r.str("type");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        // The code is only printed to standard output, not sent by SMS, so a login by code needs
        // the value read from the server console.
        System.out.println("SMS phone=" + phone + " type=" + type + " code=" + code);
        return ApiServer.ok("发送成功", null);
    }

    /** True (and the code used up) if msg is the code last sent to the phone for one of the types. */
    private boolean checkCode(String phone, String msg, String... types) {
        for (String type : types) {
            String key = phone + "#" + type;
            if (msg != null && msg.equals(smsCodes.get(key))) {
                smsCodes.remove(key);
                return true;
            }
        }
        return false;
    }

    private JsonObject register(String phone, String nickName) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.newId());
        u.addProperty("phone", phone);
        u.addProperty("nickName", nickName != null ? nickName : "学员" + phone.substring(phone.length() - 4));
        u.addProperty("realName", "");
        u.addProperty("icon", "");
        u.addProperty("identity", "");
        s.list("users").add(u);
        return u;
    }

    private JsonObject loginByCode(ApiServer.Request r) {
        String phone = r.str("phone");
        if (phone == null || !checkCode(phone, r.str("msg"), "0")) return ApiServer.fail("验证码错误");
        JsonObject u = s.activeUser("phone", phone);
        if (u == null) u = register(phone, null);
        return ApiServer.ok("登录成功", s.login(u.get("id").getAsString()));
    }

    private JsonObject loginByPsw(ApiServer.Request r) {
        String phone = r.str("phone");
        JsonObject u = phone == null ? null : s.activeUser("phone", phone);
        if (u == null) return ApiServer.fail("账号不存在");
        if (!u.has("password")) return ApiServer.fail("未设置密码，请使用验证码登录");
        if (!u.get("password").getAsString().equals(r.str("password"))) return ApiServer.fail("账号或密码错误");
        return ApiServer.ok("登录成功", s.login(u.get("id").getAsString()));
    }

    private JsonObject resetPsw(ApiServer.Request r) {
        String phone = r.str("phone"), password = r.str("password");
        JsonObject u = phone == null ? null : s.activeUser("phone", phone);
        if (u == null) return ApiServer.fail("该手机号未注册");
        if (!checkCode(phone, r.str("msg"), "1", "2")) return ApiServer.fail("验证码错误");
        if (password == null || password.length() < 6) return ApiServer.fail("密码至少6位");
        u.addProperty("password", password);
        s.logoutAll(u.get("id").getAsString());
        return ApiServer.ok("修改成功", null);
    }

    private JsonObject changePhone(ApiServer.Request r) {
        JsonObject u = r.user();
        String phone = r.str("phone");
        if (phone == null || !checkCode(phone, r.str("msg"), "5")) return ApiServer.fail("验证码错误");
        JsonObject other = s.activeUser("phone", phone);
        if (other != null && other != u) {
            if (hasOrders(other)) return ApiServer.fail("该手机号已有订单，请致电客服注销");
            cancelUser(other);
        }
        u.addProperty("phone", phone);
        return ApiServer.ok("绑定成功", null);
    }

    private JsonObject loginByWechat(ApiServer.Request r) {
        String openid = r.str("openid");
        if (openid == null || openid.isEmpty()) return ApiServer.fail("授权失败");
        JsonObject u = s.activeUser("openid", openid);
        if (u != null) return ApiServer.ok("登录成功", s.login(u.get("id").getAsString()));
        String id = null;
        for (Map.Entry<String, String> e : wechatPending.entrySet()) {
            if (e.getValue().equals(openid)) id = e.getKey();
        }
        if (id == null) wechatPending.put(id = s.newId(), openid);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return ApiServer.ok("绑定手机", data);
    }

    private JsonObject bindWechatPhone(ApiServer.Request r) {
        String openid = wechatPending.get(r.str("id"));
        if (openid == null) return ApiServer.fail("授权已失效，请重新授权");
        String phone = r.str("phone");
        if (phone == null || !checkCode(phone, r.str("msg"), "3")) return ApiServer.fail("验证码错误");
        JsonObject u = s.activeUser("phone", phone);
        if (u == null) u = register(phone, r.str("nickName"));
        u.addProperty("openid", openid);
        wechatPending.remove(r.str("id"));
        return ApiServer.ok("绑定成功", s.login(u.get("id").getAsString()));
    }

    private JsonObject info(ApiServer.Request r) {
        JsonObject u = r.user(), data = new JsonObject();
        for (String k : INFO) data.add(k, u.get(k));
        return ApiServer.ok(data);
    }

    private JsonObject saveInfo(ApiServer.Request r) {
        JsonObject u = r.user();
        for (String k : INFO) {
            JsonElement v = r.body.get(k);
            if (v != null && !k.equals("id") && !k.equals("phone")) u.add(k, v);
        }
        return ApiServer.ok("保存成功", null);
    }

    private JsonObject refresh(ApiServer.Request r) {
        JsonObject data = s.refresh(r.str("refreshToken"));
        return data != null ? ApiServer.ok(data) : ApiServer.fail("登录已失效，请重新登录");
    }

    private JsonObject logout(ApiServer.Request r) {
        r.user();
        s.logout(r);
        return ApiServer.ok("退出成功", null);
    }

    private JsonObject infoByPhone(ApiServer.Request r) {
        String phone = r.str("phone");
        JsonObject u = phone == null ? null : s.activeUser("phone", phone), data = new JsonObject();
        data.addProperty("memberExist", u != null);
        data.addProperty("orderExist", u != null && hasOrders(u));
        return ApiServer.ok(data);
    }

    private JsonObject cancel(ApiServer.Request r) {
        JsonObject u = r.user();
        if (hasOrders(u)) return ApiServer.fail("您有订单，请致电客服注销");
        cancelUser(u);
        return ApiServer.ok("注销成功", null);
    }

    private boolean hasOrders(JsonObject u) {
        return s.find("orders", "userId", u.get("id").getAsString()) != null;
    }

    private void cancelUser(JsonObject u) {
        u.addProperty("cancelled", true);
        s.logoutAll(u.get("id").getAsString());
    }
}
