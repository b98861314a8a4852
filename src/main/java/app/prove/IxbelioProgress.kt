/*
 * Tracks request matches, proofs completed so far, and a queue of matches that have an upload
 * target.
 */
package app.prove

import com.garnetec.vouch.sdk.prove.match.RequestMatch
import java.util.LinkedList

internal data class IxbelioProgress(
    val requestMatches: ArrayList<RequestMatch>,
    val completedProofs: ArrayList<RequestMatch> =
        arrayListOf(),
    val requestMatchesToUpload: LinkedList<RequestMatch> =
        LinkedList(requestMatches.filter { it.ixbelio.uploadSettings.uploadTarget != null }),
) {
    // Read-only view of the same list, so later additions to completedProofs show up here.
    val readOnlyCompletedProofs: List<RequestMatch> = completedProofs
}
