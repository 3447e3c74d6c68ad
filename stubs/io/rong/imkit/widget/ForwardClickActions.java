// Stand-in for the RongCloud SDK (IMKit), which is not served: the "forward" entry of the multi-select menu.
package io.rong.imkit.widget;

import io.rong.imkit.actions.IClickActions;

/**
 * Does nothing here, unlike the SDK's forward action.
 */
public class ForwardClickActions implements IClickActions {
}
