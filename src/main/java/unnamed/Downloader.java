package unnamed;

/** Marks the object that a RequestHandler fetches its bytes through (CachingCallFactory). */
public interface Downloader {
}
