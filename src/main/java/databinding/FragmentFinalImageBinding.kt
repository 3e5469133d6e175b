/*
 * Gives typed access to the views of one inflated layout. inflate builds the tree detached,
 * attaches it only on request, then hands the root to bind, which casts it and finds the image
 * view by id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltemex.imagaine.R

/**
 * View binding for fragment_final_image.xml.
 */
class FragmentFinalImageBinding private constructor(
    val root: LinearLayout,
    val finalImage: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFinalImageBinding {
            val root = inflater.inflate(R.layout.fragment_final_image, parent, false)
            // A null parent with attachToParent true is skipped rather than treated as an error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentFinalImageBinding =
            FragmentFinalImageBinding(view as LinearLayout, view.findViewById(R.id.final_image))
    }
}
