package uniffi.networking

/**
 * How the size of the response is estimated before it is proved.
 */
sealed class EstimateResponseSize {
    data class Auto(
        val v1: EstimateResponseSizeAuto
    ) : EstimateResponseSize() {
        companion object
    }

    data class Manual(
        val v1: EstimateResponseSizeManual
    ) : EstimateResponseSize() {
        companion object
    }

    object Max : EstimateResponseSize()

    companion object
}
