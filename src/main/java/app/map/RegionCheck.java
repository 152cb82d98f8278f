package app.map;

public final class RegionCheck {

	/**
	 * Exact, case-sensitive test for two region keys; a null key throws NullPointerException.
	 */
	public static final boolean isDelhiNcr(String key) {
		return key.equals("delhi-ncr") || key.equals("delhi-ncr-proof");
	}
}
