/*
 * Receives either a face string on success, or an error code with a message.
 */
package com.garvorix.max_library.interfaces

//用户回调（认证）
interface AuthenticationListener {
    fun onSuccess(liveFace: String)
    fun onError(code: Int, msg: String)
}
