// Stand-in for JShare's cn.jiguang.share.android.api.Platform: the share/sign-in platform a callback is about.
package cn.jiguang.share.android.api;

public class Platform {
    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
