/*
 * Reads the template feed test number from the optimizer, defaulting to 1, and truncates it to an
 * Int.
 */
package app.editor

import android.util.Log
import app.optimizer.Optimizer

internal object TemplateFeedTestFlag : () -> Int {
    override fun invoke(): Int {
        val testNum = Optimizer.getDouble("theme-7rfi38p93", "all_template_feed_test", 1.0).toInt()
        Log.d("OptimizerResId", "getTemplateFeedTest: $testNum")
        return testNum
    }
}
