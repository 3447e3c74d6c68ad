// Stand-in for the share SDK's SHARE_MEDIA (com.umeng.socialize.bean): the share targets used.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
