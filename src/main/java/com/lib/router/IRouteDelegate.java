/*
 * Launch and close strategy; RouteManger calls finish only after route.
 */
package com.lib.router;

import android.content.Intent;

/**
 * 路由执行委托
 */
public interface IRouteDelegate {
    void route(Intent intent, int requestCode);

    void finish(FinishOptions options);
}
