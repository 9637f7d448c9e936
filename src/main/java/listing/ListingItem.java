package listing;

/**
 * An item of a list the almanac tab holds but never fills or shows.
 */
public class ListingItem {
}
