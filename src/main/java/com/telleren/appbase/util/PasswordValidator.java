/*
 * Accepts non-null passwords of 6 to 18 characters, both ends inclusive.
 */
package com.telleren.appbase.util;

/**
 * 密码校验
 */
public class PasswordValidator {

    // 密码长度须为 6-18 位
    public static boolean isValid(String password) {
        return password != null && password.length() >= 6 && password.length() <= 18;
    }
}
