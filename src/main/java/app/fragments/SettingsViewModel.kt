package app.fragments

import androidx.lifecycle.ViewModel

/**
 * Fragment-scoped view model of the Settings screen; the screen's state lives in the activity's HomeViewModel.
 */
class SettingsViewModel : ViewModel()
