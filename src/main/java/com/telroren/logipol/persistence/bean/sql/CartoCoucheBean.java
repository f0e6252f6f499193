/*
 * Holds one CartoCouche row as a change-tracked bean, where IdCouche is its key alongside a filter
 * id, a name and two long values, Ordre and SymbolCode. Until an OID is attached the key comes
 * from m_strIdCouche, and after that from the CartoCoucheOID. Setters call setModified only when
 * areEqual reports a change. equals, hashCode and copy cover all five values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICartoCoucheBean;
import com.telroren.logipol.model.oid.CartoCoucheOID;
import com.telroren.util.HashToolkit;

public class CartoCoucheBean extends AbstractBean implements ICartoCoucheBean
{
	private OID m_oid;
	private String m_strIdCouche;
	private String m_strIdFiltre;
	private String m_strNom;
	/**
	 * Long fields default to 0 in a fresh bean, so an Ordre or SymbolCode that was never set
	 * cannot be told apart from 0 in equals and hashCode.
	 */
	private long m_lOrdre;
	private long m_lSymbolCode;	
	
	CartoCoucheBean()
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
		// Null fails instanceof as well, so passing null throws rather than clearing the OID.
		if(oid instanceof CartoCoucheOID == false)
			throw new InvalidOIDImplementationException("Error while setting OID CartoCouche, " +
				"CartoCoucheOID implementation is expected");
		// Only replacing one OID with an unequal one marks the bean modified; the first assignment
		// does not.
		if(m_oid != null && m_oid.equals(oid) == false)
			setModified();
		m_oid = oid;
	}

	public int hashCode()
	{
		int h = 23;
		h = HashToolkit.hash(h, getIdCouche());
		h = HashToolkit.hash(h, getIdFiltre());
		h = HashToolkit.hash(h, getNom());
		// The longs are folded in after the three strings, in the same order equals checks them.
		h = HashToolkit.hash(h, getOrdre());
		h = HashToolkit.hash(h, getSymbolCode());
		return h;
	}

	public String getIdCouche()
	{
		// After setOID, this class no longer reads m_strIdCouche.
		if(m_oid != null)
			return ((CartoCoucheOID)m_oid).getIdCouche();
		else
			return m_strIdCouche;
	}

	public void setIdFiltre(String idFiltre)
	{
		if(areEqual(idFiltre, m_strIdFiltre) == false)
		{
			setModified();
			m_strIdFiltre = idFiltre;
		}	
	}
	
	public String getIdFiltre()
	{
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

	public void setOrdre(long ordre)
	{
		if(areEqual(ordre, m_lOrdre) == false)
		{
			setModified();
			m_lOrdre = ordre;
		}	
	}
	
	public long getOrdre()
	{
		return m_lOrdre;
	}

	public void setSymbolCode(long symbolCode)
	{
		if(areEqual(symbolCode, m_lSymbolCode) == false)
		{
			setModified();
			m_lSymbolCode = symbolCode;
		}	
	}
	
	public long getSymbolCode()
	{
		return m_lSymbolCode;
	}

	public boolean equals(Object o)
	{
		if(o instanceof ICartoCoucheBean)
		{
			ICartoCoucheBean otherBean = (ICartoCoucheBean)o;
			if(getIdCouche() != null)
			{
				if(getIdCouche().equals(otherBean.getIdCouche()) == false)
					return false;				
			}
			else if(otherBean.getIdCouche() != null)
				return false;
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
			// The longs are read from the fields directly. They have no OID fallback, so this
			// gives the same result as calling getOrdre and getSymbolCode.
			if(m_lOrdre != otherBean.getOrdre())
				return false;			
			if(m_lSymbolCode != otherBean.getSymbolCode())
				return false;			
			return true;
		}
		else
			return super.equals(o);
	}

	/**
	 * The copy carries no OID and takes getIdCouche, the key in this bean's OID if set.
	 */
	public ICartoCoucheBean copy()
	{
		CartoCoucheBean copy = new CartoCoucheBean();
		copy.m_strIdCouche = getIdCouche();
		copy.m_strIdFiltre = m_strIdFiltre;
		copy.m_strNom = m_strNom;
		copy.m_lOrdre = m_lOrdre;
		copy.m_lSymbolCode = m_lSymbolCode;
		return copy;
	}

}
