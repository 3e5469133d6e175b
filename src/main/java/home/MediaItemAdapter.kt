/*
 * Adapts a fixed list of media items to a RecyclerView. Each row is a single TextView showing the
 * title with its drawable above it, and a tap reports the item to the callback.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltemex.imagaine.R
import models.MediaItem

/**
 * Shows prompt terms with their drawables; a tap hands the term to onChosen.
 */
class MediaItemAdapter(
    private val items: List<MediaItem>,
    private val onChosen: (MediaItem) -> Unit
) : RecyclerView.Adapter<MediaItemAdapter.ViewHolder>() {

    class ViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    /**
     * The item layout's root must be a TextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_media_term, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.view.text = item.title
        /**
         * The arguments are the left, top, right and bottom resource ids; 0 means no drawable, so
         * an item whose image is 0 shows text only.
         */
        holder.view.setCompoundDrawablesWithIntrinsicBounds(0, item.image, 0, 0)
        /**
         * The listener is reset on every bind, so a recycled row reports its current item.
         */
        holder.view.setOnClickListener { onChosen(item) }
    }

    override fun getItemCount() = items.size
}
