/*
 * Builds a request signature: values are concatenated, their characters sorted, and the sorted
 * string hashed with MD5 into upper-case hex.
 */
package com.telleren.appbase.util;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class SignUtils {


    /**
     * Appends values only, without keys, in the map's iteration order; a null value adds the text
     * null.
     */
    public static String joinValues(Map<String,String> params){
        String joinValues="";

        Iterator<String> it=params.keySet().iterator();
        while(it.hasNext()){
            String key=it.next();
            String val=params.get(key);

            joinValues+=val;
        }

        return joinValues;
    }


    /**
     * 签名
     * 1. 拼接
     * 2. 转化成字母数组，并且排序
     * 3. 转化为字母序列
     * 4. 求md5
     */
    public static String sign(String user_id, String timestamp, String nonce, String device_id, String token,String params){
        String calcString= user_id+timestamp+nonce+device_id+token+params;

        //将arr转化为字母数组
        char[] arr =calcString.toCharArray();

        // The result depends only on which characters occur and how often: "b2a1" and "1ab2" both
        // become "12ab".
        Arrays.sort(arr); //从小到大排序

        String encrypt_string=String.valueOf(arr);

        //求md5
        encrypt_string=md5(encrypt_string);

        System.out.println("after md5:"+encrypt_string);

        return encrypt_string;
    }


    public static String md5(String encrypt_string) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                'F'};
        try {
            // getBytes uses the platform default charset; any exception yields null instead of a
            // hash.
            byte[] strTemp = encrypt_string.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte widens to a sign-extended int, so the mask keeps just the high nibble:
                // 0xAB gives 'A' then 'B', 32 characters for 16 bytes.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            String smd5 = new String(str);
            return smd5;

        } catch (Exception e) {
            return null;
        }
    }

}
