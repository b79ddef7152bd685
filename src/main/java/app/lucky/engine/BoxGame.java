package app.lucky.engine;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoxGame {

    /**
     * The clock starts 2000 ms in, which is 2000 * 0.56 / 1000 = 1.12 beats.
     */
    public long elapsedMillis = 2000;

    public long resumeTime;
    public long toggleTime;
    /**
     * The clock does not run until setPaused(false) is called.
     */
    public boolean paused = true;

    public LinearFloatAnimator activeAnimator;
    public LuckyItem hitBox;

    public final List<LuckyItem> boxes = new ArrayList<>();

    public final LuckyItem getHitBox(){
        return hitBox;
    }

    /**
     * Pauses or resumes the game clock.
     * While paused, the time played so far is kept in elapsedMillis.
     */
    public final void setPaused(boolean paused) {
        // A repeated call with the same state returns early, so no stretch of time is ever counted
        // twice.
        if(this.paused == paused)
            return;

        this.paused = paused;

        toggleTime = SystemClock.uptimeMillis();

        if (paused) {
            // Banks the time since the last resume, e.g. resumed at 5000 and paused at 8000 adds
            // 3000 ms.
            elapsedMillis = elapsedMillis + (toggleTime - resumeTime);
        }else{
            resumeTime = toggleTime;
        }
    }

    /**
     * Updates the clock, adds a row of boxes for every beat reached so far
     * and drops the boxes that have passed.
     */
    public final void spawnBoxes(){

        int lastIndex = -1;

        // Both getters read this stamp rather than the live clock, so the running time only
        // advances when this method or setPaused is called.
        toggleTime = SystemClock.uptimeMillis();

        if(!boxes.isEmpty()) {
            // The last box holds the newest row's beat, so rows already spawned are skipped; with
            // no boxes, spawning starts at beat 0.
            lastIndex = boxes.get(boxes.size() - 1).amount;
        }

        int lastBeats = (int)getElapsedBeats();

        // one row per beat up to the current one; one random lane of each row stays empty.
        for(int i = lastIndex + 1; i <= lastBeats; i++){
            int emptyLane = kotlin.random.Random.Default.nextInt(0, 4);

            for(int p = 0; p < 4; p++){
                if(p == emptyLane){
                    continue;
                }

                int k = kotlin.random.Random.Default.nextInt(0, 4);

                LuckyItem.LuckyBoxType t;
                switch (k){
                    case 0:t = LuckyItem.LuckyBoxType.BLUE_BOX;break;
                    case 1:t = LuckyItem.LuckyBoxType.PURPLE_BOX;break;
                    case 2:t = LuckyItem.LuckyBoxType.RED_BOX;break;
                    case 3:t = LuckyItem.LuckyBoxType.BOMB;break;
                    default:
                        // Only values 0 to 3 are valid; anything else throws.
                        throw new RuntimeException();
                }

                LuckyItem box = new LuckyItem(
                    i,
                    p,
                    t);

                boxes.add(box);
            }
        }

        List<LuckyItem> removal = new ArrayList<>();
        // Boxes are in ascending beat order, so the scan stops at the first box still in range. A
        // row goes once it is more than 4 beats old, e.g. at 10.5 beats rows 0 to 6 are dropped.
        for (LuckyItem box : boxes) {
            if (!(box.amount < (getElapsedBeats() - 3) - 1))
                break;
            removal.add(box);
        }
        boxes.removeAll(removal);
    }

    /**
     * Check if the input gesture hit the boxes. If so, remove the hit item and pause the game.
     * Otherwise, start a shorter miss animation.
     *
     * @param callback called when the animation ends.
     */
    public final LuckyItem tryHit(Function2<? super BoxGame, ? super LuckyItem, Unit> callback){

        // While a hit or miss animation runs, gestures are ignored and null is returned.
        if(activeAnimator != null)
            return null;

        for (int index = 0; index < boxes.size(); index++) {
            LuckyItem item = boxes.get(index);

            // A hit needs the row to be between about 2.18 and 3.02 beats old and the pad within
            // 0.42 lanes of the box.
            if(getElapsedBeats() - item.amount < 2.1799998f)
                continue;

            if(getElapsedBeats() - item.amount > 3.02f)
                continue;

            if(getSwing() < item.position - 0.42f)
                continue;

            if(getSwing() > item.position + 0.42f)
                continue;

            hitBox = item;
            // Removing by index is fine here because the loop returns right after.
            boxes.remove(index);
            // The clock stops so the pad and boxes hold still; nothing in this method resumes it.
            setPaused(true);

            LinearFloatAnimator animator = new LinearFloatAnimator(800);
            activeAnimator = animator;
            activeAnimator.addListener(new AnimatorEndListener(this,callback));
            animator.start();
            return hitBox;
        }

        // A miss gets a shorter 400 ms animation; the clock keeps running and the callback
        // receives null.
        LinearFloatAnimator animator = new LinearFloatAnimator(400);
        activeAnimator = animator;
        activeAnimator.addListener(new AnimatorEndListener(this,callback));
        animator.start();
        return null;
    }

    /**
     * + Get the position of the swinging pad, between 0 and 3.
     */
    public final float getSwing() {
        // While running, time is counted up to the last stamp in toggleTime.
        long elapsedMillis;
        if(paused){
            elapsedMillis = this.elapsedMillis;
        }else{
            elapsedMillis = this.elapsedMillis + (toggleTime - resumeTime);
        }

        // smoothstep easing, going back and forth across the lanes.
        final float t = 3f;
        final float timeSpan = elapsedMillis;
        // x counts half-sweeps across the 3 lanes; each takes 3 / 1.6 = 1.875 s.
        final float x = timeSpan * 1.6f / 1000f / t;
        final int cs = (int) Math.floor(x);
        final float xs = x - (float) cs;
        // Smoothstep from 0 to 1 over a half-sweep, e.g. xs = 0.5 gives 0.5, putting the pad at
        // lane 1.5.
        final float width = (t - 2 * xs) * (xs * xs);
        // Even half-sweeps go from lane 0 to 3, odd ones back from 3 to 0.
        return (cs % 2 == 0) ? t * width : t * (1f - width);
    }

    /**
     * + Get the elapsed beats of the swinging pad.
     */
    public final float getElapsedBeats(){

        long elapsedMillis;
        if(paused){
            elapsedMillis = this.elapsedMillis;
        }else{
            elapsedMillis = this.elapsedMillis + (toggleTime - resumeTime);
        }

        float timeElapsed = elapsedMillis;
        // 0.56 beats per second, e.g. 5000 ms gives 2.8 beats.
        return (timeElapsed * 0.56f / ((float) 1000));
    }
}
