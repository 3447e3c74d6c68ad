package com.garvorix.max_library.receipt_multiple

import com.garvorix.max_library.netlist_other.ResultBean

/**
 * One checked invoice of the multiple-invoice screen: the OCR result, its check state and where the
 * invoice platform keeps it (upLoadId), or the failing code and message.
 */
data class ReceiptMultipleResultBean(
    val result: List<ResultBean>,
    var imgPath: String = "",
    var chaeck_receipt_state: String = "",
    var upLoadId: String = "",
    var code: Int = 0,
    var errorMrsage: String = ""
)
