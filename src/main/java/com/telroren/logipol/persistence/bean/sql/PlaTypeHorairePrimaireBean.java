/*
 * Keeps a label and an active flag in memory and tracks edits through the inherited modified
 * state. Each setter and setOID marks that state only when the value it receives differs from the
 * one held. The id comes from the attached OID when there is one, and otherwise from a local field
 * that only copy fills. equals and hashCode both read the id, label and flag through the getters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPlaTypeHorairePrimaireBean;
import com.telroren.logipol.model.oid.PlaTypeHorairePrimaireOID;
import com.telroren.util.HashToolkit;

public class PlaTypeHorairePrimaireBean extends AbstractBean implements IPlaTypeHorairePrimaireBean
{
	private OID m_oid;

	// Fields
	private String m_strIdTypeHorairePrim;
	private String m_strLibelle;
    private boolean m_bActif;


	/**
	 * Package-private, so only classes in this package can create instances; a new bean has no OID
	 * and a null id.
	 */
	PlaTypeHorairePrimaireBean()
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
		// A null OID also fails instanceof and throws. The first OID attached leaves the bean
		// unmodified, while replacing it with a non-equal OID marks it.
		if(oid instanceof PlaTypeHorairePrimaireOID)
		{
			if(m_oid != null && !m_oid.equals(oid))
				setModified();
			m_oid = (PlaTypeHorairePrimaireOID) oid;
		}
		else throw new InvalidOIDImplementationException("Error while setting OID PlaTypeHorairePrimaire, PlaTypeHorairePrimaireOID implementation is expected");
	}

	public int hashCode()
	{
	    int nHash = 23;
		nHash = HashToolkit.hash(nHash, getIdTypeHorairePrim());
		nHash = HashToolkit.hash(nHash, getLibelle());
		nHash = HashToolkit.hash(nHash, getActif());
		return nHash;
	}

	public String getIdTypeHorairePrim()
	{
        // The OID's id takes precedence. A copy starts without an OID, so its local field answers
        // until setOID is called on it.
        if(m_oid != null)
            return ((PlaTypeHorairePrimaireOID) m_oid).getIdTypeHorairePrim();
		return m_strIdTypeHorairePrim;
	}

	public void setLibelle(String strLibelle)
	{
		if(!areEqual(strLibelle, m_strLibelle))
        {
            setModified();
			m_strLibelle = strLibelle;
        }
	}

	public String getLibelle()
	{
		return m_strLibelle;
	}


	public void setActif(boolean bActif)
	{
		if(!areEqual(bActif, m_bActif))
        {
            setModified();
			m_bActif = bActif;
        }
	}

	public boolean getActif()
	{
		return m_bActif;
	}

    public boolean equals(Object o)
    {
    	// Any implementation of the interface can match, not only this class. Two null ids or
    	// labels count as equal, a null against a value fails, and the active flag is compared
    	// last.
    	if(o instanceof IPlaTypeHorairePrimaireBean)
    	{
    		IPlaTypeHorairePrimaireBean ptb = (IPlaTypeHorairePrimaireBean) o;
	    	if(getIdTypeHorairePrim() != null)
	    	{
	    		if(!getIdTypeHorairePrim().equals(ptb.getIdTypeHorairePrim()))
	    			return false;
	    	}
	    	else if(ptb.getIdTypeHorairePrim() != null)
	    		return false;
	    	if(getLibelle() != null)
	    	{
	    		if(!getLibelle().equals(ptb.getLibelle()))
	    			return false;
	    	}
	    	else if(ptb.getLibelle() != null)
	    		return false;
    		if(m_bActif != ptb.getActif())
    			return false;
    		return true;
    	}
    	return super.equals(o);
    }

    /**
     * The copy carries no OID, so its id is the local field, which takes
     * getIdTypeHorairePrim of this bean; it also starts without the modified state being set by
     * any copied value.
     */
    public IPlaTypeHorairePrimaireBean copy()
    {
    	PlaTypeHorairePrimaireBean b = new PlaTypeHorairePrimaireBean();
		b.m_strIdTypeHorairePrim = getIdTypeHorairePrim();
		b.m_strLibelle = m_strLibelle;
	    b.m_bActif = m_bActif;
    	return b;
    }
}
