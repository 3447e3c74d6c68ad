/*
 * Record payload carried in DriverRestBean.data. It is Serializable, so it can go through Java
 * serialization. Its imgPath and type are var, so callers can set them after construction.
 */
package com.garvorix.max_library.bean

import java.io.Serializable

data class DriverRestBeanData(
        val Address: String,
        val ArchivesCode: String,
        val CardCode: String,
        val Class: String,
        val DateOfBirth: String,
        val DateOfFirstIssue: String,
        val EndDate: String,
        val Name: String,
        val Nationality: String,
        val Record: String,
        val Sex: String,
        val StartDate: String,
        var imgPath: String,
        var type: String
) : Serializable
