/*
 * Wraps one bank-card read in a single function: the credentials go to init first, then the
 * bank-card screen starts, and the JSON result its listener receives is reduced to the card number
 * passed to onCardNo.
 */
package com.garvorix.max_library.example

import android.app.Application
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.interfaces.BankCardLinstener
import org.json.JSONObject

/**
 * Example of a host app using the library: init once with the service credentials, then start a
 * screen and receive its result through the listener.
 */
object GarvoRixMaxExample {

    fun readBankCard(app: Application, token: String, platformNo: String, orderNo: String, privateKey: String,
                     onCardNo: (String) -> Unit) {
        GarvoRixMax.init(app, token, token, platformNo, orderNo, privateKey)
        GarvoRixMax.startBankCard(object : BankCardLinstener {
            override fun onSuccess(data: String) {
                // optString gives "" when card_no is absent, while a string that is not JSON
                // throws here.
                onCardNo(JSONObject(data).optString("card_no"))
            }
        })
    }
}
