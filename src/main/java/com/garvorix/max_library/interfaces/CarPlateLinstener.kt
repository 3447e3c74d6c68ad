/*
 * Exposes just onSuccess, which takes the result as a plain string.
 */
package com.garvorix.max_library.interfaces

interface CarPlateLinstener {
    fun onSuccess(data: String)
}
