/*
 * Account fields with defaults; rzstatus 1 displays as verified.
 */
package com.elriza.hai.model

data class UserInfo(
    val mobile: String? = null,
    val androidgintegral: String = "",
    val androiddintegral: String = "",
    val rzstatus: Int = 0
)
