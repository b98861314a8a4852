/*
 * Hands a bound service to ProvingFlowActivity: on connect it stores the service and runs the
 * activity's connected handler, and on disconnect it clears both the reference and the bound flag.
 */
package com.garnetec.vouch.sdk.ui.screens.proving

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import app.ixbelio.ProveBinder
import kotlinx.coroutines.launch

class ProveServiceConnection(
    @JvmField val activity: ProvingFlowActivity
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // This throws ClassCastException if the binder is not a ProveBinder.
        val proveService = (service as ProveBinder).service
        activity.proveService = proveService

        // The handler runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            activity.onServiceConnectedState(proveService)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        activity.proveService = null
        activity.isServiceBound = false
    }
}
