package app.inspiration.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.BitmapSuccessTarget
import com.bumptech.glide.Glide
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo
import com.elmerio.photoeditor.inspiration.widget.AchievementItemView

/**
 * Grid of the user's own inspiration pictures: each cell shows the after picture with its
 * likes, or its rate once it has one; a tap goes through [listener] to the detail screen.
 */
class InspirationAdapter(
    private val pictures: List<InspirationPictureInfo>,
    @JvmField val listener: AchievementListener?
) : RecyclerView.Adapter<InspirationAdapter.AchievementViewHolder>() {

    class AchievementViewHolder(@JvmField val achievementView: AchievementItemView) :
        RecyclerView.ViewHolder(achievementView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
        val view = AchievementItemView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AchievementViewHolder(view)
    }

    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) {
        val info = pictures[position]
        holder.achievementView.setHeart(info.likes)
        holder.achievementView.setRate(info.rate)
        holder.achievementView.setState(if (info.rate > 0f) 1 else 0)
        Glide.with(holder.achievementView).asBitmap().load(info.afterPictureUri)
            .into(BitmapSuccessTarget(AchievementImageSetter(holder)))
        holder.achievementView.setOnClickListener(AchievementItemClickListener(this, info))
    }

    override fun getItemCount() = pictures.size
}
