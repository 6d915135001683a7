package com.yh.yhty;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
