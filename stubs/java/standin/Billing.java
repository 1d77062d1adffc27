package standin;

/**
 * Stand-in for the app store's billing service: every purchase is answered unpaid. Only a test's
 * own code sets paid.
 */
public class Billing {
	public static boolean paid = false;

	/** The store's answer to one purchase: true when it was paid. */
	public static boolean purchase(String productId, String price) {
		return paid;
	}
}
