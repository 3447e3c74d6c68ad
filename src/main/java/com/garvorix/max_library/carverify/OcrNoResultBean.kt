/*
 * Immutable result record with all-string fields except success; only toString is customised.
 */
package com.garvorix.max_library.carverify

data class OcrNoResultBean(
        val data:String,
        val outside_no:String,
        val success:Boolean,
        val message:String,
        val error_code:String,
) {

    /**
     * Replaces the generated toString: the label reads OcrNoResult, data's name is printed inside
     * backticks, and string values are single-quoted.
     */
    override fun toString(): String {
        return "OcrNoResult(" +
                "`data`='" + data + '\'' +
                ", outside_no='" + outside_no + '\'' +
                ", success=" + success +
                ", message='" + message + '\'' +
                ", error_code='" + error_code + '\'' +
                ')'
    }
}
