/*
 * Runs proving as a foreground service that shows an ongoing low-priority notification and hands
 * binding clients a ProveBinder. onCreate registers the notification channel, which must exist
 * before onStartCommand posts on it. Tapping the notification brings ProvingFlowActivity forward.
 * On Android 14 and later the service runs as a short service, so onTimeout removes the
 * notification and stops it.
 */
package com.garnetec.vouch.sdk.prove.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.ixbelio.ProveBinder
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.VouchFixture
import com.garnetec.vouch.sdk.translations.overridableGetString
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowActivity
import com.garnetec.vouch.sdk.ui.theme.Green

class ProveService : Service() {

    /**
     * Obtained from VouchFixture during construction, before onCreate has run.
     */
    internal val viewModel:
            ProveServiceViewModel =
        VouchFixture.getProveServiceViewModel(
            this
        )

    private val binder: ProveBinder = ProveBinder(this)

    override fun onCreate() {
        super.onCreate()
        val channelName =
            overridableGetString(this, R.string.proving_notification_channel_name)

        val channel = NotificationChannel(
            CHANNEL_ID,
            channelName,
            NotificationManager.IMPORTANCE_LOW,
        )

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.createNotificationChannel(channel)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Shadows the incoming intent. REORDER_TO_FRONT brings a running ProvingFlowActivity
        // forward instead of stacking a new one, and NEW_TASK is needed because a service has no
        // task of its own.
        val intent = Intent(this, ProvingFlowActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // FLAG_IMMUTABLE is required on Android 12 and later, and FLAG_UPDATE_CURRENT updates an
        // existing PendingIntent with request code 0 rather than making another.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification: Notification =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setColor(Green.toArgb())
                .setContentTitle(overridableGetString(this, R.string.proving_notification_title))
                .setContentText(overridableGetString(this, R.string.proving_notification_text))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setForegroundServiceBehavior(
                    NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE
                )
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()

        // The three-argument startForeground exists only from Android 10; a type of 0 on versions
        // 10 to 13 declares no explicit type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ) {
            val serviceType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
                } else {
                    0
                }

            startForeground(
                NOTIFICATION_ID,
                notification,
                serviceType
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }

        // START_STICKY has the system recreate the service after it is killed and call this again
        // with a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder =
        binder

    // Called when the short foreground service runs past its allowed time.
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        // Drops foreground state and removes the notification before stopping, so nothing stays
        // posted once the time limit ends the service.
        ServiceCompat.stopForeground(
            this,
            ServiceCompat.STOP_FOREGROUND_REMOVE
        )
        stopSelf()
    }


    companion object {
        const val NOTIFICATION_ID = 1001
        const val CHANNEL_ID = "background_proving_channel"

        var activeCount: Int = 0
    }

}
