// Stand-in for a key of the Windows registry library (ca.beq.util.win32.registry). There is no
// registry here: no key exists, a key holds no value, and values set are not kept, so reading a
// key always finds nothing.
package ca.beq.util.win32.registry;

import java.util.Collections;
import java.util.Iterator;

public class RegistryKey {

	public RegistryKey(RootKey rootKey, String path) {
	}

	public boolean exists() {
		return false;
	}

	public void create() {
	}

	/**
	 * @return the values of the key (RegistryValue): always none
	 */
	public Iterator values() {
		return Collections.EMPTY_LIST.iterator();
	}

	public void setValue(RegistryValue value) {
	}
}
