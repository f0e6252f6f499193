/*
 * Holds one SituationFamille record as a bean with an identifier, a label and an active flag, and
 * tracks changes through AbstractBean. Each setter asks areEqual whether the new value differs,
 * and only then calls setModified and stores it. Writing the value already held therefore leaves
 * the bean untouched. The identifier comes from the SituationFamilleOID once setOID has stored
 * one, and from a plain field otherwise; copy passes the identifier on through that field. equals
 * and hashCode read the same three values through the getters, so beans holding different OID
 * objects still match when their identifiers agree.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ISituationFamilleBean;
import com.telroren.logipol.model.oid.SituationFamilleOID;
import com.telroren.util.HashToolkit;

//----------------------------------------------------------------------------
/**
* SQL bean implementation of ISituationFamilleBean
* @see ISituationFamilleBean
*/
public class SituationFamilleBean extends AbstractBean implements ISituationFamilleBean
{
	//------------------------------------------------------------------------
	// Attributes
	private OID m_oid;
	/**
	 * Identifier returned by getIdSituationDeFamille only while m_oid is null. copy fills it, and
	 * once an OID is stored the OID's own identifier wins over it.
	 */
	private String m_strIdSituationDeFamille;
	private String m_strLibelle;
	private boolean m_bActif;

	//------------------------------------------------------------------------
	SituationFamilleBean()
	{
	}

	//--- Public methods
	/**
	 * @return always true for a SituationFamilleBean
	 */
	public boolean hasOID()
	{
		// Returned even before setOID has run, so a caller can see true here while getOID still
		// returns null.
		return true;
	}

	//------------------------------------------------------------------------
	public OID getOID()
	{
		return m_oid;
	}

	//------------------------------------------------------------------------
	/**
	 * @param poid must be a SituationFamilleOID implementation
	 */
	public void setOID(OID poid)
	{
		// A null argument fails this instanceof test too, so setOID(null) throws instead of
		// clearing the stored OID.
		if(!(poid instanceof SituationFamilleOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID SituationFamille, SituationFamilleOID implementation is expected");
		}
		// Storing the first OID into a bean whose m_oid is null does not call setModified. Only
		// replacing an existing OID with an unequal one does, for example moving from an OID for
		// identifier A to one for identifier B.
		if(m_oid != null&&!m_oid.equals(poid))
		{
			setModified();
		}
		m_oid = poid;
	}

	//------------------------------------------------------------------------
	public int hashCode()
	{
		// Folds the three values into the seed 23 in the order equals checks them: hash(23, id),
		// then that result with the label, then with the flag. Reading the identifier through its
		// getter keeps this in step with equals when an OID is present.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23,this.getIdSituationDeFamille()),this.getLibelle()),this.getActif());
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISituationFamilleBean#getIdSituationDeFamille
	 */
	public String getIdSituationDeFamille()
	{
		if(m_oid != null)
		{
			// The cast cannot fail, because setOID stores nothing but SituationFamilleOID
			// instances.
			return(((SituationFamilleOID)m_oid).getIdSituationDeFamille());
		}
		return m_strIdSituationDeFamille;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISituationFamilleBean#setLibelle(String)
	 */
	public void setLibelle(String pstrLibelle)
	{
		// When areEqual reports no difference, neither setModified nor the assignment runs.
		// Repeating a value therefore never marks the bean.
		if(!areEqual(pstrLibelle,m_strLibelle))
		{
			setModified();
			m_strLibelle = pstrLibelle;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISituationFamilleBean#getLibelle
	 */
	public String getLibelle()
	{
		return m_strLibelle;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISituationFamilleBean#setActif(boolean)
	 */
	public void setActif(boolean pbActif)
	{
		if(!areEqual(pbActif,m_bActif))
		{
			setModified();
			m_bActif = pbActif;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISituationFamilleBean#getActif
	 */
	public boolean getActif()
	{
		return m_bActif;
	}

	//------------------------------------------------------------------------
	/**
	 * @see Object#equals
	 */
	public boolean equals(Object pObject)
	{
		// Accepts any ISituationFamilleBean implementation, not only this class. Text values are
		// compared null-safely, so two nulls match and null against a value does not. The OID
		// object itself is never compared, only the identifier read through it.
		if(pObject instanceof ISituationFamilleBean)
		{
			ISituationFamilleBean vobj = (ISituationFamilleBean)pObject;

			if(this.getIdSituationDeFamille() != null)
			{
				if(!this.getIdSituationDeFamille().equals(vobj.getIdSituationDeFamille()))
				{
					return false;
				}
			}
			else if(vobj.getIdSituationDeFamille() != null)
			{
				return false;
			}
			if(this.getLibelle() != null)
			{
				if(!this.getLibelle().equals(vobj.getLibelle()))
				{
					return false;
				}
			}
			else if(vobj.getLibelle() != null)
			{
				return false;
			}
			if(this.m_bActif!=(vobj.getActif()))
			{
				return false;
			}
			return true;
		}
		else
		{
			// Objects of any other type, and null, fall through to the inherited equals.
			return super.equals(pObject);
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISituationFamilleBean#copy
	 */
	public ISituationFamilleBean copy()
	{
		// The copy carries no OID, so its getIdSituationDeFamille returns the copied field, which
		// takes the source's value. It is not marked modified by these direct field writes.
		SituationFamilleBean vcopy = new SituationFamilleBean();
		vcopy.m_strIdSituationDeFamille = getIdSituationDeFamille();
		vcopy.m_strLibelle = m_strLibelle;
		vcopy.m_bActif = m_bActif;
		return vcopy;
	}

}
