// Stand-in for the Kotlin type-system marker CapturedTypeMarker.
package markers;

public interface CapturedTypeMarker extends SimpleTypeMarker {
}
