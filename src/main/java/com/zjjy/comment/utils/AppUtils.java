/*
 * Collects unrelated helpers: click throttling, fragment and clipboard calls, ID-card, phone and
 * email checks, string and number parsing, date checks, WebView settings and a search history kept
 * in MMKV. Most methods are instance methods reached through getInstance(), while the click,
 * fragment, clipboard and ID-card helpers are static. Device information and search history are
 * stored through MMKVUtils, and getKJPath depends on Constants.ROOT_FILEPATH, which
 * CommentInit.init sets.
 */
package com.zjjy.comment.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zjjy.comment.define.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    private static final AppUtils instance = new AppUtils();
    private static final String KEY_SEARCH_HISTORY = "search_history";
    /**
     * Search history is trimmed to this many entries on each save.
     */
    private static final int MAX_SEARCH_HISTORY = 10;
    /**
     * A single static timestamp shared by every caller, so an accepted click anywhere blocks all
     * isCanClick checks for the interval.
     */
    private static long lastClickTime;

    public static AppUtils getInstance() {
        return instance;
    }

    /**
     * 距上次返回 true 已超过 interval 毫秒时返回 true，用于防止重复点击。
     */
    public static boolean isCanClick(long interval) {
        long now = System.currentTimeMillis();
        // With an interval of 500, a click 300 ms after the last accepted one returns false and
        // leaves the timestamp unchanged, so a later click is measured from the accepted one.
        if (now - lastClickTime >= interval) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // Uses commit(), which throws IllegalStateException if it is called after the Activity has
        // saved its state.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }

    public static void copyText(Activity activity, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 18 位身份证号：格式、出生日期与校验位。
     */
    public static boolean IDCardValidate(String idCard) {
        // The regex requires 17 digits followed by a digit or X; 15-digit numbers fail here.
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // With strict parsing, impossible dates such as month 13 or February 30 throw and are
        // rejected.
        format.setLenient(false);
        try {
            format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checkCodes = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight. The sum mod 11 indexes
            // checkCodes; for example, a sum of 100 gives 100 % 11 = 1, so the last character must
            // be '0'.
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // toUpperCase lets a lowercase x match the X check code.
        return checkCodes.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 保存设备信息：型号、系统版本、应用版本。
     */
    public void saveDeviceMsg(Activity activity) {
        // Each value is written under its own key; the keys form the contract with code that reads
        // them later.
        MMKVUtils.getInstance().put("device_model", Build.MODEL);
        MMKVUtils.getInstance().put("device_brand", Build.BRAND);
        MMKVUtils.getInstance().put("device_os_version", Build.VERSION.RELEASE);
        MMKVUtils.getInstance().put("device_app_version", SysUtils.getVersionName(activity));
        MMKVUtils.getInstance().put("device_screen", SysUtils.getRealScreenWidth(activity) + "x" + SysUtils.getRealScreenHeight(activity));
    }

    /**
     * 课件下载目录。
     */
    public String getKJPath() {
        // Returns "null/kj" if init has not run yet, because ROOT_FILEPATH is still null.
        return Constants.ROOT_FILEPATH + "/kj";
    }

    public String setHideTelNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            // Input shorter than 11 characters is returned unmasked, and null becomes "".
            return nullToEmpty(phone);
        }
        // Keeps the first 3 and the characters from index 7 on, so "13812345678" becomes
        // "138****5678".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public boolean isPhone(String phone) {
        // Matches exactly 11 digits that start with 1 followed by 3 to 9.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public int stToNum(String s) {
        // The cast truncates toward zero, so "3.9" gives 3 and "-2.5" gives -2.
        return (int) stToNumDou(s);
    }

    public double stToNumDou(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            // Any empty or unparsable text gives 0, so callers cannot tell a bad value apart from
            // zero.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 去掉末尾 num 个字符，如 "12.50MB" 去掉 2 个得 "12.50"。
     */
    public String stringSubEnd(String s, int num) {
        // When num is larger than the length, the result is "" instead of an exception.
        if (s == null || s.length() < num) {
            return "";
        }
        return s.substring(0, s.length() - num);
    }

    /**
     * 有效期未过（为空表示不限期）返回 true；按日期比较，当天仍有效。
     */
    public boolean isValidTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return true;
        }
        try {
            // The date is parsed as midnight at the start of that day in the device's time zone.
            long end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(endTime).getTime();
            // Adding one day keeps the whole end date valid until its own midnight ends.
            return System.currentTimeMillis() < end + 24 * 60 * 60 * 1000L;
        } catch (ParseException e) {
            // An unparsable end time is treated like an empty one, that is, as still valid.
            return true;
        }
    }

    public String listToSt(List<String> list) {
        return listToSt(list, ",");
    }

    public String listToSt(List<String> list, String separator) {
        // A null list gives ""; otherwise TextUtils.join calls toString on each item, so a null
        // item becomes "null".
        return list == null ? "" : TextUtils.join(separator, list);
    }

    public List<String> splitToList(String s) {
        // Throws NullPointerException on null. String.split keeps empty middle items but drops
        // trailing ones, so "a,,b," gives [a, , b]. The returned list has a fixed size.
        return Arrays.asList(s.split(","));
    }

    /**
     * Unlike splitToList, this accepts null and drops blank items after trimming, so " a, ,b "
     * gives [a, b].
     */
    public List<String> splitToList1(String s) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            for (String item : s.split(",")) {
                if (!TextUtils.isEmpty(item.trim())) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    public void closeInputMethod(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing if the view is null, since the window token comes from the view.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void webSet(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * 搜索历史，最近的在前。
     */
    public List<String> getSearchHistory() {
        String json = MMKVUtils.getInstance().getString(KEY_SEARCH_HISTORY);
        // The TypeToken gives Gson the generic List<String> type; missing or empty JSON falls back
        // to a new list.
        List<String> list = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void saveSearchHistory(String keyword) {
        List<String> list = getSearchHistory();
        // Removing first and then inserting at 0 moves a repeated keyword to the front instead of
        // storing it twice.
        list.remove(keyword);
        list.add(0, keyword);
        // Drops the oldest entries from the end until at most 10 remain, so an 11th new keyword
        // pushes out the oldest one.
        while (list.size() > MAX_SEARCH_HISTORY) {
            list.remove(list.size() - 1);
        }
        MMKVUtils.getInstance().put(KEY_SEARCH_HISTORY, new Gson().toJson(list));
    }

    public void clearHistory() {
        MMKVUtils.getInstance().clear(KEY_SEARCH_HISTORY);
    }
}
