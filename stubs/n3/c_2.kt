// Stands in for the obfuscated name of Glide's CustomTarget.
package n3

typealias c_2<T> = com.bumptech.glide.request.target.CustomTarget<T>
