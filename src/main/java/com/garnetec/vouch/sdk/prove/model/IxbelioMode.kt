package com.garnetec.vouch.sdk.prove.model

/**
 * How one ixbelio is proven against the notary.
 */
enum class IxbelioMode {
    Mpc,
    Proxy,
}
