// Stand-in for the Kotlin type-system marker KotlinTypeMarker.
package markers;

public interface KotlinTypeMarker {
}
