/*
 * Payload read from VinBean.data on success, holding a single code.
 */
package com.garvorix.max_library.car_vin

data class VinDataBean(
    val code: String
)
