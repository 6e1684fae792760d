/*
 * Input checks for a mobile number, delegated to VerifyUtils, and for the presence of Chinese
 * characters.
 */
package com.obbetro.college.utils;

import android.text.TextUtils;

import com.gartavio.gartavio_common.utils.VerifyUtils;

import java.util.regex.Pattern;

public class RegexUtil {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * 校验手机号
     */
    public static boolean checkMobile(String mobile) {
        return VerifyUtils.isMobile(mobile);
    }

    /**
     * 是否包含汉字
     */
    public static boolean isContainChinese(String str) {
        // find needs only one ideograph, so "abc中" is true; null or empty returns false before the
        // regex runs.
        return !TextUtils.isEmpty(str) && CHINESE.matcher(str).find();
    }
}
