// Stand-in for the RongCloud SDK (IMLib), which is not served: the send callback type the app passes (always null).
package io.rong.imlib;

public interface IRongCallback {

    /**
     * Declares no callbacks here, unlike the SDK's interface.
     */
    interface ISendMessageCallback {
    }
}
