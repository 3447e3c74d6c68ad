// Stand-in for the RongCloud SDK (IMKit), which is not served: the in-memory cache of users and groups.
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The cached user, or null when it was never cached. */
    public UserInfo getUserInfo(String userId) {
        // Unlike the SDK, this stub never asks the app's user-info provider for a user that is
        // missing from the cache.
        return users.get(userId);
    }

    public Group getGroupInfo(String groupId) {
        return groups.get(groupId);
    }

    public void setUserInfo(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
    }

    public void setGroupInfo(Group group) {
        groups.put(group.getId(), group);
    }
}
