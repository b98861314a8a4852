/*
 * Turns accelerometer readings into a shake callback: each reading that exceeds gravity by more
 * than ACCELERATION_DELTA is timestamped, the last REQUIRED_SHAKE_COUNT timestamps are kept, and
 * onShake fires when they span less than TIME_WINDOW_MS. After it fires, readings are ignored for
 * SHAKE_INTERVAL_MS.
 */
package com.garnetec.vouch.sdk.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(private val onShake: () -> Unit) : SensorEventListener {
    private val shakeTimestamps = mutableListOf<Long>()
    private var lastShakeTime = 0L

    companion object {
        private const val SHAKE_INTERVAL_MS = 1000L // Ignore shakes within 1 second of each other
        private const val REQUIRED_SHAKE_COUNT = 5
        private const val TIME_WINDOW_MS = 500L
        private const val ACCELERATION_DELTA = 12.0 // m/s^2 above gravity
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type != Sensor.TYPE_ACCELEROMETER) return

        val currentTime = System.currentTimeMillis()
        // Readings inside the cooldown are not recorded at all; lastShakeTime starts at 0, so
        // early readings pass this check.
        if (currentTime - lastShakeTime < SHAKE_INTERVAL_MS) return

        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        // Example: a reading of (0, 0, 22) gives 22 − 9.80665 ≈ 12.19, which is above 12, so it
        // counts.
        val acceleration = sqrt((x * x + y * y + z * z).toDouble()) - SensorManager.GRAVITY_EARTH

        if (acceleration > ACCELERATION_DELTA) {
            shakeTimestamps.add(currentTime)

            if (shakeTimestamps.size > REQUIRED_SHAKE_COUNT) {
                shakeTimestamps.removeAt(0)
            }

            val diff = currentTime - shakeTimestamps[0]
            // Example: timestamps 0, 100, 200, 300, 400 span 400 ms, under 500, so onShake fires.
            if (shakeTimestamps.size == REQUIRED_SHAKE_COUNT && diff < TIME_WINDOW_MS) {
                lastShakeTime = currentTime
                onShake()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
