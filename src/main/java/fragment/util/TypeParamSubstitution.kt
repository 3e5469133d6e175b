/*
 * Replaces only the listed type constructors, each with a projection built from its own type
 * parameter descriptor. Every other constructor gets null.
 */
package fragment.util

import descriptors.TypeParameterDescriptor

class TypeParamSubstitution(typeParameters: ArrayList<@JvmWildcard TypeConstructor>) :
        TypeSubstitution() {

    val keys: List<TypeConstructor> = typeParameters

    override fun getReplacement(key: TypeConstructor): TypeProjection? {
        return if (keys.contains(key)) {
            val declarationDescriptor = key.declarationDescriptor
            TypeProjectionFactory.fromTypeParameter(declarationDescriptor as TypeParameterDescriptor)
        } else null
    }
}
