/*
 * Holds a single date string; it is not parsed or validated.
 */
package com.garvorix.max_library.bean

data class AliOssPolicyBean(
        val date: String
)
