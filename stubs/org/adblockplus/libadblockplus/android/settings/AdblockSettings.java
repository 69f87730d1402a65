package org.adblockplus.libadblockplus.android.settings;

import java.util.List;

/**
 * Stand-in for libadblockplus-android's AdblockSettings (no served build): the settings the
 * allow-list screen stores, its allow-listed domains.
 */
public class AdblockSettings {

    private List<String> allowlistedDomains;

    public List<String> getAllowlistedDomains() {
        return allowlistedDomains;
    }

    public void setAllowlistedDomains(List<String> allowlistedDomains) {
        this.allowlistedDomains = allowlistedDomains;
    }
}
