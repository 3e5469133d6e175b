// Stand-in for the Kotlin type-system marker TypeArgumentMarker.
package markers;

public interface TypeArgumentMarker {
}
