/*
 * Paged adapter that shows each Post as a product row with a name and an image. On bind it builds
 * a Product from the post's productId, title and image. That Product is what both callbacks
 * receive, so it carries no prices, rating or variants. Rows are diffed with SAME_POST.
 */
package com.qualaro.robin.kotlin.ui.productlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.R
import posts.Post

/**
 * Rows of the product list: each post stands for the product it features. A row tap runs onOpen,
 * its variants button onVariants.
 */
class ProductListAdapter(
    private val onOpen: (Product) -> Unit,
    private val onVariants: (Product) -> Unit
) : PagedListAdapter<Post, ProductListAdapter.ProductViewHolder>(SAME_POST) {

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvProductName)
        val image: ImageView = view.findViewById(R.id.ivProductImage)
        val variants: View = view.findViewById(R.id.btnVariants)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // getItem gives null for a placeholder that has not loaded yet; such a row is left as it
        // was last bound.
        val post = getItem(position) ?: return
        // A post without a productId gives a Product with the empty id.
        val product = Product(post.productId ?: AppConstants.EMPTY_STRING, post.title, imageUrl = post.image)
        holder.name.text = post.title
        Glide.with(holder.image).load(post.image).into(holder.image)
        holder.itemView.setOnClickListener { onOpen(product) }
        holder.variants.setOnClickListener { onVariants(product) }
    }

    private companion object {
        /**
         * Posts count as the same item when their ids match, and their contents are compared with
         * equals.
         */
        val SAME_POST = object : DiffUtil.ItemCallback<Post>() {
            override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
        }
    }
}
