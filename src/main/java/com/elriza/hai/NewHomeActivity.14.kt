package com.elriza.hai

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.elriza.hai.common.Utils
import com.elriza.hai.model.Dev
import com.elriza.hai.model.LogResult

class NewHomeActivity : ComponentActivity() {

    private lateinit var logResult: LogResult
    private var localDomain=""
    private var blackDomain=""

    @Composable
    fun DevList(onchange:(Dev)->Unit)
    {
        // One visibility flag per group, sized from logResult.list when first composed and kept
        // across recompositions; devItemContent reads it by group index.
        val typeVisible= remember { mutableStateListOf(*(Array(logResult.list.size) { false }))}
        val devList= mutableListOf<Dev>()
        logResult.list.forEach {
            devList.addAll(it.dev)
        }
        // The flattened list keeps group order, so this holds one selection flag per device across
        // all groups. Its size is fixed at first composition, while devList above is rebuilt on
        // every recomposition.
        val selDevStates= remember { mutableStateListOf(*(Array(devList.size) { false })) }
        val scroll= rememberScrollState()
        Column(modifier = Modifier.verticalScroll(scroll),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            logResult.list.forEachIndexed{index,value->
                val onlineCount= value.dev.count {
                    // Only online == 1 counts as online.
                    it.online==1
                }
                Surface(shape = RoundedCornerShape(10.dp), shadowElevation = 4.dp) {
                        devItemContent(typeVisible, index, value, onlineCount,this@NewHomeActivity,selDevStates,onchange)
                    }
                Spacer(modifier = Modifier.height(10.dp))
            }

        }
    }

    @Composable
    fun showInputDialog(title:String, t: String?=null, isInput:Boolean, needDisMiss:Boolean=true, onConfirm:(String)->Unit, onDismiss:()->Unit)
    {
        // A null t starts the field empty.
        val showT= if(t==null) "" else t
        var tt by remember { mutableStateOf(showT) }
            // The empty onDismissRequest means tapping outside or pressing back does not close the
            // dialog. Only the buttons call onDismiss.
            AlertDialog(
                onDismissRequest = {

                },
                modifier = Modifier.scale(0.7f),
                title = {
                    Text(text = title)
                },
                text = {
                    if(isInput){
                        OutlinedTextField(value = tt, onValueChange = { tt = it })
                    }
                },
                confirmButton = {
                    Button(
                        onClick = {
                            onConfirm(tt)
                            onDismiss()
                        }) {
                        Text("确定")
                    }
                },
                dismissButton = {
                    if(needDisMiss)
                    Button(
                        onClick = {
                            onDismiss()
                        }) {
                        Text("关闭")
                    }
                }
            )

    }

    fun toast(msg:String, length:Int= Toast.LENGTH_SHORT)
    {
        // Posting to the UI thread lets callers show a toast from any thread.
        runOnUiThread {
            Toast.makeText(baseContext,msg,length).show()
        }
    }
    private fun toQQ(qq:String)
    {
    }
    private fun parseDomainList(localList:List<String>,blackList:List<String>)
    {
        localList.forEach {
            this.localDomain+="domain:"+it+","
        }
        // ipip.net is always added after the local entries, even when localList is empty. For
        // example, ["a.com"] gives "domain:a.com,domain:ipip.net,". Each call appends, so a second
        // call repeats every entry.
        this.localDomain+="domain:ipip.net,"
        blackList.forEach {
            this.blackDomain+="domain:"+it+","
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        stopProxy(false)
        Utils.log("destory ------------", Thread.currentThread().stackTrace[2])
    }

    fun saveData(key:String,value:String){
        // saveData and readData share the private "tx" file. apply() commits asynchronously.
        val shared: SharedPreferences =this.getSharedPreferences("tx", Context.MODE_PRIVATE)
        val editer = shared.edit()
        editer.putString(key, value)
        editer.apply()

    }

    fun readData(key:String):String{
        val shared = this.getSharedPreferences("tx", Context.MODE_PRIVATE)
        // A missing key reads as "".
        return shared.getString(key, "")?: ""
    }


}
