/*
 * Immutable data holder for one staff entry; every field, ids and sex included, is a non-null
 * String.
 */
package com.briririx.baseframe.net.entity

data class HouseKeeperListEntity(
    val address: String,
    val flag: String,
    val idcard: String,
    val imgpath: String,
    val mobile: String,
    val name: String,
    val roomid: String,
    val sex: String,
    val staffid: String,
    val type: String
)
