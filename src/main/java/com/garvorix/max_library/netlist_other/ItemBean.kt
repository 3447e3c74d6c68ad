/*
 * Immutable line-item record; every amount, including price, tax and total, is a String.
 */
package com.garvorix.max_library.netlist_other

data class ItemBean(
    val name: String,
    val price: String,
    val quantity: String,
    val tax: String,
    val tax_rate: String,
    val total: String
)
