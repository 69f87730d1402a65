package app.bellatra.browser;

/** Build constants that the code reads (written by hand: the Maven build generates none). */
public final class BuildConfig {
    public static final int UPDATE_VERSION_CODE = 1;
}
