/*
 * Keeps seventeen values in memory and records edits through the inherited modified state: the id,
 * the rue and voie strings, code postal, ville, telephone, fax, boite postale, label, chief id,
 * active flag, and two agent/date stamp pairs. Every setter and setOID stores a value and marks
 * the bean only when it differs from what is held, so setting the same value twice marks nothing.
 * The id is read from the attached OID when there is one, and otherwise from a local field that
 * only copy fills. equals and hashCode walk the same seventeen getter values in the same order.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPosteBean;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class PosteBean extends AbstractBean implements IPosteBean
{
	private OID m_oid;

	// Fields
	private String m_strIdPoste;
	/**
	 * None of these fields is validated. Each starts as null (false for the flag), and any value,
	 * null included, can be passed to its setter.
	 */
	private String m_strIdRue;
	private String m_strNumVoie;
	private String m_strLibelleVoie;
	private String m_strComplementAdresse;
	private String m_strCodePostal;
	private String m_strVille;
	private String m_strTelephone;
	private String m_strFax;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	/**
	 * The Date setters store the caller's object itself. Changing that Date in place later alters
	 * this bean without going through a setter or marking it modified.
	 */
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private String m_strLibelle;
    private String m_strIdChefDePoste;
    private String m_strBoitePostale;
    private boolean m_bActif;


	/**
	 * Package-private, so only code in this package can build a PosteBean. The new bean has no
	 * OID, so getIdPoste returns null until setOID or copy supplies an id.
	 */
	PosteBean()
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
		// A null argument fails instanceof as well and throws. Attaching the first OID leaves the
		// bean unmodified, while swapping it for a non-equal OID marks it.
		if(oid instanceof PosteOID)
		{
			if(m_oid != null && !m_oid.equals(oid))
				setModified();
			m_oid = (PosteOID) oid;
		}
		else throw new InvalidOIDImplementationException("Error while setting OID Poste, PosteOID implementation is expected");
	}

	public int hashCode()
	{
	    // Seeds with 23 and folds each getter value in turn through HashToolkit, so the result
	    // depends on field order. Because the id is read through getIdPoste, an id held only by
	    // the OID is hashed.
	    int nHash = 23;
		nHash = HashToolkit.hash(nHash, getIdPoste());
		nHash = HashToolkit.hash(nHash, getIdRue());
		nHash = HashToolkit.hash(nHash, getNumVoie());
		nHash = HashToolkit.hash(nHash, getLibelleVoie());
		nHash = HashToolkit.hash(nHash, getComplementAdresse());
		nHash = HashToolkit.hash(nHash, getCodePostal());
		nHash = HashToolkit.hash(nHash, getVille());
		nHash = HashToolkit.hash(nHash, getTelephone());
		nHash = HashToolkit.hash(nHash, getFax());
		nHash = HashToolkit.hash(nHash, getHoroAgentCreation());
		nHash = HashToolkit.hash(nHash, getHoroAgentModification());
		nHash = HashToolkit.hash(nHash, getHoroDateCreation());
		nHash = HashToolkit.hash(nHash, getHoroDateModification());
		nHash = HashToolkit.hash(nHash, getLibelle());
		nHash = HashToolkit.hash(nHash, getIdChefDePoste());
		nHash = HashToolkit.hash(nHash, getBoitePostale());
		nHash = HashToolkit.hash(nHash, getActif());
		return nHash;
	}

	public String getIdPoste()
	{
        // The OID's id wins over m_strIdPoste. Once setOID is called on a copy, the id copied into
        // the local field is no longer seen.
        if(m_oid != null)
            return ((PosteOID) m_oid).getIdPoste();
		return m_strIdPoste;
	}

	public void setIdRue(String strIdRue)
	{
		// The bean is marked and the value stored only when areEqual reports a difference. Every
		// setter below follows the same two steps in this order, so a repeated value never marks
		// the bean.
		if(!areEqual(strIdRue, m_strIdRue))
        {
            setModified();
			m_strIdRue = strIdRue;
        }
	}

	public String getIdRue()
	{
		return m_strIdRue;
	}

	public void setNumVoie(String strNumVoie)
	{
		if(!areEqual(strNumVoie, m_strNumVoie))
        {
            setModified();
			m_strNumVoie = strNumVoie;
        }
	}

	public String getNumVoie()
	{
		return m_strNumVoie;
	}

	public void setLibelleVoie(String strLibelleVoie)
	{
		if(!areEqual(strLibelleVoie, m_strLibelleVoie))
        {
            setModified();
			m_strLibelleVoie = strLibelleVoie;
        }
	}

	public String getLibelleVoie()
	{
		return m_strLibelleVoie;
	}

	public void setComplementAdresse(String strComplementAdresse)
	{
		if(!areEqual(strComplementAdresse, m_strComplementAdresse))
        {
            setModified();
			m_strComplementAdresse = strComplementAdresse;
        }
	}

	public String getComplementAdresse()
	{
		return m_strComplementAdresse;
	}

	public void setCodePostal(String strCodePostal)
	{
		if(!areEqual(strCodePostal, m_strCodePostal))
        {
            setModified();
			m_strCodePostal = strCodePostal;
        }
	}

	public String getCodePostal()
	{
		return m_strCodePostal;
	}

	public void setVille(String strVille)
	{
		if(!areEqual(strVille, m_strVille))
        {
            setModified();
			m_strVille = strVille;
        }
	}

	public String getVille()
	{
		return m_strVille;
	}

	public void setTelephone(String strTelephone)
	{
		if(!areEqual(strTelephone, m_strTelephone))
        {
            setModified();
			m_strTelephone = strTelephone;
        }
	}

	public String getTelephone()
	{
		return m_strTelephone;
	}

	public void setFax(String strFax)
	{
		if(!areEqual(strFax, m_strFax))
        {
            setModified();
			m_strFax = strFax;
        }
	}

	public String getFax()
	{
		return m_strFax;
	}

	public void setHoroAgentCreation(String strHoroAgentCreation)
	{
		if(!areEqual(strHoroAgentCreation, m_strHoroAgentCreation))
        {
            setModified();
			m_strHoroAgentCreation = strHoroAgentCreation;
        }
	}

	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String strHoroAgentModification)
	{
		if(!areEqual(strHoroAgentModification, m_strHoroAgentModification))
        {
            setModified();
			m_strHoroAgentModification = strHoroAgentModification;
        }
	}

	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}

	public void setHoroDateCreation(Date dtHoroDateCreation)
	{
		// Here areEqual is handed two Date references. The stored reference is replaced only when
		// they are judged different.
		if(!areEqual(dtHoroDateCreation, m_dtHoroDateCreation))
        {
            setModified();
			m_dtHoroDateCreation = dtHoroDateCreation;
        }
	}

	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(Date dtHoroDateModification)
	{
		if(!areEqual(dtHoroDateModification, m_dtHoroDateModification))
        {
            setModified();
			m_dtHoroDateModification = dtHoroDateModification;
        }
	}

	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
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

	public void setIdChefDePoste(String strIdChefDePoste)
	{
		if(!areEqual(strIdChefDePoste, m_strIdChefDePoste))
        {
            setModified();
			m_strIdChefDePoste = strIdChefDePoste;
        }
	}

	public String getIdChefDePoste()
	{
		return m_strIdChefDePoste;
	}

	public void setBoitePostale(String strBoitePostale)
	{
		if(!areEqual(strBoitePostale, m_strBoitePostale))
        {
            setModified();
			m_strBoitePostale = strBoitePostale;
        }
	}

	public String getBoitePostale()
	{
		return m_strBoitePostale;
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
    	// Any object implementing IPosteBean can match, not only this class. The OID object itself
    	// is never compared, only the id it yields.
    	if(o instanceof IPosteBean)
    	{
    		IPosteBean pb = (IPosteBean) o;
	    	// Each String and Date field uses the same null-aware test: both null passes, one null
	    	// fails, and otherwise equals decides. So "A" against null returns false at once, and
	    	// later fields are not checked.
	    	if(getIdPoste() != null)
	    	{
	    		if(!getIdPoste().equals(pb.getIdPoste()))
	    			return false;
	    	}
	    	else if(pb.getIdPoste() != null)
	    		return false;
	    	if(getIdRue() != null)
	    	{
	    		if(!getIdRue().equals(pb.getIdRue()))
	    			return false;
	    	}
	    	else if(pb.getIdRue() != null)
	    		return false;
	    	if(getNumVoie() != null)
	    	{
	    		if(!getNumVoie().equals(pb.getNumVoie()))
	    			return false;
	    	}
	    	else if(pb.getNumVoie() != null)
	    		return false;
	    	if(getLibelleVoie() != null)
	    	{
	    		if(!getLibelleVoie().equals(pb.getLibelleVoie()))
	    			return false;
	    	}
	    	else if(pb.getLibelleVoie() != null)
	    		return false;
	    	if(getComplementAdresse() != null)
	    	{
	    		if(!getComplementAdresse().equals(pb.getComplementAdresse()))
	    			return false;
	    	}
	    	else if(pb.getComplementAdresse() != null)
	    		return false;
	    	if(getCodePostal() != null)
	    	{
	    		if(!getCodePostal().equals(pb.getCodePostal()))
	    			return false;
	    	}
	    	else if(pb.getCodePostal() != null)
	    		return false;
	    	if(getVille() != null)
	    	{
	    		if(!getVille().equals(pb.getVille()))
	    			return false;
	    	}
	    	else if(pb.getVille() != null)
	    		return false;
	    	if(getTelephone() != null)
	    	{
	    		if(!getTelephone().equals(pb.getTelephone()))
	    			return false;
	    	}
	    	else if(pb.getTelephone() != null)
	    		return false;
	    	if(getFax() != null)
	    	{
	    		if(!getFax().equals(pb.getFax()))
	    			return false;
	    	}
	    	else if(pb.getFax() != null)
	    		return false;
	    	if(getHoroAgentCreation() != null)
	    	{
	    		if(!getHoroAgentCreation().equals(pb.getHoroAgentCreation()))
	    			return false;
	    	}
	    	else if(pb.getHoroAgentCreation() != null)
	    		return false;
	    	if(getHoroAgentModification() != null)
	    	{
	    		if(!getHoroAgentModification().equals(pb.getHoroAgentModification()))
	    			return false;
	    	}
	    	else if(pb.getHoroAgentModification() != null)
	    		return false;
	    	// Date.equals compares the millisecond instants, so two distinct Date objects for the
	    	// same moment count as equal.
	    	if(getHoroDateCreation() != null)
	    	{
	    		if(!getHoroDateCreation().equals(pb.getHoroDateCreation()))
	    			return false;
	    	}
	    	else if(pb.getHoroDateCreation() != null)
	    		return false;
	    	if(getHoroDateModification() != null)
	    	{
	    		if(!getHoroDateModification().equals(pb.getHoroDateModification()))
	    			return false;
	    	}
	    	else if(pb.getHoroDateModification() != null)
	    		return false;
	    	if(getLibelle() != null)
	    	{
	    		if(!getLibelle().equals(pb.getLibelle()))
	    			return false;
	    	}
	    	else if(pb.getLibelle() != null)
	    		return false;
	    	if(getIdChefDePoste() != null)
	    	{
	    		if(!getIdChefDePoste().equals(pb.getIdChefDePoste()))
	    			return false;
	    	}
	    	else if(pb.getIdChefDePoste() != null)
	    		return false;
	    	if(getBoitePostale() != null)
	    	{
	    		if(!getBoitePostale().equals(pb.getBoitePostale()))
	    			return false;
	    	}
	    	else if(pb.getBoitePostale() != null)
	    		return false;
    		// The flag is read from this bean's field but from the other bean through its getter.
    		if(m_bActif != pb.getActif())
    			return false;
    		return true;
    	}
    	// Objects that do not implement IPosteBean fall back to the inherited equals.
    	return super.equals(o);
    }

    /**
     * Builds a detached bean without an OID. Fields are assigned directly rather than through
     * setters, so copying calls no setModified on the new bean.
     */
    public IPosteBean copy()
    {
    	PosteBean b = new PosteBean();
		// Read through getIdPoste, so a bean whose id lives only in its OID still hands that id to
		// the copy as a plain field.
		b.m_strIdPoste = getIdPoste();
		b.m_strIdRue = m_strIdRue;
		b.m_strNumVoie = m_strNumVoie;
		b.m_strLibelleVoie = m_strLibelleVoie;
		b.m_strComplementAdresse = m_strComplementAdresse;
		b.m_strCodePostal = m_strCodePostal;
		b.m_strVille = m_strVille;
		b.m_strTelephone = m_strTelephone;
		b.m_strFax = m_strFax;
		b.m_strHoroAgentCreation = m_strHoroAgentCreation;
		b.m_strHoroAgentModification = m_strHoroAgentModification;
		// The Date references are shared, not cloned, so mutating one in place is visible through
		// both beans.
		b.m_dtHoroDateCreation = m_dtHoroDateCreation;
		b.m_dtHoroDateModification = m_dtHoroDateModification;
		b.m_strLibelle = m_strLibelle;
		b.m_strIdChefDePoste = m_strIdChefDePoste;
		b.m_strBoitePostale = m_strBoitePostale;
	    b.m_bActif = m_bActif;
    	return b;
    }
}
