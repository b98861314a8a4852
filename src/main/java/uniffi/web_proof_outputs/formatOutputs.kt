package uniffi.web_proof_outputs

import uniffi.outputs.FormattedOutput
import uniffi.outputs.Output
import uniffi.prover_common_v2_1.FfiConverterTypeWebProof
import uniffi.prover_common_v2_1.WebProof

/**
 * Reads the outputs' values from the transcript of a proof.
 */
@Throws(FormatOutputsException::class)
fun `formatOutputs`(`webProof`: WebProof, `outputs`: List<Output>): List<FormattedOutput> {
    return FfiConverterSequenceTypeFormattedOutput.lift(
        uniffiRustCallWithError(FormatOutputsException) { _status ->
            UniffiLib.INSTANCE.uniffi_web_proof_outputs_fn_func_format_outputs(
                FfiConverterTypeWebProof.lower(`webProof`),
                FfiConverterSequenceTypeOutput.lower(`outputs`),
                _status,
            )
        }
    )
}
