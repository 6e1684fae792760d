// Stand-in for UnionPay's UPPayAssistEx: the payment control is never installed here, so no payment starts.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    /** The real code for a missing payment control. */
    public static final int PLUGIN_NOT_INSTALLED = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_INSTALLED;
    }

    public static boolean checkWalletInstalled(Context context) {
        return false;
    }
}
