/*
 * Response wrapper: the payload goes in data, and the outcome in success, error_code and message.
 */
package com.garvorix.max_library.bean

data class DriverRestBean(
        val data: DriverRestBeanData,
        val outside_no: String,
        val success: Boolean,
        val error_code: String,
        val message: String
)
