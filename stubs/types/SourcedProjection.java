// Stand-in for the Kotlin compiler's projection of a projection source: holds the source it came from.
package types;

import markers.ProjectionSourceMarker;

public class SourcedProjection {
    public final ProjectionSourceMarker source;

    public SourcedProjection(ProjectionSourceMarker source) {
        this.source = source;
    }
}
