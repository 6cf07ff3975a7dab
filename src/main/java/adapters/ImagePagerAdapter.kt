/*
 * Builds one ImageView per media item for a ViewPager and loads the item's picture into it with
 * Glide, showing the CommonUtils placeholder until it arrives. Each view is added to the container
 * when its page is created and removed when the page is destroyed.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.qualaro.robin.kotlin.data.model.response.MediaItem
import utils.CommonUtils

/**
 * The media popup's pages: an image, or a video's thumbnail.
 */
class ImagePagerAdapter(private val context: Context, private val items: ArrayList<MediaItem>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val image = ImageView(context)
        Glide.with(context).load(item.picture())
            .placeholder(CommonUtils.getPlaceholderImage()).fitCenter().into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    /**
     * The ImageView returned by instantiateItem is itself the page key, so an identity check is
     * enough to match a page to its view.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun getCount() = items.size
}
