package unnamed;

/**
 * Marks the end of a text list that has more pages.
 */
final class ListMoreMarker
{
}
