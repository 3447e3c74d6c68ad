/*
 * Has the same shape as AuthenticationListener: a success string, or a code with a message.
 */
package com.garvorix.max_library.interfaces

interface LiveDetectionResultData {
    fun onSuccess(liveFace: String)
    fun onError(code: Int, msg: String)
}
