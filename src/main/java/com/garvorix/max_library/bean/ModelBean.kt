/*
 * Result wrapper holding a ModelDataBean list, a success flag, a nullable message and an untyped
 * outside_no.
 */
package com.garvorix.max_library.bean

data class ModelBean(
    val data: List<ModelDataBean>,
    val outside_no: Any,
    val success: Boolean,
    val message:String?
)
