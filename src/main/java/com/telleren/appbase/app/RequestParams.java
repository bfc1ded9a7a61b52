/*
 * Sorted map of request parameters that skips empty entries, starts with requestSource set to "2"
 * and prints as keys and values run together in ascending key order.
 */
package com.telleren.appbase.app;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.TreeMap;

public class RequestParams extends TreeMap<String, String> implements Comparator<String> {

    public RequestParams() {
        super();
        put("requestSource", "2");
    }

    public void putInt(String key, int value) {
        super.put(key, value + "");
    }

    /**
     * Null or empty keys and values are dropped and the call returns "", so putting an empty value
     * leaves any existing entry unchanged; putInt skips this check.
     */
    @Override
    public String put(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            return super.put(key, value);
        }
        return "";
    }

    /**
     * 参数转为字符串,没有任何分隔符
     */
    @Override
    public String toString() {
        // Example: after put("b","x") and put("a","1"), the result is "a1bxrequestSource2".
        String replacer = "";
        for (String key : this.keySet()) {
            replacer += key + this.get(key);
        }
        return replacer;
    }

    @Override
    public int compare(String o1, String o2) {
        return o1.compareTo(o2);
    }
}
