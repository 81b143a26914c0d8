package app.application;

/**
 * Marks an application whose ads are on: the ad code asks such an application (an
 * AbstractApplication) for ad-unit ids and whether ads are enabled.
 */
public interface AdApplication {
}
