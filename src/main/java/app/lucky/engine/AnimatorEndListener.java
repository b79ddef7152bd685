/*
 * Turns the end of a game animation into a callback with the game and its hit box, then clears
 * both fields so BoxGame.tryHit accepts the next attempt.
 */
package app.lucky.engine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final BoxGame game;
    public final Function2<? super BoxGame, ? super LuckyItem, Unit> onEnd;

    public AnimatorEndListener(BoxGame ctx, Function2<? super BoxGame, ? super LuckyItem, Unit> callback) {
        super();
        game = ctx;
        onEnd = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs before the fields are cleared, so the callback sees the box that was hit, or null
        // after a miss.
        onEnd.invoke(game, game.hitBox);
        game.activeAnimator = null;
        game.hitBox = null;
    }
}
