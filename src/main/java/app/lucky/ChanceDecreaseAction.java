/*
 * A no-argument action for losing a chance in the box game. It pauses the game, takes one chance
 * from the activity's chance manager, and shows a toast reporting the loss.
 */
package app.lucky;

import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.lucky.engine.BoxGame;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import photoeditor.collage.maker.photo.editor.R;

public final class ChanceDecreaseAction extends Lambda<Unit> implements Function0<Unit> {
    public final LuckyActivity owner;
    public final BoxGame dialog;

    public ChanceDecreaseAction(final LuckyActivity $owner, final BoxGame boxGameDialog) {
        super(0);
        this.owner = $owner;
        this.dialog = boxGameDialog;
    }

    @Override
    public Unit invoke() {
        this.dialog.setPaused(true);
        // A delta of -1; PrizeResultAction uses the same call with +5 for a grab gift.
        this.owner.getChanceManager().addChances(-1);
        final LuckyActivity activity = this.owner;
        // The 1 is the format argument of the message and matches the single chance removed above.
        String lower = activity.getResources().getString(R.string.lucky_game_chance_decrease, 1);
        Intrinsics.checkNotNullExpressionValue((Object) lower, "resources.getString(R.st\u2026_game_chance_decrease, 1)");
        LuckyActivity.showGrabToast(activity, lower);
        return Unit.INSTANCE;
    }
}
