// Stand-in for the Kotlin type-system marker TypeParameterMarker.
package markers;

public interface TypeParameterMarker {
}
