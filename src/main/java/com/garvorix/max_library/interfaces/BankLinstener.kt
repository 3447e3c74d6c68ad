/*
 * Delivers a success result as a single string, with no error callback.
 */
package com.garvorix.max_library.interfaces

interface BankLinstener {
    fun onSuccess(data: String)
}
