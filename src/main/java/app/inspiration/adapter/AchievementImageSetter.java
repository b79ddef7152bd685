/*
 * A callback that puts a loaded bitmap into the achievement view of one adapter view holder.
 */
package app.inspiration.adapter;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AchievementImageSetter extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final InspirationAdapter.AchievementViewHolder holder;

    public AchievementImageSetter(final InspirationAdapter.AchievementViewHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Unit invoke(Bitmap it) {
        // A null bitmap throws here, so the holder's view is updated only with a real image.
        Intrinsics.checkNotNullParameter(it, "it");
        holder.achievementView.setImg(it);
        return Unit.INSTANCE;
    }
}
