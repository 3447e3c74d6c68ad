/*
 * Reports a string result on success, or an integer code and message.
 */
package com.garvorix.max_library.interfaces

interface CarMVRCResult {
    fun onSuccess(data: String)

    fun onError(code: Int, errorMsg: String)
}
