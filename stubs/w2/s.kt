// Stands in for the obfuscated name of Glide's GlideException.
package w2

typealias s = com.bumptech.glide.load.engine.GlideException
