// Stand-in for Kotlin's Intrinsics checks as the R8-merged library code calls them (name first, value second).
package intrinsics;

import checks.Checks;

public final class Intrinsics extends Checks {
    private Intrinsics() {}
}
