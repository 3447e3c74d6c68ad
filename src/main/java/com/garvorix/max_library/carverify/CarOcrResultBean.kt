/*
 * Immutable record of a result: untyped data plus success flag, message, error code and page.
 */
package com.garvorix.max_library.carverify

data class CarOcrResultBean(
        val data: Any,
        val success: Boolean,
        val message: String,
        val error_code: Int,
        val page: String
)
