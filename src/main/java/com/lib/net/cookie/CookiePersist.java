/*
 * Backing store that writes and reads back one JSON string of cookie data.
 */
package com.lib.net.cookie;

public interface CookiePersist {

    void save(String jsonStr);

    String load();

}
