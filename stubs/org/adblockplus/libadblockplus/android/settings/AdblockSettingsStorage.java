package org.adblockplus.libadblockplus.android.settings;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libadblockplus-android's AdblockSettingsStorage (no served build): loads and saves
 * AdblockSettings in the helper's SharedPreferences.
 */
public class AdblockSettingsStorage {

    private static final String KEY_ALLOWLISTED_DOMAINS = "allowlisted_domains";

    private final SharedPreferences preferences;

    public AdblockSettingsStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The saved settings, or null when none were saved yet. */
    public AdblockSettings load() {
        String domains = preferences.getString(KEY_ALLOWLISTED_DOMAINS, null);
        if (domains == null) {
            return null;
        }
        AdblockSettings settings = new AdblockSettings();
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(domains);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            return null;
        }
        settings.setAllowlistedDomains(list);
        return settings;
    }

    public void save(AdblockSettings settings) {
        List<String> domains = settings.getAllowlistedDomains();
        preferences.edit()
                .putString(KEY_ALLOWLISTED_DOMAINS, new JSONArray(domains == null ? new ArrayList<String>() : domains).toString())
                .commit();
    }

    /**
     * The context is ignored and only an empty allow-list is set, unlike the library, whose
     * defaults also cover settings such as ad blocking and the default subscriptions.
     */
    public static AdblockSettings getDefaultSettings(Context context) {
        AdblockSettings settings = new AdblockSettings();
        settings.setAllowlistedDomains(new ArrayList<>());
        return settings;
    }
}
