/*
 * One-method interface whose onSuccess receives the result as a string.
 */
package com.garvorix.max_library.interfaces

interface BusinessLicenseLinstener {
    fun onSuccess(data: String)
}
