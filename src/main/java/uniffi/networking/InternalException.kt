package uniffi.networking

class InternalException(message: String) : Exception(message)
