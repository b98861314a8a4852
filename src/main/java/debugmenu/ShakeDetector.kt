/*
 * Connects a shake listener to the accelerometer: start registers it at the UI sensor rate, stop
 * unregisters it, and onShake goes straight to the listener.
 */
package debugmenu

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.garnetec.vouch.sdk.ui.BaseVouchActivity

internal class ShakeDetector(
    private val context: BaseVouchActivity,
    onShake: () -> Unit
) {
    /**
     * Lazy, so the sensor service is fetched on the first start or stop, not at construction.
     */
    private val sensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    internal val shakeListener = com.garnetec.vouch.sdk.ui.ShakeDetector(onShake)

    fun start() {
        // Without an accelerometer nothing is registered, and start does nothing.
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { accelerometer ->
            sensorManager.registerListener(
                shakeListener,
                accelerometer,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    fun stop() {
        sensorManager.unregisterListener(shakeListener)
    }

}
