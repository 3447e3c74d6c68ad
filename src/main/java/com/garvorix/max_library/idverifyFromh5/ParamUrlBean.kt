/*
 * Gson target for the parameter reply: success flag, data string, optional msg and code.
 */
package com.garvorix.max_library.idverifyFromh5

data class ParamUrlBean(
    val data: String,
    val success: Boolean,
    val msg: String?,
    val code: Int?
)
