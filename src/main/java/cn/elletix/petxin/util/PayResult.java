package cn.elletix.petxin.util;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2: a map with resultStatus ("9000" paid, "8000" being
 * processed, "6001" cancelled, ...), result (the signed order text) and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
