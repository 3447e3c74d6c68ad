/*
 * Immutable record whose data field nests a DataResultBean; it holds both msg and message, and
 * every field is a non-null type.
 */
package com.garvorix.max_library.livecheck

data class AuthResultBean(val data: DataResultBean,
                          val outside_no: String,
                          val success: Boolean,
                          val msg: String,
                          val message: String,
                          val error_code: String
                          ) {
}
