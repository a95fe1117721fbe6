/*
 * Stand-in for the two servers the app talks to, which cannot be had here:
 *  - the API server, http://www.api-service.example/android/api/<name>: POST with the form field
 *    "data" = Base64 of AES/CBC JSON, answered the same way (the protocol of common/Aes.java);
 *  - proxy-service, http://www.proxy-service.example/...: plain GET JSON.
 * The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so
 * the requests arrive with their full URLs. The state comes from stubs/backend-data.json and
 * lives in memory; every answer is computed from it and the request.
 * Device groups are what an account has bought, their endtime its expiry: the data file holds no
 * paid, unexpired group, and only addPaidGroup, called by a test, adds one.
 */
package com.elriza.hai.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Backend(dataFile: File = File("stubs/backend-data.json")) {
    class Version(var ver: String, val url: String, var isMustLimit: Int)
    class Account(val user: String, val pass: String, val userinfo: JsonObject, val groups: MutableList<Group>, val integral: List<JsonObject>)
    class Group(val sid: Int, val type: Int, val typename: String, val pid: Int, val pname: String, val title: String, var endtime: Long, val note: String, val devs: MutableList<Device>)
    class Device(val id: Int, val title: String, var note: String, var mac: String, var online: Int, var lastTime: Long, var areas: List<Area>, var proxy: Proxy?)
    class Area(val areaid: Long, val cityid: Long, val isp: Int?)
    class Proxy(val ip: String, val port: Int, val user: String, val pass: String, val areaid: Long, val cityid: Long, val isp: Int)
    class City(val id: Long, val name: String, val childer: List<City>?)
    class NpsServer(val ip: String, val port: Int, var clients: Int)
    class State(
        val aesKey: String, val aesIv: String, val version: Version, val accounts: List<Account>,
        val areas: List<City>, val proxies: List<Proxy>, val domains: JsonObject, val messages: JsonElement,
        val about: String, val myIpArea: List<String>, val npsServers: List<NpsServer>
    )

    private val gson = Gson()
    val state: State = gson.fromJson(dataFile.readText(), State::class.java)
    private val secretKey = SecretKeySpec(state.aesKey.toByteArray(), "AES")
    private val ivSpec = IvParameterSpec(state.aesIv.toByteArray())
    private val sessions = mutableMapOf<String, String>() // token -> account
    private var server: HttpServer? = null

    /** Every API request as (name, JSON), in order. */
    val requests: MutableList<Pair<String, JsonObject>> = java.util.Collections.synchronizedList(mutableListOf())

    /** Called with each API name before it is answered; a test may change the state there. */
    @Volatile
    var onRequest: (String) -> Unit = {}

    fun start(port: Int): Backend {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** A test's purchase: a group of paid devices for the account, valid for the given days. */
    @Synchronized
    fun addPaidGroup(user: String, typename: String, devices: Int = 2, days: Int = 30): Group {
        val groups = state.accounts.flatMap { it.groups }
        val sid = (groups.maxOfOrNull { it.sid } ?: 0) + 1
        var id = groups.flatMap { it.devs }.maxOfOrNull { it.id } ?: 0
        val devs = MutableList(devices) { Device(++id, "设备${it + 1}", "", "", 0, 0, listOf(), null) }
        val group = Group(sid, if (typename == "独享") 1 else 2, typename, 1, "${typename}套餐", "${typename}${sid}", now() + days * 86400L, "", devs)
        state.accounts.first { it.user == user }.groups.add(group)
        return group
    }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = when {
            path.startsWith(API) -> {
                val form = String(ex.requestBody.readAllBytes())
                val data = form.split("&").map { it.split("=", limit = 2) }.first { it[0] == "data" }[1]
                val req = JsonParser.parseString(decrypt(URLDecoder.decode(data, "UTF-8"))).asJsonObject
                val name = path.removePrefix(API)
                requests.add(name to req)
                onRequest(name)
                encrypt(gson.toJson(api(name, req)))
            }
            path == "/proxy/index/getMyIpInfo" ->
                gson.toJson(mapOf("code" to 0, "data" to mapOf("ip" to ex.remoteAddress.address.hostAddress, "area" to state.myIpArea)))
            path == "/nps/index/Getloadserver" -> {
                val nps = state.npsServers.minBy { it.clients }
                nps.clients++
                gson.toJson(mapOf("ip" to nps.ip, "port" to nps.port, "code" to 0))
            }
            else -> null
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1)
        } else {
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.write(bytes)
        }
        ex.close()
    }

    private fun api(name: String, r: JsonObject): Map<String, Any?> {
        when (name) {
            "update" -> return mapOf("code" to 0, "ver" to state.version.ver, "url" to state.version.url, "isMustLimit" to state.version.isMustLimit, "msg" to "")
            "mainlogin" -> return login(r["user"].asString, r["pass"].asString)
        }
        // getBlacklistDomain's caller takes 999 as its failure
        val failCode = if (name == "getBlacklistDomain") 999 else 1
        val acc = sessions[r["token"]?.asString]?.let { user -> state.accounts.first { it.user == user } }
            ?: return fail(failCode, "登录已失效，请重新登录")
        when (name) {
            "getarea" -> return mapOf("code" to 0, "data" to state.areas, "text" to "")
            "about" -> return mapOf("code" to 0, "content" to state.about, "text" to "")
            "messageCenter" -> return mapOf("code" to 0, "data" to state.messages, "text" to "")
            "getIntegralLog" -> return mapOf("code" to 0, "list" to acc.integral, "total" to acc.integral.size, "text" to "")
        }
        val id = r["id"].asInt
        val group = acc.groups.firstOrNull { g -> g.devs.any { it.id == id } } ?: return fail(failCode, "设备不存在")
        if (group.endtime < now()) return fail(failCode, "设备已到期")
        val dev = group.devs.first { it.id == id }
        return when (name) {
            "usedev" -> {
                dev.mac = r["mac"].asString
                dev.online = 1
                dev.lastTime = now()
                dev.proxy = if (dev.areas.isEmpty()) null else next(dev)
                mapOf("code" to 0, "isdata" to if (dev.proxy == null) 0 else 1, "msg" to "", "proxy" to dev.proxy?.let { ip(it) })
            }
            "ping" -> if (dev.mac != r["mac"].asString || dev.online != 1) fail(1, "设备已在别处使用")
                else mapOf("code" to 0, "msg" to "", "onlinenum" to group.devs.count { it.online == 1 }.toString())
            "setDevArea" -> {
                dev.areas = gson.fromJson(r["area"], Array<Area>::class.java).toList()
                dev.proxy = null
                proxyAnswer(dev)
            }
            "exchange" -> proxyAnswer(dev)
            "getBlacklistDomain" -> mapOf("code" to 0, "text" to "", "local" to state.domains["local"], "black" to state.domains["black"])
            "editdevNote" -> {
                dev.note = r["note"].asString
                mapOf("code" to 0, "text" to "修改成功")
            }
            else -> fail(1, "未知接口")
        }
    }

    private fun login(user: String, pass: String): Map<String, Any?> {
        val acc = state.accounts.firstOrNull { it.user == user && it.pass == pass } ?: return fail(1, "账号或密码错误")
        // one session per account: a new login ends the last one
        sessions.values.removeIf { it == user }
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        val list = acc.groups.map { g ->
            val online = g.devs.count { it.online == 1 }
            mapOf("sid" to g.sid, "type" to g.type, "pid" to g.pid, "number" to g.devs.size, "endtime" to g.endtime,
                "note" to g.note, "pname" to g.pname, "title" to g.title, "dev" to g.devs.map {
                    mapOf("id" to it.id, "mac" to it.mac, "title" to it.title, "lastTime" to it.lastTime, "note" to it.note,
                        "online" to it.online, "type" to g.typename, "endtime" to g.endtime, "pname" to g.pname,
                        "allDevs" to g.devs.size, "onlineDevs" to online)
                })
        }
        return mapOf("code" to 0, "text" to "登录成功", "token" to token, "userinfo" to acc.userinfo, "list" to list)
    }

    private fun proxyAnswer(dev: Device): Map<String, Any?> {
        val proxy = next(dev) ?: return fail(1, "所选地区暂无可用线路")
        dev.proxy = proxy
        return mapOf("code" to 0, "data" to ip(proxy), "msg" to "成功")
    }

    /** The proxy after the device's current one among those in its areas (any area when none is set). */
    private fun next(dev: Device): Proxy? {
        val fits = state.proxies.filter { p ->
            dev.areas.isEmpty() || dev.areas.any { it.areaid == p.areaid && it.cityid == p.cityid && (it.isp == null || it.isp == p.isp) }
        }
        if (fits.isEmpty() || fits == listOf(dev.proxy)) return null
        return fits[(fits.indexOf(dev.proxy) + 1) % fits.size]
    }

    private fun ip(p: Proxy): Map<String, Any> {
        val prov = state.areas.first { it.id == p.areaid }
        val city = prov.childer.orEmpty().first { it.id == p.cityid }
        return mapOf("ip" to p.ip, "port" to p.port, "user" to p.user, "pass" to p.pass, "areaname" to prov.name, "cityname" to city.name)
    }

    private fun fail(code: Int, text: String) = mapOf("code" to code, "text" to text, "msg" to text)

    private fun now() = System.currentTimeMillis() / 1000

    private fun encrypt(s: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(s.toByteArray()))

    private fun decrypt(s: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(s)))

    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, secretKey, ivSpec) }

    companion object {
        const val API = "/android/api/"
    }
}

/** Starts the stand-in alone: the port is the first argument, else -Dbackend.port, else 18089. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: Integer.getInteger("backend.port", 18089)
    Backend().start(port)
    println("backend stand-in on 127.0.0.1:$port")
}
