/*
 * Declares one registration call that takes a success callback and a failure callback.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CallbackRegistrar {
    void register(Function0<Unit> success, Function0<Unit> failure);
}
