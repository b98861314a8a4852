/*
 * Routes native calls into Kotlin OldLogger objects. register hands the library a by-value vtable
 * that holds six log callbacks and a free callback. Each log callback looks up its object in
 * FfiConverterTypeOldLogger.handleMap by handle, turns the message RustBuffer into a String and
 * calls the matching method. An Exception thrown by that call is reported through the call status
 * as code 2, with the exception's text as the error buffer. uniffiFree removes a handle from the
 * same map, so a handle is looked up only between its insertion and that removal.
 */
package uniffi.logger

import com.sun.jna.Pointer

// Holds the callbacks through which Rust calls into OldLogger implementations.
internal object uniffiCallbackInterfaceOldLogger {
    // Registers the vtable with the Rust side.
    internal fun register(lib: UniffiLib) {
        // The vtable stays referenced by this object's field, which keeps the JNA callback objects
        // reachable for as long as native code may call them.
        lib.uniffi_logger_fn_init_callback_vtable_oldlogger(vtable)
    }

/**
 * Handles debug-level calls: the handle picks the target object and message is the RustBuffer to
 * lift.
 */
internal object logDebug: UniffiCallbackInterfaceOldLoggerMethod0 {
    public override fun callback(`uniffiHandle`: Long,`message`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus) {
        // The lookup runs before the try block, so anything it throws is not caught by the handler
        // below.
        val uniffiObj = FfiConverterTypeOldLogger.handleMap.get(`uniffiHandle`)
        // The lambda defers the call so its result can flow straight into writeReturn inside the
        // try.
        val makeCall = { ->
            uniffiObj.`logDebug`(
                    FfiConverterString.lift(`message`),
                )
        }
        // The logger methods return Unit, so nothing is written to uniffiOutReturn.
        val writeReturn = { _: Unit -> }

        // Only Exception is caught; an Error such as OutOfMemoryError escapes this callback.
        try {
            writeReturn(makeCall())
        } catch (e: Exception) {
            // Unexpected error: pass the exception text back to Rust
            uniffiCallStatus.code = 2
            // Throwable.toString gives the class name plus message, e.g.
            // IllegalStateException("bad") becomes "java.lang.IllegalStateException: bad".
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}

/**
 * Same lookup, lift, call and error path as logDebug, forwarding to the object's logTrace.
 */
internal object logTrace: UniffiCallbackInterfaceOldLoggerMethod1 {
    public override fun callback(`uniffiHandle`: Long,`message`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus) {
        val uniffiObj = FfiConverterTypeOldLogger.handleMap.get(`uniffiHandle`)
        val makeCall = { ->
            uniffiObj.`logTrace`(
                    FfiConverterString.lift(`message`),
                )
        }
        val writeReturn = { _: Unit -> }

        try {
            writeReturn(makeCall())
        } catch (e: Exception) {
            // Unexpected error: pass the exception text back to Rust
            uniffiCallStatus.code = 2
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}

/**
 * Same pattern, forwarding info-level messages to logInfo.
 */
internal object logInfo: UniffiCallbackInterfaceOldLoggerMethod2 {
    public override fun callback(`uniffiHandle`: Long,`message`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus) {
        val uniffiObj = FfiConverterTypeOldLogger.handleMap.get(`uniffiHandle`)
        val makeCall = { ->
            uniffiObj.`logInfo`(
                    FfiConverterString.lift(`message`),
                )
        }
        val writeReturn = { _: Unit -> }

        try {
            writeReturn(makeCall())
        } catch (e: Exception) {
            // Unexpected error: pass the exception text back to Rust
            uniffiCallStatus.code = 2
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}

/**
 * Same pattern, forwarding warnings to logWarn.
 */
internal object logWarn: UniffiCallbackInterfaceOldLoggerMethod3 {
    public override fun callback(`uniffiHandle`: Long,`message`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus) {
        val uniffiObj = FfiConverterTypeOldLogger.handleMap.get(`uniffiHandle`)
        val makeCall = { ->
            uniffiObj.`logWarn`(
                    FfiConverterString.lift(`message`),
                )
        }
        val writeReturn = { _: Unit -> }

        try {
            writeReturn(makeCall())
        } catch (e: Exception) {
            // Unexpected error: pass the exception text back to Rust
            uniffiCallStatus.code = 2
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}

/**
 * Same pattern, forwarding to logError; an exception here is still reported as code 2, not
 * rethrown.
 */
internal object logError: UniffiCallbackInterfaceOldLoggerMethod4 {
    public override fun callback(`uniffiHandle`: Long,`message`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus) {
        val uniffiObj = FfiConverterTypeOldLogger.handleMap.get(`uniffiHandle`)
        val makeCall = { ->
            uniffiObj.`logError`(
                    FfiConverterString.lift(`message`),
                )
        }
        val writeReturn = { _: Unit -> }

        try {
            writeReturn(makeCall())
        } catch (e: Exception) {
            // Unexpected error: pass the exception text back to Rust
            uniffiCallStatus.code = 2
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}

/**
 * Same pattern for logFatal; nothing here stops execution after the call returns.
 */
internal object logFatal: UniffiCallbackInterfaceOldLoggerMethod5 {
    public override fun callback(`uniffiHandle`: Long,`message`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus) {
        val uniffiObj = FfiConverterTypeOldLogger.handleMap.get(`uniffiHandle`)
        val makeCall = { ->
            uniffiObj.`logFatal`(
                    FfiConverterString.lift(`message`),
                )
        }
        val writeReturn = { _: Unit -> }

        try {
            writeReturn(makeCall())
        } catch (e: Exception) {
            // Unexpected error: pass the exception text back to Rust
            uniffiCallStatus.code = 2
            uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}

/**
 * Native code calls this when it drops a handle; the entry is removed from the map that every log
 * callback reads.
 */
internal object uniffiFree: UniffiCallbackInterfaceFree {
    override fun callback(handle: Long) {
        FfiConverterTypeOldLogger.handleMap.remove(handle)
    }
}

/**
 * The arguments follow the constructor order, which matches FieldOrder, so each callback object
 * lands in its same-named slot.
 */
internal var vtable = UniffiVTableCallbackInterfaceOldLogger.UniffiByValue(
    logDebug,
    logTrace,
    logInfo,
    logWarn,
    logError,
    logFatal,
    uniffiFree,
    
)
}
