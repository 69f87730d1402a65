package org.adblockplus.libadblockplus.android;

/**
 * Stand-in for libadblockplus-android's AdblockEngineProvider (no served build): hands out the
 * one AdblockEngine stand-in.
 */
public class AdblockEngineProvider {

    private final AdblockEngine engine;

    public AdblockEngineProvider(AdblockEngine engine) {
        this.engine = engine;
    }

    public AdblockEngine getEngine() {
        return engine;
    }
}
