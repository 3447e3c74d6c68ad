/*
 * Holds one recognition result: details, extra data, orientation, an integer region list and type.
 */
package com.garvorix.max_library.netlist_other

data class ResultBean(
    val details: DetailsBean,
    val extra: ExtraBean,
    val orientation: Int,
    val region: List<Int>,
    val type: String
)
