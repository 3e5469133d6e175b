// Stand-in for the Kotlin type-system marker TypeVariableConstructorMarker.
package markers;

public interface TypeVariableConstructorMarker extends TypeConstructorMarker {
}
