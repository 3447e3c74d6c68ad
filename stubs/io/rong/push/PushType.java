// Stand-in for the RongCloud SDK (push), which is not served: the vendor push channels.
package io.rong.push;

public enum PushType {
    /**
     * Lists only one channel, while the SDK has more.
     */
    HUAWEI
}
