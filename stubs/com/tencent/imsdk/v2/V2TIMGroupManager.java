// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM's groups and their names, kept in memory.
 */
public class V2TIMGroupManager {
    final Map<String, String> names = new ConcurrentHashMap<>();

    /**
     * Not in the SDK: the IM server's side of a group that the app's backend creates through the IM's
     * server API (the stand-in has no server).
     */
    public void putGroup(String groupID, String groupName) {
        names.put(groupID, groupName);
    }

    /**
     * The info of each known group among groupIDList; unknown groups are left out.
     */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) {
            // Unknown groups are dropped here; the SDK gives a result for each id, with an error
            // code for a failed one.
            if (names.containsKey(id)) {
                results.add(new V2TIMGroupInfoResult(new V2TIMGroupInfo(names.get(id))));
            }
        }
        callback.onSuccess(results);
    }
}
