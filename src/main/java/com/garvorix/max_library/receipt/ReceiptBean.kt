/*
 * Gson-shaped recognition response holding result data and status fields.
 */
package com.garvorix.max_library.receipt

data class ReceiptBean(
    val data: ReceiptDataBean,
    val outside_no: String,
    val success: Boolean,
    val error_code: String,
    val message: String
)
