package uniffi.networking

/**
 * Parses a byte-range string such as "0-1023", "512-" or "-256".
 */
@Throws(RangeParseException::class)
fun `parseRange`(`rangeStr`: kotlin.String): Range {
    return FfiConverterTypeRange.lift(
        uniffiRustCallWithError(RangeParseException) { _status ->
            UniffiLib.INSTANCE.uniffi_networking_fn_func_parse_range(FfiConverterString.lower(`rangeStr`), _status)
        }
    )
}
