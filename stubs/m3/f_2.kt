// Stands in for the obfuscated name of Glide's RequestListener.
package m3

typealias f_2<R> = com.bumptech.glide.request.RequestListener<R>
