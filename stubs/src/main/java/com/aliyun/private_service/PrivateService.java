// Stand-in for the Aliyun player's com.aliyun.private_service.PrivateService: takes the app's encrypted player licence file; the stand-in player needs none, so only its path is kept.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    private static String encryptedFilePath;

    public static void initService(Context context, String encryptedFilePath) {
        PrivateService.encryptedFilePath = encryptedFilePath;
    }
}
