/*
 * Builds the server, API, storage-prefix and share URLs for the app from one environment code
 * stored in a process-wide singleton. The environment code picks the base host, and a "app.host"
 * system property, when set, replaces every base host, share host included.
 */
package com.seltano.androidapp.base.config;

public class HostConfig {

    /**
     * 测试环境
     */
    public static final int CLOUD = 0;
    /**
     * 线上环境
     */
    public static final int FORMAL = 3;

    public static final int KJ = 2;
    /**
     * 基地域名
     */
    public static final String baseURLCS = "https://test.app-host.example";
    public static final String baseURLW = "https://www.app-host.example";
    public static final String baseURLShare = "https://www.app-host.example";

    /**
     * 客服链接
     */
    public String KF = "https://live.easyliao.com/live/chat.do?c=YOUR_COMPANY_ID&g=YOUR_GROUP_ID&config=YOUR_CONFIG_ID";
    /**
     * Holds the environment code passed to init; it stays 0, which equals CLOUD, until init is
     * called, so the test host is used by default.
     */
    private int mEnvironment;


    /**
     * Sets the environment code that all later URL calls read; any value other than CLOUD,
     * including FORMAL and KJ, selects the www host.
     */
    public void init(int key) {
        mEnvironment = key;
    }

    public static HostConfig getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily, and the JVM's class initialization makes that creation thread-safe.
     */
    static class SingletonHolder {
        private static final HostConfig sInstance = new HostConfig();
    }

    /**
     * The property lookup comes first, so "app.host" wins in every environment; only the fallback
     * depends on mEnvironment.
     */
    private String getHostEnvironment() {
        if (mEnvironment == CLOUD) {
            return System.getProperty("app.host", baseURLCS);
        }
        return System.getProperty("app.host", baseURLW);
    }

    /**
     * Uses the same CLOUD test as the host choice, so the storage prefix and the host always refer
     * to the same environment.
     */
    public String getOssPrefix() {
        if (mEnvironment == CLOUD) {
            return "cloud/";
        }
        return "www/";
    }

    public String getMainHost() {
        return getHostEnvironment();
    }

    public String getHost() {
        return getHostEnvironment() + "/apis/";
    }

    public String getTkHost() {
        return getHostEnvironment() + "/courseraApi/cloud/apis/";
    }

    public String getAgreementUrl() {
        return getShareHost() + "/zj-app-h5/zj_content/";
    }

    public String getShareUrl() {
        return getShareHost() + "/zj-wx-web-mp/pagesImp/learn/public/detail/detail?id=";
    }

    public String getShareClassUrl() {
        return getShareHost() + "/zj-wx-web-mp/pagesImp/course/detail/detail?id=";
    }

    public String getShareWatchUrl() {
        return getShareHost() + "/zj-app-h5/zj_classShare/";
    }

    public String getShareLiveUrl() {
        return getShareHost() + "/zj-wx-web-mp/pagesImp/learn/live/detail/detail?classId=";
    }

    public String getShareAppUrl() {
        return getShareHost() + "/zj-app-h5/zj_detail";
    }

    public String getShareNoticeUrl() {
        return getShareHost() + "/zj-app-h5/zj_notify/";
    }

    /**
     * Ignores mEnvironment, so without the property every share link points at the www host even
     * in the CLOUD environment.
     */
    public String getShareHost() {
        return System.getProperty("app.host", baseURLShare);
    }
}
