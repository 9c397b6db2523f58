// Stand-in for the Pelvador live SDK's com.pelvador.business.data.source.UserInfoDataSource: the sign-in answer.
package com.pelvador.business.data.source;

import com.pelvador.business.data.UserInfo;

public interface UserInfoDataSource {
    interface UserInfoCallback {
        void onSuccess(UserInfo userInfo);

        void onError(int errorCode, String errorMsg);
    }
}
