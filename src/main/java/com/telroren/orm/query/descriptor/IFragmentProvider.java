/*
 * Looks up a fragment by its id; QueryDescriptor and QueryDescriptorSet implement it.
 */
package com.telroren.orm.query.descriptor;

public interface IFragmentProvider {
	public Fragment getFragment(String fragmentId);
}
