// Stand-in for the Kotlin type-system marker SimpleTypeMarker.
package markers;

public interface SimpleTypeMarker extends KotlinTypeMarker {
}
