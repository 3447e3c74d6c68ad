/*
 * Single-method interface that hands over a successful result as one string.
 */
package com.garvorix.max_library.interfaces

interface BankCardLinstener {
    fun onSuccess(data: String)
}
