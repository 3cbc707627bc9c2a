/*
 * Stand-in for the app store's billing service, which is not rebuilt here: every purchase is
 * answered unpaid. Only a test's own call to setPaidForTest makes it answer paid.
 */
package billing;

public final class StoreBilling {
    private static boolean paid;

    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public static void purchase(String productId, PurchaseListener listener) {
        listener.onPurchaseFinished(productId, paid);
    }
}
