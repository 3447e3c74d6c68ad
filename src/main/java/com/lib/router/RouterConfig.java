/*
 * Module ids and page id constants; RouteManger scans this class's fields for @Page.
 */
package com.lib.router;

public class RouterConfig {
    @RouteManger.Module
    public static final int MODULE_MAIN = 0;
    @RouteManger.Module
    public static final int MODULE_CORE = 1;
    public static final int PAGE_WEB = 11;
}
