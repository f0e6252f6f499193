/*
 * Holds one consigne record as a mutable bean whose id comes from an attached BsConsigneOID, or
 * from a locally stored id while no OID is set. Each setter compares the new value with the
 * current one and calls the inherited setModified only on a real change. equals and hashCode read
 * the same seventeen values through the getters, so the two depend on exactly the same fields.
 * copy builds a detached duplicate that has no OID but reports the same id.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBsConsigneBean;
import com.telroren.logipol.model.oid.BsConsigneOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Every setter relies on areEqual and setModified from AbstractBean; the constructor is
 * package-private, so instances come from code in this package, such as copy.
 */
public class BsConsigneBean extends AbstractBean
	implements IBsConsigneBean
{
    /**
     * When non-null, supplies the consigne id and takes precedence over m_strIdConsigne in
     * getIdConsigne.
     */
    private OID m_oid;
    /**
     * Read only while no OID is attached; inside this class copy is the only code that assigns it.
     */
    private String m_strIdConsigne;
	private String m_strIdBulletin;
	private String m_strIdTypePatrouille;
	private String m_strIdSecteur;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private long m_lTypeConsigne;
	private String m_strIdentifiant;
	private Date m_dtHeureDebut;
	private Date m_dtHeureFin;
	private String m_strConsigne;
	private Date m_dtHeureDebutPassage;
	private Date m_dtHeureFinPassage;
	private String m_strCompteRendu;
	private boolean m_bRas;

    BsConsigneBean()
    {
        // Nothing to do
    }

	/**
	 * Answers true whatever m_oid holds, so a freshly built bean or a copy reports an OID while
	 * getOID still returns null.
	 */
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
		// instanceof is false for null, so passing null throws instead of clearing the OID.
		if (!(oid instanceof BsConsigneOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID BsConsigne, " +
				"BsConsigneOID implementation is expected");
		}
		// Assigning the first OID does not mark the bean modified; only replacing an existing OID
		// with an unequal one does.
		if (m_oid != null && !m_oid.equals(oid))
		{
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * Folds the seventeen values that equals compares into seed 23, with the id in the innermost
	 * call; a field added to equals must be added here too, or equal beans may hash apart.
	 */
	public int hashCode()
	{
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(
			23,
			getIdConsigne()),
			getIdBulletin()),
			getIdTypePatrouille()),
			getIdSecteur()),
			getHoroAgentCreation()),
			getHoroAgentModification()),
			getHoroDateCreation()),
			getHoroDateModification()),
			getTypeConsigne()),
			getIdentifiant()),
			getHeureDebut()),
			getHeureFin()),
			getConsigne()),
			getHeureDebutPassage()),
			getHeureFinPassage()),
			getCompteRendu()),
			getRas());
	}

	/**
	 * With no OID and no id stored by copy, this returns null.
	 */
	public String getIdConsigne()
	{
		if (m_oid != null)
		{
			return ((BsConsigneOID)m_oid).getIdConsigne();
		}
		return m_strIdConsigne;
	}

	/**
	 * Pattern shared by every setter below: when areEqual reports the value unchanged, nothing is
	 * stored and setModified is not called, so setting the current value again leaves the modified
	 * state untouched.
	 */
	public void setIdBulletin(String idBulletin)
	{
		if (!areEqual(idBulletin, m_strIdBulletin))
		{
			setModified();
			m_strIdBulletin = idBulletin;
		}
	}

	public String getIdBulletin()
	{
		return m_strIdBulletin;
	}

	public void setIdTypePatrouille(String idTypePatrouille)
	{
		if (!areEqual(idTypePatrouille, m_strIdTypePatrouille))
		{
			setModified();
			m_strIdTypePatrouille = idTypePatrouille;
		}
	}

	public String getIdTypePatrouille()
	{
		return m_strIdTypePatrouille;
	}

	public void setIdSecteur(String idSecteur)
	{
		if (!areEqual(idSecteur, m_strIdSecteur))
		{
			setModified();
			m_strIdSecteur = idSecteur;
		}
	}

	public String getIdSecteur()
	{
		return m_strIdSecteur;
	}

	public void setHoroAgentCreation(String horoAgentCreation)
	{
		if (!areEqual(horoAgentCreation, m_strHoroAgentCreation))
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
		if (!areEqual(horoAgentModification, m_strHoroAgentModification))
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
		if (!areEqual(horoDateCreation, m_dtHoroDateCreation))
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
		if (!areEqual(horoDateModification, m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
	}

	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}

	/**
	 * The primitive long goes through the same change check; setting 3 on a bean already holding 3
	 * does nothing.
	 */
	public void setTypeConsigne(long typeConsigne)
	{
		if (!areEqual(typeConsigne, m_lTypeConsigne))
		{
			setModified();
			m_lTypeConsigne = typeConsigne;
		}
	}

	public long getTypeConsigne()
	{
		return m_lTypeConsigne;
	}

	public void setIdentifiant(String identifiant)
	{
		if (!areEqual(identifiant, m_strIdentifiant))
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
		if (!areEqual(heureDebut, m_dtHeureDebut))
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
		if (!areEqual(heureFin, m_dtHeureFin))
		{
			setModified();
			m_dtHeureFin = heureFin;
		}
	}

	public Date getHeureFin()
	{
		return m_dtHeureFin;
	}

	public void setConsigne(String consigne)
	{
		if (!areEqual(consigne, m_strConsigne))
		{
			setModified();
			m_strConsigne = consigne;
		}
	}

	public String getConsigne()
	{
		return m_strConsigne;
	}

	public void setHeureDebutPassage(Date heureDebutPassage)
	{
		if (!areEqual(heureDebutPassage, m_dtHeureDebutPassage))
		{
			setModified();
			m_dtHeureDebutPassage = heureDebutPassage;
		}
	}

	public Date getHeureDebutPassage()
	{
		return m_dtHeureDebutPassage;
	}

	public void setHeureFinPassage(Date heureFinPassage)
	{
		if (!areEqual(heureFinPassage, m_dtHeureFinPassage))
		{
			setModified();
			m_dtHeureFinPassage = heureFinPassage;
		}
	}

	public Date getHeureFinPassage()
	{
		return m_dtHeureFinPassage;
	}

	public void setCompteRendu(String compteRendu)
	{
		if (!areEqual(compteRendu, m_strCompteRendu))
		{
			setModified();
			m_strCompteRendu = compteRendu;
		}
	}

	public String getCompteRendu()
	{
		return m_strCompteRendu;
	}

	/**
	 * setRas(true) on a bean already holding true neither stores nor marks modified.
	 */
	public void setRas(boolean ras)
	{
		if (!areEqual(ras, m_bRas))
		{
			setModified();
			m_bRas = ras;
		}
	}

	public boolean getRas()
	{
		return m_bRas;
	}

	/**
	 * Any IBsConsigneBean, not just this class, is compared value by value; any other object is
	 * left to AbstractBean's equals.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof IBsConsigneBean)
		{
			IBsConsigneBean o = (IBsConsigneBean)obj;
			// Each pair of checks treats two nulls as equal and one null as unequal: ids null and
			// "A" fail at the else-if, "A" and "A" pass through String.equals.
			if (getIdConsigne() != null)
			{
				if (!getIdConsigne().equals(o.getIdConsigne()))
				{
					return false;
				}
			}
			else if (o.getIdConsigne() != null)
			{
				return false;
			}
			if (getIdBulletin() != null)
			{
				if (!getIdBulletin().equals(o.getIdBulletin()))
				{
					return false;
				}
			}
			else if (o.getIdBulletin() != null)
			{
				return false;
			}
			if (getIdTypePatrouille() != null)
			{
				if (!getIdTypePatrouille().equals(o.getIdTypePatrouille()))
				{
					return false;
				}
			}
			else if (o.getIdTypePatrouille() != null)
			{
				return false;
			}
			if (getIdSecteur() != null)
			{
				if (!getIdSecteur().equals(o.getIdSecteur()))
				{
					return false;
				}
			}
			else if (o.getIdSecteur() != null)
			{
				return false;
			}
			if (getHoroAgentCreation() != null)
			{
				if (!getHoroAgentCreation().equals(o.getHoroAgentCreation()))
				{
					return false;
				}
			}
			else if (o.getHoroAgentCreation() != null)
			{
				return false;
			}
			if (getHoroAgentModification() != null)
			{
				if (!getHoroAgentModification().equals(o.getHoroAgentModification()))
				{
					return false;
				}
			}
			else if (o.getHoroAgentModification() != null)
			{
				return false;
			}
			// Date.equals compares the millisecond times, so two distinct Date objects for the
			// same instant match.
			if (getHoroDateCreation() != null)
			{
				if (!getHoroDateCreation().equals(o.getHoroDateCreation()))
				{
					return false;
				}
			}
			else if (o.getHoroDateCreation() != null)
			{
				return false;
			}
			if (getHoroDateModification() != null)
			{
				if (!getHoroDateModification().equals(o.getHoroDateModification()))
				{
					return false;
				}
			}
			else if (o.getHoroDateModification() != null)
			{
				return false;
			}
			// Primitives are compared with != instead of the null-checked pattern; this side reads
			// the field, the other side its getter.
			if (m_lTypeConsigne != o.getTypeConsigne())
			{
				return false;
			}
			if (getIdentifiant() != null)
			{
				if (!getIdentifiant().equals(o.getIdentifiant()))
				{
					return false;
				}
			}
			else if (o.getIdentifiant() != null)
			{
				return false;
			}
			if (getHeureDebut() != null)
			{
				if (!getHeureDebut().equals(o.getHeureDebut()))
				{
					return false;
				}
			}
			else if (o.getHeureDebut() != null)
			{
				return false;
			}
			if (getHeureFin() != null)
			{
				if (!getHeureFin().equals(o.getHeureFin()))
				{
					return false;
				}
			}
			else if (o.getHeureFin() != null)
			{
				return false;
			}
			if (getConsigne() != null)
			{
				if (!getConsigne().equals(o.getConsigne()))
				{
					return false;
				}
			}
			else if (o.getConsigne() != null)
			{
				return false;
			}
			if (getHeureDebutPassage() != null)
			{
				if (!getHeureDebutPassage().equals(o.getHeureDebutPassage()))
				{
					return false;
				}
			}
			else if (o.getHeureDebutPassage() != null)
			{
				return false;
			}
			if (getHeureFinPassage() != null)
			{
				if (!getHeureFinPassage().equals(o.getHeureFinPassage()))
				{
					return false;
				}
			}
			else if (o.getHeureFinPassage() != null)
			{
				return false;
			}
			if (getCompteRendu() != null)
			{
				if (!getCompteRendu().equals(o.getCompteRendu()))
				{
					return false;
				}
			}
			else if (o.getCompteRendu() != null)
			{
				return false;
			}
			if (m_bRas != o.getRas())
			{
				return false;
			}
			// All seventeen values matched; the OID objects themselves are never compared, only
			// the id each yields through getIdConsigne.
			return true;
		}
		else
		{
			return super.equals(obj);
		}
	}

	/**
	 * The copy gets no OID, so it reads its id from m_strIdConsigne, which takes the original's
	 * getIdConsigne. Date fields are shared by reference, not cloned,
	 * and the copy starts from a fresh constructor state.
	 */
	public IBsConsigneBean copy()
	{
		BsConsigneBean o = new BsConsigneBean();
		// If the original has neither an OID nor a stored id, the copy's id is null.
		o.m_strIdConsigne = getIdConsigne();
		o.m_strIdBulletin = m_strIdBulletin;
		o.m_strIdTypePatrouille = m_strIdTypePatrouille;
		o.m_strIdSecteur = m_strIdSecteur;
		o.m_strHoroAgentCreation = m_strHoroAgentCreation;
		o.m_strHoroAgentModification = m_strHoroAgentModification;
		o.m_dtHoroDateCreation = m_dtHoroDateCreation;
		o.m_dtHoroDateModification = m_dtHoroDateModification;
		o.m_lTypeConsigne = m_lTypeConsigne;
		o.m_strIdentifiant = m_strIdentifiant;
		o.m_dtHeureDebut = m_dtHeureDebut;
		o.m_dtHeureFin = m_dtHeureFin;
		o.m_strConsigne = m_strConsigne;
		o.m_dtHeureDebutPassage = m_dtHeureDebutPassage;
		o.m_dtHeureFinPassage = m_dtHeureFinPassage;
		o.m_strCompteRendu = m_strCompteRendu;
		o.m_bRas = m_bRas;
		return o;
	}
}
