/*
 * Named query description holding fragments keyed by lower-cased id and an ordered list of
 * definition fragments.
 */
package com.telroren.orm.query.descriptor;

import com.telroren.orm.query.QueryObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryDescriptor extends QueryObject implements IFragmentProvider {

	private String descriptorId;
	Map fragmentMap = new HashMap();
	List definitions = new ArrayList();

	public QueryDescriptor(String descriptorId) {
		this.descriptorId = descriptorId;
	}

	public String getDescriptorId() {
		return descriptorId;
	}

	/**
	 * Ids are lower-cased on store and on lookup, so getFragment("Where") finds a fragment stored
	 * as "WHERE"; a second fragment with the same id replaces the first.
	 */
	public void putFragment(Fragment fragment) throws DescriptionException {
		String fragmentId = fragment.getFragmentId();
		if (fragmentId == null) {
			throw new DescriptionException("Missing fragment id");
		}
		fragmentMap.put(fragmentId.toLowerCase(), fragment);
	}

	public Fragment getFragment(String fragmentId) {
		return (Fragment)fragmentMap.get(fragmentId.toLowerCase());
	}

	public void addDefinition(Fragment def) throws DescriptionException {
		definitions.add(def);
	}

	/**
	 * Returns the live list, so changes made by the caller alter this descriptor.
	 */
	public List getDefinitions() {
		return definitions;
	}

}
