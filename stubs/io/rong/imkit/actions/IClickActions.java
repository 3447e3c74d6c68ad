// Stand-in for the RongCloud SDK (IMKit), which is not served: an entry of the chat's multi-select menu.
package io.rong.imkit.actions;

/**
 * Declares nothing here, unlike the SDK's interface.
 */
public interface IClickActions {
}
