/*
 * Wraps the app's server calls and a few formatting helpers in one singleton. Each API method
 * builds a map of request fields plus the fixed from value, serialises it with Gson and hands it
 * to Post. Post encrypts it with Aes, posts it on the shared OkHttp client, decrypts the reply and
 * returns it only if it is non-empty JSON, otherwise an empty string. Most methods then parse that
 * text into a model and wrap it in SuccessResult or FailResultNoData, so an empty reply surfaces
 * as a failure through their catch block. Get and the two polling helpers fetch unencrypted JSON,
 * and the rest format phones, IPs, times and pinyin initials.
 */
package com.elriza.hai.common

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log
import com.elriza.hai.common.Constant.ABOUT_US
import com.elriza.hai.common.Constant.EDIT_DEV_NOTE_URL
import com.elriza.hai.common.Constant.ENVIRONMENT
import com.elriza.hai.common.Constant.EXCHANGE_URL
import com.elriza.hai.common.Constant.GET_AREA_URL
import com.elriza.hai.common.Constant.GET_BLACK_LIST_DOMAIN
import com.elriza.hai.common.Constant.GET_INTERGRA_LOG
import com.elriza.hai.common.Constant.MAIN_LOGIN_URL
import com.elriza.hai.common.Constant.MESSAGE_CENTER
import com.elriza.hai.common.Constant.PING
import com.elriza.hai.common.Constant.SET_DEV_AREA
import com.elriza.hai.common.Constant.UPDATE_URL
import com.elriza.hai.common.Constant.USE_DEV_URL
import com.elriza.hai.common.Constant.VERSION
import com.elriza.hai.model.AboutUsResult
import com.elriza.hai.model.AreaResult
import com.elriza.hai.model.CodeResult
import com.elriza.hai.model.CommonResult
import com.elriza.hai.model.DomainResult
import com.elriza.hai.model.IPRes
import com.elriza.hai.model.IntegralResult
import com.elriza.hai.model.IpResult
import com.elriza.hai.model.MsgCenterResult
import com.elriza.hai.model.PingResult
import com.elriza.hai.model.SuccessResult
import com.elriza.hai.model.FailResultNoData
import com.elriza.hai.model.SuccessResultNoData
import com.elriza.hai.model.UpdateResult
import com.elriza.hai.model.UseDevResult
import com.elriza.hai.model.parseIntegral
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.sourceforge.pinyin4j.PinyinHelper
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

object Utils {
    /**
     * Sent as the from field in every request body built here for Post; Get requests carry no
     * body.
     */
    private val from = "281966"
    /**
     * Blocking: execute() runs the call on the current thread, so callers must stay off Android's
     * main thread. The encrypted text goes out as the form field data, and every transport failure
     * reaches callers as an empty string.
     */
    fun Post(url: String, data: String): String {
        val dstStr = Aes.encrypt(data)
        if (url == EXCHANGE_URL)
            log(EXCHANGE_URL, Thread.currentThread().stackTrace[2]);
        val formBody = FormBody.Builder()
            .add("data", dstStr)
            .build()
        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()
        var resStrE = ""
        try {
            val res = client.newCall(request).execute()
            if (res.isSuccessful) {
                // A missing body becomes the text "null" through toString, which then goes through
                // decryption and the JSON check.
                resStrE = res.body?.string().toString()
                val resStr = Aes.decrypt(resStrE)
                // Both checks must pass: the decrypted text has to be non-empty and parse as JSON,
                // else the URL and text are logged and an empty string returned.
                return if (isJsonVaild(resStr) && resStr != "") {
                    resStr
                } else {
                    log("json parse error ${url}->$resStr", Thread.currentThread().stackTrace[2])
                    ""
                }
            } else {
                log("$url -> ${res.code}", Thread.currentThread().stackTrace[2])
                // Closes the unread response so its connection is released; the success branch
                // instead consumes the body with string().
                res.close()
                return ""
            }
        } catch (e: Exception) {
            log("$url -> $e->$resStrE", Thread.currentThread().stackTrace[2])
            return ""
        }
    }

    /**
     * Unlike the other API calls, returns the raw decrypted reply (empty on failure) and leaves
     * parsing to the caller; the whole reply is logged.
     */
    fun mainLogin(user: String, pass: String, isForce: Int): String {
        val map =
            mapOf("user" to user, "pass" to pass, "isforce" to isForce, "from" to from)
        val res = Post(MAIN_LOGIN_URL, Gson().toJson(map))
        log(res, Thread.currentThread().stackTrace[2])
        return res
    }


    /**
     * An empty reply from Post makes Gson return null, so reading code throws and the catch
     * reports the generic area failure message.
     */
    fun getArea(token: String, id: Int): CommonResult {
        val m = mapOf("token" to token, "id" to id, "from" to from)
        val res = Post(GET_AREA_URL, Gson().toJson(m))
        return try {
            var model = Gson().fromJson<AreaResult>(
                res,
                object :
                    TypeToken<AreaResult>() {}.type
            )
            // Code 0 marks success; any other code yields a failure message built from the
            // server's text.
            if (model.code == 0) {
                model = sortArea(model)
                SuccessResult(model, "success")
            } else FailResultNoData("获取地区失败，${model.text}！")
        } catch (e: Exception) {
            log(e.toString() + "->" + res, Thread.currentThread().stackTrace[2])
            FailResultNoData("获取地区失败！")
        }
    }

    /**
     * Mutates each item's initial in place, then replaces data with a copy sorted by that initial.
     * sortedBy is stable, so areas sharing an initial keep server order. Example: 北京 gets B and
     * sorts before an area starting with 上, which gets S.
     */
    fun sortArea(areaRes: AreaResult): AreaResult {
        areaRes.data.forEach {
            it.initial = getFirstLitter(it.name).toString()
        }
        areaRes.data = areaRes.data.sortedBy { it.initial }
        return areaRes
    }

    fun setDevArea(
        token: String,
        id: Int,
        map: Map<Long, Long>,
        isIps: Boolean,
        ips: Int
    ): CommonResult {
        // Each map entry is keyed by city id with its province id as value, so at most one entry
        // per city is sent. Example: {101→1} with isIps true and ips 2 becomes [{areaid:1,
        // cityid:101, isp:2}].
        val areaList = mutableListOf<Map<String, Long>>()
        map.forEach {
            val cityId = it.key
            val provId = it.value
            val m = mutableMapOf(
                "areaid" to provId,
                "cityid" to cityId
            )
            if (isIps) m["isp"] = ips.toLong()
            areaList.add(m)
        }
        val m = mapOf("token" to token, "id" to id, "area" to areaList, "from" to from)
        val res = Post(SET_DEV_AREA, Gson().toJson(m))
        return try {
            val ipRes = Gson().fromJson<IpResult>(res, object : TypeToken<IpResult>() {}.type)
            if (ipRes.code == 0) {
                SuccessResult(ipRes, "success")
            } else FailResultNoData(ipRes.msg)
        } catch (e: Throwable) {
            log("getArea failed -> $e", Thread.currentThread().stackTrace[2])
            // On a parse failure the message is the raw reply with the exception message appended,
            // the same pattern the later calls use.
            return FailResultNoData(res + e.message)
        }
    }

    fun exchange(token: String, id: Int): CommonResult {
        val m = mapOf("token" to token, "id" to id, "from" to from)
        val res = Post(EXCHANGE_URL, Gson().toJson(m))
        return try {
            val ipRes = Gson().fromJson<IpResult>(res, object : TypeToken<IpResult>() {}.type)
            if (ipRes.code == 0) {
                // Logs the request fields minus the token together with the parsed result.
                log("${m - "token"}->$ipRes", Thread.currentThread().stackTrace[2])
                SuccessResult(ipRes, "success")
            } else FailResultNoData(ipRes.msg)
        } catch (e: Throwable) {
            log("getArea failed -> $e", Thread.currentThread().stackTrace[2])
            return FailResultNoData(res + e.message)
        }
    }

    fun useDev(token: String, id: Int, mac: String): CommonResult {
        // Also reports the app's VERSION as ver, alongside the given mac.
        val m = mapOf("token" to token, "id" to id, "mac" to mac, "ver" to VERSION, "from" to from)
        val res = Post(USE_DEV_URL, Gson().toJson(m))
        return try {
            val useDevRes = Gson().fromJson(res, UseDevResult::class.java)
            return if (useDevRes.code == 0) {
                SuccessResult(useDevRes, "")
            } else FailResultNoData(useDevRes.msg)
        } catch (e: Throwable) {
            log("useDev failed -> $e", Thread.currentThread().stackTrace[2])
            return FailResultNoData(res + e.message)
        }
    }

    fun getAboutUs(token: String): CommonResult {
        val m = mapOf("token" to token, "from" to from)
        val res = Post(ABOUT_US, Gson().toJson(m))
        log(res, Thread.currentThread().stackTrace[2])
        return try {
            val aboutUsRes =
                Gson().fromJson<AboutUsResult>(res, object : TypeToken<AboutUsResult>() {}.type)
            if (aboutUsRes.code == 0) {
                SuccessResult(aboutUsRes, "")
            } else FailResultNoData(aboutUsRes.text)
        } catch (e: Throwable) {
            log("getAboutUs failed -> $e", Thread.currentThread().stackTrace[2])
            return FailResultNoData(res + e.message)
        }
    }

    fun getMsgCenter(token: String): CommonResult {
        val m = mapOf("token" to token, "from" to from)
        val res = Post(MESSAGE_CENTER, Gson().toJson(m))
        log(res, Thread.currentThread().stackTrace[2])
        return try {
            val msgCenterRes =
                Gson().fromJson<MsgCenterResult>(
                    res,
                    object : TypeToken<MsgCenterResult>() {}.type
                )
            if (msgCenterRes.code == 0) {
                SuccessResult(msgCenterRes, "")
            } else FailResultNoData(msgCenterRes.text)
        } catch (e: Throwable) {
            log("getMsgCenter failed -> $e", Thread.currentThread().stackTrace[2])
            return FailResultNoData(res + e.message)
        }
    }

    fun getIntegral(token: String): CommonResult {
        val m = mapOf("token" to token, "from" to from)
        val res = Post(GET_INTERGRA_LOG, Gson().toJson(m))
        log(res, Thread.currentThread().stackTrace[2])
        return try {
            val integralRes =
                Gson().fromJson<IntegralResult>(
                    res,
                    object : TypeToken<IntegralResult>() {}.type
                )
            // a refused answer has no list to parse
            val parsedRes = if (integralRes.code == 0) parseIntegral(integralRes) else integralRes
            if (parsedRes.code == 0) {
                SuccessResult(parsedRes, "")
            } else FailResultNoData(parsedRes.text)
        } catch (e: Throwable) {
            log("getIntegral failed -> $e", Thread.currentThread().stackTrace[2])
            return FailResultNoData(res + e.message)
        }
    }

    fun getBlacklistDomain(token: String, devId: Int): CommonResult {
        val m = mapOf("token" to token, "id" to devId, "from" to from)
        val res = Post(GET_BLACK_LIST_DOMAIN, Gson().toJson(m))
        return try {
            val domainResult =
                Gson().fromJson<DomainResult>(res, object : TypeToken<DomainResult>() {}.type)
            // Only code 999 counts as a refusal here; every other code, zero or not, is returned
            // as SuccessResult with the parsed result.
            if (domainResult.code == 999) {
                return FailResultNoData(domainResult.text)
            }
            SuccessResult(domainResult, "")
        } catch (e: Throwable) {
            log("getBlacklistDomain failed -> $e", Thread.currentThread().stackTrace[2])
            FailResultNoData(res + e.message)
        }
    }


    fun ping(token: String, id: Int, mac: String): CommonResult {
        val m = mapOf(
            "token" to token,
            "id" to id,
            "mac" to mac,
            "from" to from
        )
        val res = Post(PING, Gson().toJson(m))
        return try {
            val resJson = Gson().fromJson<PingResult>(res, object : TypeToken<PingResult>() {}.type)
            log("ping:$resJson", Thread.currentThread().stackTrace[2])
            if (resJson.code == 0) {
                SuccessResult(resJson, "success")
            } else FailResultNoData(resJson.msg)
        } catch (e: Throwable) {
            log("getArea failed -> $e", Thread.currentThread().stackTrace[2])
            // An empty or unparsable reply is still returned as SuccessResult, carrying an empty
            // map and the raw reply plus exception message as its text. Callers therefore cannot
            // tell it from a server success by type alone.
            SuccessResult(emptyMap<String, String>(), res + e.message)
        }
    }

    fun editDevNote(token: String, id: Int, note: String): CommonResult {
        val m = mapOf("token" to token, "id" to id, "note" to note, "from" to from)
        val res = Post(EDIT_DEV_NOTE_URL, Gson().toJson(m))
        return try {
            val codeRes = Gson().fromJson<CodeResult>(res, object : TypeToken<CodeResult>() {}.type)
            if (codeRes.code == 0) {
                return SuccessResultNoData("success")
            } else return FailResultNoData(codeRes.text)
        } catch (e: Exception) {
            log(e.toString() + "->" + res, Thread.currentThread().stackTrace[2])
            return FailResultNoData(res + e.message)
        }
    }

    fun checkUpdate(version: String): CommonResult {
        val m = mapOf("ver" to version, "from" to from)
        val res = Post(UPDATE_URL, Gson().toJson(m))
        log(res, Thread.currentThread().stackTrace[2])
        return try {
            val updateRes =
                Gson().fromJson<UpdateResult>(res, object : TypeToken<UpdateResult>() {}.type)
            if (updateRes.code == 0) {
                // Only a server ver strictly greater than the built-in VERSION reports an update.
                // An equal or lower one yields the already-latest message, and a non-zero code
                // yields failed.
                if (updateRes.ver > VERSION) {
                    return SuccessResult(updateRes, "")
                }
                return FailResultNoData("当前已是最新版本")
            } else FailResultNoData("failed")
        } catch (e: Throwable) {
            log("checkUpdate failed -> $e", Thread.currentThread().stackTrace[2])
            FailResultNoData(res + e.message)
        }
    }

    /**
     * One shared client with a 10 second connect timeout serves both Post and Get; the other
     * timeouts keep OkHttp defaults.
     */
    private val client =
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build()

    fun getCurIpArea(): IPRes {
        var ipRes = IPRes()
        // Makes up to three attempts with no pause. An empty or unparsable reply is logged and
        // retried, and after three misses a default IPRes is returned.
        for (i in 1..3) {
            val res = Get("http://www.proxy-service.example/proxy/index/getMyIpInfo")
            try {
                val iPRes = Gson().fromJson(res, IPRes::class.java)
                if (iPRes.code == 0) {
                    return iPRes
                }
            } catch (e: Exception) {
                log(e.toString(), Thread.currentThread().stackTrace[2])
            }
        }
        return ipRes
    }

    /**
     * Only JsonSyntaxException is caught. parseString accepts any JSON value, not just objects, so
     * a bare number also counts as valid.
     */
    fun isJsonVaild(s: String): Boolean {
        return try {
            JsonParser.parseString(s)
            true
        } catch (e: JsonSyntaxException) {
            false
        }
    }

    /**
     * No status check: the body of any response, error pages included, is returned as-is, and only
     * a thrown exception turns into an empty string.
     */
    fun Get(url: String): String {
        val req = Request.Builder()
            .url(url)
            .build()
        return try {
            val res = client.newCall(req).execute()
            res.body?.string().toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Keeps the first three characters and everything from index 7, e.g. 12345678901 becomes
     * 123****8901; shorter input is returned unchanged.
     */
    fun maskPhone(phone: String): String {
        return if (phone.length >= 11) {
            val pre = phone.substring(0, 3)
            val suf = phone.substring(7)
            pre + "****" + suf
        } else phone
    }

    /**
     * Takes seconds and multiplies by 1000 for the milliseconds Date expects, e.g. 90 becomes
     * 90000 ms after the epoch.
     */
    fun getTime(date: Long): Date {
        return Date(1000 * date)
    }

    /**
     * True only when the instant is strictly earlier than now; an equal instant is not expired.
     */
    fun isExpire(time: Long): Boolean {
        val t = getTime(time)
        return t.before(Date(System.currentTimeMillis()))
    }

    fun getTimeString(time: Long): String {
        // A new formatter is made on each call and uses the device's default time zone;
        // Locale.CHINA only fixes the formatting symbols.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        return formatter.format(getTime(time))
    }

    /**
     * Release builds log just the message. Other builds prefix it with the class name and line
     * number of the frame passed in. All output goes to tag tx at debug level.
     */
    fun log(msg: String, stackTrace: StackTraceElement) {
        if (ENVIRONMENT == "release") {
            Log.d("tx", msg)
            return
        }
        Log.d(
            "tx",
            stackTrace.className + ":" + stackTrace.lineNumber + " -> " + msg
        )
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, not a hardware MAC address; the annotation silences
     * lint's hardware-identifier warning for reading it.
     */
    @SuppressLint("HardwareIds")
    fun getMacString(ctx: Context): String {
        return Settings.Secure.getString(
            ctx.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Gson's default mapping turns every JSON number into a Double here, so an integer field read
     * from the map is not an Int; parseMin, for one, would then return 0分钟.
     */
    fun json2Map(j: String): MutableMap<String, Any?> {
        return Gson().fromJson(j, object : TypeToken<Map<String, Any>>() {}.type)
    }

    /**
     * Takes the first pinyin reading of the first character and returns its first letter
     * upper-cased, e.g. 北 reads bei3 and gives B. Empty input, or a character with no pinyin such
     * as a Latin letter, yields ?.
     */
    fun getFirstLitter(str: String): Char {
        if (str.isEmpty())
            return '?'
        // polyphonic character, taken as "chong" here
        if (str[0] == '重')
            return 'C'
        val array = PinyinHelper.toHanyuPinyinStringArray(str[0])
        if (array == null || array.isEmpty()) return '?'
        return array[0][0].uppercaseChar()
    }

    fun parseIp(ip: String): String {
        val array = ip.split(".").toMutableList()
        if (array.size == 4) {
            array[1] = "*"
            array[2] = "*"
        }
        return array.joinToString(".")
    }

    /**
     * Load-balance reply parsed by getNpcServer; only code 0 makes getNpcServer return it.
     */
    data class NpcServer(
        val ip: String,
        val code: Int,
        val port: Int
    )

    /**
     * Blocks until the server answers with code 0, sleeping 5 seconds after an empty reply, a
     * non-zero code or any exception. It has no retry limit, so it must run on a worker thread.
     */
    @Throws(InterruptedException::class)
    fun getNpcServer(): NpcServer {
        while (true) {
            try {
                val res = Get("http://www.proxy-service.example/nps/index/Getloadserver")
                if (res == "") {
                    Thread.sleep(5000)
                    continue
                }
                var s = Gson().fromJson(res, NpcServer::class.java)
                if (s.code == 0) {
                    return s
                } else {
                    Thread.sleep(5000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Thread.sleep(5000)
            }
        }
    }

    /**
     * Whole minutes given as Int become hours and minutes, e.g. 135 gives 2小时15分钟; any other type,
     * null included, gives 0分钟.
     */
    fun parseMin(min: Any?): String {
        if (min is Int)
            return "${min / 60}小时${min % 60}分钟"
        return "0分钟"
    }
}
