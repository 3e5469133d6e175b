package models

import androidx.annotation.DrawableRes

/**
 * One prompt term offered on the home screen with its drawable.
 */
data class MediaItem(val title: String?, @DrawableRes val image: Int)
