/*
 * Computes request signatures. signParams joins six fields, sorts the characters and passes the
 * result to md5Hex, which returns 32 uppercase hex digits or null on error. concatMapValues joins
 * a map's values in its iteration order. Because characters are sorted before hashing, the
 * signature depends only on which characters occur, not on field order or boundaries.
 */
package com.telleren.gpscustomer.util;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * API签名工具类
 *
 */
public class SignUtils {

    /**
     * 链接map的value成为一个字符串
     */
    public static String concatMapValues(Map<String, String> map){
        Set keySet = map.keySet();
        Iterator it = keySet.iterator();
        StringBuilder sb = new StringBuilder();
        // Values follow the map's own iteration order, so the same entries in a HashMap and a
        // LinkedHashMap can join differently; a null value appends "null".
        while (it.hasNext()){
            Object key = it.next();
            String value = map.get(key);
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * 计算md5签名
     * 方式是将所有参数链接字符串，按字母顺序排序，再md5返回值。
     */
    public static String signParams(String sn, String agent, String timeStamp, String userId, String sosFlag, String zoneNickName) {
        // A null argument joins as the text "null".
        String originSign = sn + agent + timeStamp + userId + sosFlag + zoneNickName;
        System.out.println("origin:"+originSign);
        char[] charSign = originSign.toCharArray();
        // Sorting is by UTF-16 code unit, so digits precede uppercase letters, which precede
        // lowercase: "b1A" becomes "1Ab".
        Arrays.sort(charSign);
        originSign = String.valueOf(charSign);
        System.out.println("after sort:"+originSign);
        String md5Sign = SignUtils.md5Hex(originSign);
        System.out.println("after md5:"+md5Sign);
        return md5Sign;
    }

    public static String md5Hex(String string) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] strTemp = string.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            // MD5 的计算结果是一个 128 位的长整数
            byte[] tmp = mdTemp.digest();
            // 把每一个字节用 16 进制表示的方法转换为字符串
            char[] str = new char[32];
            int k = 0;
            for (int i = 0; i < 16; ++i) {
                // Example: byte -85 (0xAB) gives high index 10 and low index 11, producing "AB".
                // The & 0x0F drops the sign-extended bits that the shift brings down.
                byte byte0 = tmp[i];            // 取第i个字节
                // 取字节中高 4 位的数字转换, >>>
                // 为逻辑右移, 将符号位一起右移
                str[k++] = hexDigits[byte0 >>> 4 & 0x0F];
                // 取字节中低 4 位的数字转换
                str[k++] = hexDigits[byte0 & 0x0F];
            }
            String s = new String(str);
            return s; // 换后的结果转换为字符串
        } catch (Exception e) {
            // Any exception yields null, which signParams returns unchanged.
            return null;
        }
    }
}
