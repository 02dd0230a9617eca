package com.talrania.SG130005;

/**自动生成**/
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
