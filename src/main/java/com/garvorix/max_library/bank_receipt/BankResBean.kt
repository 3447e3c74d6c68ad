/*
 * Holds one recognised receipt result plus the local path of its captured image.
 */
package com.garvorix.max_library.bank_receipt

data class BankResBean(
    val D: String,
    val M: String,
    val N: String,
    val PA: String,
    val PB: String,
    val PN: String,
    val RA: String,
    val RB: String,
    val RN: String,
    var imgPath:String = ""
)
