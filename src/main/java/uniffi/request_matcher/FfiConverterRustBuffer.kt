/*
 * Values pass as a RustBuffer by value; lift and lower delegate to the buffer helpers.
 */
package uniffi.request_matcher

public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
