/*
 * Mutable request that holds a URL and its list of WebSocket messages.
 */
package uniffi.networking

public data class WebSocketRequest (
    var `url`: kotlin.String, 
    var `messages`: List<WebSocketMessage>
){
    companion object
}
