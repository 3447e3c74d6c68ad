/*
 * Single callback method that delivers a result string on success.
 */
package com.garvorix.max_library.interfaces

interface CarDriverLinstener {
    fun onSuccess(data: String)
}
