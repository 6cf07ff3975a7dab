/*
 * Finds the product list's RecyclerView and progress bar once, in a view inflated from
 * fragment_product_list; the private constructor leaves inflate as the only way in.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.robin.kotlin.R

/**
 * Views of layout fragment_product_list.
 */
class FragmentProductListBinding private constructor(val root: View) {
    val rvProducts: RecyclerView = root.findViewById(R.id.rvProducts)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProductListBinding {
            // Passing the parent with attach false lets the parent's layout params apply but still
            // returns the list root. When asked to attach, the root is added as the parent's last
            // child; a null parent skips that step.
            val root = inflater.inflate(R.layout.fragment_product_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentProductListBinding(root)
        }
    }
}
