/*
 * Exposes the validation errors carried by a matcher error, as implemented by MatcherException.
 */
package uniffi.request_matcher

interface MatcherExceptionInterface {
    val validationErrors: List<MatcherValidationException>
    companion object
}
