// Stands in for the obfuscated name of Glide's Target.
package n3

typealias g_2<R> = com.bumptech.glide.request.target.Target<R>
