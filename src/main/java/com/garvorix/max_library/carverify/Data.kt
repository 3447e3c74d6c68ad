/*
 * Mutable record; msg may be omitted at construction, every other property is required.
 */
package com.garvorix.max_library.carverify

data class Data(
        var code: String,
        var num:Int,
        var page:String,
        var res: Any,
        var imgPath: String,
        var msg : String = ""
)
