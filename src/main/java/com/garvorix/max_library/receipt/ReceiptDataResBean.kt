/*
 * Bundles nine read-only strings with an image path that can be set after construction.
 */
package com.garvorix.max_library.receipt

/**
 * equals and hashCode also cover imgPath, so changing it changes both.
 */
data class ReceiptDataResBean(
    val D: String,
    val M: String,
    val N: String,
    val PA: String,
    val PB: String,
    val PN: String,
    val RA: String,
    val RB: String,
    val RN: String,
    var imgPath: String = ""
)
