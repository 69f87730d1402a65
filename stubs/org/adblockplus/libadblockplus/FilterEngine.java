package org.adblockplus.libadblockplus;

import org.adblockplus.libadblockplus.android.AdblockEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libadblockplus' FilterEngine (no served build): the listed filter subscriptions,
 * saved with the rest of the AdblockEngine stand-in's state.
 */
public class FilterEngine {

    private final AdblockEngine engine;
    private final List<Subscription> listed = new ArrayList<>();

    public FilterEngine(AdblockEngine engine) {
        this.engine = engine;
    }

    public synchronized List<Subscription> getListedSubscriptions() {
        return new ArrayList<>(listed);
    }

    /** The listed subscription of this URL, or a new one not yet listed (see addToList). */
    public synchronized Subscription getSubscription(String url) {
        for (Subscription subscription : listed) {
            if (subscription.getUrl().equals(url)) {
                return subscription;
            }
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return new Subscription(this, url, dot > 0 ? name.substring(0, dot) : name, false, 0L);
    }

    void addToList(Subscription subscription) {
        synchronized (this) {
            if (listed.contains(subscription)) {
                return;
            }
            listed.add(subscription);
        }
        save();
    }

    void save() {
        engine.save();
    }

    /** The listed subscriptions as the engine saves them. */
    public synchronized JSONArray toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (Subscription subscription : listed) {
            array.put(new JSONObject()
                    .put("url", subscription.getUrl())
                    .put("title", subscription.getTitle())
                    .put("disabled", subscription.isDisabled())
                    .put("lastUpdateTime", subscription.getLastUpdateTime()));
        }
        return array;
    }

    /** Lists the subscriptions saved by toJson. */
    public synchronized void fromJson(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            listed.add(new Subscription(this, item.optString("url"), item.optString("title"),
                    item.optBoolean("disabled"), item.optLong("lastUpdateTime")));
        }
    }
}
