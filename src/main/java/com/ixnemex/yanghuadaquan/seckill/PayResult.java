/*
 * Wraps a raw payment result map by copying its resultStatus, result and memo entries into fields.
 * A null or empty map leaves all three null, and toString then prints them as "null".
 */
package com.ixnemex.yanghuadaquan.seckill;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null && rawResult.size() != 0) {
            this.resultStatus = rawResult.get("resultStatus");
            this.result = rawResult.get("result");
            this.memo = rawResult.get("memo");
        }

    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
