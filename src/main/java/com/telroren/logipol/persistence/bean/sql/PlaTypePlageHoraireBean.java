/*
 * Keeps a label, an active flag, a coefficient and a colour theme string in memory and tracks
 * edits through the inherited modified state. That state is set only when a setter or setOID
 * receives a value different from the current one. The id is taken from the attached OID if there
 * is one, else from a local field filled by copy. equals and hashCode both read the same five
 * values through the getters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPlaTypePlageHoraireBean;
import com.telroren.logipol.model.oid.PlaTypePlageHoraireOID;
import com.telroren.util.HashToolkit;

public class PlaTypePlageHoraireBean extends AbstractBean implements IPlaTypePlageHoraireBean
{
	private OID m_oid;

	// Fields
	private String m_strIdTypePlageHoraire;
	private String m_strLibelle;
    private boolean m_bActif;
	private double m_dCoefficient;
	private String m_strCouleurTheme;


	/**
	 * Package-private, so only code in this package builds instances; a new bean has no OID, a
	 * null id and a coefficient of 0.0.
	 */
	PlaTypePlageHoraireBean()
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
		if(oid instanceof PlaTypePlageHoraireOID)
		{
			// A null OID also fails instanceof and throws. Only replacing one OID with a non-equal
			// one marks the bean modified; the first attachment does not.
			if(m_oid != null && !m_oid.equals(oid))
				setModified();
			m_oid = (PlaTypePlageHoraireOID) oid;
		}
		else throw new InvalidOIDImplementationException("Error while setting OID PlaTypePlageHoraire, PlaTypePlageHoraireOID implementation is expected");
    }

	public int hashCode()
	{
	    // Starts at 23 and folds in the five getter values in a fixed order. The id is read
	    // through getIdTypePlageHoraire, so an id held only by the OID is still hashed.
	    int nHash = 23;
		nHash = HashToolkit.hash(nHash, getIdTypePlageHoraire());
		nHash = HashToolkit.hash(nHash, getLibelle());
		nHash = HashToolkit.hash(nHash, getActif());
		nHash = HashToolkit.hash(nHash, getCoefficient());
		nHash = HashToolkit.hash(nHash, getCouleurTheme());
		return nHash;
	}

	public String getIdTypePlageHoraire()
	{
        // The OID's id hides the local field. After setOID on a copy, the id copied into
        // m_strIdTypePlageHoraire is no longer read.
        if(m_oid != null)
            return ((PlaTypePlageHoraireOID) m_oid).getIdTypePlageHoraire();
		return m_strIdTypePlageHoraire;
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

	public void setCoefficient(double dCoefficient)
	{
		// As with the other setters, the bean is marked and the field written only when areEqual
		// finds the new coefficient different; setting the current value again marks nothing.
		if(!areEqual(dCoefficient, m_dCoefficient))
        {
            setModified();
			m_dCoefficient = dCoefficient;
        }
	}

	public double getCoefficient()
	{
		return m_dCoefficient;
	}

	public void setCouleurTheme(String strCouleurTheme)
	{
		if(!areEqual(strCouleurTheme, m_strCouleurTheme))
        {
            setModified();
			m_strCouleurTheme = strCouleurTheme;
        }
	}

	public String getCouleurTheme()
	{
		return m_strCouleurTheme;
	}


    public boolean equals(Object o)
    {
    	// Any implementation of the interface can match. A string passes when both sides are null,
    	// fails when only one is, and otherwise is decided by String.equals.
    	if(o instanceof IPlaTypePlageHoraireBean)
    	{
    		IPlaTypePlageHoraireBean ptb = (IPlaTypePlageHoraireBean) o;
	    	if(getIdTypePlageHoraire() != null)
	    	{
	    		if(!getIdTypePlageHoraire().equals(ptb.getIdTypePlageHoraire()))
	    			return false;
	    	}
	    	else if(ptb.getIdTypePlageHoraire() != null)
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
    		// The coefficient is compared with primitive != rather than through areEqual.
    		if(m_dCoefficient != ptb.getCoefficient())
    			return false;
	    	if(getCouleurTheme() != null)
	    	{
	    		if(!getCouleurTheme().equals(ptb.getCouleurTheme()))
	    			return false;
	    	}
	    	else if(ptb.getCouleurTheme() != null)
	    		return false;
    		return true;
    	}
    	return super.equals(o);
    }

    /**
     * Copies the raw fields without the OID; the id is read through getIdTypePlageHoraire, so a
     * bean whose id came only from its OID yields a copy with the same id.
     */
    public IPlaTypePlageHoraireBean copy()
    {
    	PlaTypePlageHoraireBean b = new PlaTypePlageHoraireBean();
		b.m_strIdTypePlageHoraire = getIdTypePlageHoraire();
		b.m_strLibelle = m_strLibelle;
		b.m_bActif = m_bActif;
		b.m_dCoefficient = m_dCoefficient;
		b.m_strCouleurTheme = m_strCouleurTheme;
    	return b;
    }
}
