package com.telroren.orm.query;

import java.util.HashMap;
import java.util.Map;

/**
 * Kind of a query element. There is one instance per name, so types can be compared with equals
 * or ==.
 */
public final class ElementType {

	/**
	 * Shared by all callers and guarded by the synchronized getElementType. Entries are never
	 * removed, so a name keeps its instance for the life of the class.
	 */
	private static final Map types = new HashMap();

	private final String name;

	private ElementType(String name) {
		this.name = name;
	}

	/**
	 * Returns the type registered under the name, registering it on the first call.
	 */
	public static synchronized ElementType getElementType(String name) {
		ElementType type = (ElementType)types.get(name);
		if(type == null) {
			type = new ElementType(name);
			types.put(name, type);
		}
		return type;
	}

	public String toString() {
		return name;
	}

}
