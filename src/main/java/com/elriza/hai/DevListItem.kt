/*
 * Draws one device category as a collapsible section: a header row showing the category's pname,
 * its title, a "total/online" count and an arrow icon, and, while the category is expanded, one
 * row per device with a checkbox, title, status and editable note. Tapping the header flips
 * typeVisible[i], which decides whether the device rows are drawn. Checkbox state is kept in
 * selDevStates, a flat list that holds every device of every category in ac.logResult.list; each
 * row works out its position in that list from its category and device index. Each selection
 * change is reported through onchange, and note edits go through ac.showInputDialog and
 * Utils.editDevNote.
 */
package com.elriza.hai

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elriza.hai.common.Utils
import com.elriza.hai.model.DataList
import com.elriza.hai.model.Dev

//设备列表
@Composable
fun DevListItem(
    typeVisible: SnapshotStateList<Boolean>,
    i:Int,
    item:DataList,
    onlineDevCount: Int,
    ac: NewHomeActivity,
    selDevStates: SnapshotStateList<Boolean>,
    onchange: (Dev?) -> Unit,
) {
    Column (
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier
                .drawBehind {
                    // Draws a 1dp line along the bottom edge of the header row, which separates it
                    // from the rows below.
                    drawLine(
                        color = Color(0xfff0f2f5),
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 1.dp.toPx()
                    )
                }
                .clickable {
                    // typeVisible is shared state, so flipping this entry recomposes the section
                    // and shows or hides its device rows.
                    typeVisible[i] = !typeVisible[i]
                }
                .padding(horizontal = 3.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.pname, modifier = Modifier
                    .weight(0.35f),
                fontSize = 14.sp
            )
            Text(
                text = item.title,
                modifier = Modifier
                    .weight(0.22f),
                fontSize = 14.sp
            )
            Row ( //设备总数/在线数
                modifier = Modifier
                    .weight(0.3f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the category's device count over the count passed in by the caller, for
                // example "5/2" for five devices with two online.
                Text(
                    text = "${item.dev.size}/${onlineDevCount}",
                    modifier = Modifier
                        .weight(0.1f),
                    fontSize = 14.sp,
                )
                val icon = painterResource(id = R.drawable.down)
                Icon(icon, "")
            }
        }
        // Devices are drawn only while this category's entry in typeVisible is true.
        if(typeVisible[i]) { //当前分类是否展开
            item.dev.forEachIndexed { j, device ->
                val isExpire = Utils.isExpire(item.endtime)

                // Expiry depends on the category's endtime, so every device in an expired category
                // is drawn in red.
                val s = when(isExpire) {
                    true -> TextStyle( color = Color.Red )
                    else -> TextStyle( color = Color.Black )
                }
                Row(
                    modifier = Modifier.padding( vertical = 3.dp ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 前面各分类的设备数之和，作为选中状态的起始下标
                    var firstIndex = 0
                    // If earlier categories hold 3 and 2 devices, then for i = 2 firstIndex
                    // becomes 5, and device j = 1 of this category uses selDevStates[6].
                    repeat (i) {
                        firstIndex += ac.logResult.list[it].dev.size
                    }
                    // For an expired category the tap reports null through onchange and leaves the
                    // selection state as it was, so the box stays unchecked.
                    Checkbox(
                        checked = selDevStates[firstIndex + j], onCheckedChange = {
                            if(Utils.isExpire(item.endtime)) { //过期，不能选中
                                onchange(null)
                            } else {
                                // The flag is written before the callback runs, so the caller sees
                                // the new selection when onchange is called.
                                selDevStates[firstIndex + j] = it
                                onchange(if (it) device else null)
                            }
                        },
                        modifier = Modifier
                            .weight(0.1f)
                            .size(14.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = Color(0xff3453f7),
                        ),
                    )
                    Text(
                        text = device.title,
                        modifier = Modifier
                            .weight(0.28f),
                        fontSize = 13.sp,
                        style = s
                    )
                    // An expired category shows 过期 for every device, whatever its online value.
                    // Otherwise online == 1 shows 在线.
                    val online = when(isExpire) {
                        true -> "过期"
                        else -> when(device.online) {
                            1 -> "在线"
                            else -> { //离线
                                // A device that is not marked online still shows 在线 when its id
                                // equals ac.curDevId.
                                if(ac.curDevId == device.id) //是当前设备
                                    "在线"
                                else
                                    "离线"
                            }
                        }
                    }
                    Text(
                        text = online,
                        modifier = Modifier
                            .weight(0.19f),
                        fontSize = 13.sp,
                        style = s
                    )

                    // The dialog's open flag and the displayed note are remembered for each row,
                    // so they survive recomposition. The note starts from device.note.
                    var showNoteDialog = remember{ mutableStateOf(false) }
                    // onConfirm writes the stored note here, and the changed state recomposes this row.
                    var note = remember{ mutableStateOf(device.note)} //刷新此条备注，触发invalidate
                    // Tapping anywhere on the note text or the edit icon toggles the dialog.
                    Row (
                        modifier = Modifier
                            .weight(0.38f)
                            .clickable {
                                showNoteDialog.value = !showNoteDialog.value
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) { //备注|图标
                        Text( //备注
                            text = "备注：${note.value}",
                            modifier = Modifier
                                .weight(0.37f),
                            fontSize = 13.sp,
                            style = s
                        )
                        val icon = painterResource(id = R.drawable.edit)
                        Icon(icon, contentDescription = "")
                        Spacer(modifier = Modifier.width(3.dp))
                    }
                    // Each recomposition calls showInputDialog while showNoteDialog is true. Cancel
                    // flips it back to false, which stops the calls.
                    if(showNoteDialog.value) { //弹出备注修改对话框
                        // The dialog opens with the current note. On confirm, a result code of 0
                        // stores the new text on the device. Any other code shows res.msg as a
                        // toast and leaves device.note as it was. In both cases note.value is then
                        // set from device.note, so the row shows whatever note the device now
                        // holds.
                        ac.showInputDialog(
                            title = "要修改${device.title}的备注吗？",
                            t = device.note,
                            isInput = true,
                            onConfirm = {
                                val res = Utils.editDevNote(ac.token, device.id, it)
                                if (res.code == 0) device.note = it else ac.toast(res.msg)
                                note.value = device.note
                            },
                            onDismiss = { //关闭对话框
                                showNoteDialog.value = !showNoteDialog.value
                            }
                        )
                    }
                }
            }
        } //is_type_clicked over
    }
}
