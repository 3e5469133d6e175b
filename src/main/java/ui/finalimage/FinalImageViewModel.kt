package ui.finalimage

import androidx.lifecycle.ViewModel

/**
 * Screen-scoped ViewModel; the screen's state lives in the shared HomeViewModel.
 */
class FinalImageViewModel : ViewModel()
