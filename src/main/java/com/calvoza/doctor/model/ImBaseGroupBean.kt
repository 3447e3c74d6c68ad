/*
 * Mutable record of a group and its member user and doctor ids; every field has a default, so it
 * builds with no arguments.
 */
package com.calvoza.doctor.model

class ImBaseGroupBean {
    var id: Int = 0

    var consultId: Long = 0

    var groupId: String = ""

    var groupAvatar: String = ""

    var groupName: String = ""

    var userIds: ArrayList<Long> = ArrayList<Long>()

    var doctorIds: ArrayList<Long> = ArrayList<Long>()

    var createTime: Long = 0

    var updateTime: Long = 0

    var isDelete: Boolean = false
}
