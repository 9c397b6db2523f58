/*
 * Keeps two entries of a payment result map as read-only fields, copied once at construction.
 */
package com.seltano.androidapp.course.bean;

import java.util.Map;

/**
 * Result map of an Alipay payment; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A missing key leaves its field null; a null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
