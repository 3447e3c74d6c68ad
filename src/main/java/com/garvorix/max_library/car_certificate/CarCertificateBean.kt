/*
 * Gson-parsed OCR response envelope; data is read only when success is true.
 */
package com.garvorix.max_library.car_certificate

data class CarCertificateBean(
    val `data`: CarCertificateDataBean,
    val outside_no: String,
    val success: Boolean,
    val message: String,
    val error_code: String,
)
