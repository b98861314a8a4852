package uniffi.outputs

class InternalException(message: String) : Exception(message)
