package org.adblockplus.libadblockplus;

/**
 * Stand-in for libadblockplus' Subscription (the native ad-block engine has no served build): a
 * filter list by URL with its title, its enabled state and the time its update was last asked
 * for, kept by the FilterEngine stand-in. It downloads and applies no filters.
 */
public class Subscription {

    private final FilterEngine filterEngine;
    private final String url;
    private final String title;
    private boolean disabled;
    private long lastUpdateTime;

    Subscription(FilterEngine filterEngine, String url, String title, boolean disabled, long lastUpdateTime) {
        this.filterEngine = filterEngine;
        this.url = url;
        this.title = title;
        this.disabled = disabled;
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        filterEngine.save();
    }

    /** Records the update request; the stand-in fetches nothing. */
    public void updateFilters() {
        lastUpdateTime = System.currentTimeMillis();
        filterEngine.save();
    }

    long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /** Puts this list among the engine's listed subscriptions. */
    public void addToList() {
        filterEngine.addToList(this);
    }
}
