/*
 * Success-only interface whose one method is handed a result string.
 */
package com.garvorix.max_library.interfaces

interface ReceiptMultipleLinstener {
    fun onSuccess(data: String)
}
