/*
 * Runs a list of frame filters in order, with each one receiving the framebuffer the previous one
 * returned. Nested chains are expanded into their own filters at construction, and create returns
 * a lone filter without wrapping it.
 */
package app.collage.filter

import app.gl.frame.FrameFilter
import app.gl.frame.GLFramebuffer

class FilterChain private constructor(filterList: List<FrameFilter>) : FrameFilter {
    private val filters = ArrayList<FrameFilter>()

    init {
        // Nested chains are flattened into this one.
        filterList.forEach { filter ->
            if (filter is FilterChain) {
                filters.addAll(filter.filters)
            } else {
                filters.add(filter)
            }
        }
    }

    /**
     * An empty chain returns the source unchanged.
     */
    override fun filter(source: GLFramebuffer): GLFramebuffer {
        var framebuffer = source
        filters.forEach { filter ->
            framebuffer = filter.filter(framebuffer)
        }
        return framebuffer
    }

    override fun toString(): String {
        val builder = StringBuilder()
        filters.forEach { filter ->
            builder.append('\n').append(filter.toString())
        }
        return builder.toString()
    }

    companion object {
        /**
         * An empty list still yields a chain, and that chain passes frames through unchanged.
         */
        fun create(filterList: List<FrameFilter>): FrameFilter {
            return if (filterList.size == 1) {
                filterList[0]
            } else {
                FilterChain(filterList)
            }
        }
    }
}
