/*
 * A generic one-method listener that passes a result of type T back to the caller.
 */
package com.lib.utils;

public interface Callback<T> {
	void callback(T data);
}
