/*
 * Success-only interface whose single method receives a data string.
 */
package com.garvorix.max_library.interfaces

interface CarVinLinstener {
    fun onSuccess(data: String)
}
