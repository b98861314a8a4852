package uniffi.request_matcher

import uniffi.networking.FfiConverterBoolean

/**
 * Whether the match has to wait for an attachment before it can be proved.
 */
fun `requiresAttachment`(`matchResult`: MatchResult): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_request_matcher_fn_func_requires_attachment(FfiConverterTypeMatchResult.lower(`matchResult`), _status)
        }
    )
}
