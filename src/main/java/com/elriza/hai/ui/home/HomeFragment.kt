/*
 * Lets the user enter a SOCKS5 host, port, username and password, then starts or stops a proxy
 * through V2raySDK while showing its running state and the current user. A start click validates
 * the fields, fills the shared socks5Config and calls VpnService.prepare. With no consent pending
 * it starts at once; otherwise the consent result starts it with the same config and callback. The
 * binding exists from onCreateView to onDestroyView, and the proxy is stopped in onDestroy and by
 * the stop button.
 */
package com.elriza.hai.ui.home

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.elriza.hai.NewLoginActivity
import com.elriza.hai.R
import com.elriza.hai.V2rayCallback
import com.elriza.hai.V2raySDK
import com.elriza.hai.bean.Socks5Config
import com.elriza.hai.databinding.FragmentHomeBinding
import com.elriza.hai.viewmodel.MainViewModel

class HomeFragment : Fragment(), View.OnClickListener {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Registered when the fragment is constructed, as the Activity Result API requires; on
     * RESULT_OK it starts the proxy with socks5Config, which the start click filled before
     * launching.
     */
    private val requestVpnPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                V2raySDK.startSocks5Proxy(activity, socks5Config, callback)
            }
        }

    /**
     * One config object reused across starts; each valid start click overwrites every field.
     */
    private val socks5Config = Socks5Config()
    val mainViewModel: MainViewModel by viewModels()
    /**
     * Only logs start and stop events; the on-screen status comes from V2raySDK.isRunning instead.
     */
    private val callback = object : V2rayCallback {

        override fun start(isSucceed: Boolean, isRun: Boolean) {
            Log.i("===>>>","isSucceed:$isSucceed,isRun:$isRun")

        }

        override fun stop() {
            Log.i("===>>>","stop....")

        }
    }

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding?.startBtn?.setOnClickListener(this)
        binding?.stopBtn?.setOnClickListener(this)
        binding?.returnLoginBtn?.setOnClickListener(this)

        val v = binding!!.root

        // Observing with viewLifecycleOwner removes the observer once the view is destroyed, so
        // this lambda is not called after _binding is cleared.
        V2raySDK.isRunning.observe(viewLifecycleOwner) { isRunning ->
            binding!!.proxyStatus.text = if(isRunning) "代理状态：正在代理" else  "代理状态：未代理"
        }

        return v
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a user changed on another screen shows on return.
        binding!!.curUsername.text = V2raySDK.curUser.value
    }
    override fun onPause(){
        super.onPause()
        Log.d("onPause","onPause -------------")
    }
    override fun onDestroy(){
        super.onDestroy()
        Log.d("onDestroy","onDestroy -------------")
        // Stopping here ties the proxy to the fragment's whole lifetime, not just to its view.
        stopProxy();
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    /**
     * Looks up the EditText by id in the current view; any exception leaves the empty string as
     * the result.
     */
    private fun getInputText(id:Int):String{
        var s = ""
        try{
            s = view?.findViewById<EditText>(id)?.text.toString();
        }catch (e:Exception){
            e.printStackTrace();
        }

        return s
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.startBtn -> {
                if (TextUtils.isEmpty(getInputText(R.id.host))) {
                    Toast.makeText(activity,"host不能为空",Toast.LENGTH_SHORT).show()
                } else if (TextUtils.isEmpty(getInputText(R.id.port))) {
                    Toast.makeText(activity,"port不能为空",Toast.LENGTH_SHORT).show()
                } else if (getInputText(R.id.port).toIntOrNull() == null) {
                    Toast.makeText(activity,"port格式错误",Toast.LENGTH_SHORT).show()
                } else {
                    val proxyApp = ArrayList<String>()
                    socks5Config.host = getInputText(R.id.host)
                    socks5Config.port = getInputText(R.id.port).toInt()
                    socks5Config.userName = getInputText(R.id.userName)
                    socks5Config.password = getInputText(R.id.password)
                    socks5Config.proxyApp = proxyApp
                    // prepare returns null when consent was already granted, so the proxy starts
                    // at once; otherwise the system dialog is launched and requestVpnPermission
                    // starts the proxy.
                    val intent = VpnService.prepare(activity)
                    if (intent == null) {
                        V2raySDK.startSocks5Proxy(activity, socks5Config, callback)
                    } else {
                        requestVpnPermission.launch(intent)
                    }
                }
            }
            R.id.stopBtn -> stopProxy();
            R.id.returnLoginBtn -> startActivity(Intent(activity,NewLoginActivity::class.java))
        }
    }

    private fun stopProxy() {
        // Does nothing when the fragment has no activity.
        activity?.let {
            V2raySDK.stopSocks5Proxy(it)
        }
    }
}
