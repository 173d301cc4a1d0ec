package consent;

/**
 * Extra data a ConsentInfo may carry; none is set in this app.
 */
public final class AccessMarker {
}
