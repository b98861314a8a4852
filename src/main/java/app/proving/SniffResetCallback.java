/*
 * Function1 callback bound to one sdk object. Each call, whatever throwable or null it receives,
 * sets that object's sniffContinuation to null and returns Unit.
 */
package app.proving;

import com.garnetec.vouch.sdk.VouchSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Clears the pending sniff continuation once it completes or is cancelled
public final class SniffResetCallback implements Function1<Throwable, Unit> {
    public final VouchSdk sdk;

    public SniffResetCallback(VouchSdk vouchSdk) {
        this.sdk = vouchSdk;
    }

    @Override
    public final Unit invoke(Throwable throwable) {
        this.sdk.sniffContinuation = null;
        return Unit.INSTANCE;
    }
}
