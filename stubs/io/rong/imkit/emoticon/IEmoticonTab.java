// Stand-in for the RongCloud SDK (IMKit), which is not served: a tab of the emoticon board.
package io.rong.imkit.emoticon;

/**
 * Declares nothing here, unlike the SDK's tab interface.
 */
public interface IEmoticonTab {
}
