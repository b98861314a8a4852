/*
 * Keeps a single request id and ixbelio result pair in memory; storing replaces it, and clear
 * empties it.
 */
package com.garnetec.vouch.sdk.prove.repositories

import com.garnetec.vouch.sdk.prove.model.IxbelioResult
import java.util.UUID

class IxbelioResultRepository {

    private var requestId: UUID? = null
    private var ixbelioResult: IxbelioResult? = null

    fun storeIxbelioResult(
        requestId: UUID,
        ixbelioResult: IxbelioResult
    ) {
        this.requestId = requestId
        this.ixbelioResult = ixbelioResult
    }

    /**
     * Returns null unless the given id equals the stored one, which includes every lookup after
     * clear.
     */
    fun getIxbelioResult(requestId: UUID): IxbelioResult? =
        requestId.takeIf { it == this.requestId }?.let { ixbelioResult }

    fun clear() {
        requestId = null
        ixbelioResult = null
    }

}
