// Stands in for the obfuscated name of AndroidX's DialogFragment.
package androidx.fragment.app

typealias n_2 = DialogFragment
