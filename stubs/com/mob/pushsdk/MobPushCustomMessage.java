// Stand-in for the push SDK's MobPushCustomMessage (com.mob.pushsdk): a silent (custom) push and
// its extras.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushCustomMessage {
    private final HashMap<String, String> extrasMap;

    public MobPushCustomMessage(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage" + extrasMap;
    }
}
