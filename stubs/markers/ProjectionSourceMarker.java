// Stand-in for the Kotlin type-system marker ProjectionSourceMarker.
package markers;

public interface ProjectionSourceMarker {
}
