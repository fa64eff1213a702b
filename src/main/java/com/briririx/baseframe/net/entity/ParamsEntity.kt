/*
 * Mutable holder of five String fields, each defaulting to empty and reassignable after
 * construction.
 */
package com.briririx.baseframe.net.entity

data class ParamsEntity(
    var mobile: String = "",
    var popuid: String = "",
    var staffid: String = "",
    var staffname: String = "",
    var villageid: String = ""
)
