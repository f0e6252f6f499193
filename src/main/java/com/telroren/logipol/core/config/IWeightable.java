/*
 * Exposes an integer weight, which ActionMap returns from its weight field.
 */
package com.telroren.logipol.core.config;

public interface IWeightable
{

	public int getWeight();

}
