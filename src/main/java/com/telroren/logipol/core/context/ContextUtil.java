package com.telroren.logipol.core.context;

import com.telroren.logipol.core.util.IAdaptable;

public class ContextUtil {

	/**
	 * Wrap an <em>IAdaptable</em> to provide the <em>IContext</em> interface.
	 * 
	 * @param adaptable the adaptable to wrap
	 * 
	 * @return the Context bridge
	 */
	public static IContext wrap(final IAdaptable adaptable) {
		// Listeners are ignored, so changes in the adaptable are never reported.
		return new ContextNull() {
			public Object get(Object key) {
				return adaptable.getAdapter(key);
			}

			@Override
			public String dump() {
				return "";
			}
		};
	}

	/**
	 * Fabric method to assemble two <em>IContextS</em> objects.
	 * Lookups go to the first context and fall back to the
	 * second one when the first returns null.
	 * 
	 * @param c1  the first context to use
	 * @param c2  the second context to use
	 * @return the assembly of c1 and c2.
	 */
	public static IContext assemble(final IContext c1, final IContext c2) {
		// Because null means "missing", c1 cannot mask a key that c2 holds. Listeners added here
		// are ignored.
		return new ContextNull() {

			@Override
			public Object get(Object key) {
				Object value = c1.get(key);
				if (value == null) {
					value = c2.get(key);
				}
				return value;
			}

			@Override
			public String dump() {
				return "";
			}
		};
	}


}
