/*
 * Mutable holder of two strings filled by the constructor; not a data class, so instances compare
 * by reference.
 */
package com.garvorix.max_library.carverify

class OcRequestDataBean (outside_no: String, timestamp: String) {
    var outside_no: String = ""
    var timestamp: String = ""

    init {
        this.outside_no = outside_no
        this.timestamp = timestamp
    }
}
