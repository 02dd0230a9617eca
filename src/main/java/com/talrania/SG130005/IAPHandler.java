package com.talrania.SG130005;

import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler {
    public static final int INIT_FINISH = 10000;
    private MainActivity context;

    public IAPHandler(MainActivity context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case INIT_FINISH:
                context.initShow((String) msg.obj);
                context.dismissProgressDialog();
                break;
        }
    }
}
