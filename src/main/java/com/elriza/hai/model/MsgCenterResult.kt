/*
 * Response holding a list of Data entries with code and text.
 */
package com.elriza.hai.model

data class MsgCenterResult(val code: Int, val data: List<Data>, val text: String) : CommonModel()
