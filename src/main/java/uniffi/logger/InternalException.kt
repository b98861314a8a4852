package uniffi.logger

class InternalException(message: String) : Exception(message)
