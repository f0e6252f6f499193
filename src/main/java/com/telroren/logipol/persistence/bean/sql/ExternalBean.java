/*
 * Bean with no fields and no OID: hasOID is false, getOID returns null, every IExternalBean
 * compares equal to it, its hash is the constant 0x17, and copy returns a fresh empty instance.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IExternalBean;

public class ExternalBean extends AbstractBean implements IExternalBean {

	ExternalBean() {
		super();
	}

	@Override
	public boolean hasOID() {
		return false;
	}

	@Override
	public OID getOID() {
		return null;
	}

	@Override
	public int hashCode() {
		int nRet = 0x17;
		return nRet;
	}

	@Override
	public boolean equals(Object oToCompare) {
		boolean bRet;
		if (oToCompare instanceof IExternalBean) {
			IExternalBean exp = (IExternalBean) oToCompare;
			bRet = true;
		} else {
			bRet = super.equals(oToCompare);
		}
		return bRet;
	}

	@Override
	public IExternalBean copy() {
		return new ExternalBean();
	}

}
