/*
 * Gson target for the VIN response: success flag, error fields, data payload.
 */
package com.garvorix.max_library.car_vin

data class VinBean(
    val data: VinDataBean,
    val outside_no: String,
    val success: Boolean,
    val error_code: String,
    val message: String
)
