/*
 * Holds one vehicle registration record (owner, plate, VIN, engine number, dates, masses) as
 * non-null strings in a Serializable data class.
 */
package com.garvorix.max_library.bean

import java.io.Serializable

/**
 * Only config_str and imgPath are var, so only they can change after construction, and
 * Serializable needs every field type to stay serializable.
 */
data class DrivingRestBeanData(
    var config_str: String,
    val addr: String,
    val engine_num: String,
    val issue_date: String,
    val model: String,
    val owner: String,
    val plate_num: String,
    val register_date: String,
    val use_character: String,
    val vehicle_type: String,
    val vin: String,
    var imgPath: String,
    val appproved_passenger_capacity: String,
    val approved_load: String,
    val approved_passenger_capacity: String,
    val energy_type: String,
    val file_no: String,
    val gross_mass: String,
    val inspection_record: String,
    val overall_dimension: String,
    val traction_mass: String,
    val unladen_mass: String
) : Serializable
