package callback;

/** What hosts the mandate list's adapter. */
public interface MandateListCallback {
}
