/*
 * A permission bit set. or(Mask) and and(Mask) return new masks and leave both operands as they
 * are, while or(int) and setMask change this mask in place.
 */
package com.telroren.logipol.core.auth;

public class Mask {

	int mask;

	public Mask() {
		this(0);
	}
	
	public Mask(int mask) {
		super();
		this.mask = mask;
	}

	protected void setMask(int mask) {
		this.mask = mask;
	}
	
	public Mask or(Mask mask) {
		return new Mask(this.mask | mask.getMask());
	}
	
	public Mask and(Mask mask) {
		return new Mask(this.mask & mask.getMask());
	}

	public void or(int mask) {
		this.mask |=  mask;
	}
	
	public boolean fullfills(Mask mask) {
		return (this.mask & mask.mask) == mask.mask;
	}
	
	public int getMask() {
		return mask;
	}
	
	public String toString() {
		return asText();
	}
	
	/**
	 * Pads the binary form to at least seven digits, so 5 becomes 0000101; longer values are not
	 * cut.
	 */
	public String asText() {
		StringBuffer buf = new StringBuffer(Integer.toBinaryString(mask));
		while(buf.length() < 7) {
			buf.insert(0, '0');
		}
		return buf.toString();
	}
}
