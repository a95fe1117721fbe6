/*
 * Renders one tappable row for a settings-style list as a composable lambda, with an icon from the
 * given drawable id, the content label, an optional status text and a trailing arrow image. The
 * whole row runs onClick when tapped. Only when content equals one specific label literal does the
 * row read activity.logResult.userinfo.rzstatus during composition to pick between two colored
 * status texts. Any other label shows no status.
 */
package com.elriza.hai

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The activity is used only for the status lookup, and only on the matching label.
 */
class OptionDetailRowContent(
    private val onClick: () -> Unit,
    private val id: Int,
    private val content: String,
    private val activity: NewHomeActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Because clickable comes before padding in the chain, the padded margin also accepts
            // taps.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(horizontal = 10.dp, vertical = 5.dp)
            ) {
                Image(
                    painter = painterResource(id = id),
                    contentDescription = "real_name",
                    modifier = Modifier.size(25.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(text = content, fontSize = 15.sp)
                // The weighted spacer takes all leftover width, which pushes the status text and
                // the arrow to the row's end.
                Spacer(modifier = Modifier.weight(1.0f))
                if (content == "实名认证") {
                    // An rzstatus of exactly 1 shows the first status text; any other value, such
                    // as 0 or 2, shows the second.
                    if (activity.logResult.userinfo.rzstatus == 1) Text(
                        text = "已认证",
                        color = Color(0XFF324FEA),
                        fontSize = 15.sp
                    ) else Text(
                        text = "未认证",
                        color = Color(0XFFD69439),
                        fontSize = 15.sp
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.go_to),
                    contentDescription = "go to",
                    modifier = Modifier.size(30.dp)
                )
            }
        }
    }
}
