// Stand-in for the Kotlin type-system marker TypeArgumentListMarker.
package markers;

public interface TypeArgumentListMarker {
}
