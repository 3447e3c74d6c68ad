/*
 * Only a success path, carrying the result data as one string.
 */
package com.garvorix.max_library.interfaces

interface CarCertificateLinstener {
    fun onSuccess(data: String)
}
