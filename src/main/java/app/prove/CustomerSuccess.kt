/*
 * CustomerResult success wrapping a CustomerApp, printed as Success(customer=...).
 */
package app.prove

import com.garnetec.vouch.sdk.prove.model.CustomerApp

data class CustomerSuccess(
    val customer: CustomerApp,
) : CustomerResult {
    override fun toString(): String = "Success(customer=$customer)"
}
