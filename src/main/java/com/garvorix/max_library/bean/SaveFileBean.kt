/*
 * Holds two name strings and eight integers as one immutable value record.
 */
package com.garvorix.max_library.bean

data class SaveFileBean(
    val fullNam: String,
    val miniNmae: String,
    val x: Int, val y: Int, val w: Int, val h: Int, val fullw: Int, val fullh: Int
)
