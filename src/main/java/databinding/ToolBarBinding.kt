/*
 * Wraps toolbar views that sit directly inside a caller's ViewGroup. inflate merges the layout's
 * children into that parent and then finds each of them from it, so the binding's root is the
 * parent itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.peltemex.imagaine.R

/**
 * View binding for tool_bar.xml, a <merge> layout: its children are attached to the parent.
 */
class ToolBarBinding private constructor(
    val root: ViewGroup,
    val backButton: ImageButton,
    val title: TextView,
    val upgradeButton: ImageButton,
    val shareButton: ImageButton,
    val settingsButton: ImageButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ToolBarBinding {
            // The two-argument form attaches the layout to parent, which a merge layout requires.
            // The returned view is only the parent, so it is ignored.
            inflater.inflate(R.layout.tool_bar, parent)
            // Lookups search the whole parent. Calling inflate twice therefore adds duplicate
            // children, and findViewById returns the first match.
            return ToolBarBinding(
                parent,
                parent.findViewById(R.id.back_button),
                parent.findViewById(R.id.title),
                parent.findViewById(R.id.upgrade_button),
                parent.findViewById(R.id.share_button),
                parent.findViewById(R.id.settings_button)
            )
        }
    }
}
