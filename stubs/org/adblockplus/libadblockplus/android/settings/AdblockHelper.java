package org.adblockplus.libadblockplus.android.settings;

import android.content.Context;

import org.adblockplus.libadblockplus.android.AdblockEngine;
import org.adblockplus.libadblockplus.android.AdblockEngineProvider;

/**
 * Stand-in for libadblockplus-android's AdblockHelper (no served build): the one place the app
 * reaches the ad-block engine and its settings storage, usable once init has run.
 */
public class AdblockHelper {

    public static final String PREFERENCE_NAME = "ADBLOCK";

    private static final AdblockHelper INSTANCE = new AdblockHelper();

    private AdblockEngineProvider provider;
    private AdblockSettingsStorage storage;

    public static AdblockHelper get() {
        return INSTANCE;
    }

    /** Opens the engine state kept under basePath and the settings kept in preferenceName. */
    public synchronized AdblockHelper init(Context context, String basePath, String preferenceName) {
        if (provider == null) {
            storage = new AdblockSettingsStorage(
                    context.getApplicationContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE));
            // The engine is built here at once, while the library's provider creates it only once
            // retained.
            provider = new AdblockEngineProvider(new AdblockEngine(basePath));
        }
        return this;
    }

    public synchronized boolean isInit() {
        return provider != null;
    }

    public synchronized AdblockEngineProvider getProvider() {
        return provider;
    }

    public synchronized AdblockSettingsStorage getStorage() {
        return storage;
    }
}
