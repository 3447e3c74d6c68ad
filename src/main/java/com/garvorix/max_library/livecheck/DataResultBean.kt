/*
 * Immutable pair of a string code and a message, nested inside AuthResultBean.
 */
package com.garvorix.max_library.livecheck

data class DataResultBean(val code: String,
                          val msg: String
                          ) {
}
