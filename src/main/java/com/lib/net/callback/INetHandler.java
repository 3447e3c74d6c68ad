/*
 * Combines progress display and outcome handling in one object.
 */
package com.lib.net.callback;

public interface INetHandler extends IProgress, IErrorHandler {
}
