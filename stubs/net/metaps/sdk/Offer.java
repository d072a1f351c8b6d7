// Stand-in for a Metaps offer (offer-wall service, not rebuilt).
package net.metaps.sdk;

public class Offer {
}
