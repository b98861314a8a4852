package com.garnetec.vouch.sdk

/**
 * How each ixbelio is proven: Auto keeps the mode the server configured, Mpc and Proxy force that
 * mode onto every ixbelio.
 */
enum class ProofMode {
    Auto,
    Mpc,
    Proxy,
}
