package com.telroren.logipol.module.impression;

/**
 * Implantation par defaut du formatageur de tags. Format par defaut: $$tag.
 */
public class DefaultTagFormatter implements IFormatter {
	
	/**
	 * Shared instance created lazily on first call; the check and assignment are unsynchronized,
	 * so concurrent first calls may each build one.
	 */
	protected static IFormatter singleton;
	
	/**
	 * Cette methode retourne une instance unique de cette classe.
	 * 
	 * @return une instance unique de cette classe.
	 */
	public static IFormatter getInstance() {
		if (singleton == null) {
			singleton = new DefaultTagFormatter();
		}
		return singleton;
	}
	
	/**
	 * Applique pour le moment le pattern '$$tag'.
	 * 
	 * @see com.telroren.logipol.module.impression.IFormatter#format(java.lang.String)
	 */
	public String format(String tag) {
		// A null tag yields "$$null", because StringBuffer.append writes "null".
		return new StringBuffer().append("$$").append(tag).toString();
	}
}
