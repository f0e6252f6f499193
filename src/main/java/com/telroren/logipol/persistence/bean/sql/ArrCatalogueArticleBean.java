/*
 * Holds one ArrCatalogueArticle row as a bean whose identifier comes from an
 * ArrCatalogueArticleOID once one is set, and from a plain field otherwise. Each setter checks the
 * new value with areEqual and calls setModified only when the value really changes, so writing the
 * same value again has no effect. hashCode and equals go through the same ten properties in the
 * same order. copy builds a bean with no OID that carries the identifier as a plain field.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrCatalogueArticleBean;
import com.telroren.logipol.model.oid.ArrCatalogueArticleOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Bean relatif à l'entité ArrCatalogueArticle.
 */
public class ArrCatalogueArticleBean extends AbstractBean implements IArrCatalogueArticleBean
{

	/**
	 * Stays null until setOID stores one; once set, getIdCatalogueArticle reads the identifier
	 * from it and ignores m_strIdCatalogueArticle; copy never carries it over.
	 */
	private OID m_oid;

	/**
	 * Fallback identifier, read only while m_oid is null; no setter writes it, only copy fills it.
	 */
	private String m_strIdCatalogueArticle;

	private String m_strTitre;
	private String m_strTexte;
	private long m_lNumOrdre;
	private boolean m_bActif;
	private String m_strHoroAgentCreation;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private String m_strHoroAgentModification;

	private String m_strIdCatalogueArrete;


	// Constructeur
	ArrCatalogueArticleBean() {}

    /**
     * Returns true unconditionally, even before setOID has stored any OID.
     */
    public boolean hasOID() { return true; }

	/**
	 * {@inheritDoc}
	 */
	public OID getOID() {

		return m_oid;

	}

	/**
	 * {@inheritDoc}
	 */
	public void setOID(OID oid) {

		// A null argument also fails instanceof, so null is rejected with the same exception as an
		// OID of the wrong type.
		if (!(oid instanceof ArrCatalogueArticleOID))
			throw new InvalidOIDImplementationException("Error while setting OID ArrCatalogueArticle, ArrCatalogueArticleOID implementation is expected");
			
		// The first OID assigned does not call setModified; only replacing a stored OID with one
		// that is not equal does, while the reference is replaced in every case.
		if(m_oid!=null && !m_oid.equals(oid))	setModified();
		
		m_oid = oid;

	}

	public int hashCode()
	{
		// Seeds HashToolkit.hash with 23 and folds each property into the previous result, in the
		// order equals uses; the identifier comes through the getter, so a bean with an OID hashes
		// on the OID's identifier.
		int hashCode = HashToolkit.hash(23, getIdCatalogueArticle());
		hashCode = HashToolkit.hash(hashCode, getTitre());
		hashCode = HashToolkit.hash(hashCode, getTexte());
		hashCode = HashToolkit.hash(hashCode, getNumOrdre());
		hashCode = HashToolkit.hash(hashCode, getActif());
		hashCode = HashToolkit.hash(hashCode, getHoroAgentCreation());
		hashCode = HashToolkit.hash(hashCode, getHoroDateCreation());
		hashCode = HashToolkit.hash(hashCode, getHoroDateModification());
		hashCode = HashToolkit.hash(hashCode, getHoroAgentModification());
		hashCode = HashToolkit.hash(hashCode, getIdCatalogueArrete());
		return hashCode;
	}

    // Propriétés

	public String getIdCatalogueArticle() {

		// The OID wins over the field: with an OID whose identifier is "A" and the field holding
		// "B", this returns "A".
		if (m_oid != null)
			return ((ArrCatalogueArticleOID)m_oid).getIdCatalogueArticle();
			
		return m_strIdCatalogueArticle;

	}

    public void setTitre(String titre)
    {
		// setModified runs before the assignment and only when areEqual reports a difference, so
		// setting the same title twice calls it once.
		if ( !areEqual(titre, m_strTitre) )
		{
			setModified();
			m_strTitre = titre;
		}
    }

    public String getTitre()
    {
		return m_strTitre;
    }

    public void setTexte(String texte)
    {
		if ( !areEqual(texte, m_strTexte) )
		{
			setModified();
			m_strTexte = texte;
		}
    }

    public String getTexte()
    {
		return m_strTexte;
    }

    public void setNumOrdre(long numOrdre)
    {
		if ( !areEqual(numOrdre, m_lNumOrdre) )
		{
			setModified();
			m_lNumOrdre = numOrdre;
		}
    }

    public long getNumOrdre()
    {
		return m_lNumOrdre;
    }

    public void setActif(boolean actif)
    {
		if ( !areEqual(actif, m_bActif) )
		{
			setModified();
			m_bActif = actif;
		}
    }

    public boolean getActif()
    {
		return m_bActif;
    }

    public void setHoroAgentCreation(String horoAgentCreation)
    {
		if ( !areEqual(horoAgentCreation, m_strHoroAgentCreation) )
		{
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
    }

    public String getHoroAgentCreation()
    {
		return m_strHoroAgentCreation;
    }

    public void setHoroDateCreation(Date horoDateCreation)
    {
		if ( !areEqual(horoDateCreation, m_dtHoroDateCreation) )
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
		if ( !areEqual(horoDateModification, m_dtHoroDateModification) )
		{
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
    }

    public Date getHoroDateModification()
    {
		return m_dtHoroDateModification;
    }

    public void setHoroAgentModification(String horoAgentModification)
    {
		if ( !areEqual(horoAgentModification, m_strHoroAgentModification) )
		{
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
    }

    public String getHoroAgentModification()
    {
		return m_strHoroAgentModification;
    }

    public void setIdCatalogueArrete(String idCatalogueArrete)
    {
		if ( !areEqual(idCatalogueArrete, m_strIdCatalogueArrete) )
		{
			setModified();
			m_strIdCatalogueArrete = idCatalogueArrete;
		}
    }

	public String getIdCatalogueArrete()
	{
		return m_strIdCatalogueArrete;
	}

    public boolean equals(Object obj)
    {
		// Accepts any IArrCatalogueArticleBean implementation, not only this class, and reads the
		// other side through its getters.
		if (obj instanceof IArrCatalogueArticleBean)
		{
			IArrCatalogueArticleBean other = (IArrCatalogueArticleBean) obj;


			// Each reference property follows the same null-aware test: both null counts as a
			// match, exactly one null fails, otherwise String or Date equals decides.
			if (getIdCatalogueArticle() != null)
			{
				if (!getIdCatalogueArticle().equals(other.getIdCatalogueArticle()))
					return false;
			}
			else if (other.getIdCatalogueArticle() != null)
				return false;

			if (getTitre() != null)
			{
				if (!getTitre().equals(other.getTitre()))
					return false;
			}
			else if (other.getTitre() != null)
				return false;

			if (getTexte() != null)
			{
				if (!getTexte().equals(other.getTexte()))
					return false;
			}
			else if (other.getTexte() != null)
				return false;

			// Primitive fields are compared with != against this bean's own fields, and the first
			// mismatch returns false without checking the rest.
			if ( m_lNumOrdre != other.getNumOrdre() )
				return false;

			if ( m_bActif != other.getActif() )
				return false;

			if (getHoroAgentCreation() != null)
			{
				if (!getHoroAgentCreation().equals(other.getHoroAgentCreation()))
					return false;
			}
			else if (other.getHoroAgentCreation() != null)
				return false;

			if (getHoroDateCreation() != null)
			{
				if (!getHoroDateCreation().equals(other.getHoroDateCreation()))
					return false;
			}
			else if (other.getHoroDateCreation() != null)
				return false;

			if (getHoroDateModification() != null)
			{
				if (!getHoroDateModification().equals(other.getHoroDateModification()))
					return false;
			}
			else if (other.getHoroDateModification() != null)
				return false;

			if (getHoroAgentModification() != null)
			{
				if (!getHoroAgentModification().equals(other.getHoroAgentModification()))
					return false;
			}
			else if (other.getHoroAgentModification() != null)
				return false;

			if (getIdCatalogueArrete() != null)
			{
				if (!getIdCatalogueArrete().equals(other.getIdCatalogueArrete()))
					return false;
			}
			else if (other.getIdCatalogueArrete() != null)
				return false;

			return true;
		}
		// Anything that does not implement the interface, null included, falls through to the
		// superclass equals.
		return super.equals(obj);
	}

    public IArrCatalogueArticleBean copy()
    {
		// The package-private constructor is reachable here; the new bean gets no OID.
		ArrCatalogueArticleBean newBean = new ArrCatalogueArticleBean();

		// Reads through getIdCatalogueArticle, so an OID-derived identifier ends up in the copy's
		// plain field.
		newBean.m_strIdCatalogueArticle = getIdCatalogueArticle();
		newBean.m_strTitre = m_strTitre;
		newBean.m_strTexte = m_strTexte;
		newBean.m_lNumOrdre = m_lNumOrdre;
		newBean.m_bActif = m_bActif;
		newBean.m_strHoroAgentCreation = m_strHoroAgentCreation;
		// Assignment copies the reference, so the copy and the source share the same Date objects.
		newBean.m_dtHoroDateCreation = m_dtHoroDateCreation;
		newBean.m_dtHoroDateModification = m_dtHoroDateModification;
		newBean.m_strHoroAgentModification = m_strHoroAgentModification;
		newBean.m_strIdCatalogueArrete = m_strIdCatalogueArrete;

		return newBean;
	}
}
