// Stands in for Play services' IObjectWrapper.
package x6;

/**
 * Declares nothing, unlike Play services' IObjectWrapper, which extends IInterface.
 */
public interface a_2 {
}
