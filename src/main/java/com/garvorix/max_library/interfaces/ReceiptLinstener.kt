/*
 * One callback method, which receives the result data as a string.
 */
package com.garvorix.max_library.interfaces

interface ReceiptLinstener {
    fun onSuccess(data: String)
}
