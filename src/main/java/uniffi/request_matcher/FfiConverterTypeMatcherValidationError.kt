package uniffi.request_matcher

import java.nio.ByteBuffer

public object FfiConverterTypeMatcherValidationError : FfiConverterRustBuffer<MatcherValidationException> {
    override fun read(buf: ByteBuffer): MatcherValidationException {
        // Variant tags are 1-based: 1 is InvalidUrlPattern, 2 InvalidBodyFilter, 3 InvalidOutput.
        // Any other tag, including 0, throws instead of producing a variant.
        return when(buf.getInt()) {
            1 -> MatcherValidationException.InvalidUrlPattern(
                FfiConverterString.read(buf),
            )
            2 -> MatcherValidationException.InvalidBodyFilter(
                FfiConverterString.read(buf),
            )
            3 -> MatcherValidationException.InvalidOutput(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant costs a 4-byte Int tag plus the size FfiConverterString reports for its
     * message. A message needing 10 bytes gives 14.
     */
    override fun allocationSize(value: MatcherValidationException): ULong {
        return when(value) {
            is MatcherValidationException.InvalidUrlPattern -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterString.allocationSize(value.v1)
                )
            }
            is MatcherValidationException.InvalidBodyFilter -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterString.allocationSize(value.v1)
                )
            }
            is MatcherValidationException.InvalidOutput -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterString.allocationSize(value.v1)
                )
            }
        }
    }

    /**
     * Tags written here must stay in step with those accepted by read, or decoding picks the wrong
     * variant.
     */
    override fun write(value: MatcherValidationException, buf: ByteBuffer) {
        when(value) {
            is MatcherValidationException.InvalidUrlPattern -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is MatcherValidationException.InvalidBodyFilter -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is MatcherValidationException.InvalidOutput -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
