// Stand-in for the RongCloud SDK (IMKit), which is not served: the SDK's "send picture" plugin (the app only tests for it).
package io.rong.imkit.plugin;

/**
 * Abstract here, so it cannot be created, unlike the SDK's plugin.
 */
public abstract class ImagePlugin implements IPluginModule {
}
