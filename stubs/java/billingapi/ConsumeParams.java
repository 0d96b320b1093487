/*
 * Stand-in for a Play Billing consume request (billing is not rebuilt here).
 */
package billingapi;

public final class ConsumeParams {
    public String purchaseToken;
}
