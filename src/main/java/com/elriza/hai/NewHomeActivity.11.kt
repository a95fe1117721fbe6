package com.elriza.hai

import android.text.Html
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

class NewHomeActivity : ComponentActivity() {

    // Strips HTML markup and returns the plain text.
    fun strtoHtml(con:String):String{
        val aru = buildAnnotatedString {
            // Compact mode separates block elements with single newlines and decodes entities such
            // as &amp;. Styling spans are lost at toString.
            append(Html.fromHtml(con,Html.FROM_HTML_MODE_COMPACT).toString())
        }
        return aru.toString()
    }

    @Composable
    fun OptionDetailRow(id:Int,content:String,onClick: () -> Unit){
        val mShape = RoundedCornerShape(5.dp)

        Surface(shape = mShape, shadowElevation = 4.dp) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // id must name a drawable resource. A null description makes screen readers skip
                // the icon, leaving content as the label.
                Image(painter = painterResource(id), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = content)
            }
        }
    }
}
