// Stand-in for the RongCloud SDK (CallKit), which is not served: the chat item of a finished call.
package io.rong.callkit;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public abstract class CallEndMessageItemProvider extends IContainerItemProvider.MessageProvider<CallSTerminateMessage> {
}
