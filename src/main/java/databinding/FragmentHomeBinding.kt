/*
 * Typed access to the home layout's views. inflate builds the tree detached, attaches it to the
 * parent only when asked, then passes the root to bind. bind casts the root to LinearLayout and
 * looks up each child once by id, so callers never repeat findViewById.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltemex.imagaine.R
import com.peltemex.voiceart.utils.ImagAIneToolBar

/**
 * View binding for fragment_home.xml.
 */
class FragmentHomeBinding private constructor(
    val root: LinearLayout,
    val homeToolbar: ImagAIneToolBar,
    val promptText: EditText,
    val btnGenerate: Button,
    val pickImage: Button,
    val userSelectedItemsContainer: LinearLayout,
    val userImage: ImageView,
    val addMoreIcon: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            val root = inflater.inflate(R.layout.fragment_home, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException when the root is not a LinearLayout. The arguments must keep
         * the constructor's order: the two Buttons and the three ImageViews share types, so a swap
         * compiles yet binds the wrong widget.
         */
        @JvmStatic
        fun bind(view: View): FragmentHomeBinding = FragmentHomeBinding(
            view as LinearLayout,
            view.findViewById(R.id.home_toolbar),
            view.findViewById(R.id.prompt_text),
            view.findViewById(R.id.btn_generate),
            view.findViewById(R.id.pick_image),
            view.findViewById(R.id.user_selected_items_container),
            view.findViewById(R.id.user_image),
            view.findViewById(R.id.add_more_icon)
        )
    }
}
