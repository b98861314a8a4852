package uniffi.networking

/**
 * How the connection to the server is handled while proving.
 */
sealed class Connection {
    data class Auto(
        val v1: ConnectionAuto
    ) : Connection() {
        companion object
    }

    data class Manual(
        val v1: ConnectionManual
    ) : Connection() {
        companion object
    }

    companion object
}
