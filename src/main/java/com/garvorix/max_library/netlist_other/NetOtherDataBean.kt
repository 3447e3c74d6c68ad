/*
 * Pairs a BankResBean result with a flag; msg and code are optional constructor arguments.
 */
package com.garvorix.max_library.netlist_other

import com.garvorix.max_library.bank_receipt.BankResBean

data class NetOtherDataBean(
    val flag: Boolean,
    val res: BankResBean,
    val msg: String = "",
    val code: String = ""
)
