/*
 * Takes a finished fill path, maps it through the fragment's matrix in place, and hands it to the
 * fragment. It then schedules DelayedRefreshTask on the content view after 600 ms and logs the
 * elapsed time and whether the path is non-empty.
 */
package app.cutout.edit;

import android.graphics.Path;

import androidx.lifecycle.Observer;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import app.databinding.CutoutEditFragmentBinding;
import app.bitmap.EffectAnalytics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FillPathConsumer implements Observer {
    public final CutoutEditFragment fragment;

    public FillPathConsumer(CutoutEditFragment cutoutEditFragment) {
        this.fragment = cutoutEditFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Path path = (Path) obj;
        // transform mutates the observed Path object itself, so any other holder of that object
        // sees the transformed coordinates.
        path.transform(this.fragment.getMatrix());
        CutoutEditFragment cutoutEditFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(path, "fillPath");
        cutoutEditFragment.onPathFinished(path);
        ((CutoutEditFragmentBinding) this.fragment.getBinding()).contentView.postDelayed(new DelayedRefreshTask(this), 600);
        // Reports how long the outline took and whether it produced a path
        EffectAnalytics effectAnalytics = EffectAnalytics.INSTANCE;
        // Time runs from the fragment's pauseStartTime: a start of 1500 and a current time of 4000
        // give "2500". Result is "true" only for a non-empty path.
        Pair[] pairArr = {new Pair<>("time", String.valueOf(System.currentTimeMillis() - this.fragment.pauseStartTime)), new Pair<>("result", String.valueOf(!path.isEmpty()))};
        effectAnalytics.logEvent("temp_outline_time", MapsKt.mapOf(pairArr));
    }
}
