package com.elriza.hai

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elriza.hai.common.AndroidUtils
import com.elriza.hai.common.Constant
import com.elriza.hai.common.Utils
import com.elriza.hai.model.AboutUsResult
import com.elriza.hai.model.CommonResult
import com.elriza.hai.model.IntegralResult
import com.elriza.hai.model.LogResult
import com.elriza.hai.model.MsgCenterResult

class NewHomeActivity : ComponentActivity()
{
    internal lateinit var token:String
    private lateinit var mobile:String
    /**
     * Stays false until assigned, so the card reads "会员未到期" until then.
     */
    private var isExpire:Boolean=false
    /**
     * Starts empty, which matches no mode check, so the header uses the non-exclusive coin count
     * by default.
     */
    private var type:String=""
    private var integralResult: IntegralResult? = null
    private var msgCenterResult: MsgCenterResult? = null
    /**
     * Must be assigned before My() is first composed, because the header reads logResult.userinfo
     * during composition and an unassigned lateinit property throws
     * UninitializedPropertyAccessException. The same holds for mobile.
     */
    internal lateinit var logResult:LogResult

    // "我的"页面：顶部用户信息、会员卡片及功能选项列表
    @Composable
    fun My(it:PaddingValues, onIndexChange:(Int, Int)->Unit, m:SnapshotStateMap<String, Any>) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .background(Color.White)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.home_back),
                    contentDescription = "logBack",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Together with the spacer at the bottom, this splits the leftover height of
                    // the 160 dp box evenly and keeps the user row vertically centred.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier
                            .height(90.dp)
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                    ) {
                        Spacer(modifier = Modifier.width(10.dp))
                        Image(
                            painter = painterResource(id = R.drawable.logo_min1),
                            contentDescription = "logo_min"
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        Column {
                            Row {
                                Text(
                                    text = mobile,
                                    color = Color.Black,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // Takes all remaining width, pushing the coin text to the right
                                // edge of the row.
                                Spacer(modifier = Modifier.weight(1f))
                                // 独享模式与其他模式使用不同的金币数
                                val coin = if (type == "独享")
                                    logResult.userinfo.androidgintegral
                                else
                                    logResult.userinfo.androiddintegral
                                Text(text = "金币：$coin", color = Color.Black, fontSize = 16.sp)
                                Spacer(modifier = Modifier.width(10.dp))
                            }
                            Spacer(modifier = Modifier.height(5.dp))
                            // A missing "allDevs" or "onlineDevs" key yields null, which string
                            // concatenation prints as the text "null". Values are Any, so they are
                            // shown through toString().
                            Text(
                                text = "总授权数量:" + m["allDevs"] + "\r\n在线授权" + m["onlineDevs"],
                                color = Color.Gray,
                                fontSize = 13.sp
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            Column(
                modifier = Modifier.background(
                    Brush.verticalGradient(listOf(Color(0xFFE3EEFB), Color.White))
                )
            ) {
                Box(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.vip_back),
                        contentDescription = "vip_back"
                    )
                    Row(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(40.dp))
                        Text(
                            text = if (isExpire) "会员已到期" else "会员未到期",
                            color = Color.Black,
                            fontSize = 18.sp
                        )
                        Spacer(modifier = Modifier.width(80.dp))
                        Button(
                            onClick = {
                                startActivity(AndroidUtils.openBrowserIntent(Constant.BUY_NOW))
                            },
                            modifier = Modifier
                                .background(
                                    Brush.linearGradient(
                                        listOf(Color.Black, Color.Black),
                                        Offset.Zero,
                                        Offset.Infinite
                                    ),
                                    RoundedCornerShape(20.dp)
                                )
                                .scale(0.8f),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(5.dp, 0.dp)
                        ) {
                            Text(text = "立即购买", color = Color.White)
                        }
                    }
                }
            }
            Column(modifier = Modifier.padding(start = 10.dp, end = 5.dp, top = 10.dp, bottom = 10.dp)) {
                OptionDetailRow(R.drawable.consumption_rec, "实名认证") {}
                Spacer(modifier = Modifier.height(6.dp))
                OptionDetailRow(R.drawable.consumption_rec, "购买记录") {
                    val res: CommonResult = Utils.getIntegral(token)
                    // A code of 1 is the only failure path and shows the server message. With any
                    // other code, navigation happens only when the model is an IntegralResult.
                    // Otherwise the tap does nothing at all.
                    if (res.code == 1) {
                        toast(res.msg)
                        return@OptionDetailRow
                    }
                    if (res.model is IntegralResult) {
                        // The field is set before onIndexChange, so the result is already stored
                        // when the screen switches to INTEGRAL_UI.
                        integralResult = res.model as IntegralResult
                        onIndexChange(Constant.MY_UI, Constant.INTEGRAL_UI)
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                OptionDetailRow(R.drawable.msg_center, "消息中心") {
                    val res: CommonResult = Utils.getMsgCenter(token)
                    if (res.code == 1) {
                        toast(res.msg)
                        return@OptionDetailRow
                    }
                    if (res.model is MsgCenterResult) {
                        Utils.log(res.model.toString(), Thread.currentThread().stackTrace[2])
                        // The field is set before switching to MSG_CENTER_UI, so that screen finds
                        // the fetched result already stored.
                        msgCenterResult = res.model as MsgCenterResult
                        onIndexChange(Constant.MY_UI, Constant.MSG_CENTER_UI)
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                OptionDetailRow(R.drawable.help, "使用帮助") {
                    startActivity(AndroidUtils.openBrowserIntent(Constant.HELP))
                }
                Spacer(modifier = Modifier.height(6.dp))
                OptionDetailRow(R.drawable.customer, "联系客服") {
                    toQQ("123456")
                }
                Spacer(modifier = Modifier.height(6.dp))
                // remember keeps these values across recompositions but not across configuration
                // changes, so an open dialog closes after a rotation.
                var showAboutUs by remember { mutableStateOf(false) }
                var aboutUsContent by remember { mutableStateOf("") }
                OptionDetailRow(R.drawable.about_us, "关于我们") {
                    val res: CommonResult = Utils.getAboutUs(token)
                    if (res.code == 1) {
                        toast(res.msg)
                        return@OptionDetailRow
                    }
                    if (res.model is AboutUsResult) {
                        Utils.log((res.model as AboutUsResult).content, Thread.currentThread().stackTrace[2])
                        // The conversion runs before the replacement, so the replacement applies
                        // to the converted text rather than the raw server content.
                        aboutUsContent = strtoHtml((res.model as AboutUsResult).content)
                        // 替换内容中的品牌名称
                        aboutUsContent = aboutUsContent.replace("天行", "沧海")
                        showAboutUs = true
                    }
                }
                // Both dialog callbacks only hide it. The stored content stays until the next
                // successful fetch overwrites it.
                if (showAboutUs)
                    showInputDialog(
                        "关于我们",
                        aboutUsContent,
                        false,
                        false,
                        { showAboutUs = false },
                        { showAboutUs = false }
                    )
            }
        }
    }
}
