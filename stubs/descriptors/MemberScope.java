// Stand-in for the Kotlin compiler's MemberScope (classifier lookup by name).
package descriptors;

import lookup.NoLookupLocation;
import names.Name;

public interface MemberScope {
    ClassifierDescriptor getContributedClassifier(Name name, NoLookupLocation location);
}
