package com.elriza.hai

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elriza.hai.common.Utils
import com.elriza.hai.model.Dev
import com.google.gson.Gson

class NewHomeActivity : ComponentActivity() {

    private var selectDev : Dev = Dev()
    /**
     * A plain field, not Compose state, so clearing it causes no recomposition.
     */
    private var isFirst: Boolean = true


    @Composable
    fun Device(
        it: PaddingValues,
        onIndexChange: (Int, Int) -> Unit,
        onDevSel: (Boolean) -> Unit,
        onPing: (Boolean, String) -> Unit,
        onShowMapChange: (String, Any) -> Unit
    ) {
       // On auto login, restore the saved device once
       if(isFirst) {
           // toBoolean() is true only for "true" in any case. isFirst is cleared only inside this
           // branch, so without auto login the check runs again on every recomposition.
           if (readData("autoLogin").toBoolean()){
               val sDev = readData("selectDev")
               // A saved "null" is skipped because Gson would parse it to null, which the non-null
               // selectDev cannot hold.
               if(sDev != "null" && sDev != ""){
                   selectDev = Gson().fromJson(sDev, Dev::class.java)
                   Utils.log(selectDev.toString(), Thread.currentThread().stackTrace[2])
                   selectDev(onDevSel,onShowMapChange,onIndexChange,onPing)
               }
               isFirst = false
           }
       }
        Column(modifier = Modifier
            .background(Color(0xfff6f6f6))) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(Color.White)
            ){
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(Color.White)
            ) {
                // Back does not navigate; it only tells the user to choose a device first.
                IconButton(onClick = { toast("必须先选择设备！") }) {
                    Icon(Icons.Default.ArrowBack, contentDescription = "back")
                }
                Spacer(modifier = Modifier.weight(0.35f))
                Text(text = "设备选择",  fontSize = 18.sp, color = Color.Black)
                Spacer(modifier = Modifier.weight(0.4f))
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)
            ){
                Text(text = "套餐",fontSize = 13.sp)
                Icon(Icons.Default.ArrowDropDown, contentDescription = "down")
                Text(text = "设备在线",fontSize = 13.sp)
                Icon(Icons.Default.ArrowDropDown, contentDescription = "down")
            }

            // Weights split the leftover height: list 0.9 and button bar 0.25 gives about 78% and
            // 22%.
            Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp).weight(0.9f)) {
               // Only the field is updated, with no recomposition; the select button reads
               // whatever was picked last, at click time.
               DevList{
                   selectDev = it
               }
            }


            var openConfirmDevDialog by remember { mutableStateOf(false) }
            var selDevNote by remember { mutableStateOf("") }
            Row(modifier = Modifier
                .background(Color.White)
                .weight(0.25f)
            ) {
                Spacer(modifier = Modifier.weight(0.03f))
                OutlinedButton(onClick = {backLog()},modifier = Modifier.weight(0.5f), shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(Color.White,Color.Gray), border = BorderStroke(1.dp, Color.Gray)) {
                    Text(text = "返回登陆")
                }
                Spacer(modifier = Modifier.weight(0.03f))
                Button(onClick = {
                    if(selectDev.id < 0){
                        Toast.makeText(baseContext, "请选择一个设备", Toast.LENGTH_SHORT).show()
                    }else{
                        // An online device (online == 1) gets an extra warning in the confirmation
                        // text.
                        selDevNote = if(selectDev.online == 1)"该设备已经在线,确定要选择${selectDev.title}吗" else "确定要选择${selectDev.title}吗"
                        openConfirmDevDialog = true
                    }
                }, modifier = Modifier.weight(0.5f), shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(Color(0xff3453f7),Color.White)) {
                    Text(text = "选择设备")
                }
                if(openConfirmDevDialog)
                    // Only the confirm callback applies the selection; dismissing or cancelling
                    // just closes the dialog.
                    BackLogDialog(onDismiss = { openConfirmDevDialog = false },{openConfirmDevDialog = false;selectDev(onDevSel,onShowMapChange,onIndexChange,onPing)},{openConfirmDevDialog = false},title = "警告", text = selDevNote)
                Spacer(modifier = Modifier.weight(0.03f))
            }
        }
    }





}
