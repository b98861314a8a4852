package uniffi.networking

/**
 * The HTTP verb; toString() gives it as sent.
 */
enum class Method {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH;

    companion object
}
