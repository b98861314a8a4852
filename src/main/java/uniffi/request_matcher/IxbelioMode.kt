/*
 * Lists the two modes, MPC and PROXY, that an Ixbelio configuration selects.
 */
package uniffi.request_matcher

enum class IxbelioMode {
    
    MPC,
    PROXY;
    companion object
}
