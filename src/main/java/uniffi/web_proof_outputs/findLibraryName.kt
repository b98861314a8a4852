package uniffi.web_proof_outputs

/**
 * The system property uniffi.component.<componentName>.libraryOverride names the library file;
 * without it, the default library of uniffi.UniffiContract.
 */
internal fun findLibraryName(componentName: String): String = uniffi.UniffiContract.libraryName(componentName)
