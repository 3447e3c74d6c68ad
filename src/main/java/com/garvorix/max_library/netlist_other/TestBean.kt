/*
 * Models a reply envelope: a data payload, outside_no and a success flag.
 */
package com.garvorix.max_library.netlist_other

data class TestBean(
    val data: DataBean,
    val outside_no: String,
    val success: Boolean
)
