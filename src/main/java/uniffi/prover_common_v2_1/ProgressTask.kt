package uniffi.prover_common_v2_1

/**
 * The step a prover or an attachment upload reports progress for.
 */
enum class ProgressTask {
    CONFIGURING,
    PROVING,
    UPLOADING,
    SAVING,
    ATTACHMENT_UPLOADING,
    ATTACHMENT_UPLOADING_UNKNOWN_SIZE,
    TWEAK_WAITING;

    companion object
}
