/*
 * Feeds banner entities to an auto image slider, one page per banner. Each page loads the banner
 * image with Glide, cropped to fill, with a placeholder while loading and a default image on
 * failure. Taps on a page are reported to clickHandler with the banner and its position. update
 * swaps in a new list and refreshes the slider.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.smarteist.autoimageslider.SliderViewAdapter

class SliderHomeAdapter(private var items: List<BannerEntity> = emptyList<BannerEntity>()): SliderViewAdapter<SliderHomeAdapter.SliderAdapterVH>() {

    /**
     * Assigned after construction; while null, taps on a page are ignored.
     */
    var clickHandler : ((BannerEntity, Int)-> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_slider_layout_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        val item : BannerEntity = items[position]
        // The caption is cleared on every bind, so only the image shows, though the text size and
        // colour are still set.
        viewHolder.textViewDescription.text = ""
        viewHolder.textViewDescription.textSize = 16f
        viewHolder.textViewDescription.setTextColor(Color.WHITE)
        val options: RequestOptions = RequestOptions.centerCropTransform()
            .placeholder(R.drawable.placeholder_burguer)
            .error(R.drawable.img_product_default)
        Glide.with(viewHolder._itemView)
            .load(item.image)
            .apply(options)
            .into(viewHolder.imageViewBackground)

        // Captures the item and position of this bind, so a reused view reports the banner it
        // currently shows.
        viewHolder.itemView.setOnClickListener { clickHandler?.invoke(item, position) }
    }

    override fun getCount(): Int {
        return items.size
    }

    fun update(newData: List<BannerEntity>){
        this.items = newData
        notifyDataSetChanged()
    }

    class SliderAdapterVH(var _itemView: View) : ViewHolder(_itemView) {
        var imageViewBackground: ImageView
        var textViewDescription: TextView

        /**
         * Views are looked up once per holder rather than on every bind.
         */
        init {
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider)
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider)
        }
    }

}
