/*
 * Gson type token for deserializing a generic ArrayList of IxbelioItem.
 */
package app.webview

import com.google.gson.reflect.TypeToken
import com.garnetec.vouch.sdk.api.model.IxbelioItem

class IxbelioItemListToken : TypeToken<ArrayList<IxbelioItem>>()
