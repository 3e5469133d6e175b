// Stands in for the platform's androidx.annotation.RecentlyNonNull (in android.jar, not in android-all or the annotation jar).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
