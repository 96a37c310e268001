package com.welravia.xm.sqh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
