// Stands in for Play Billing's BillingClientStateListener (obfuscated name).
package billing;

public interface j_2 extends BillingSetupListener {
}
