/*
 * Delivers a string result, or an integer error code with its message.
 */
package com.garvorix.max_library.interfaces

interface IdcardResulData {
    /**
     * 身份证识别结果
     */
    fun onSuccess(data: String)

    fun onError(code: Int, errorMsg: String)
}
