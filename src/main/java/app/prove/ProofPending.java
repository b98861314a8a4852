/*
 * Stateless marker that implements IxbelioOutcome and carries no data.
 */
package app.prove;

public final class ProofPending implements IxbelioOutcome {
}
