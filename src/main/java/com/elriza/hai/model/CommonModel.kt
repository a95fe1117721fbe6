package com.elriza.hai.model

/**
 * 公共模型类
 */
open class CommonModel
