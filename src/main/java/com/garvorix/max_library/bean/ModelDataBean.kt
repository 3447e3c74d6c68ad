/*
 * One entry pairing a modelCode with its url and version, all non-null strings.
 */
package com.garvorix.max_library.bean

data class ModelDataBean(
    val modelCode: String,
    val url: String,
    val version: String
)
