// Stand-in for the Pelvador live SDK's com.pelvador.business.data.source.WebinarInfoDataSource: the join answer.
package com.pelvador.business.data.source;

import com.pelvador.business.data.WebinarInfo;

public interface WebinarInfoDataSource {
    interface LoadWebinarInfoCallback {
        void onWebinarInfoLoaded(String jsonStr, WebinarInfo webinarInfo);

        void onError(int errorCode, String errorMsg);
    }
}
