/*
 * Keeps the settings as one JSON file that is rewritten in full on each change; a failed write
 * throws, while an unreadable file silently starts from the defaults.
 */
package org.adblockplus.libadblockplus.android;

import org.adblockplus.libadblockplus.FilterEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libadblockplus-android's AdblockEngine (the native engine has no served build):
 * keeps the state the settings screens set and read (enabled, the filter lists, the allow-listed
 * domains) in a file under the engine's base folder. It blocks nothing.
 */
public class AdblockEngine {

    private final File stateFile;
    private final FilterEngine filterEngine = new FilterEngine(this);
    private final List<String> allowlistedDomains = new ArrayList<>();
    private boolean enabled = true;

    public AdblockEngine(String basePath) {
        stateFile = new File(basePath, "engine_state.json");
        load();
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        save();
    }

    public FilterEngine getFilterEngine() {
        return filterEngine;
    }

    /**
     * Only the domain is stored here, while the library's engine also adds an allow-listing filter
     * to its filter engine.
     */
    public synchronized void addDomainAllowlistingFilter(String domain) {
        if (!allowlistedDomains.contains(domain)) {
            allowlistedDomains.add(domain);
            save();
        }
    }

    public synchronized void removeDomainAllowlistingFilter(String domain) {
        if (allowlistedDomains.remove(domain)) {
            save();
        }
    }

    /** The domains on which nothing would be blocked. */
    public synchronized List<String> getAllowlistedDomains() {
        return new ArrayList<>(allowlistedDomains);
    }

    private void load() {
        if (!stateFile.exists()) {
            return;
        }
        try {
            JSONObject state = new JSONObject(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8));
            enabled = state.optBoolean("enabled", true);
            JSONArray domains = state.optJSONArray("allowlistedDomains");
            for (int i = 0; domains != null && i < domains.length(); i++) {
                allowlistedDomains.add(domains.optString(i));
            }
            JSONArray subscriptions = state.optJSONArray("subscriptions");
            if (subscriptions != null) {
                filterEngine.fromJson(subscriptions);
            }
        } catch (IOException | JSONException e) {
            // An unreadable state file starts the engine afresh.
        }
    }

    public synchronized void save() {
        try {
            JSONObject state = new JSONObject()
                    .put("enabled", enabled)
                    .put("allowlistedDomains", new JSONArray(allowlistedDomains))
                    .put("subscriptions", filterEngine.toJson());
            stateFile.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(stateFile)) {
                out.write(state.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot save the ad-block state", e);
        }
    }
}
