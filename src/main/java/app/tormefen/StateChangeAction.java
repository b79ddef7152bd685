package app.tormefen;

import r.r_2;
import kotlin.jvm.internal.Lambda;

public final class StateChangeAction extends l_2 implements kotlin.jvm.functions.Function0 {
    public StateChangeAction(TormeFenFragment tormeFenFragment) {
        super(0);
        this.owner = tormeFenFragment;
    }

    @Override
    public Object invoke() {

        // Step 0 shows the last step and moves next, and step 1 advances the guide; null or any
        // other step does nothing.
        Integer guideStep = (Integer) owner.getViewModel().getGuideStep().a();
        if (guideStep != null) {
            if (guideStep != 0) {
                if (guideStep == 1) {
                    owner.getViewModel().advanceGuideStep();
                }
            } else {
                owner.getViewModel().getLastStepVisible().b(Boolean.valueOf(true));
                owner.getViewModel().moveNext();
            }
        }
        return r_2.a;
    }

    public final TormeFenFragment owner;
}
