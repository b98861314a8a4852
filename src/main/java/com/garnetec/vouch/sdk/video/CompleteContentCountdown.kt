package com.garnetec.vouch.sdk.video

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun completeContentCountdown(
    countdown: MutableState<Int>,
    onFinished: () -> Unit,
    onAlreadyFinished: MutableState<Boolean>,
) {
    // Count down once per second until the value reaches 1.
    while (countdown.value > 1) {
        // Waiting before decrementing shows each value for a full second. A start of 3 shows 3, 2,
        // 1 and finishes after about 3 seconds. A start of 1 or less finishes after one second.
        delay(1_000L)
        countdown.value = countdown.value - 1
    }
    // Hold the last tick for a second before finishing.
    delay(1_000L)
    // Fire the callback only once.
    if (!onAlreadyFinished.value) {
        // The flag is set before the callback, so a re-entrant call cannot fire it twice.
        onAlreadyFinished.value = true
        onFinished()
    }
}
