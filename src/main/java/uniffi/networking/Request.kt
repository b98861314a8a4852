package uniffi.networking

sealed class Request {
    data class Http(
        val v1: HttpRequest
    ) : Request() {
        companion object
    }

    data class WebSocket(
        val v1: WebSocketRequest
    ) : Request() {
        companion object
    }

    companion object
}
