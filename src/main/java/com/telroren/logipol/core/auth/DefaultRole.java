/*
 * A role pairs a class, which gives its identity and name, with a permission mask. Two roles are
 * equal when both class and mask are equal, and one fulfils another only for the same class when
 * its mask holds every bit of the other's.
 */
package com.telroren.logipol.core.auth;

public class DefaultRole implements IRole {

	private Class type;
	
	private Mask mask;
	
	public DefaultRole(Class type, Mask mask) {
		super();
		this.type = type;
		this.mask = mask;
	}

	public String getName() {
		return getType().getName();
	}
	
	public String toString() {
		return new StringBuffer().append(getType().getName())
				.append("[")
				.append(getMask().asText())
				.append("]")
				.toString();
	}
	
	public boolean equals(Object o) {
		if (o == this) return true;
		if (o instanceof DefaultRole) {
			DefaultRole role = (DefaultRole) o;
			return 	getType().equals(role.getType()) && getMask().equals(role.getMask());
		} else {
			return super.equals(o);
		}
	}
	
	public int hashCode() {
		return getMask().getMask() * 31 + getType().hashCode();
	}

	/**
	 * Any other IRole kind, a role set included, is never fulfilled by a single role.
	 */
	public boolean fullfills(IRole role) {
		if (role instanceof DefaultRole) {
			DefaultRole other = (DefaultRole) role;
			if (getType().equals(other.getType())) {
				return getMask().fullfills(other.getMask());
			}
		}
		return false;
	}

	public Mask getMask() {
		return mask;
	}

	public Class getType() {
		return type;
	}

}
