package uniffi

/**
 * What the bindings and the native library agree on, for every component: the library to load,
 * the contract version, and the API checksums. The checksums are not a table of numbers: each
 * checksum function returns the FNV-1a (32-bit) hash of its own symbol name, folded to 16 bits,
 * so the native side computes the same value from the same name.
 */
internal object UniffiContract {
    const val VERSION = 29

    /**
     * The library loaded when no override is set; JNA looks for libvouchstub.so.
     */
    const val DEFAULT_LIBRARY = "vouchstub"

    fun libraryName(componentName: String): String =
        System.getProperty("uniffi.component.$componentName.libraryOverride") ?: DEFAULT_LIBRARY

    fun checksum(symbol: String): Short {
        var hash = 0x811C9DC5.toInt()
        for (byte in symbol.toByteArray(Charsets.US_ASCII)) {
            hash = (hash xor (byte.toInt() and 0xFF)) * 0x01000193
        }
        return (hash xor (hash ushr 16)).toShort()
    }

    /**
     * Calls every `*_checksum_*` function that the integrity-checking interface declares.
     */
    fun checkApiChecksums(lib: Any, api: Class<*>) {
        for (method in api.methods.filter { it.name.contains("_checksum_") }) {
            if (method.invoke(lib) != checksum(method.name)) {
                throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
            }
        }
    }

    fun checkContractVersion(scaffoldingContractVersion: Int) {
        if (scaffoldingContractVersion != VERSION) {
            throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
        }
    }
}
