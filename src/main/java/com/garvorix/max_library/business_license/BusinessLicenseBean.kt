/*
 * Parsed recognition reply: the license data with its success flag, message and error code.
 */
package com.garvorix.max_library.business_license

data class BusinessLicenseBean(
    val data: BusinessLicenseDataBean,
    val outside_no: String,
    val success: Boolean,
    val message: String,
    val error_code: String
)
