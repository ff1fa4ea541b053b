package com.bw.weiyunpos.repast;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
