/*
 * Route payload that names its own host page when a PageInfo has alternatives.
 */
package com.lib.router;

public interface MultipleHostPage {
    String getHostName();
}
