package uniffi.prover

import uniffi.networking.FfiConverterTypeRequest
import uniffi.networking.Request
import uniffi.request_matcher.AllMatcher
import uniffi.request_matcher.FfiConverterTypeAllMatcher
import uniffi.request_matcher.MatchResult

/**
 * Runs the matcher on one request and waits for it; the matches, or null when there are none.
 */
fun `matchWithTokio`(`matcher`: AllMatcher, `request`: Request): List<MatchResult>? {
    return FfiConverterOptionalSequenceTypeMatchResult.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_prover_fn_func_match_with_tokio(
                FfiConverterTypeAllMatcher.lower(`matcher`),
                FfiConverterTypeRequest.lower(`request`),
                _status,
            )
        }
    )
}
