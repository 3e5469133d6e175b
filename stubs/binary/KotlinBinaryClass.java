// Stand-in for the Kotlin compiler's KotlinJvmBinaryClass.
package binary;

public interface KotlinBinaryClass {
}
