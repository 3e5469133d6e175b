// Stand-in for kotlin.NoWhenBranchMatchedException.
package core;

public class NoWhenBranchMatchedException extends RuntimeException {
    public NoWhenBranchMatchedException() {}
}
