package com.mimevio.horror;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
