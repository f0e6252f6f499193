// Stand-in for the root keys of the Windows registry library (ca.beq.util.win32.registry), which
// only runs on Windows. Only the root key the project names is given.
package ca.beq.util.win32.registry;

public final class RootKey {

	public static final RootKey HKEY_LOCAL_MACHINE = new RootKey("HKEY_LOCAL_MACHINE");

	private final String name;

	private RootKey(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
