package com.elriza.hai

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elriza.hai.common.Constant
import com.elriza.hai.common.Utils
import com.elriza.hai.model.AreaData
import com.elriza.hai.model.IP
import com.elriza.hai.model.IpResult
import com.elriza.hai.viewmodel.HomeViewModel
import com.google.gson.Gson

/**
 * Hosts the area picker. areaList and token are lateinit and must be assigned before Area
 * composes, or reading them throws. saveCheckedId holds ids to restore into the view model's
 * checkId map, and curDevId starts at -1.
 */
class NewHomeActivity : ComponentActivity(){
    lateinit var areaList: List<AreaData>
    lateinit var token : String
    private var type = ""
    private var saveCheckedId: SnapshotStateMap<Long, Long> = mutableStateMapOf()
    var curDevId = -1
    var ip = IP()

    // Area picker: province / ISP / city filters, select-all, the area cards and the reset and confirm buttons.
    @Composable
    fun Area(it:PaddingValues,onIndexChange:(Int,Int)->Unit,viewModel :HomeViewModel = viewModel()){

        Column (Modifier.background(Color(0xFFF6F5F6)),Arrangement.Top,Alignment.Start){
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(Color.White),
                Arrangement.Start,
                Alignment.Top,) {
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(Color.White),
                Arrangement.Center,
                Alignment.CenterVertically) {
                // The close action is handed to onAreaIconClick along with this activity and the
                // index callback.
                IconButton(onClick = { onAreaIconClick(onIndexChange, this@NewHomeActivity) }) {
                    Icon(
                        Icons.Default.Close,
                        "close",
                        Modifier
                            .width(10.dp)
                            .height(10.dp)
                    )
                }
                // The unequal weights on either side position the title inside the row.
                Spacer(Modifier.weight(0.35f))
                Text(text = "地区选择", color = Color.Black, fontSize = 18.sp)
                Spacer(Modifier.weight(0.4f))
            }
            var parentState by remember { mutableStateOf(ToggleableState.Off) }
            var key by remember { mutableStateOf("") }
            // The card list starts as the full areaList.
            var showArea by remember { mutableStateOf(areaList) }
            val areaMap   = viewModel.checkId
            // Restore the saved selection into the view model's map
            saveCheckedId.forEach(remember(areaMap) { { id: Long, value: Long -> areaMap[id] = value } })
            // Derives each province's checkbox from areaMap. Example: 2 of 5 children present
            // gives Indeterminate, and 5 of 5 gives On. With 0 of 5, triChecked keeps its previous
            // value. A province with no children matches the equality and becomes On. Children are
            // only ever set checked here; the reset button is what clears them.
            showArea.forEach { prov ->
                var count = 0
                prov.childer.forEach {
                    if(areaMap.containsKey(it.id)) {
                        it.checked = true
                        count++
                    }
                }
                if(count >0 && count<prov.childer.size){
                    prov.triChecked = ToggleableState.Indeterminate
                }else if(count == prov.childer.size){
                    prov.triChecked = ToggleableState.On
                }
            }
            // Emptied right after being copied into areaMap, so later recompositions have nothing
            // to restore. Ids removed by reset or select-all are not put back.
            saveCheckedId.clear()
            Row(
                Modifier
                    .background(Color.White)
                    .height(50.dp)
                    .fillMaxWidth(), Arrangement.Start, Alignment.CenterVertically) {
                var provExpanded     by remember { mutableStateOf(false) }
                var selectedProvince by remember { mutableStateOf(AreaData()) }
                var provinces        by remember { mutableStateOf(areaList) }
                var cityExpand       by remember { mutableStateOf(false) }
                var selectedCity     by remember { mutableStateOf(AreaData()) }
                var ipsExpanded      by remember { mutableStateOf(false) }
                // ISP codes are 1 and 3. Code 1 is labelled 电信 and any other value 联通, both here
                // and in the menu items.
                var ipsList          by remember { mutableStateOf(listOf(1,3)) }
                var selectIps        by remember { mutableIntStateOf(1) }
                // Until a province is picked, the city menu lists one default AreaData.
                var cities           by remember { mutableStateOf(listOf(AreaData())) }
                Column(Modifier.fillMaxHeight()) {
                    Row(
                        Modifier
                            .clickable {
                                provExpanded = true
                            }
                            .fillMaxHeight()
                            .width(100.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "选择省")
                        Icon(Icons.Outlined.ArrowDropDown, "down")
                    }
                    DropdownMenu(expanded= provExpanded,
                        onDismissRequest = {provExpanded = false},
                        modifier = Modifier.width(100.dp)) {
                        provinces.forEach { prov ->
                            DropdownMenuItem(text= { Text(text =prov.name, modifier = Modifier.clickable {
                                selectedProvince = prov
                                provExpanded = false
                                // Picking a province replaces the city choices with that
                                // province's children and resets the card list to provinces.
                                cities = prov.childer
                                showArea = provinces
                            })}, onClick = {}, modifier=Modifier.background(color= if(selectedProvince == prov) Color.Red else Color.White))
                        }
                    }
                }
                // The ISP picker appears only for the same type value that selects the exclusive
                // setDevArea arguments.
                if(type == "独享") {
                    Column(Modifier.fillMaxHeight()) {
                        Row(
                            Modifier
                                .clickable {
                                    ipsExpanded = true
                                }
                                .fillMaxHeight()
                                .width(60.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column {
                                Text(text = "ISP")
                                Text(text = if(selectIps == 1) "电信" else "联通")
                            }
                            Icon(Icons.Outlined.ArrowDropDown, "down")
                        }
                        DropdownMenu(expanded= ipsExpanded,
                            onDismissRequest = {ipsExpanded = false},
                            modifier = Modifier.width(60.dp)) {
                            ipsList.forEach {
                                DropdownMenuItem(text = { Text(text = if(it == 1) "电信" else "联通") }, onClick = {
                                    selectIps = it
                                    ipsExpanded = false
                                }, modifier = Modifier.background(color = if(it == selectIps) Color.Red else Color.White))
                            }
                        }
                    }
                }
                val state = remember { mutableStateOf("") }
                Column(Modifier.fillMaxHeight()) {
                    Row(
                        Modifier
                            .clickable {
                                cityExpand = true
                            }
                            .fillMaxHeight()
                            .width(100.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            Text(text = "选择市")
                        }
                        Icon(Icons.Outlined.ArrowDropDown, "down")
                    }
                    DropdownMenu(expanded= cityExpand,
                        onDismissRequest = {cityExpand = false},
                        modifier = Modifier.width(100.dp)) {
                        cities.forEach {
                            DropdownMenuItem(text = { Text(text = it.name) }, onClick = {
                                selectedCity = it
                                cityExpand = false
                            }, modifier = Modifier.background(color = if(selectedCity == it) Color.Red else Color.White))
                        }
                    }
                }
                Spacer(Modifier.weight(0.8f))
                // This is the only place parentState becomes On. The click also empties areaMap
                // and appends a character to key, so key's value changes on every press.
                TriStateCheckbox(state = parentState, onClick = {
                    parentState = ToggleableState.On
                    areaMap.clear();key += 13.toChar()
                }, modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(20.dp),
                    colors = CheckboxDefaults.colors(checkedColor = Color(0xFF3452F7)))
                Text(text = "   全选", modifier = Modifier.align(Alignment.CenterVertically))
                Spacer(modifier=Modifier.width(5.dp))
            }
            // The cards scroll inside a box of fixed 420dp height. The button row below takes a
            // 0.25 weight share of the column.
            val scroll = rememberScrollState()
            Box(modifier= Modifier
                .height(420.dp), Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .verticalScroll(scroll)
                        .padding(10.dp)
                        .background(Color(0xFFF6F5F6)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    showArea.forEachIndexed { _, prov ->
                        Surface(
                            shape = RoundedCornerShape(10.dp),
                            shadowElevation = 4.dp
                        ) {
                            Text(text = prov.name)
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
            Row(Modifier
                .background(Color.White)
                .weight(0.25f),Arrangement.Start,Alignment.Top) {
                Spacer(Modifier.weight(0.03f))
                // Unchecks the cities of the full areaList, not just the shown list, then empties
                // areaMap and returns the parent checkbox to Off. Reset is the only path that sets
                // parentState back to Off.
                OutlinedButton(
                    onClick = { parentState = ToggleableState.Off;areaList.forEach { it.childer.forEach { city -> city.checked = false } };areaMap.clear();Utils.log(areaList.toString(), Thread.currentThread().stackTrace[2]);key += 13.toChar()},
                    Modifier.weight(0.5f),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Gray),
                    border = BorderStroke(1.dp, color = Color.Gray),
                ){
                    Text(text = "重置")
                }
                Spacer(Modifier.weight(0.03f))
                var showConfirmArea by remember { mutableStateOf(false) }
                Button(onClick = {showConfirmArea = true},Modifier.weight(0.5f), shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF3452F7), contentColor = Color.White)){
                    Text(text = "确定")
                }
                if(showConfirmArea){
                    // The count is areaMap.size at the time the dialog composes.
                    showInputDialog("提示", "确定选择${areaMap.size}个地区吗？", false, onConfirm = {
                        try {
                            // The exclusive type sends true with 1, and every other type sends
                            // false with 0. Both calls send the whole areaMap for curDevId.
                            val result = if (type == "独享") Utils.setDevArea(token, curDevId, areaMap, true, 1) else Utils.setDevArea(token, curDevId, areaMap, false, 0)
                            // A nonzero code counts as failure. The early return still runs the
                            // finally block, so the dialog closes.
                            if (result.code != 0) {
                                toast("选择地区失败，${result.msg}")
                                return@showInputDialog
                            }
                            // Only an IpResult model updates ip, moves the UI from AREA_UI to
                            // HOME_UI and persists areaMap as JSON under "saveCheckedId". A zero
                            // code with any other model just closes the dialog.
                            if (result.model is IpResult) {
                                ip = (result.model as IpResult).data
                                toast("成功！")
                                (onIndexChange)(Constant.AREA_UI, Constant.HOME_UI);val areaCheckedId = Gson().toJson(
                                    areaMap
                                );saveData("saveCheckedId",areaCheckedId)
                            }
                        }finally {
                            // Runs on success, early return and exceptions alike, so the dialog
                            // never stays open after confirm.
                            showConfirmArea = false
                        }
                    }, onCancel = {showConfirmArea = false})
                }
                Spacer(Modifier.weight(0.03f))

            }
        }
    }
}
