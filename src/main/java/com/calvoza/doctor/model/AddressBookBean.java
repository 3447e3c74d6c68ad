/*
 * Holds one contact lookup result as two lists, platform users and unregistered contacts. Both
 * lists are null until filled, and the nested beans have getters only, except for isFriend.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Phone contacts split into platform users and unregistered ones.
 */
public class AddressBookBean {
    private List<PlatformListBean> platformList;
    private List<UnregisteredListBean> unregisteredList;

    public List<PlatformListBean> getPlatformList() { return platformList; }
    public List<UnregisteredListBean> getUnregisteredList() { return unregisteredList; }

    public static class PlatformListBean {
        private String name;
        private String nickName;
        private String mobile;
        private String userAvatar;
        private long createTime;
        /**
         * A primitive, so it reads false when not filled in.
         */
        private boolean isFriend;

        public String getName() { return name; }
        public String getNickName() { return nickName; }
        public String getMobile() { return mobile; }
        public String getUserAvatar() { return userAvatar; }
        public long getCreateTime() { return createTime; }
        public boolean isIsFriend() { return isFriend; }
        /**
         * Changes the bean in place, so every view holding this object sees the new value.
         */
        public void setIsFriend(boolean isFriend) { this.isFriend = isFriend; }
    }

    public static class UnregisteredListBean {
        private String name;
        private String mobile;
        private String userAvatar;

        public String getName() { return name; }
        public String getMobile() { return mobile; }
        public String getUserAvatar() { return userAvatar; }
    }
}
