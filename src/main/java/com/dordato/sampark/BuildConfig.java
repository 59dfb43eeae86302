package com.dordato.sampark;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
