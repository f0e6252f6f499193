// Stand-in for the value types of the Windows registry library (ca.beq.util.win32.registry).
// Only the type the project names is given.
package ca.beq.util.win32.registry;

public final class ValueType {

	public static final ValueType REG_SZ = new ValueType("REG_SZ");

	private final String name;

	private ValueType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
