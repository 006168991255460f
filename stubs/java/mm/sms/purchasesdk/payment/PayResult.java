/*
 * Stand-in for the purchase SDK's order result, which the dialogs only carry and hand on.
 */
package mm.sms.purchasesdk.payment;

public class PayResult {
}
