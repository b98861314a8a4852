/*
 * Wraps a single string, injectJs, with no other state.
 */
package app.intercept

class InjectJsConfig(val injectJs: String)
