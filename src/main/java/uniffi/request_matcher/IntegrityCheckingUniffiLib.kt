/*
 * JNA interface that binds the native library's exported checksum functions and its
 * contract-version function. Each method returns a value the native side computes for one
 * scaffolding function, method or constructor: the AllMatcher and Matcher constructors and
 * methods, the observer callback, and the error's validation-error getter. The interface declares
 * no calls that do matching work.
 */
package uniffi.request_matcher

import com.sun.jna.Library

// Integrity check functions only
// These names match exactly what's exported in the library
@Suppress("FUNCTION_NAME_INCORRECT_CASE")
internal interface IntegrityCheckingUniffiLib : Library {
    /**
     * Each checksum function takes no arguments and returns a 16-bit Short. JNA resolves it by the
     * Kotlin method name, so renaming a method breaks that lookup.
     */
    fun uniffi_request_matcher_checksum_func_requires_attachment() : Short
    
    fun uniffi_request_matcher_checksum_method_allmatcher_attach() : Short
    
    fun uniffi_request_matcher_checksum_method_allmatcher_contains_all() : Short
    
    fun uniffi_request_matcher_checksum_method_allmatcher_matches() : Short
    
    fun uniffi_request_matcher_checksum_method_allmatcher_matches_http() : Short
    
    fun uniffi_request_matcher_checksum_method_allmatcherobserver_on_request_matched() : Short
    
    fun uniffi_request_matcher_checksum_method_matcher_matches() : Short
    
    fun uniffi_request_matcher_checksum_method_matcher_matches_http() : Short
    
    fun uniffi_request_matcher_checksum_method_matcher_matches_websocket() : Short
    
    fun uniffi_request_matcher_checksum_method_matchererror_get_validation_errors() : Short
    
    fun uniffi_request_matcher_checksum_constructor_allmatcher_new() : Short
    
    fun uniffi_request_matcher_checksum_constructor_allmatcher_new_with_config() : Short
    
    fun uniffi_request_matcher_checksum_constructor_allmatcher_new_with_config_and_observer() : Short
    
    fun uniffi_request_matcher_checksum_constructor_allmatcher_new_with_observer() : Short
    
    fun uniffi_request_matcher_checksum_constructor_matcher_new() : Short
    
    fun uniffi_request_matcher_checksum_constructor_matcher_new_with_networking() : Short
    
    /**
     * Unlike the checksums, this returns a 32-bit Int and carries no function-specific suffix.
     */
    fun ffi_request_matcher_uniffi_contract_version() : Int
    
}
