// Stands in for Play-services measurement's consent types.
package m7;

public enum g_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
