/*
 * Holds one consigne catalogue entry as a mutable bean identified by a BsConsigneCatalogueOID when
 * one is attached, otherwise by a locally stored id. Setters store a value and call setModified
 * only when areEqual reports a change. equals and hashCode cover the same eleven values, and copy
 * yields a duplicate without an OID that keeps the same id.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBsConsigneCatalogueBean;
import com.telroren.logipol.model.oid.BsConsigneCatalogueOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class BsConsigneCatalogueBean extends AbstractBean
	implements IBsConsigneCatalogueBean
{
    /**
     * When set, supplies the catalogue id and overrides m_strIdConsigneCatalogue.
     */
    private OID m_oid;
    /**
     * Read only while no OID is attached; in this class only copy assigns it.
     */
    private String m_strIdConsigneCatalogue;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private String m_strNom;
	private String m_strConsigne;
	private Date m_dtDateDebut;
	private Date m_dtDateFin;
	private boolean m_bActif;
	private long m_lFrequence;

    BsConsigneCatalogueBean()
    {
        // Nothing to do
    }

	/**
	 * True regardless of m_oid, so a copy reports an OID even though getOID returns null.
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
		// A null OID also fails the instanceof test and throws.
		if (!(oid instanceof BsConsigneCatalogueOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID BsConsigneCatalogue, " +
				"BsConsigneCatalogueOID implementation is expected");
		}
		// The first OID assigned leaves the bean unmarked; only swapping in an unequal OID marks
		// it modified.
		if (m_oid != null && !m_oid.equals(oid))
		{
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * Folds the eleven values equals compares into seed 23, id innermost; both methods must list
	 * the same fields.
	 */
	public int hashCode()
	{
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(
			23,
			getIdConsigneCatalogue()),
			getHoroAgentCreation()),
			getHoroAgentModification()),
			getHoroDateCreation()),
			getHoroDateModification()),
			getNom()),
			getConsigne()),
			getDateDebut()),
			getDateFin()),
			getActif()),
			getFrequence());
	}

	/**
	 * The OID's id wins; with neither an OID nor a copied id the result is null.
	 */
	public String getIdConsigneCatalogue()
	{
		if (m_oid != null)
		{
			return ((BsConsigneCatalogueOID)m_oid).getIdConsigneCatalogue();
		}
		return m_strIdConsigneCatalogue;
	}

	/**
	 * Pattern for every setter here: an unchanged value, per areEqual, is neither stored nor marks
	 * the bean modified.
	 */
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

	public void setNom(String nom)
	{
		if (!areEqual(nom, m_strNom))
		{
			setModified();
			m_strNom = nom;
		}
	}

	public String getNom()
	{
		return m_strNom;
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

	public void setDateDebut(Date dateDebut)
	{
		if (!areEqual(dateDebut, m_dtDateDebut))
		{
			setModified();
			m_dtDateDebut = dateDebut;
		}
	}

	public Date getDateDebut()
	{
		return m_dtDateDebut;
	}

	public void setDateFin(Date dateFin)
	{
		if (!areEqual(dateFin, m_dtDateFin))
		{
			setModified();
			m_dtDateFin = dateFin;
		}
	}

	public Date getDateFin()
	{
		return m_dtDateFin;
	}

	/**
	 * Setting actif to the value it already holds does nothing.
	 */
	public void setActif(boolean actif)
	{
		if (!areEqual(actif, m_bActif))
		{
			setModified();
			m_bActif = actif;
		}
	}

	public boolean getActif()
	{
		return m_bActif;
	}

	/**
	 * A frequence of 0 on a new bean equals the field's default, so setFrequence(0) there does not
	 * mark it modified.
	 */
	public void setFrequence(long frequence)
	{
		if (!areEqual(frequence, m_lFrequence))
		{
			setModified();
			m_lFrequence = frequence;
		}
	}

	public long getFrequence()
	{
		return m_lFrequence;
	}

	/**
	 * Other IBsConsigneCatalogueBean implementations are compared value by value; anything else
	 * goes to AbstractBean's equals.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof IBsConsigneCatalogueBean)
		{
			IBsConsigneCatalogueBean o = (IBsConsigneCatalogueBean)obj;
			// Two nulls count as equal, one null as unequal: ids null and "C1" fail at the
			// else-if.
			if (getIdConsigneCatalogue() != null)
			{
				if (!getIdConsigneCatalogue().equals(o.getIdConsigneCatalogue()))
				{
					return false;
				}
			}
			else if (o.getIdConsigneCatalogue() != null)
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
			if (getNom() != null)
			{
				if (!getNom().equals(o.getNom()))
				{
					return false;
				}
			}
			else if (o.getNom() != null)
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
			// Dates compare by millisecond time through Date.equals, not by reference.
			if (getDateDebut() != null)
			{
				if (!getDateDebut().equals(o.getDateDebut()))
				{
					return false;
				}
			}
			else if (o.getDateDebut() != null)
			{
				return false;
			}
			if (getDateFin() != null)
			{
				if (!getDateFin().equals(o.getDateFin()))
				{
					return false;
				}
			}
			else if (o.getDateFin() != null)
			{
				return false;
			}
			// Primitives are compared directly, reading this side's field and the other side's
			// getter.
			if (m_bActif != o.getActif())
			{
				return false;
			}
			if (m_lFrequence != o.getFrequence())
			{
				return false;
			}
			// The OID objects themselves are never compared, only the id each yields.
			return true;
		}
		else
		{
			return super.equals(obj);
		}
	}

	/**
	 * The copy carries no OID; its m_strIdConsigneCatalogue takes the original's
	 * getIdConsigneCatalogue, so it keeps the same id; Dates are shared references.
	 */
	public IBsConsigneCatalogueBean copy()
	{
		BsConsigneCatalogueBean o = new BsConsigneCatalogueBean();
		// A null here happens only when the original has no OID and no stored id.
		o.m_strIdConsigneCatalogue = getIdConsigneCatalogue();
		o.m_strHoroAgentCreation = m_strHoroAgentCreation;
		o.m_strHoroAgentModification = m_strHoroAgentModification;
		o.m_dtHoroDateCreation = m_dtHoroDateCreation;
		o.m_dtHoroDateModification = m_dtHoroDateModification;
		o.m_strNom = m_strNom;
		o.m_strConsigne = m_strConsigne;
		o.m_dtDateDebut = m_dtDateDebut;
		o.m_dtDateFin = m_dtDateFin;
		o.m_bActif = m_bActif;
		o.m_lFrequence = m_lFrequence;
		return o;
	}
}
