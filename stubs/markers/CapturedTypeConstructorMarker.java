// Stand-in for the Kotlin type-system marker CapturedTypeConstructorMarker.
package markers;

public interface CapturedTypeConstructorMarker extends TypeConstructorMarker {
}
