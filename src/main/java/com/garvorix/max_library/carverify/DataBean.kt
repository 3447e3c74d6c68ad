/*
 * Data-class equality and copy cover all six properties, including the defaulted msg.
 */
package com.garvorix.max_library.carverify

data class DataBean(
        var code: String,
        var num:Int,
        var page:String,
        var res: Any,
        var imgPath: String,
        var msg : String = ""
)
