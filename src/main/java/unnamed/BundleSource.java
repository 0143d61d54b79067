/*
 * Marker interface with no members; BundleSourceImpl implements it.
 */
package unnamed;

public interface BundleSource {
}
