/*
 * Single-method interface; a result arrives as one string with no error path.
 */
package com.garvorix.max_library.interfaces

interface CardLinstener {
    fun onSuccess(data: String)
}
