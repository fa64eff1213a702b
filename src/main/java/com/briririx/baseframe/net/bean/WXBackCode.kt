/*
 * Holds one code string, which defaults to "0" when none is supplied.
 */
package com.briririx.baseframe.net.bean

data class WXBackCode(
        var code:String = "0"
)
