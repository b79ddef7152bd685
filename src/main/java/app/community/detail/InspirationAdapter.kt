/*
 * Shows paged community posts as before/after pictures, one item layout per post. Binding loads a
 * post's two bitmaps; item 0 animates them, and the other items show only the first frame.
 * Detaching clears the picture and reattaching reloads it, with each holder's pictureLoaded and
 * cleared flags carrying that state between bind, detach and attach. Item 0's wait time and show
 * event go to AnalyticsLogger, and registered PagedList callbacks are added to each newly
 * submitted list.
 */
package app.community.detail

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.bitmap.BitmapCallbackTarget
import app.bitmap.NullableBitmapTarget
import app.bitmap.StatsHelper
import com.elmerio.photoeditor.community.repository.UserPost
import com.elmerio.photoeditor.community.widget.TextStokeView
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView
import photoeditor.collage.maker.photo.editor.R

class InspirationAdapter : PagedListAdapter<UserPost, InspirationAdapter.InspirationViewHolder>(DIFF_CALLBACK) {

    /**
     * Start time of the pending item-0 load in milliseconds; -1 means no measurement is running,
     * so only the first completion after a start is logged.
     */
    private var bindStartTime: Long = -1L

    private val loadStateListeners = mutableListOf<PagedList.Callback>()

    /** Each listener hears of the pages that every list submitted from now on loads. */
    fun addLoadStateListener(listener: PagedList.Callback) {
        loadStateListeners.add(listener)
    }

    override fun onCurrentListChanged(previousList: PagedList<UserPost>?, currentList: PagedList<UserPost>?) {
        // Callbacks are added to the new list only; addWeakCallback keeps weak references, so a
        // listener must be held strongly elsewhere or it can be collected.
        loadStateListeners.forEach { currentList?.addWeakCallback(null, it) }
    }

    class InspirationViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v) {

        internal val picture: InspirationPictureView = v.findViewById(R.id.inspiration_picture)
        internal val background: ConstraintLayout = v.findViewById(R.id.bg_pic)
        internal val failedLayout: ConstraintLayout = v.findViewById(R.id.layout_failed)
        internal val retryButton:TextStokeView = v.findViewById(R.id.btn_retry)
        /**
         * Set once both bitmaps are shown; false makes the next bind load again.
         */
        internal var pictureLoaded:Boolean = false
        /**
         * Captured when the holder is created, so each bind can restore the layout's original
         * background as a fresh drawable after item 1 has overwritten it with a color.
         */
        internal val defaultBackground = background.background?.constantState
        /**
         * True after detach cleared the picture; it lets attach reload the picture when no new
         * bind follows.
         */
        internal var cleared: Boolean = false
    }

    /**
     * Left empty because the payload overload below does all binding, and RecyclerView calls that
     * one.
     */
    override fun onBindViewHolder(holder: InspirationViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: InspirationViewHolder, position: Int, payloads: MutableList<Any>) {
        val post:UserPost? = getItem(position)
        Log.d("adapter", "onBindViewHolder: ${post?.id} position $position")
        // getItem(position) can return null; then nothing is bound.
        post?:return
        // Bind comes before attach, so resetting this here keeps onViewAttachedToWindow from
        // loading a second time.
        holder.cleared = false

        if(!holder.pictureLoaded) {
            //第一次需要走到这里
            loadPictureInto(holder, post, position)
        }
        // Only the first item shows its picture; item 1 also gets a fixed background color, and
        // the others get the layout's own background back.
        if (position == 0) {
            holder.picture.visibility = View.VISIBLE
            holder.background.background = holder.defaultBackground?.newDrawable()
        } else {
            if (position == 1) {
                holder.background.setBackgroundColor(Color.parseColor("#C2C7E5"))
            } else {
                holder.background.background = holder.defaultBackground?.newDrawable()
            }
            holder.picture.visibility=View.INVISIBLE
        }

        holder.picture.listener = CompareClickListener()
        // A new listener is made on each bind, so a retry uses the post now held by this holder.
        holder.retryButton.setOnClickListener(InspirationClickListener(this, holder, post))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspirationViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_community_inspiration,
            parent, false
        )
        return InspirationViewHolder(v)
    }

    override fun onViewDetachedFromWindow(holder: InspirationViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.picture.clearPicture()
        // Both flags are reset so that a later bind or attach loads the bitmaps again.
        holder.pictureLoaded = false
        holder.cleared = true
        Log.d("adapter", "onViewDetachedFromWindow: ")
    }

    override fun onViewAttachedToWindow(holder: InspirationViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // Only a holder cleared by detach and still mapped to an adapter position reloads; a null
        // item at that position is skipped.
        if (holder.cleared && position != RecyclerView.NO_POSITION) {
            holder.cleared = false
            getItem(position)?.let { loadPictureInto(holder, it, position) }
        }
    }

    /**
     * Integer seconds bucket the wait: 2500 ms gives "(2-3s]", 10999 ms gives "(10-11s]", and
     * anything from 11000 ms gives "over10s".
     */
    private fun formatWaitTime(waiting: Long): String {
        val time = waiting / 1000
        return if (time > 10)
            "over10s"
        else
            "(${time}-${time + 1}s]"
    }

    /**
     * Fallback loader used when loadPictureInto fails; only item 0 starts the timer and logs it.
     */
    private fun bindPicture(
        context: Context,
        post: UserPost,
        holder: InspirationViewHolder,
        position: Int
    ) {
        if (position == 0) {
            bindStartTime = System.currentTimeMillis()
        }
        loadBitmaps(context, post) { before: Bitmap, after: Bitmap ->
            Log.d("adapter", "onBindViewHolder: ${before.width} ${after.width}")
            holder.pictureLoaded = true
            if (position == 0) {
                // The check keeps a finished measurement from being logged twice when another
                // item-0 load completes.
                if (bindStartTime != -1L) {
                    AnalyticsLogger.logEvent("com_post_wait_time", mapOf("duration" to formatWaitTime(System.currentTimeMillis() - bindStartTime)))
                    bindStartTime = -1L
                }
                holder.picture.startAnimation(before, after, 0.2f)
            } else {
                holder.picture.setPreStartAnimateState(before)
            }
        }
    }

    /**
     * Runs two Glide loads at 600x800 and invokes callback from whichever of the two callbacks
     * stores the second bitmap; if either load never delivers, callback is never invoked. The
     * context must be an Activity or the cast throws, and a destroyed Activity starts no load.
     */
    fun loadBitmaps(context: Context, post: UserPost, callback: (Bitmap, Bitmap) -> Unit) {
        var preBitmap: Bitmap? = null
        var retouchBitmap: Bitmap? = null
        val preUrl = post.originalUrl
        val preCallback = { bitmap: Bitmap ->
            preBitmap = bitmap
            if(preBitmap!=null && retouchBitmap!=null){
                callback.invoke(preBitmap!!, retouchBitmap!!)
            }
        }
        val activity = context as Activity
        if (!activity.isDestroyed) {
            Glide.with(activity)
                .asBitmap()
                .override(600, 800)
                .load(preUrl)
                .into(BitmapCallbackTarget(preCallback))
        }

        val retouchUrl = post.retouchedUrl
        val retouchCallback = { bitmap: Bitmap ->
            retouchBitmap = bitmap
            if(preBitmap!=null && retouchBitmap!=null){
                callback.invoke(preBitmap!!, retouchBitmap!!)
            }
        }
        if (!activity.isDestroyed) {
            Glide.with(activity)
                .asBitmap()
                .override(600, 800)
                .load(retouchUrl)
                .into(BitmapCallbackTarget(retouchCallback))
        }
    }


    /**
     * downloaded reflects pictureLoaded at the moment of the call, and the like-rate key switches
     * between pgc and ugc according to post.isPgc.
     */
    private fun reportShow(post: UserPost, holder: InspirationViewHolder) {
        val isDownloaded = if(holder.pictureLoaded) "yes" else "no"
        val likeName = if(post.isPgc) "pgc_likerate" else "ugc_likerate"
        AnalyticsLogger.logEvent(
            "com_post_show",
            mapOf(
                "downloaded" to isDownloaded,
                "type" to StatsHelper.INSTANCE.getPostType(post),
                likeName to StatsHelper.INSTANCE.formatTenSecondRange(post.likeRate),
                "pgc_cate" to StatsHelper.INSTANCE.getPostTags(post)
            )
        )
    }

    /**
     * Loads item 0 into a holder the caller supplies; nothing happens when the list is empty or
     * item 0 is still a null placeholder.
     */
    fun preloadFirst(holder: InspirationViewHolder){
        val first = getItem(0)
        first?.run {
            loadPictureInto(holder, first, 0)
        }
    }

    /**
     * The callback receives two nullable bitmaps. With both present it shows them as bindPicture
     * does; otherwise it falls back to bindPicture's own load. Item 0 reports its show in either
     * case, with downloaded "yes" only on success, because pictureLoaded is set before reportShow
     * runs.
     */
    private fun loadPictureInto(holder: InspirationViewHolder, post: UserPost, position: Int){
        val context = holder.itemView.context
        val callback = { preload:Bitmap?, retouch:Bitmap? ->
            if(preload!=null && retouch!=null) {
                Log.d("adapter", "onBindViewHolder: checkPictureInfoLoadSuccess")
                if (position == 0) {
                    holder.picture.startAnimation(preload, retouch, 0.2f)
                }else{
                    holder.picture.setPreStartAnimateState(preload)
                }
                holder.pictureLoaded = true
            }else{
                Log.d("adapter", "onBindViewHolder: checkPictureInfoLoadSuccess fail")
                bindPicture(context, post, holder, position)
                // bindPicture's callback sets this to true once its two bitmaps arrive.
                holder.pictureLoaded = false
            }
            if (position == 0) {
                reportShow(post, holder)
            }
        }
        val originalUrl = post.originalUrl
        val isLoaded = RetouchedImageLoader(context, post, callback)
        val activity = context as Activity
        if (!activity.isDestroyed) {
            // Glide skips the memory cache here, and its result goes to the target built around
            // the RetouchedImageLoader object.
            Glide.with(activity)
                .asBitmap()
                .load(originalUrl)
                .apply(RequestOptions().skipMemoryCache(true))
                .into(NullableBitmapTarget(isLoaded))
        }
    }


    companion object {

        /**
         * Items match by id and contents by equality; because no change payload is given, a
         * changed post gets a full rebind with empty payloads.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserPost>() {
            override fun areContentsTheSame(oldItem: UserPost, newItem: UserPost): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: UserPost, newItem: UserPost): Boolean {
                return oldItem.id == newItem.id
            }

            override fun getChangePayload(oldItem: UserPost, newItem: UserPost): Any? {
                return null
            }
        }
    }
}
