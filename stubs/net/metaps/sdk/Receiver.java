// Stand-in for the Metaps offer-wall receiver (offer-wall service, not rebuilt).
package net.metaps.sdk;

public interface Receiver {
	boolean finalizeOnError(Offer offer);

	boolean retrieve(int nPoints, Offer offer);
}
