/*
 * Immutable record shaped like AuthResultBean, except that data is a plain string and there is no
 * msg field.
 */
package com.garvorix.max_library.livecheck

data class DeductionResDataBean(val data: String,
                                val outside_no: String,
                                val success: Boolean,
                                val message: String,
                                val error_code: String
                          ) {
}
