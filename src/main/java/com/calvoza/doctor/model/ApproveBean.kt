/*
 * Holds a response made of a numeric code, an untyped data payload and a message.
 */
package com.calvoza.doctor.model

data class ApproveBean(
        val code: Int,
        val data: Any,
        val msg: String
)
