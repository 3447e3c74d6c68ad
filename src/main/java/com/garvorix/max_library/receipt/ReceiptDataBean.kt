/*
 * Recognition result payload; msg and code default to empty strings.
 */
package com.garvorix.max_library.receipt

data class ReceiptDataBean(
    val flag: Boolean,
    val res: ReceiptDataResBean,
    val msg: String = "",
    val code: String = ""
)
