/*
 * Stand-in for the billing SDK, which can't be had here: it takes no money and talks to no server.
 * Init always succeeds; every order answers that billing is not available, so nothing is ever paid
 * for (no 102 or 104).
 */
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
    public static final int INIT_OK = 100;
    public static final int BILLING_UNAVAILABLE = 401;

    private static Purchase instance;

    public static Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(INIT_OK);
    }

    public void order(Context context, String paycode, int count, boolean repeated,
                      OnPurchaseListener listener) {
        listener.onBillingFinish(BILLING_UNAVAILABLE, null);
    }

    public void order(Context context, String paycode, OnPurchaseListener listener) {
        order(context, paycode, 1, false, listener);
    }

    public static String getReason(int code) {
        switch (code) {
            case INIT_OK:
                return "初始化成功（计费替身）";
            case BILLING_UNAVAILABLE:
                return "计费不可用（计费替身不收费）";
            default:
                return "未知状态 " + code;
        }
    }
}
