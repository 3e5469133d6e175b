package databinding

import android.widget.LinearLayout
import com.peltemex.voiceart.utils.CustomZoomImageView

/**
 * View binding for fragment_text2_img.xml, built by Text2ImgFragment itself.
 */
class Text2ImgBinding(
    val text2img: CustomZoomImageView,
    val root: LinearLayout
)
