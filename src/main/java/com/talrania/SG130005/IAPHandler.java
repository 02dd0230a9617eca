/*
 * Passes message 10000, whose obj is the init result string, to MainActivity.initShow on the
 * handler's thread and then dismisses the progress dialog; any other code does nothing.
 */
package com.talrania.SG130005;

import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler {
    private MainActivity context;

    public IAPHandler(MainActivity context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10000:
                context.initShow((String) msg.obj);
                context.dismissProgressDialog();
                break;
        }
    }
}
