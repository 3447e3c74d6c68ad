/*
 * Holds the recognised certificate fields as strings, filled by Gson from the response's data
 * object and later re-serialised to JSON for the view.
 */
package com.garvorix.max_library.car_certificate

/**
 * Only imgPath is mutable, because the presenter overwrites it with the local image path after
 * parsing.
 */
data class CarCertificateDataBean(
    val AxleNum: String,
    val CarBrand: String,
    val CarColor: String,
    val CarModel: String,
    val CarName: String,
    val CertificateDate: String,
    val CertificationNo: String,
    val Displacement: String,
    val EmissionStandard: String,
    val EngineNo: String,
    val EngineType: String,
    val FuelType: String,
    val LimitPassenger: String,
    val ManufactureDate: String,
    val Manufacturer: String,
    val Power: String,
    val SaddleMass: String,
    val SpeedLimit: String,
    val SteeringType: String,
    val TotalWeight: String,
    val TyreNum: String,
    val VinNo: String,
    val Wheelbase: String,
    var imgPath: String,
)
