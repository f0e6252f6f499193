/*
 * Holds one CartoFiltre row as a change-tracked bean, with IdFiltre as its key and a name. The key
 * comes from m_strIdFiltre until an OID is attached, then from the CartoFiltreOID. The name is a
 * plain field whose setter calls setModified only on a real change. equals, hashCode and copy all
 * read the key through getIdFiltre.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICartoFiltreBean;
import com.telroren.logipol.model.oid.CartoFiltreOID;
import com.telroren.util.HashToolkit;

public class CartoFiltreBean extends AbstractBean implements ICartoFiltreBean
{
	private OID m_oid;
	private String m_strIdFiltre;
	private String m_strNom;	
	
	CartoFiltreBean()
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
		// Null also fails this test and throws.
		if(oid instanceof CartoFiltreOID == false)
			throw new InvalidOIDImplementationException("Error while setting OID CartoFiltre, " +
				"CartoFiltreOID implementation is expected");
		// The first OID on a fresh bean leaves the modified state untouched; swapping to an
		// unequal OID marks the bean modified.
		if(m_oid != null && m_oid.equals(oid) == false)
			setModified();
		m_oid = oid;
	}

	public int hashCode()
	{
		int h = 23;
		h = HashToolkit.hash(h, getIdFiltre());
		h = HashToolkit.hash(h, getNom());
		return h;
	}

	public String getIdFiltre()
	{
		if(m_oid != null)
			return ((CartoFiltreOID)m_oid).getIdFiltre();
		else
			return m_strIdFiltre;
	}

	public void setNom(String nom)
	{
		if(areEqual(nom, m_strNom) == false)
		{
			setModified();
			m_strNom = nom;
		}	
	}
	
	public String getNom()
	{
		return m_strNom;
	}

	public boolean equals(Object o)
	{
		if(o instanceof ICartoFiltreBean)
		{
			ICartoFiltreBean otherBean = (ICartoFiltreBean)o;
			// Two beans are equal when both keys and both names match, with null matching only
			// null. For example, an OID-backed bean with key "F1" equals its copy.
			if(getIdFiltre() != null)
			{
				if(getIdFiltre().equals(otherBean.getIdFiltre()) == false)
					return false;				
			}
			else if(otherBean.getIdFiltre() != null)
				return false;
			if(getNom() != null)
			{
				if(getNom().equals(otherBean.getNom()) == false)
					return false;				
			}
			else if(otherBean.getNom() != null)
				return false;
			return true;
		}
		else
			return super.equals(o);
	}

	/**
	 * The copy gets no OID; its getIdFiltre returns m_strIdFiltre, set from this bean's getIdFiltre.
	 */
	public ICartoFiltreBean copy()
	{
		CartoFiltreBean copy = new CartoFiltreBean();
		copy.m_strIdFiltre = getIdFiltre();
		copy.m_strNom = m_strNom;
		return copy;
	}

}
