/*
 * Adapter factory that delegates to its registered factories in registration order and uses the
 * first one that can adapt an object.
 */
package com.telroren.logipol.core.util;

import java.util.List;
import java.util.Vector;

public class CompositeAdapterFactory implements IAdapterFactory, IAdaptable {
	protected List adapters = new Vector();

	public void register(IAdapterFactory adapterFactory) {
		adapters.add(adapterFactory);
	}

	public void unregister(IAdapterFactory adapterFactory) {
		adapters.remove(adapterFactory);
	}

	public boolean canAdapt(Object o) {
		for (int i = 0; i < adapters.size(); i++)
			if (((IAdapterFactory) adapters.get(i)).canAdapt(o))
				return true;

		return false;
	}

	/**
	 * Returns null when no factory accepts the object.
	 */
	public IAdaptable createAdapter(Object o) {
		for (int i = 0; i < adapters.size(); i++) {
			IAdapterFactory af = (IAdapterFactory) adapters.get(i);
			if (af.canAdapt(o))
				return af.createAdapter(o);
		}

		return null;
	}

	public Object getAdapter(Object adapter) {
		// The IAdapterFactory class is looked up by name once and cached in a static field; only
		// that key returns this factory, and any other key gives null.
		if (adapter.equals((iAdapterFactoryClass == null ? (iAdapterFactoryClass = loadClass("com.telroren.logipol.core.util.IAdapterFactory"))
				: iAdapterFactoryClass)))
			return this;
		else
			return null;
	}

	static Class iAdapterFactoryClass;

	/**
	 * A missing class becomes a NoClassDefFoundError with the original exception as its cause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
