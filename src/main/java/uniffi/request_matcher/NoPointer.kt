package uniffi.request_matcher

import androidx.compose.runtime.internal.StabilityInferred

// Marker passed to constructors to create an object without a native pointer.
@StabilityInferred(parameters = 1)
object NoPointer;
