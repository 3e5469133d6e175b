// Stand-in for the Kotlin compiler's NoLookupLocation.
package lookup;

public enum NoLookupLocation {
    FROM_BUILTINS
}
