// Stand-in for the RongCloud SDK (IMLib), which is not served: the base of every message body.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private MentionedInfo mentionedInfo;
    private long destructTime;

    /** The body as sent over the wire (UTF-8 JSON). */
    public abstract byte[] encode();

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** Seconds after reading before a burn-after-reading message is destroyed. */
    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }
}
