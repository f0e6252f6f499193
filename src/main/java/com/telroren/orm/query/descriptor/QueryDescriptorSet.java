/*
 * Registry of fragments and descriptors; fragment ids match case-insensitively while descriptor
 * ids must match exactly.
 */
package com.telroren.orm.query.descriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryDescriptorSet implements IFragmentProvider {
	Map fragmentMap = new HashMap();
	Map descriptorMap = new HashMap();

	public QueryDescriptorSet() {
	}

	public void putFragment(Fragment fragment) throws DescriptionException {
		String fragmentId = fragment.getFragmentId();
		if (fragmentId == null) {
			throw new DescriptionException("Missing fragment id");
		}
		fragmentMap.put(fragmentId.toLowerCase(), fragment);
	}

	/**
	 * Lower-cases the id like putFragment, so a null id throws NullPointerException; each lookup
	 * is also printed to standard output.
	 */
	public Fragment getFragment(String fragmentId) {
		Fragment fragment = (Fragment)fragmentMap.get(fragmentId.toLowerCase());
		System.out.println("QueryDescriptorSet.getFragment("+fragmentId+" => "+fragment+")");
		return fragment;
	}

	/**
	 * Returns a snapshot copy in HashMap iteration order, which is unspecified.
	 */
	public List getFragments() {
		return new ArrayList(fragmentMap.values());
	}

	/**
	 * Unlike fragment ids, descriptor ids keep their case, and a repeated id replaces the earlier
	 * descriptor.
	 */
	public void putDescriptor(QueryDescriptor descriptor) throws DescriptionException {
		String descriptorId = descriptor.getDescriptorId();
		if (descriptorId == null) {
			throw new DescriptionException("Missing descriptor id");
		}
		descriptorMap.put(descriptorId, descriptor);
	}

	public QueryDescriptor getDescriptor(String descriptorId) {
		return (QueryDescriptor)descriptorMap.get(descriptorId);
	}

	public List getDescriptors() {
		return new ArrayList(descriptorMap.values());
	}

}
