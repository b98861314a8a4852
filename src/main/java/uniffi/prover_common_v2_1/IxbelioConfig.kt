package uniffi.prover_common_v2_1

import uniffi.networking.Tweaks
import uniffi.redaction.RedactionConfig
import uniffi.request_matcher.IxbelioMode

data class IxbelioConfig (
    var redaction: RedactionConfig,
    var tweaks: Tweaks,
    var mode: IxbelioMode
) {
    companion object
}
