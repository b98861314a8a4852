/*
 * A JNA struct holding the two callbacks that native code invokes for a Kotlin AllMatcherObserver:
 * request-matched and free. The field order fixes the layout. uniffiSetValue copies both entries
 * from another instance, and UniffiByValue is the by-value form passed at registration.
 */
package uniffi.request_matcher

import com.sun.jna.Structure

@Structure.FieldOrder("onRequestMatched", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceAllMatcherObserver : Structure {
    constructor (
        onRequestMatched: UniffiCallbackInterfaceAllMatcherObserverMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : super() {
        this.onRequestMatched = onRequestMatched
        this.uniffiFree = uniffiFree
    }

    /**
     * A no-argument form with both entries null, which JNA needs in order to create the struct
     * itself.
     */
    constructor() : this(null, null)

    @JvmField var onRequestMatched: UniffiCallbackInterfaceAllMatcherObserverMethod0? = null
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null

    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceAllMatcherObserver) {
        onRequestMatched = other.onRequestMatched
        uniffiFree = other.uniffiFree
    }

    class UniffiByValue(
        onRequestMatched: UniffiCallbackInterfaceAllMatcherObserverMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceAllMatcherObserver(onRequestMatched, uniffiFree,), Structure.ByValue

}
