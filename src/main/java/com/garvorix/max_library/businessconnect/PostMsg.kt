/*
 * Reply to the contact submission, parsed by Gson in the presenter.
 */
package com.garvorix.max_library.businessconnect

class PostMsg(
    val data: String,
    val success: Boolean,
    val message: String?
)
