/*
 * Maps a definition key from the player to the label shown in the definition menu; null gives an
 * empty string and unknown keys pass through unchanged.
 */
package com.seltano.androidapp.pelvador;

public class PelvadorUtils {

    /**
     * 清晰度标识转显示名称，未知的原样返回
     */
    public static String getDefinition(String definition) {
        if (definition == null) {
            return "";
        }
        switch (definition) {
            case "same":
                return "原画";
            case "720p":
                return "超清";
            case "480p":
                return "高清";
            case "360p":
                return "标清";
            case "a":
                return "音频";
            default:
                return definition;
        }
    }
}
