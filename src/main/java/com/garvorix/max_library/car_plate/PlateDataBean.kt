/*
 * Recognised plate number and color, serialised as JSON for the view.
 */
package com.garvorix.max_library.car_plate

data class PlateDataBean(
    val number: String,
    val color: String
)
