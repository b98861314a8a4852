package app.intercept

import com.google.gson.reflect.TypeToken

/**
 * Gson TypeToken for List<List<String>>.
 *
 * Subclassing TypeToken in a concrete class keeps the generic type information
 * available at runtime despite type erasure.
 */
class HeaderListTypeToken : TypeToken<List<List<String>>>()
