/*
 * Immutable holder of three lists; number_order_error elements are untyped (Any).
 */
package com.garvorix.max_library.netlist_other

data class ExtraBean(
    val check_code_candidates: List<String>,
    val check_code_last_six: List<String>,
    val number_order_error: List<Any>
)
