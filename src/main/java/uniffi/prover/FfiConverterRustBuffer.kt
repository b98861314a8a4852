/*
 * Supplies lift and lower for buffer-encoded types by delegating to liftFromRustBuffer and
 * lowerIntoRustBuffer.
 */
package uniffi.prover

public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
