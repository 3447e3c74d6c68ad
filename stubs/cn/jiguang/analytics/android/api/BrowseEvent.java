// Stand-in for the analytics SDK's BrowseEvent (cn.jiguang.analytics.android.api): a page-browse
// event (id, name, type, duration); nothing sends it here.
package cn.jiguang.analytics.android.api;

public class BrowseEvent {

    /**
     * This stub drops all four arguments; the SDK's event keeps them.
     */
    public BrowseEvent(String browseId, String browseName, String browseType, float browseDuration) {
    }
}
