package uniffi.prover_common_v2_1

/**
 * A dummy value for constructing an object without a pointer.
 */

object NoPointer
