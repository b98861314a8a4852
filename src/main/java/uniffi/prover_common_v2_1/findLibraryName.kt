package uniffi.prover_common_v2_1

/**
 * The system property uniffi.component.<componentName>.libraryOverride names the library file;
 * without it, the default library of uniffi.UniffiContract.
 */
internal fun findLibraryName(componentName: String): String = uniffi.UniffiContract.libraryName(componentName)
