/*
 * Generic response wrapper holding a status, message, typed payload and time.
 */
package com.briririx.baseframe.net.bean

data class ResponseData<T> (val status: Int , val msg:String = "" , val data: T ,val time:String = "")
