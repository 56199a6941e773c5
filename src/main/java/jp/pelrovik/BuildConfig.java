package jp.pelrovik;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
