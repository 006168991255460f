/*
 * Stand-in for the purchase SDK's configuration, which the dialogs only carry.
 */
package mm.sms.purchasesdk;

public class PurchaseConfig {
}
