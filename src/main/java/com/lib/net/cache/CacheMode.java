/*
 * Names three cache modes: server only, cache only, or both.
 */
package com.lib.net.cache;

public enum CacheMode {
    OnlyServer,
    OnlyCache,
    Both
}
