/*
 * Shows a login screen, checks for an app update, signs the user in, starts a background service
 * and then opens the home screen. The UI state in NewLoginContent is seeded from a private
 * preferences file through readData and written back through saveData. The login button, or an
 * automatic login on first composition, calls the suspend login function, which fetches the server
 * reply off the main thread, parses it with Gson and routes to a purchase dialog or to gotoHome.
 * The fields cancel, isCheckUpdate and first are shared between onCreate, composition and
 * callbacks, so that the update check and the auto-login each run at most once per activity
 * instance.
 */
package com.elriza.hai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.elriza.hai.common.AndroidUtils
import com.elriza.hai.common.Constant
import com.elriza.hai.common.Utils
import com.elriza.hai.model.LogResult
import com.elriza.hai.model.UpdateResult
import com.elriza.hai.service.NpcService
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class NewLoginActivity : ComponentActivity() {
    /**
     * Set from the "cancel" intent extra in onCreate; while true, the auto-login and auto-connect
     * checkboxes start unticked and the automatic login is skipped.
     */
    var cancel = false
    /**
     * Kept on the activity rather than in Compose state so that recompositions of NewLoginContent
     * do not launch the update check again.
     */
    var isCheckUpdate = false
    /**
     * Cleared by the automatic login and by toggling either checkbox, so a later tick of
     * auto-login does not fire a login during the same session.
     */
    var first = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Sets a thread policy that permits every operation on the calling (main) thread.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // setContent comes before the extra is read, but composition happens later, so cancel is
        // already set when NewLoginContent first reads it.
        setContent {
            NewLoginContent()
        }
        // A missing extra gives null, and null.toString() is the text "null", so this only
        // proceeds when the extra is present; toBoolean is true only for "true" in any letter
        // case.
        if (intent.getStringExtra("cancel").toString() != "null") {
            cancel = intent.getStringExtra("cancel").toBoolean()
            if(cancel){
                saveData("autoLogin","false")
                saveData("autoLink","false")
            }
        }
        // The window is drawn edge to edge, so the root view is padded at the bottom by the system
        // bar height while its other paddings are kept; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.rootView.setPadding(view.rootView.paddingLeft, view.rootView.paddingTop, view.rootView.paddingRight, systemInsets.bottom)
            insets
        }
    }

    @Composable
    fun NewLoginContent() {
        // Holds the saved name and password as read when first composed; the text fields edit
        // userState and passState instead, and the automatic login uses these saved values.
        val inputName : MutableState<String> = remember {
            mutableStateOf(readData("inputName"))
        }
        val inputPwd : MutableState<String> = remember {
            mutableStateOf(readData("inputPwd"))
        }
        // The agreement checkbox starts ticked, so the automatic login passes the agreement check
        // in login.
        val checked = remember { mutableStateOf(true) }

        // A missing key reads as "", which toBoolean turns into false, so auto-login is off until
        // a user ticks it.
        val autoLogin = remember { mutableStateOf(readData("autoLogin").toBoolean()&&!cancel) }
        val autoLink = remember { mutableStateOf(readData("autoLink").toBoolean()&&!cancel) }
        val showUpdate = remember { mutableStateOf(false) }
        val passState = remember { TextFieldState(readData("inputPwd")) }
        val userState = remember { TextFieldState(readData("inputName")) }
        val updateRes = remember {
            mutableStateOf(UpdateResult())
        }
        val showPass = remember{mutableStateOf(false)}
        val showBuy = remember{mutableStateOf(false)}
        // The flag is set right after the coroutine is launched, not when it finishes, so a
        // recomposition during the network call does not start a second check.
        if (!isCheckUpdate){
            lifecycleScope.launch {
                val res = withContext(Dispatchers.IO) { Utils.checkUpdate(Constant.VERSION) }
                Utils.log(res.toString(), Thread.currentThread().stackTrace[2])
                // The dialog is shown only when the result code is 0 and the model really is an
                // UpdateResult; anything else is just logged.
                if (res.code == 0 && res.model is UpdateResult) {
                    showUpdate.value = true
                    updateRes.value = res.model
                }
            }
            isCheckUpdate = true
        }
        if(showUpdate.value){
            // needDisMiss is false when isMustLimit is 1: the dialog then has no cancel button,
            // and confirming opens the browser without closing it, so it stays up.
            showInputDialog("更新提示", "检测到新版本，是否更新？", false, updateRes.value.isMustLimit != 1,
                onConfirm = {
                    startActivity(AndroidUtils.openBrowserIntent(updateRes.value.url))
                },
                onDismiss = {
                    showUpdate.value = false
                })
        }
        // Raised by login when the account's list comes back empty; either button clears the flag
        // and closes it.
        if(showBuy.value){
            showInputDialog("警告", "请登录网站购买授权", false, true,
                onConfirm = {
                    startActivity(AndroidUtils.openBrowserIntent(Constant.DOMAIN_OPEN))
                    showBuy.value = false
                },
                onDismiss = {
                    showBuy.value = false
                })
        }
        Column(modifier = Modifier) {
            Box(modifier = Modifier.fillMaxWidth().background(Color.White)) {
                Image(
                    painter = painterResource(R.drawable.log_back),
                    contentDescription = "logBack",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Box(modifier = Modifier) {
                    Row(modifier = Modifier) {
                        Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                            Spacer(modifier = Modifier.height(60.dp))
                            Row(modifier = Modifier.height(60.dp)) {
                                Image(
                                    painter = painterResource(R.drawable.logo),
                                    contentDescription = "logBack",
                                    modifier = Modifier,
                                    contentScale = ContentScale.Fit
                                )
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                            Text("欢迎使用沧海加速器", color = Color.Black, fontSize = 26.sp, fontWeight = FontWeight.Bold)
                            Spacer(modifier = Modifier.height(30.dp))
                            // A secure field is used for the user name too, but in Visible mode,
                            // so the name is shown as typed.
                            BasicSecureTextField(
                                userState,
                                modifier = Modifier.fillMaxWidth().height(54.dp).padding(3.dp).border(1.dp, Color.LightGray, RoundedCornerShape(6.dp)),
                                decorator = TextFieldDecorator { innerTextField ->
                                    Box(contentAlignment = Alignment.CenterStart) {
                                        innerTextField()
                                    }
                                },
                                textObfuscationMode = TextObfuscationMode.Visible
                            )
                            Spacer(modifier = Modifier.height(10.dp))

                            BasicSecureTextField(
                                passState,
                                modifier =  Modifier.fillMaxWidth().padding(3.dp).border(1.dp, Color.LightGray, RoundedCornerShape(6.dp)),

                                decorator = TextFieldDecorator { innerTextField ->
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Box(modifier = Modifier.weight(1f)) {
                                            innerTextField()
                                        }
                                        // The icon works as a toggle: Lock is drawn while the
                                        // password is shown and ThumbUp while it is masked.
                                        Image(if(showPass.value) Icons.Filled.Lock else Icons.Filled.ThumbUp, "",
                                            modifier = Modifier.clickable {
                                                showPass.value = !showPass.value
                                            }
                                            )
                                    }
                                },
                                textObfuscationMode = if(showPass.value)TextObfuscationMode.Visible else TextObfuscationMode.RevealLastTyped
                            )
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Each change is written to preferences at once, so the choice
                                // holds at the next launch unless a "cancel" extra turns it off.
                                Checkbox(checked = autoLogin.value, onCheckedChange = {
                                    first = false
                                    autoLogin.value = it
                                    saveData("autoLogin", it.toString())
                                })
                                Text("自动登录", color = Color.Black)
                                Checkbox(checked = autoLink.value, onCheckedChange = {
                                    first = false
                                    autoLink.value = it
                                    saveData("autoLink", it.toString())
                                })
                                Text("自动连接", color = Color.Black)
                                 Spacer(modifier = Modifier.weight(1f))
                              Text("忘记密码？", modifier =  Modifier.clickable{
                                  startActivity(AndroidUtils.openBrowserIntent(Constant.FORGET_PWD_URL))
                              }, color = Color(0xFF4D81E7), fontSize = 13.sp)
                            }
                            Row() {
                                Spacer(modifier = Modifier.weight(1f))
                                Text("tips: 默认初始密码与账号相同", color = Color.Gray)
                            }
                            Spacer(modifier = Modifier.height(150.dp))
                            // Reads the current text of both fields at click time; login runs in
                            // lifecycleScope, so its toasts and navigation run on the main thread.
                            Button(
                                onClick = { lifecycleScope.launch { login(checked.value, userState.text.toString(), passState.text.toString(), onBuy = {
                                    showBuy.value = true
                                }) } },
                                modifier = Modifier.width(300.dp).height(45.dp),
                                shape = RectangleShape,
                                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF344AF6)),
                                content = {
                                    Text("登录")
                                })
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(checked = checked.value, onCheckedChange = { checked.value = it })
                                Text("登录即同意《使用协议》《隐私政策》", color = Color.Gray)
                            }
                        }
                    }
                }
            }
        }
       // Runs during composition, but first is set to false right after the launch, so only the
       // first composition fires the automatic login.
       if(autoLogin.value && first && !cancel){
           lifecycleScope.launch { login(checked.value, inputName.value, inputPwd.value, onBuy = {
               showBuy.value = true
           }) }
           first = false
       }
    }
    /**
     * Returns true only after the home screen is started; onBuy is called with true when the login
     * succeeds but the account has an empty list.
     */
    private suspend fun login(checked:Boolean,inputName:String,inputPwd:String,onBuy:(Boolean)->Unit):Boolean{
        if (!checked) {
            Toast.makeText(baseContext, "请同意使用协议！", Toast.LENGTH_SHORT).show()
            return false
        }
        // An empty reply from mainLogin counts as failure before any parsing is tried.
        val resS = withContext(Dispatchers.IO) { Utils.mainLogin(inputName, inputPwd,0) }
        if(resS == ""){
            Toast.makeText(baseContext, "登录失败！", Toast.LENGTH_SHORT).show()
            return false
        }
        try {
            // Only JsonSyntaxException is caught below; other exceptions thrown while parsing or
            // handling the result leave this function.
            val res: LogResult = Gson().fromJson(resS, object : TypeToken<LogResult>() {}.type)
            if (res.code == 0) {
                // The key is stored per user under the user name itself, so each account reuses
                // its first key; a new one is made only when that entry is missing.
                var vkey = readData(inputName)
                if(vkey == ""){
                    vkey = createVKey(inputName)
                    saveData(inputName, vkey)
                    saveData("vkey", vkey)
                }
                // The service is started before the list check, so it also runs for accounts that
                // then get the purchase prompt.
                val intent = Intent(baseContext, NpcService::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("vkey", vkey)
                }
                startService(intent)
                if(res.list.isEmpty()){
                    onBuy(true)
                    return false
                }
                Toast.makeText(baseContext, "登录成功！", Toast.LENGTH_SHORT).show()
                // Credentials are saved only on a full success, so a failed or unlicensed login
                // leaves the previously saved name and password as they were.
                saveData("inputName", inputName)
                saveData("inputPwd", inputPwd)
                // The raw JSON reply, not the parsed object, is passed to the home screen under
                // the "data" extra.
                gotoHome(resS)
                return true
            } else {
                Toast.makeText(baseContext, "登录失败:" + res.text + "！", Toast.LENGTH_SHORT).show()
                return false
            }

        } catch (e: JsonSyntaxException) {
            Toast.makeText(baseContext, "登录失败！$e", Toast.LENGTH_SHORT).show()
            return false
        }

    }
    private fun gotoHome(logResult: String) {
        val intent = Intent(this@NewLoginActivity, NewHomeActivity::class.java).apply {
            putExtra("data", logResult)
        }

        startActivity(intent)
    }
    @Composable
    fun showInputDialog(
        title: String,
        t: String,
        isInput: Boolean,
        needDisMiss: Boolean = true,
        onConfirm: (String) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // remember has no key, so tt keeps the first text passed in; later changes to t during the
        // dialog's lifetime are not shown.
        val tt = remember { mutableStateOf(t) }
        // onDismissRequest does nothing, so tapping outside or pressing back never closes the
        // dialog; only its buttons do.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    onConfirm(tt.value)
                    if (needDisMiss) onDismiss()
                }) {
                    Text("确定")
                }
            },
            modifier = Modifier.scale(0.7f),
            // the cancel button is only offered, and confirm only closes it, when the dialog may be dismissed
            dismissButton = {
                if(needDisMiss){
                    TextButton(onClick = {
                        onDismiss()
                    }) {
                        Text("取消")
                    }
                }
            },
            title = {
                Text(title)
            },
            text = {
                if (isInput) {
                    // In input mode the user edits tt, and the edited text is what onConfirm
                    // receives.
                    TextField(
                        value = tt.value,
                        onValueChange = { tt.value = it },
                        label = { Text("请输入") },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .border(
                                1.dp,
                                color = Color.Blue,
                                shape = RoundedCornerShape(0.dp)
                            )
                    )
                } else {
                    Text(tt.value)
                }
            },

            )
    }
    fun createVKey(name: String): String {
        // Joins a fixed prefix, the user name, a dash and the device MAC string from Utils; for
        // name "alice" the key is the prefix, then "alice-", then that MAC string.
        return "BYcompany-androidnps-" + name + "-" + Utils.getMacString(this.applicationContext)
    }
    fun generateRandomString(length: Int = 10): String {
        val charPool = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        // Each character is drawn independently from the 62-character pool; a length of 0 or less
        // gives an empty range and so an empty string.
        return (1..length)
            .map { charPool.random() }
            .joinToString("")
    }
    fun createDic(name: String) {
        // mkdirs also creates any missing parent folders under the cache directory; its result is
        // not checked.
        val folder = File(this.cacheDir, name)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    fun saveData(key: String, value: String) {
        // All keys share the private preferences file "tx"; apply updates the in-memory copy at
        // once and writes to disk in the background.
        val shared = getSharedPreferences("tx", Context.MODE_PRIVATE)
        val editer = shared.edit()
        editer.putString(key, value)
        editer.apply()
    }

    fun readData(key: String): String {
        val shared = getSharedPreferences("tx", Context.MODE_PRIVATE)
        // A missing key, or a stored null, comes back as "", which callers treat as no value.
        return shared.getString(key, "") ?: ""
    }
}
