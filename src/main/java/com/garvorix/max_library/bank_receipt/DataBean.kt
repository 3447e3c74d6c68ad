/*
 * Wraps a receipt result with a success flag, message and code.
 */
package com.garvorix.max_library.bank_receipt

data class DataBean(
    val flag: Boolean,
    val res: BankResBean,val msg:String = "",val code:String = ""
)
