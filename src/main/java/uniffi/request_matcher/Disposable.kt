package uniffi.request_matcher

import java.util.ArrayList

public interface Disposable {
    public fun destroy()
    public companion object {
        public fun destroy(vararg args: Any?) {
            // Lists, iterables and map values are destroyed one level deep; map keys and other
            // argument types are ignored.
            args.forEach { arg ->
                when (arg) {
                    is Disposable -> arg.destroy()
                    is ArrayList<*> -> arg.forEach { (it as? Disposable)?.destroy() }
                    is Iterable<*> -> arg.forEach { (it as? Disposable)?.destroy() }
                    is Map<*, *> -> arg.values.forEach { (it as? Disposable)?.destroy() }
                }
            }
        }
    }
}
