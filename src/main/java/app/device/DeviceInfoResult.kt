package app.device

/**
 * Outcome of a log upload, SuccessResult or FailureResult; its text is the message to show.
 */
interface DeviceInfoResult : TextProvider {
    val message: String

    override fun getText(): String = message
}
