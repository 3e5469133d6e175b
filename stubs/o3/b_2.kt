// Stands in for the obfuscated name of Glide's Transition.
package o3

typealias b_2<R> = com.bumptech.glide.request.transition.Transition<R>
