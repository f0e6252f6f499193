/*
 * Holds one BsConsigneRepetitive row as a change-tracked bean, where IdConsigne is its key and
 * IdConsigneCatalogue is a plain value. Until an OID is attached the key lives in m_strIdConsigne.
 * Once setOID succeeds, getIdConsigne reads the key from the OID and setIdConsigne refuses any
 * change, while setIdConsigneCatalogue stays allowed. Setters and setOID report real changes
 * through setModified, and equals, hashCode and copy all read through the getters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBsConsigneRepetitiveBean;
import com.telroren.logipol.model.oid.BsConsigneRepetitiveOID;
import com.telroren.util.HashToolkit;

public class BsConsigneRepetitiveBean extends AbstractBean implements IBsConsigneRepetitiveBean
{
	private OID m_oid;
	private String m_strIdConsigne;
	private String m_strIdConsigneCatalogue;	
	
	/**
	 * Package-private, so only code in this package can create instances.
	 */
	BsConsigneRepetitiveBean()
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
		// A null OID also fails this test, since instanceof is false for null, so null throws too.
		if(oid instanceof BsConsigneRepetitiveOID == false)
			throw new InvalidOIDImplementationException("Error while setting OID BsConsigneRepetitive, " +
				"BsConsigneRepetitiveOID implementation is expected");
		// The first OID set on a fresh bean does not call setModified; only replacing an OID with
		// an unequal one does.
		if(m_oid != null && m_oid.equals(oid) == false)
			setModified();
		m_oid = oid;
	}

	public int hashCode()
	{
		int h = 23;
		// Folds in the same two values equals compares, through the getters, so the hash tracks
		// whichever source currently supplies the key.
		h = HashToolkit.hash(h, getIdConsigne());
		h = HashToolkit.hash(h, getIdConsigneCatalogue());
		return h;
	}

	public void setIdConsigne(String idConsigne)
	{
		// This is checked before the comparison, so once an OID is attached even re-setting the
		// current value throws.
		if(m_oid != null)
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		if(areEqual(idConsigne, m_strIdConsigne) == false)
		{
			setModified();
			m_strIdConsigne = idConsigne;
		}	
	}
	
	public String getIdConsigne()
	{
		if(m_oid != null)
			return ((BsConsigneRepetitiveOID)m_oid).getIdConsigne();
		else
			return m_strIdConsigne;
	}

	public void setIdConsigneCatalogue(String idConsigneCatalogue)
	{
		if(areEqual(idConsigneCatalogue, m_strIdConsigneCatalogue) == false)
		{
			setModified();
			m_strIdConsigneCatalogue = idConsigneCatalogue;
		}	
	}
	
	public String getIdConsigneCatalogue()
	{
		return m_strIdConsigneCatalogue;
	}

	public boolean equals(Object o)
	{
		if(o instanceof IBsConsigneRepetitiveBean)
		{
			IBsConsigneRepetitiveBean otherBean = (IBsConsigneRepetitiveBean)o;
			if(getIdConsigne() != null)
			{
				if(getIdConsigne().equals(otherBean.getIdConsigne()) == false)
					return false;				
			}
			else if(otherBean.getIdConsigne() != null)
				return false;
			if(getIdConsigneCatalogue() != null)
			{
				if(getIdConsigneCatalogue().equals(otherBean.getIdConsigneCatalogue()) == false)
					return false;				
			}
			else if(otherBean.getIdConsigneCatalogue() != null)
				return false;
			return true;
		}
		else
			return super.equals(o);
	}

	/**
	 * The copy carries no OID and starts from the plain fields, so getIdConsigne on the copy
	 * returns m_strIdConsigne, which takes this bean's getIdConsigne.
	 */
	public IBsConsigneRepetitiveBean copy()
	{
		BsConsigneRepetitiveBean copy = new BsConsigneRepetitiveBean();
		copy.m_strIdConsigne = getIdConsigne();
		copy.m_strIdConsigneCatalogue = m_strIdConsigneCatalogue;
		return copy;
	}

}
