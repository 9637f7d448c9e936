package listing;

/**
 * An entry of a list the almanac tab holds but never fills or shows.
 */
public class ListingEntry {
}
