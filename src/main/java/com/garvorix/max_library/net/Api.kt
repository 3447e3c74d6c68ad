package com.garvorix.max_library.net

/**
 * Server addresses of the verification service; settings, set before a screen is started.
 */
object Api {
    /** Base of the service's own site (contact form), ending in "/". */
    @JvmField
    var API_BASE_URL: String = System.getProperty("max.api.url", "")

    /** Base of the "gauss" OCR / verification API, ending in "/". */
    @JvmField
    var API_BASE_URL_2: String = System.getProperty("max.api.url2", API_BASE_URL)

    /** Address that turns the H5 verification parameters into the page to open. */
    @JvmField
    var H5_PARAM_URL: String = System.getProperty("max.h5.url", "")

    /** Base of the invoice platform that keeps the checked invoices of the multiple-invoice screen, ending in "/". */
    @JvmField
    var INVOICE_UPLOAD_URL: String = System.getProperty("max.invoice.url", "")
}
