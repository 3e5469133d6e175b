/*
 * Looks up substitutions by a type's constructor. The factories choose a map-based or an
 * array-based substitution from a type's parameters and arguments.
 */
package fragment.util

abstract class TypeSubstitution : TypeSubstitutionBase() {
    abstract fun getReplacement(key: TypeConstructor): TypeProjection?
    final override operator fun get(key: KotlinType): TypeProjection? = getReplacement(key.constructor)

    companion object Companion {

        @JvmStatic
        fun createSubstitution(
                typeConstructor: TypeConstructor,
                arguments: List<TypeProjection>
        ): TypeSubstitutionBase {
            val parameters = typeConstructor.parameters
            val firstOrNull = parameters.firstOrNull()
            // If the first parameter is captured from an outer declaration, parameters are paired
            // with arguments by constructor. zip stops at the shorter list, so extra items on
            // either side are dropped. Otherwise both lists go into arrays by position.
            if (firstOrNull != null && firstOrNull.isCapturedFromOuterDeclaration()) {
                val constructors = typeConstructor.parameters.map { it.typeConstructor }
                val zip = constructors.zip(arguments)
                return IndexedParametersSubstitution(zip.toMap(), false)
            } else {
                return ArrayParametersSubstitution(parameters.toTypedArray(), arguments.toTypedArray(), false)
            }
        }

        @JvmStatic
        fun createFromType(type: KotlinType): TypeSubstitutionBase {
            return createSubstitution(type.constructor, type.arguments)
        }
    }
}
