package app.text2img

import androidx.lifecycle.ViewModel

/**
 * Screen-scoped ViewModel; the screen's state lives in the shared HomeViewModel.
 */
class Text2ImgViewModel : ViewModel()
