/*
 * A bean with no OID, no fields and no state, so every IQueryBean is equal to every other.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IQueryBean;

public class QueryBean extends AbstractBean implements IQueryBean {

	QueryBean() {
	}

	public boolean hasOID() {
		return false;
	}

	public OID getOID() {
		return null;
	}

	/**
	 * Constant, consistent with equals treating all instances as equal.
	 */
	public int hashCode() {
		return 23;
	}

	public boolean equals(Object obj) {
		if (obj instanceof IQueryBean) {
			IQueryBean other = (IQueryBean) obj;

			return true;
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * A fresh, empty instance, since there is no state to carry over.
	 */
	public IQueryBean copy() {
		QueryBean copy = new QueryBean();

		return copy;
	}
}
