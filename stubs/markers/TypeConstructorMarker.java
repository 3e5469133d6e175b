// Stand-in for the Kotlin type-system marker TypeConstructorMarker.
package markers;

public interface TypeConstructorMarker {
}
