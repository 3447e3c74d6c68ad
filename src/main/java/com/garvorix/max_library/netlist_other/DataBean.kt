/*
 * Wraps a list of ResultBean values in one immutable data holder.
 */
package com.garvorix.max_library.netlist_other

data class DataBean(
        val result: List<ResultBean>
)
