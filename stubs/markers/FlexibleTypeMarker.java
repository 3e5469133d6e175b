// Stand-in for the Kotlin type-system marker FlexibleTypeMarker.
package markers;

public interface FlexibleTypeMarker extends KotlinTypeMarker {
}
