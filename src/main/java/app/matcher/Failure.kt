/*
 * Carries an error message as the failing case of ConfigResult.
 */
package app.matcher

data class Failure(val message: String) : ConfigResult
