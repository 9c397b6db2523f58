/*
 * Four distinct int codes for load modes, shared by the app's loading code.
 */
package com.seltano.androidapp.base.config;

public interface LoadConfig {

    int NORMAL = 99;
    int REFRESH = 100;
    int LOADMORE = 101;
    int NONE = -1000;

}
