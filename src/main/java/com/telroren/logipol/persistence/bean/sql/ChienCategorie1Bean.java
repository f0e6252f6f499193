/*
 * Bean whose single value, IdChien, is also its key: getIdChien reads it from the
 * ChienCategorie1OID once one is attached, and setIdChien refuses changes from then on. equals and
 * hashCode use that identifier alone, and copy builds a bean without OID holding the resolved id,
 * which can therefore still be edited.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IChienCategorie1Bean;
import com.telroren.logipol.model.oid.ChienCategorie1OID;
import com.telroren.util.HashToolkit;

/**
 * Classe représentant un bean ChienCategorie1.
 */
public class ChienCategorie1Bean extends AbstractBean implements IChienCategorie1Bean
{
	ChienCategorie1Bean()
	{
	}

	public boolean hasOID()
	{
		return true;
	}

	public OID getOID()
	{
		return m_oid;
	}

	public void setOID(OID oid)
	{
		// Null is rejected as well, since instanceof is false for it.
		if(!(oid instanceof ChienCategorie1OID))
			throw new InvalidOIDImplementationException("Error while setting OID ChienCategorie1, ChienCategorie1OID implementation is expected");
		if(m_oid!=null && !m_oid.equals(oid))
			setModified();
		m_oid=oid;
	}
	
	public int hashCode()
	{
		int res=23;
		res=HashToolkit.hash(res,getIdChien());
		return res;
	}
	
	public void setIdChien(String in_strIdChien)
	{
		// Once an OID exists, getIdChien reads from it, so a change to m_strIdChien would have no
		// visible effect; an exception is thrown instead.
		if(m_oid!=null)
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		if(!areEqual(in_strIdChien,m_strIdChien))
		{
			setModified();
			m_strIdChien=in_strIdChien;
		}
	}

	public String getIdChien()
	{
		if(m_oid!=null)
			return ((ChienCategorie1OID)m_oid).getIdChien();
		else
			return m_strIdChien;
	}

	public boolean equals(Object obj)
	{
		if(obj instanceof IChienCategorie1Bean)
		{
			IChienCategorie1Bean bean=(IChienCategorie1Bean)obj;
			if(getIdChien()!=null)
			{
				if(!getIdChien().equals(bean.getIdChien()))
					return false;
			}
			else if(bean.getIdChien()!=null)
				return false;
			return true;
		}
		else
			return super.equals(obj);
	}

	public IChienCategorie1Bean copy()
	{
		ChienCategorie1Bean res=new ChienCategorie1Bean();
		res.m_strIdChien=getIdChien();
		return res;
	}

	private OID m_oid;
	private java.lang.String m_strIdChien;
}
