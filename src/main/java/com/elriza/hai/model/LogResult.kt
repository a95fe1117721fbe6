/*
 * Holds userinfo, a DataList list and token; unlike its neighbours, it doesn't extend CommonModel.
 */
package com.elriza.hai.model

data class LogResult(
    val code: Int,
    val userinfo: UserInfo,
    val list: List<DataList>,
    val text: String,
    val token: String
)
