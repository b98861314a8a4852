package app.ixbelio

import com.garnetec.vouch.sdk.prove.match.RequestMatch
import java.util.LinkedList

internal data class IxbelioProgress(
  val requestMatches: List<RequestMatch>,
  private val completedProofs: ArrayList<Any> = arrayListOf(),
  // Only matches that have an upload configuration are queued for upload.
  private val requestMatchesToUpload: LinkedList<RequestMatch> =
    requestMatches.filterTo(LinkedList()) { it.ixbelio.uploadConfig.destination != null },
) {
  // Read-only alias of completedProofs, not a copy, so it reflects later additions.
  private val completedProofsView: List<Any> = completedProofs

  var uploadStarted = false
}
