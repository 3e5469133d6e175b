// Stand-in for the Kotlin compiler's CaptureStatus.
package typesystem;

public enum CaptureStatus {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
