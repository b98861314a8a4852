/*
 * Holds a response's headers and body in mutable fields.
 */
package uniffi.networking

data class Response (
    var headers: List<Header>, 
    var body: String
) {
    companion object
}
