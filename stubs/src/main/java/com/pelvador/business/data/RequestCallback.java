// Stand-in for the Pelvador live SDK's com.pelvador.business.data.RequestCallback: the outcome of a send.
package com.pelvador.business.data;

public interface RequestCallback {
    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
