package app.prove

internal data class ProofsSuccess(
    val proofs: ArrayList<Any?>,
) : ProveOutcome {
    /**
     * toString omits the class name and prints a generic "Success" label.
     */
    override fun toString(): String = "Success(proofs=$proofs)"
}
