/*
 * Response wrapper with the same outcome fields as DriverRestBean, but with DrivingRestBeanData as
 * its payload.
 */
package com.garvorix.max_library.bean

data class DrivingRestBean(
        val data: DrivingRestBeanData,
        val outside_no: String,
        val success: Boolean,
        val error_code: String,
        val message: String
)
