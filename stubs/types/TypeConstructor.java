// Stand-in for the Kotlin compiler's TypeConstructor as the type-system context sees it.
package types;

import markers.TypeConstructorMarker;

/**
 * Declares no members here, unlike the Kotlin compiler's TypeConstructor, which declares
 * getParameters, getSupertypes, isDenotable and getDeclarationDescriptor.
 */
public interface TypeConstructor extends TypeConstructorMarker {
}
