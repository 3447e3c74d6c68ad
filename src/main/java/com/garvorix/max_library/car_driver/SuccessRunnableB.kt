/*
 * Same as SuccessRunnableA: it forwards the JSON to onSuccerData.
 */
package com.garvorix.max_library.car_driver

internal class SuccessRunnableB(private val activity: CarDriverActivity, private val json: String) : Runnable {

    override fun run() {
        activity.onSuccerData(json)
    }

}
