/*
 * Node of a query description holding an id, raw text, an optional reference to another fragment
 * by id, and child fragments kept in insertion order.
 */
package com.telroren.orm.query.descriptor;

import com.telroren.orm.query.QueryObject;

import java.util.ArrayList;
import java.util.List;

public class Fragment extends QueryObject {
	/**
	 * Shared zero-length result returned by getFragments when no child was ever added.
	 */
	static Fragment[] EMPTY = new Fragment[0];
	private String fragmentId;
	private String fragmentReferenceId;
	private List fragments;
	private String rawData;
	private Boolean activeByDefault = Boolean.TRUE;

	public String getFragmentId() {
		return fragmentId;
	}

	public void setFragmentId(String fragmentId) {
		this.fragmentId = fragmentId;
	}

	public String getFragmentReferenceId() {
		return fragmentReferenceId;
	}

	public void setFragmentReferenceId(String fragmentReferenceId) {
		this.fragmentReferenceId = fragmentReferenceId;
	}

	public boolean hasFragmentReference() {
		return (fragmentReferenceId != null);
	}

	/**
	 * The list is created on the first add, so a fragment without children holds no list.
	 */
	public void addFragment(Fragment fragment) {
		if (this.fragments == null) {
			this.fragments = new ArrayList();
		}
		fragments.add(fragment);
	}

	/**
	 * Returns a new array on each call, so callers can modify it without touching the children
	 * list.
	 */
	public Fragment[] getFragments() {
		if (this.fragments == null)
			return EMPTY;
		Fragment[] result = new Fragment[fragments.size()];
		this.fragments.toArray(result);
		return result;
	}

	/**
	 * Starts true and setActiveByDefault replaces it; the raw-data check applies only if the flag
	 * is null.
	 */
	public boolean isActiveByDefault() {
		if (this.activeByDefault != null)
			return activeByDefault;
		return (getRawData() != null);
	}

	public void setActiveByDefault(boolean active) {
		this.activeByDefault = active;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(super.toString());
		result.append("{id=").append(fragmentId).append(", ref=").append(fragmentReferenceId).append('}');
		return result.toString();
	}

}
