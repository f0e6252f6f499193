// Stand-in for a named value of the Windows registry library (ca.beq.util.win32.registry).
package ca.beq.util.win32.registry;

public class RegistryValue {

	private final String name;
	private final Object data;

	/**
	 * The type is dropped here, unlike the library, whose value keeps it.
	 */
	public RegistryValue(String name, ValueType type, Object data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public Object getData() {
		return data;
	}
}
