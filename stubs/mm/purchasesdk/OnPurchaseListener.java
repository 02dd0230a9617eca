/*
 * Stand-in for the billing SDK's listener: the SDK itself can't be had here. It holds only the
 * callbacks that the stand-in Purchase reports to.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

    void onInitFinish(int statusCode);

    void onBillingFinish(int statusCode, HashMap arg1);
}
