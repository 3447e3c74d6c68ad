// Stand-in for the share SDK's UMMin (com.umeng.socialize.media): a mini-program page to share,
// with the web page as its fallback.
package com.umeng.socialize.media;

public class UMMin extends UMWeb {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
