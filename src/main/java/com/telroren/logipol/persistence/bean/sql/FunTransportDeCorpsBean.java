/*
 * Tracks a FunTransportDeCorps record identified only by a PV key, which sits in m_strIdPv until
 * setOID attaches a FunTransportDeCorpsOID. After that, getIdPv reads the key from the OID and
 * setIdPv throws IllegalStateException. equals and hashCode depend only on that key, so two beans
 * with the same key compare equal whatever their OIDs.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunTransportDeCorpsBean;
import com.telroren.logipol.model.oid.FunTransportDeCorpsOID;
import com.telroren.util.HashToolkit;

public class FunTransportDeCorpsBean extends AbstractBean implements IFunTransportDeCorpsBean
{
	private OID m_oid;
	private String m_strIdPv;
	
	FunTransportDeCorpsBean() 
	{
	}
	
	@Override public boolean hasOID()
	{
		return true;
	}
	
	@Override public OID getOID() 
	{
		return m_oid;
	}
	
	@Override public void setOID(OID oid) 
	{
		// A null argument fails this check as well and throws.
		if (!(oid instanceof FunTransportDeCorpsOID))
			throw new InvalidOIDImplementationException("Error while setting OID FunTransportDeCorps, " +
					"FunTransportDeCorpsOID implementation is expected");
			
		// Marks modified only when replacing an existing, different OID; the first assignment
		// leaves the state untouched.
		if (m_oid != null && !(m_oid.equals(oid)))
			setModified();
		
		m_oid = oid;
	}
	
	@Override public int hashCode()
	{
		return HashToolkit.hash(23, getIdPv());
	}

	@Override public void setIdPv(String idPv)
	{
		if (m_oid != null)
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");	
		if (!(areEqual(idPv, m_strIdPv)))
		{
			setModified();
			m_strIdPv = idPv;
		}
	}
	
	@Override public String getIdPv()
	{
		if (m_oid != null)
			return ((FunTransportDeCorpsOID) m_oid).getIdPv();
		return m_strIdPv;
	}

	@Override public boolean equals(Object o)
	{		
		if(o instanceof IFunTransportDeCorpsBean)
		{
			IFunTransportDeCorpsBean b = (IFunTransportDeCorpsBean) o;
			// Null on both sides counts as equal; null on only one side does not.
			if (this.getIdPv() != null)
			{
				if (!this.getIdPv().equals(b.getIdPv()))
					return false;
			}
			else if (b.getIdPv() != null)
				return false;
			return true;
		}
		return super.equals(o);
	}
	
	/**
	 * The copy has no OID, so its key is m_strIdPv, which takes this bean's getIdPv(), even when
	 * this bean was only identified by its OID.
	 */
	@Override public IFunTransportDeCorpsBean copy()
	{
		FunTransportDeCorpsBean bean = new FunTransportDeCorpsBean();
		bean.m_strIdPv = getIdPv();
		return bean;
	}
}
