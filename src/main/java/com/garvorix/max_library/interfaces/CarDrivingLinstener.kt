/*
 * Interface with only onSuccess, which passes its data as a string.
 */
package com.garvorix.max_library.interfaces

interface CarDrivingLinstener {
    fun onSuccess(data: String)
}
