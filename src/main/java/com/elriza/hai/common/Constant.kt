/*
 * Holds shared app settings: screen identifiers 0 to 5, and server endpoints built from two base
 * domains with string templates. NPS_SERVER_IP is the only mutable entry and stays empty until a
 * caller assigns it.
 */
package com.elriza.hai.common

object Constant {
    val HOME_UI = 0
    val AREA_UI = 1
    val MY_UI = 2
    val DEVICE_UI = 3
    val MSG_CENTER_UI = 4
    val INTEGRAL_UI=5

    val ENVIRONMENT = "test"
    val VERSION ="1.0"
    val DOMAIN = "http://www.api-service.example/"
    val DOMAIN_OPEN = "http://www.portal-service.example/#/"
    /**
     * Each endpoint below appends a path to this prefix, so PING is DOMAIN followed by
     * android/api/ping.
     */
    val API_PRE = "${DOMAIN}android/api/"
    val MAIN_LOGIN_URL = "${API_PRE}mainlogin"
    val GET_AREA_URL = "${API_PRE}getarea"
    val FORGET_PWD_URL = DOMAIN_OPEN + "forgot"
    val USE_DEV_URL = "${API_PRE}usedev"
    val EDIT_DEV_NOTE_URL = "${API_PRE}editdevNote"
    val PING = "${API_PRE}ping"
    val UPDATE_URL = "${API_PRE}update"
    val SET_DEV_AREA = "${API_PRE}setDevArea"
    val EXCHANGE_URL = "${API_PRE}exchange"
    val GET_BLACK_LIST_DOMAIN = "${API_PRE}getBlacklistDomain"
    val BUY_NOW = "${DOMAIN_OPEN}user"
    val ABOUT_US = "${API_PRE}about"
    val HELP = "${DOMAIN_OPEN}news/category/7/index.html"
    val MESSAGE_CENTER = "${API_PRE}messageCenter"
    val GET_INTERGRA_LOG = "${API_PRE}getIntegralLog"
    var NPS_SERVER_IP = ""
}
