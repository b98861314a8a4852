package app.proving.state

/**
 * The host of a proving flow view model: ProvingFlowActivity, which the view model sets the
 * result on and finishes.
 */
interface ProvingFlowCallbacks
