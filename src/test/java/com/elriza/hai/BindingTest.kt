/*
 * Checks that each listed view binding inflates its layout and that every public field holds
 * either the root or a view attached under a parent. Fields are read by reflection, so covering a
 * new binding only needs one more entry in the list.
 */
package com.elriza.hai

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.elriza.hai.databinding.ActivityAboutBinding
import com.elriza.hai.databinding.ActivityBypassListBinding
import com.elriza.hai.databinding.ActivityCrashBinding
import com.elriza.hai.databinding.ActivityLogcatBinding
import com.elriza.hai.databinding.ActivityLoginBinding
import com.elriza.hai.databinding.ActivityServerTrojanBinding
import com.elriza.hai.databinding.ActivityServerVlessBinding
import com.elriza.hai.databinding.ActivityServerVmessBinding
import com.elriza.hai.databinding.ActivityServerWireguardBinding
import com.elriza.hai.databinding.ActivitySubEditBinding
import com.elriza.hai.databinding.FragmentHomeBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    @Test
    fun everyBindingInflatesItsLayoutAndBindsItsViews() {
        // An AppCompat theme wrapper lets layouts that use AppCompat widgets or theme attributes
        // inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light))
        val inflates: List<(LayoutInflater) -> ViewBinding> = listOf(
            ActivityAboutBinding::inflate, ActivityBypassListBinding::inflate, ActivityCrashBinding::inflate,
            ActivityLoginBinding::inflate, ActivityLogcatBinding::inflate, ActivityServerTrojanBinding::inflate,
            ActivityServerVlessBinding::inflate, ActivityServerVmessBinding::inflate,
            ActivityServerWireguardBinding::inflate, ActivitySubEditBinding::inflate, FragmentHomeBinding::inflate
        )
        inflates.forEach { inflate ->
            val binding = inflate(inflater)
            // Only public fields are visited, and each one is cast to View, so every public field
            // of a binding must be a view.
            binding.javaClass.fields.forEach { field ->
                val view = field.get(binding) as View
                // The message names the class and the field, so a failure shows which view was
                // left unattached.
                assertTrue("${binding.javaClass.simpleName}.${field.name}", view === binding.root || view.parent != null)
            }
        }
    }
}
