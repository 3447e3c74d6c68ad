/*
 * Envelope pairing a NetOtherDataBean payload with success, error_code, message and outside_no
 * fields.
 */
package com.garvorix.max_library.netlist_other

data class NetOtherBeanBean(
    val data: NetOtherDataBean,
    val outside_no: String,
    val success: Boolean,
    val error_code: String,
    val message: String
)
