// Stands in for the obfuscated name of Glide's DataSource.
package u2

typealias a_2 = com.bumptech.glide.load.DataSource
