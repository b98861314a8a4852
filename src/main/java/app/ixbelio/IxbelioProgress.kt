/*
 * Tracks one run over a list of request matches: the completed proofs, a queue of matches awaiting
 * upload, and an uploadStarted flag.
 */
package app.ixbelio

import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.WebProof
import java.util.LinkedList

internal data class IxbelioProgress(
  val requestMatches: List<RequestMatch>,
  val completedProofs: ArrayList<WebProof> = arrayListOf(),
  // Only matches that have an upload configuration are queued for upload.
  val requestMatchesToUpload: LinkedList<RequestMatch> =
    requestMatches.filterTo(LinkedList()) { it.ixbelio.tweaks.attachmentReupload != null },
) {
  // Read-only alias of completedProofs, not a copy.
  val completedProofsView: List<WebProof> = completedProofs

  // Declared in the body, so equals ignores it and copy resets it to false.
  var uploadStarted = false
}
