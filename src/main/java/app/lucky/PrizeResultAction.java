/*
 * Applies the prize won in a box game round. It pauses the game, then grants five chances with a
 * toast for a grab gift, or plays the caught-gift animation with the prize bitmap for puzzle,
 * coupon and effect gifts.
 */
package app.lucky;

import android.graphics.Bitmap;

import com.elmerio.photoeditor.lucky.LuckyActivity;

import app.lucky.engine.BoxGame;
import app.lucky.gift.CouponGift;
import app.lucky.gift.EffectGift;
import app.lucky.gift.Gift;
import app.lucky.gift.GrabGift;
import app.lucky.gift.PuzzleGift;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import photoeditor.collage.maker.photo.editor.R;

public final class PrizeResultAction extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final LuckyActivity owner;
    public final BoxGame dialog;
    public final Gift prize;

    public PrizeResultAction(final LuckyActivity $owner, final BoxGame boxGameDialog, final Gift prize) {
        super(1);
        this.owner = $owner;
        this.dialog = boxGameDialog;
        this.prize = prize;
    }

    @Override
    public Unit invoke(final Bitmap bitmap) {
        // Pausing happens for every prize type, before any branch runs.
        this.dialog.setPaused(true);
        final Gift gift = this.prize;
        if (gift instanceof GrabGift) {
            // Grab gifts ignore the bitmap; the 5 here matches the format argument of the toast
            // message below.
            this.owner.getChanceManager().addChances(5);
            LuckyActivity activity = this.owner;
            String s = activity.getResources().getString(R.string.lucky_game_chance_increase, 5);
            Intrinsics.checkNotNullExpressionValue(s, "resources.getString(\n   \u2026                        )");
            LuckyActivity.showGrabToast(activity, s);
        } else if (gift instanceof PuzzleGift || gift instanceof CouponGift || gift instanceof EffectGift) {
            // A null bitmap skips the animation, and any other Gift subtype reaches neither
            // branch, so in both cases only the pause takes effect.
            if (bitmap != null) {
                LuckyActivity.animateGiftCaught(this.owner, bitmap);
            }
        }
        return Unit.INSTANCE;
    }
}
