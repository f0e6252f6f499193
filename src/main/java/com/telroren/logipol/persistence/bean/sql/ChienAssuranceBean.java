/*
 * Keeps six values, one of them the record identifier, as a mutable bean together with an optional
 * ChienAssuranceOID. After setOID attaches an OID, the identifier is read from that OID rather
 * than from the local field. Each setter calls setModified only when areEqual reports a different
 * value, so the dirty state inherited from AbstractBean follows real edits. equals and hashCode
 * rest on the same six values, and copy yields a bean holding those values but no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IChienAssuranceBean;
import com.telroren.logipol.model.oid.ChienAssuranceOID;
import com.telroren.util.HashToolkit;

/**
 * Classe représentant un bean ChienAssurance.
 */
public class ChienAssuranceBean extends AbstractBean implements IChienAssuranceBean
{
	ChienAssuranceBean()
	{
	}

	public boolean hasOID()
	{
		// Returns true whether or not an OID has been set, so getOID can still return null here.
		return true;
	}

	public OID getOID()
	{
		return m_oid;
	}

	public void setOID(OID oid)
	{
		// A null OID fails this test too and is rejected with the same exception.
		if(!(oid instanceof ChienAssuranceOID))
			throw new InvalidOIDImplementationException("Error while setting OID ChienAssurance, ChienAssuranceOID implementation is expected");
		// Only replacing an existing, different OID marks the bean modified; the first assignment
		// and re-setting an equal OID do not.
		if(m_oid!=null && !m_oid.equals(oid))
			setModified();
		m_oid=oid;
	}
	
	public int hashCode()
	{
		int res=23;
		// Values are read through the getters, so the identifier hashed is the OID's one when
		// present; any setter change alters the result, so a bean stored in a hash-based
		// collection has to be taken out before it is edited.
		res=HashToolkit.hash(res,getIdChienAssurance());
		res=HashToolkit.hash(res,getIdChien());
		res=HashToolkit.hash(res,getNomAssurance());
		res=HashToolkit.hash(res,getValidite());
		res=HashToolkit.hash(res,getNumPoliceAssur());
		res=HashToolkit.hash(res,getSouscripteur());
		return res;
	}
	
	public String getIdChienAssurance()
	{
		// Once an OID is attached, m_strIdChienAssurance is ignored; the field only serves beans
		// without OID, such as those built by copy.
		if(m_oid!=null)
			return ((ChienAssuranceOID)m_oid).getIdChienAssurance();
		else
			return m_strIdChienAssurance;
	}

	public void setIdChien(String in_strIdChien)
	{
		// Setting the current value again is a no-op, so calling setIdChien twice with the same id
		// marks the bean modified at most once.
		if(!areEqual(in_strIdChien,m_strIdChien))
		{
			setModified();
			m_strIdChien=in_strIdChien;
		}
	}

	public String getIdChien()
	{
		return m_strIdChien;
	}

	public void setNomAssurance(String in_strNomAssurance)
	{
		if(!areEqual(in_strNomAssurance,m_strNomAssurance))
		{
			setModified();
			m_strNomAssurance=in_strNomAssurance;
		}
	}

	public String getNomAssurance()
	{
		return m_strNomAssurance;
	}

	public void setValidite(java.util.Date in_dtValidite)
	{
		if(!areEqual(in_dtValidite,m_dtValidite))
		{
			setModified();
			m_dtValidite=in_dtValidite;
		}
	}

	public java.util.Date getValidite()
	{
		return m_dtValidite;
	}

	public void setNumPoliceAssur(String in_strNumPoliceAssur)
	{
		if(!areEqual(in_strNumPoliceAssur,m_strNumPoliceAssur))
		{
			setModified();
			m_strNumPoliceAssur=in_strNumPoliceAssur;
		}
	}

	public String getNumPoliceAssur()
	{
		return m_strNumPoliceAssur;
	}

	public void setSouscripteur(String in_strSouscripteur)
	{
		if(!areEqual(in_strSouscripteur,m_strSouscripteur))
		{
			setModified();
			m_strSouscripteur=in_strSouscripteur;
		}
	}

	public String getSouscripteur()
	{
		return m_strSouscripteur;
	}

	public boolean equals(Object obj)
	{
		// Matches any IChienAssuranceBean implementation; each value must be null on both sides or
		// equal, and the first mismatch returns false.
		if(obj instanceof IChienAssuranceBean)
		{
			IChienAssuranceBean bean=(IChienAssuranceBean)obj;
			if(getIdChienAssurance()!=null)
			{
				if(!getIdChienAssurance().equals(bean.getIdChienAssurance()))
					return false;
			}
			else if(bean.getIdChienAssurance()!=null)
				return false;
			if(getIdChien()!=null)
			{
				if(!getIdChien().equals(bean.getIdChien()))
					return false;
			}
			else if(bean.getIdChien()!=null)
				return false;
			if(getNomAssurance()!=null)
			{
				if(!getNomAssurance().equals(bean.getNomAssurance()))
					return false;
			}
			else if(bean.getNomAssurance()!=null)
				return false;
			if(getValidite()!=null)
			{
				if(!getValidite().equals(bean.getValidite()))
					return false;
			}
			else if(bean.getValidite()!=null)
				return false;
			if(getNumPoliceAssur()!=null)
			{
				if(!getNumPoliceAssur().equals(bean.getNumPoliceAssur()))
					return false;
			}
			else if(bean.getNumPoliceAssur()!=null)
				return false;
			if(getSouscripteur()!=null)
			{
				if(!getSouscripteur().equals(bean.getSouscripteur()))
					return false;
			}
			else if(bean.getSouscripteur()!=null)
				return false;
			return true;
		}
		else
			return super.equals(obj);
	}

	public IChienAssuranceBean copy()
	{
		ChienAssuranceBean res=new ChienAssuranceBean();
		// Resolved through the getter, so the copy holds the OID's identifier in its own field
		// while having no OID of its own.
		res.m_strIdChienAssurance=getIdChienAssurance();
		res.m_strIdChien=m_strIdChien;
		res.m_strNomAssurance=m_strNomAssurance;
		// The same Date object is shared, so mutating it through one bean is visible in the other.
		res.m_dtValidite=m_dtValidite;
		res.m_strNumPoliceAssur=m_strNumPoliceAssur;
		res.m_strSouscripteur=m_strSouscripteur;
		return res;
	}

	private OID m_oid;
	private java.lang.String m_strIdChienAssurance;
	private java.lang.String m_strIdChien;
	private java.lang.String m_strNomAssurance;
	private java.util.Date m_dtValidite;
	private java.lang.String m_strNumPoliceAssur;
	private java.lang.String m_strSouscripteur;
}
