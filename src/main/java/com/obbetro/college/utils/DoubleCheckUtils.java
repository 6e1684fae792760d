/*
 * Reports whether more than 1000 ms have passed since the previous call, using one static
 * timestamp that every caller shares.
 */
package com.obbetro.college.utils;

public class DoubleCheckUtils {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private  static final  long MIN_DELAY_TIME= 1000;

 /**
  * 连续点击了btn 则调用者的点击事件失效
 */
    private  static long lastClickTime;
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > MIN_DELAY_TIME) {
            flag = true;
        }
        // Stored even when the result is false, so taps 500 ms apart keep returning false.
        lastClickTime = currentClickTime;
        return flag;
    }
}
