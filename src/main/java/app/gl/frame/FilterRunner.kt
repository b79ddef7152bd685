/*
 * Pulls one frame from a source, passes it through a filter and hands the result to a consumer,
 * all on the thread that owns the GL context. During run the runner is published in a
 * thread-local, so currentSource can reach its source.
 */
package app.gl.frame

class FilterRunner(var source: FrameSource?, var filter: FrameFilter?, target: FrameConsumer) {
    var target: FrameConsumer? = target

    @Volatile
    var running: Boolean = false
    val glContext: GLContextManager by lazy(LazyThreadSafetyMode.NONE) { GLContextManager.current() }

    fun run() {
        GLContextManager.checkThread(glContext)
        threadLocal.set(this)
        var out: GLFramebuffer? = null
        source?.let {
            out = it.getFrame()
        }
        // While running is true, the filter is skipped and the raw frame goes straight to the
        // target.
        if (out != null && filter != null && !running) {
            out = filter?.filter(out!!)
        }
        val target = target
        if (target != null) {
            target.onFrame(out)
        } else {
            // Without a target the frame is recycled here; with a target, the consumer receives it
            // instead.
            out?.recycle()
        }
        glContext.recycleAll()
        threadLocal.set(null)
    }

    fun updateSource(source: FrameSource) {
        GLContextManager.checkThread(glContext)
        this.source = source
    }

    companion object {
        private val threadLocalLazy: Lazy<ThreadLocal<FilterRunner>> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThreadLocal() }

        val threadLocal: ThreadLocal<FilterRunner>
            get() = threadLocalLazy.value

        fun currentSource(): FrameSource {
            // Throws when called on this thread outside run, or when the runner has no source.
            return threadLocal.get()?.source ?: throw NullPointerException()
        }
    }
}
