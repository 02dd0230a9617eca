/*
 * Receives the purchase SDK's callbacks and turns them into game state and status text.
 * Initialisation results go to IAPHandler as message 10000, carrying the reason text. Billing and
 * query results set the purchase flags on MC when the status counts as success, build a status
 * string from the returned map, print it and close MainActivity's progress dialog. The apply,
 * download and unsubscribe callbacks do nothing.
 */
package com.talrania.SG130005;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
    private final String TAG = "IAPListener";
    private IAPHandler iapHandler;
    private MainActivity context;

    /**
     * The context must be a MainActivity, because the cast throws ClassCastException for any other
     * context.
     */
    public IAPListener(Context context, IAPHandler iaphandler) {
        this.context = ((MainActivity) context);
        iapHandler = iaphandler;
    }

    public void onAfterApply() {

    }

    public void onAfterDownload() {

    }

    public void onBeforeApply() {

    }

    public void onBeforeDownload() {

    }

    public void onBillingFinish(int statusCode, HashMap arg1) {
        Log.d(TAG, "billing finish, status code = " + statusCode);
        String result = "订购结果：订购成功";
        iapHandler.obtainMessage(10001);
        // Status 102 or 104 counts as a successful order: the purchase flags are set and
        // data.save() is called before the detail fields are appended. Any other code replaces the
        // success text with the SDK's reason for that code.
        if (statusCode == 102 || statusCode == 104) {
            MC.UNBUY=1;
            MC.BUY=true;
            data.save() ;
            // Each of LeftDay, OrderId, Paycode and TradeID is appended only when present and not
            // blank, so a null map leaves the bare success text.
            if (arg1 != null) {
                String leftDay = (String) arg1.get("LeftDay");
                if (leftDay != null
                        && leftDay.trim().length() != 0)
                    result += (",剩余时间 ： " + leftDay);
                String orderId = (String) arg1.get("OrderId");
                if (orderId != null && orderId.trim().length() != 0)
                    result += (",OrderID ： " + orderId);

                String Paycode=(String)arg1.get("Paycode");
                if (Paycode != null && Paycode.trim().length() != 0){
                    result+=(",Paycode:"+Paycode);
                }
                String TradeID = (String) arg1.get("TradeID");
                if (TradeID != null && TradeID.trim().length() != 0){
                    result+=(",tradeID:"+TradeID);
                }

            }
        } else {
            result = "订购结果：" + Purchase.getReason(statusCode);
        }
        context.dismissProgressDialog();
        System.out.println(result);
    }

    public void onInitFinish(int statusCode) {
        Log.d(TAG, "Init finish, status code = " + statusCode);
        Message message = iapHandler.obtainMessage(10000);
        String result = "初始化结果：" + Purchase.getReason(statusCode);
        message.obj = result;
        message.sendToTarget();
    }

    public void onQueryFinish(int statusCode, HashMap arg1) {
        Log.d(TAG, "license finish, status code = " + statusCode);
        iapHandler.obtainMessage(10002);
        String result = "查询成功,该商品已购买";
        // Only status 101 counts as already purchased, and unlike onBillingFinish the flags are
        // set here without calling data.save().
        if (statusCode == 101)
        {
        	    MC.UNBUY=1;
        	    MC.BUY=true;
                String leftDay = (String) arg1.get("LeftDay");
                if (leftDay != null
                        && leftDay.trim().length() != 0)
                    result += (",剩余时间 ： " + leftDay);
                String orderId = (String) arg1.get("OrderId");
                if (orderId != null && orderId.trim().length() != 0)
                    result += (",OrderID ： " + orderId);

                String Paycode=(String)arg1.get("Paycode");
                if (Paycode != null && Paycode.trim().length() != 0){
                    result+=(",Paycode:"+Paycode);
                }


        }
        else
        	result = "查询结果：" + Purchase.getReason(statusCode);

        System.out.println(result);
        context.dismissProgressDialog();
    }

    public void onUnsubscribeFinish(int statusCode) {

    }

}
