/*
 * Hosts the game: the activity sets up a fullscreen landscape window, installs the MC view as its
 * content and passes key presses to it first. It also drives the in-app purchase flow. It reads
 * the stored paycode from shared preferences, initialises the purchase SDK with an IAPListener and
 * shows a progress dialog that the listener's billing and query callbacks close. Static fields
 * expose the screen size, the purchase object and the latest instance, and destroying the activity
 * ends the whole process.
 */
package com.talrania.SG130005;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MainActivity extends Activity {

    /**
     * Screen width and height in pixels, as measured in onCreate.
     */
    public static int SW, SH;
    /**
     * Static so the static order method can reach it; it stays null until onCreate runs.
     */
    public static Purchase purchase;

    private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";
    private static final String PAYCODE = "Paycode";

    private Context context;

    /**
     * Paycode used for every order; loaded from preferences in onCreate and replaced when the
     * paycode dialog is confirmed.
     */
    private static String mPaycode;
    private static final String LEASE_PAYCODE = "YOUR_PAYCODE";

    MC mc;

    // 最近创建的实例
    public static MainActivity instance;

    private EditText mPaycodeView;
    private ProgressDialog mProgressDialog;
    private final String TAG = "MainActivity";
    private Button billButton;
    private Button billNextButton;
    private Button queryButton;
    private Button cleanButton;

    EditText editText;
    String jjj;

    private IAPListener mListener;

    public static final int ITEM0 = Menu.FIRST;

    /**
     * Every construction overwrites instance, so it refers to the newest activity object.
     */
    public MainActivity() {
        instance = this;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must come before setContentView, because Android throws if the
        // feature is requested after content was added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
//        手机的分辨率
        DisplayMetrics wh = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(wh);

        SW = wh.widthPixels;
        SH = wh.heightPixels;
        editText = new EditText(this);

        mc = new MC(this);
        mc.setKeepScreenOn(true);
        setContentView(mc);
        setTitle(getResources().getString(R.string.app_name) + "(APPID:"
                + APPID + ")");

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("请稍候...");

        context = MainActivity.this;

        IAPHandler iapHandler = new IAPHandler(this);


        mPaycode = readPaycode(); // 初始化计费初始数据

        mListener = new IAPListener(MainActivity.this, iapHandler);
        purchase = Purchase.getInstance();

        // Each SDK call has its own try block, so an exception from setAppInfo is only printed and
        // init is still attempted.
        try {
            purchase.setAppInfo(APPID, APPKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            purchase.init(context, mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shown while the SDK initialises; IAPListener's billing and query callbacks close it
        // through dismissProgressDialog.
        showProgressDialog();

    }


    public void onSaveInstanceState() {

    }

    public void onRestoreInstanceState() {
    }

    /**
     * The MC view gets each key first, and only keys it does not consume reach the default
     * Activity handling.
     */
    public boolean onKeyDown(int k, KeyEvent e) {

        if (mc.keyDown(k)) {
            return true;
        }

        return super.onKeyDown(k, e);
    }

    /**
     * Stores the trimmed text from mPaycodeView both in preferences and in mPaycode, so the new
     * code is used by the next order and after a restart. It does nothing while mPaycodeView is
     * null.
     */
    private DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            if (mPaycodeView != null) {
                String paycode = mPaycodeView.getText().toString().trim();
                savePaycode(paycode);
                mPaycode = paycode;
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts background music only when sound is on: canvas states 10 to 12 use menump and
        // states 20, 25 and 50 use gamemp; any other state starts nothing.
        switch (MC.canvasIndex) {
            case 10:
            case 11:
            case 12:
                if (MC.isSound)
                    MC.menump.start();
                break;
            case 20:
            case 25:
            case 50:
                if (MC.isSound)
                    MC.gamemp.start();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exiting the process after destruction means none of the static state, such as purchase,
        // instance or mPaycode, carries over to the next launch.
        System.exit(0);
    }

    public void enter() {
    }

    /**
     * The entered text is only printed to standard output.
     */
    public void setPassword() {
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle("请输入密码").setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String str = et.getText().toString();
                        System.out.println(str);
                    }
                }).setNegativeButton("取消", null).show();

    }

    public void showButtonDialog() {


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("提示");
        alertDialog.setMessage("真的要退出吗？");

        alertDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // finish leads to onDestroy, which ends the process.
                        MainActivity.instance.finish();
                    }
                });

        alertDialog.setNegativeButton("取消",
                null);

        alertDialog.show();
    }


    /**
     * Menu item ITEM0 places an order for mPaycode through the instance listener, whose
     * onBillingFinish receives the result; other items are ignored.
     */
    public void lick(int item) {
        switch (item) {
            case ITEM0:
                try {
                    purchase.order(context, mPaycode, 1, true,
                            mListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            default:
                break;
        }

    }


    /**
     * Uses the static purchase, so it relies on onCreate having run; before that, the
     * NullPointerException is caught by the Exception handler and only printed.
     */
    public static void order(Context con, OnPurchaseListener listener) {
        try {
            purchase.order(con, mPaycode, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates the dialog if it is missing and shows it only when not already visible, so
     * repeated calls do not stack dialogs.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍候.....");
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * A no-op when the dialog is absent or already hidden, so both listener callbacks can call it
     * regardless of state.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ITEM0:
                getLayoutInflater();

                mPaycodeView.setText(readPaycode());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes to the private preferences file named data under the key Paycode; commit writes
     * synchronously.
     */
    private void savePaycode(String paycode) {
        SharedPreferences sharedata = getSharedPreferences("data", 0);
        SharedPreferences.Editor sharedata_edit = sharedata.edit();
        sharedata_edit.putString(PAYCODE, paycode);
        sharedata_edit.commit();
    }

    private String readPaycode() {
        SharedPreferences sharedata_read = getSharedPreferences("data", 0);
        // Falls back to LEASE_PAYCODE when no paycode has been saved yet.
        String paycode = sharedata_read.getString(PAYCODE, LEASE_PAYCODE);
        return paycode;
    }

    void initShow(String str) {
        Toast.makeText(context, "初始化：" + str, Toast.LENGTH_LONG).show();
    }

    public void showDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setIcon(context.getResources().getDrawable(R.drawable.ic_launcher));
        // A null message is replaced with "Undefined error" before the dialog is built.
        if (msg == null) {
            msg = "Undefined error";
        }
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

}
