package uniffi.redaction

class InternalException(message: String) : Exception(message)
