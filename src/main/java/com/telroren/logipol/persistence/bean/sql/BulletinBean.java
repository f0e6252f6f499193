/*
 * Holds one Bulletin row as a change-tracked bean, where IdBulletin is its key and the other ten
 * fields are plain values. Until an OID is attached the key comes from m_strIdBulletin; after
 * that, getIdBulletin reads it from the BulletinOID. Each setter stores its value and calls
 * setModified only when areEqual reports a change. equals and hashCode cover all eleven values
 * through the getters, and copy yields an OID-less bean holding the same values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.oid.BulletinOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class BulletinBean extends AbstractBean implements IBulletinBean
{
	/**
	 * Null until setOID is called; while it is null, getIdBulletin falls back to m_strIdBulletin.
	 */
	private OID m_oid;
	private String m_strIdBulletin;
	private String m_strIdServiceJournalier;
	private String m_strIdEquipage;
	private String m_strIdAgent;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	/**
	 * The Date setters store the caller's object itself, so later changes made to that object show
	 * through the getters and in equals and hashCode.
	 */
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private String m_strIdentifiant;
	private Date m_dtHeureDebut;
	private Date m_dtHeureFin;	
	
	/**
	 * Package-private constructor, so instances come only from code in this package, and each
	 * starts with no OID and every field null.
	 */
	BulletinBean()
	{
		
	}
	
	public boolean hasOID()
	{
		// Always true, whether or not an OID has been set yet; getOID returns null until setOID is
		// called.
		return true;
	}

	public OID getOID()
	{
		return m_oid;
	}
	
	public void setOID(OID oid)
	{
		// A null OID fails instanceof too and throws, so an OID cannot be cleared through this
		// method.
		if(oid instanceof BulletinOID == false)
			throw new InvalidOIDImplementationException("Error while setting OID Bulletin, " +
				"BulletinOID implementation is expected");
		// The first OID on a fresh bean is taken without setModified; replacing it with an unequal
		// OID marks the bean modified.
		if(m_oid != null && m_oid.equals(oid) == false)
			setModified();
		m_oid = oid;
	}

	public int hashCode()
	{
		// Starts at 23 and folds in all eleven getter values in the order equals compares them, so
		// the hash follows the same fields equals uses.
		int h = 23;
		h = HashToolkit.hash(h, getIdBulletin());
		h = HashToolkit.hash(h, getIdServiceJournalier());
		h = HashToolkit.hash(h, getIdEquipage());
		h = HashToolkit.hash(h, getIdAgent());
		h = HashToolkit.hash(h, getHoroAgentCreation());
		h = HashToolkit.hash(h, getHoroAgentModification());
		h = HashToolkit.hash(h, getHoroDateCreation());
		h = HashToolkit.hash(h, getHoroDateModification());
		h = HashToolkit.hash(h, getIdentifiant());
		h = HashToolkit.hash(h, getHeureDebut());
		h = HashToolkit.hash(h, getHeureFin());
		return h;
	}

	public String getIdBulletin()
	{
		// Once an OID is attached, m_strIdBulletin is no longer read, so the key returned is the
		// OID's.
		if(m_oid != null)
			return ((BulletinOID)m_oid).getIdBulletin();
		else
			return m_strIdBulletin;
	}

	public void setIdServiceJournalier(String idServiceJournalier)
	{
		// Setting the value already held leaves both the field and the modified state unchanged;
		// every setter below repeats this pattern.
		if(areEqual(idServiceJournalier, m_strIdServiceJournalier) == false)
		{
			setModified();
			m_strIdServiceJournalier = idServiceJournalier;
		}	
	}
	
	public String getIdServiceJournalier()
	{
		return m_strIdServiceJournalier;
	}

	public void setIdEquipage(String idEquipage)
	{
		if(areEqual(idEquipage, m_strIdEquipage) == false)
		{
			setModified();
			m_strIdEquipage = idEquipage;
		}	
	}
	
	public String getIdEquipage()
	{
		return m_strIdEquipage;
	}

	public void setIdAgent(String idAgent)
	{
		if(areEqual(idAgent, m_strIdAgent) == false)
		{
			setModified();
			m_strIdAgent = idAgent;
		}	
	}
	
	public String getIdAgent()
	{
		return m_strIdAgent;
	}

	public void setHoroAgentCreation(String horoAgentCreation)
	{
		if(areEqual(horoAgentCreation, m_strHoroAgentCreation) == false)
		{
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}	
	}
	
	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String horoAgentModification)
	{
		if(areEqual(horoAgentModification, m_strHoroAgentModification) == false)
		{
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}	
	}
	
	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}

	public void setHoroDateCreation(Date horoDateCreation)
	{
		if(areEqual(horoDateCreation, m_dtHoroDateCreation) == false)
		{
			setModified();
			m_dtHoroDateCreation = horoDateCreation;
		}	
	}
	
	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(Date horoDateModification)
	{
		if(areEqual(horoDateModification, m_dtHoroDateModification) == false)
		{
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}	
	}
	
	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}

	public void setIdentifiant(String identifiant)
	{
		if(areEqual(identifiant, m_strIdentifiant) == false)
		{
			setModified();
			m_strIdentifiant = identifiant;
		}	
	}
	
	public String getIdentifiant()
	{
		return m_strIdentifiant;
	}

	public void setHeureDebut(Date heureDebut)
	{
		if(areEqual(heureDebut, m_dtHeureDebut) == false)
		{
			setModified();
			m_dtHeureDebut = heureDebut;
		}	
	}
	
	public Date getHeureDebut()
	{
		return m_dtHeureDebut;
	}

	public void setHeureFin(Date heureFin)
	{
		if(areEqual(heureFin, m_dtHeureFin) == false)
		{
			setModified();
			m_dtHeureFin = heureFin;
		}	
	}
	
	public Date getHeureFin()
	{
		return m_dtHeureFin;
	}

	public boolean equals(Object o)
	{
		// Any IBulletinBean implementation qualifies; other objects go to AbstractBean's equals.
		if(o instanceof IBulletinBean)
		{
			IBulletinBean otherBean = (IBulletinBean)o;
			// Each field uses the same pattern: both null counts as a match, exactly one null is a
			// mismatch, and otherwise String or Date equals decides. The first mismatch returns
			// false.
			if(getIdBulletin() != null)
			{
				if(getIdBulletin().equals(otherBean.getIdBulletin()) == false)
					return false;				
			}
			else if(otherBean.getIdBulletin() != null)
				return false;
			if(getIdServiceJournalier() != null)
			{
				if(getIdServiceJournalier().equals(otherBean.getIdServiceJournalier()) == false)
					return false;				
			}
			else if(otherBean.getIdServiceJournalier() != null)
				return false;
			if(getIdEquipage() != null)
			{
				if(getIdEquipage().equals(otherBean.getIdEquipage()) == false)
					return false;				
			}
			else if(otherBean.getIdEquipage() != null)
				return false;
			if(getIdAgent() != null)
			{
				if(getIdAgent().equals(otherBean.getIdAgent()) == false)
					return false;				
			}
			else if(otherBean.getIdAgent() != null)
				return false;
			if(getHoroAgentCreation() != null)
			{
				if(getHoroAgentCreation().equals(otherBean.getHoroAgentCreation()) == false)
					return false;				
			}
			else if(otherBean.getHoroAgentCreation() != null)
				return false;
			if(getHoroAgentModification() != null)
			{
				if(getHoroAgentModification().equals(otherBean.getHoroAgentModification()) == false)
					return false;				
			}
			else if(otherBean.getHoroAgentModification() != null)
				return false;
			if(getHoroDateCreation() != null)
			{
				if(getHoroDateCreation().equals(otherBean.getHoroDateCreation()) == false)
					return false;				
			}
			else if(otherBean.getHoroDateCreation() != null)
				return false;
			if(getHoroDateModification() != null)
			{
				if(getHoroDateModification().equals(otherBean.getHoroDateModification()) == false)
					return false;				
			}
			else if(otherBean.getHoroDateModification() != null)
				return false;
			if(getIdentifiant() != null)
			{
				if(getIdentifiant().equals(otherBean.getIdentifiant()) == false)
					return false;				
			}
			else if(otherBean.getIdentifiant() != null)
				return false;
			if(getHeureDebut() != null)
			{
				if(getHeureDebut().equals(otherBean.getHeureDebut()) == false)
					return false;				
			}
			else if(otherBean.getHeureDebut() != null)
				return false;
			if(getHeureFin() != null)
			{
				if(getHeureFin().equals(otherBean.getHeureFin()) == false)
					return false;				
			}
			else if(otherBean.getHeureFin() != null)
				return false;
			// Reached only when all eleven values matched. The OID itself is never compared, so a
			// bean whose OID gives IdBulletin "B1" equals an OID-less bean holding "B1" when the
			// other values are the same.
			return true;
		}
		else
			return super.equals(o);
	}

	/**
	 * The copy has no OID and takes getIdBulletin, the key from this bean's OID if set. Date fields
	 * are shared with the copy, not cloned.
	 */
	public IBulletinBean copy()
	{
		BulletinBean copy = new BulletinBean();
		copy.m_strIdBulletin = getIdBulletin();
		copy.m_strIdServiceJournalier = m_strIdServiceJournalier;
		copy.m_strIdEquipage = m_strIdEquipage;
		copy.m_strIdAgent = m_strIdAgent;
		copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
		copy.m_strHoroAgentModification = m_strHoroAgentModification;
		copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = m_dtHoroDateModification;
		copy.m_strIdentifiant = m_strIdentifiant;
		copy.m_dtHeureDebut = m_dtHeureDebut;
		copy.m_dtHeureFin = m_dtHeureFin;
		// Fields are written directly, bypassing the setters, so no setModified call is made on
		// the copy.
		return copy;
	}

}
