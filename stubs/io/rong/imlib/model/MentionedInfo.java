// Stand-in for the RongCloud SDK (IMLib), which is not served: the @-mentions carried by a message.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class MentionedInfo {
    private MentionedType type;
    private final List<String> mentionedUserIdList = new ArrayList<>();

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public void setType(MentionedType type) {
        this.type = type;
    }

    public enum MentionedType {
        ALL, PART
    }
}
