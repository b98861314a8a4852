package uniffi.networking

/**
 * The content encoding of a response body.
 */
enum class Encoding {
    GZIP,
    IDENTITY;

    companion object
}
