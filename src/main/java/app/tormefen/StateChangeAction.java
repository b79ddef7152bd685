/*
 * Advances the owner fragment's guide based on the current step. At step 0 it marks the last step
 * visible and moves next, and at step 1 it advances the step. A null or any other value does
 * nothing.
 */
package app.tormefen;


public final class StateChangeAction implements Runnable {
    public StateChangeAction(TormeFenFragment tormeFenFragment) {
        this.owner = tormeFenFragment;
    }

    @Override
    public void run() {

        Integer guideStep = owner.getViewModel().getGuideStep().getValue();
        if (guideStep != null) {
            if (guideStep != 0) {
                if (guideStep == 1) {
                    owner.getViewModel().advanceGuideStep();
                }
            } else {
                // The visibility flag is set before moveNext, so observers see it when the move
                // happens.
                owner.getViewModel().getLastStepVisible().setValue(Boolean.valueOf(true));
                owner.getViewModel().moveNext();
            }
        }
    }

    public final TormeFenFragment owner;
}
