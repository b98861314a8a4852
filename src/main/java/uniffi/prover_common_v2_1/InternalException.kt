package uniffi.prover_common_v2_1

class InternalException(message: String) : Exception(message)
