package ui.inpaint

import androidx.lifecycle.ViewModel

/**
 * Screen-scoped ViewModel; the screen's state lives in the shared HomeViewModel.
 */
class InPaintViewModel : ViewModel()
