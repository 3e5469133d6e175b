/*
 * Wraps an already inflated tree whose root is a FrameLayout, exposing the image, the InPaintView,
 * and the mask buttons with their container. There is no inflate here, so the caller inflates the
 * layout and passes its root to bind.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltemex.imagaine.R
import com.peltemex.voiceart.widgets.InPaintView

/**
 * View binding for fragment_img2img.xml.
 */
class FragmentImg2imgBinding private constructor(
    val root: FrameLayout,
    val selectedImage: ImageView,
    val inPaintView: InPaintView,
    val maskButtonsContainer: LinearLayout,
    val invertMask: Button,
    val clearMask: Button
) {
    companion object {
        /**
         * Throws ClassCastException when the root is not a FrameLayout.
         */
        @JvmStatic
        fun bind(view: View): FragmentImg2imgBinding = FragmentImg2imgBinding(
            view as FrameLayout,
            view.findViewById(R.id.selected_image),
            view.findViewById(R.id.in_paint_view),
            view.findViewById(R.id.mask_buttons_container),
            view.findViewById(R.id.invert_mask),
            view.findViewById(R.id.clear_mask)
        )
    }
}
