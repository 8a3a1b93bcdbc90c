package unnamed;

/**
 * Marks the end of a picture list that has more pages.
 */
final class ElementMoreMarker
{
}
