// Stand-in for the Kotlin type-system marker DefinitelyNotNullTypeMarker.
package markers;

public interface DefinitelyNotNullTypeMarker extends SimpleTypeMarker {
}
