/*
 * Immutable data holder for one record with visitor, staff, room, date and time fields, compared
 * and copied by value.
 */
package com.briririx.baseframe.net.entity

data class Me(
    val address: String,
    val category: String,
    val categorytype: String,
    val create_time: String,
    val flag: String,
    val id: String,
    val identifier: String,
    val imgpath: String,
    val indate: String,
    val intime: String,
    val mobile: String,
    val num: Int,
    val org_code: String,
    val outdate: String,
    val outtime: String,
    val roomid: Long,
    val staffid: Long,
    val staffname: String,
    val type: String,
    val typename: String,
    val visitorname: String
)
