/*
 * An immutable pair built by GameAcitivity from the game's pay JSON. When the JSON omits payParam,
 * it holds optString's default.
 */
package hc.x.pojo;

/** The game's pay request: the amount and the parameter passed through to the order. */
public class PayInfo {
	private final String amount;
	private final String payParam;

	public PayInfo(String amount, String payParam) {
		this.amount = amount;
		this.payParam = payParam;
	}

	public String getAmount() {
		return amount;
	}

	public String getPayParam() {
		return payParam;
	}
}
