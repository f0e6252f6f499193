package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrArticleBean;
import com.telroren.logipol.model.oid.ArrArticleOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Persisted bean for an article, keyed by an ArrArticleOID. Every setter calls setModified only
 * when the value really changes, so assigning the same value, including null over null, leaves the
 * modified state untouched.
 */
@SuppressWarnings("all")
public class ArrArticleBean extends AbstractBean implements IArrArticleBean
{

	private OID m_oid;
	private String m_strIdArreteArticle;
	private String m_strTitre;
	private String m_strTexte;
	private long m_lNumOrdre;
	private boolean m_bActif;
	private String m_strIdArreteArticleCatalogue;
	private String m_strIdArreteArticleLogipedia;
	private String m_strHoroAgentCreation;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private String m_strHoroAgentModification;
	private String m_strIdArrete;

	/**
	 * Package-private constructor, so beans are made inside this package; copy() relies on it.
	 */
	ArrArticleBean()
	{
	}

	/**
	 * Tells that this object is identified by an ArrArticleOID.
	 */
	public boolean hasOID()
	{
		return true;
	}

	/**
	 * Gets the OID associated to this object.
	 */
	public OID getOID()
	{
		return m_oid;
	}

	/**
	 * Sets the specified object to use as an OID.
	 */
	public void setOID(OID oid_)
	{
		// A null OID also fails this instanceof test, so an OID can be replaced but never cleared
		// through this method.
		if (!(oid_ instanceof ArrArticleOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID ArrArticle, ArrArticleOID implementation is expected");
		}
		// Setting the first OID on a bean that has none does not mark it modified; only replacing
		// one OID with a different one does.
		if (m_oid != null && !m_oid.equals(oid_))
		{
			setModified();
		}
		m_oid = oid_;
	}

	/**
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Combines the same twelve values that equals compares, so beans equal under equals get
		// equal hashes. A field added to one method must be added to the other.
		int result = 23;
		// Uses the getter rather than the field, so once an OID is set the hash follows the OID's
		// key. Setting or replacing the OID changes the hash of a bean already stored in a
		// hash-based collection.
		result = HashToolkit.hash(result, getIdArreteArticle());
		result = HashToolkit.hash(result, getTitre());
		result = HashToolkit.hash(result, getTexte());
		result = HashToolkit.hash(result, getNumOrdre());
		result = HashToolkit.hash(result, getActif());
		result = HashToolkit.hash(result, getIdArreteArticleCatalogue());
		result = HashToolkit.hash(result, getIdArreteArticleLogipedia());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getIdArrete());
		return result;
	}

	/**
	 * Gets the oid attribute IdArreteArticle
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getIdArreteArticle()
	 */
	public String getIdArreteArticle()
	{
		// BEGIN_IGNORE_IN_TEMPLATE_IDgetIdArreteArticle
		if (m_oid != null)
		{
			// Once an OID is present its key wins over the field. The field is filled only by
			// copy(), and there is no setter for it here.
			return ((ArrArticleOID)m_oid).getIdArreteArticle();
		}
		// END_IGNORE_IN_TEMPLATE_IDgetIdArreteArticle
		return m_strIdArreteArticle;
	}

	/**
	 * Sets the value of the attribute Titre.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setTitre(String)
	 */
	public void setTitre(String arg_strTitre)
	{
		if (!areEqual(arg_strTitre, m_strTitre))
		{
			setModified();
			m_strTitre = arg_strTitre;
		}
	}

	/**
	 * Gets the value of the attribute Titre.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getTitre()
	 */
	public String getTitre()
	{
		return m_strTitre;
	}

	/**
	 * Sets the value of the attribute Texte.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setTexte(String)
	 */
	public void setTexte(String arg_strTexte)
	{
		if (!areEqual(arg_strTexte, m_strTexte))
		{
			setModified();
			m_strTexte = arg_strTexte;
		}
	}

	/**
	 * Gets the value of the attribute Texte.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getTexte()
	 */
	public String getTexte()
	{
		return m_strTexte;
	}

	/**
	 * Sets the value of the attribute NumOrdre.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setNumOrdre(long)
	 */
	public void setNumOrdre(long arg_lNumOrdre)
	{
		// The primitive long and boolean setters go through the same areEqual check as the object
		// setters, so a change is only flagged for a different value.
		if (!areEqual(arg_lNumOrdre, m_lNumOrdre))
		{
			setModified();
			m_lNumOrdre = arg_lNumOrdre;
		}
	}

	/**
	 * Gets the value of the attribute NumOrdre.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getNumOrdre()
	 */
	public long getNumOrdre()
	{
		return m_lNumOrdre;
	}

	/**
	 * Sets the value of the attribute Actif.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setActif(boolean)
	 */
	public void setActif(boolean arg_bActif)
	{
		if (!areEqual(arg_bActif, m_bActif))
		{
			setModified();
			m_bActif = arg_bActif;
		}
	}

	/**
	 * Gets the value of the attribute Actif.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getActif()
	 */
	public boolean getActif()
	{
		return m_bActif;
	}

	/**
	 * Sets the value of the attribute IdArreteArticleCatalogue.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setIdArreteArticleCatalogue(String)
	 */
	public void setIdArreteArticleCatalogue(String arg_strIdArreteArticleCatalogue)
	{
		if (!areEqual(arg_strIdArreteArticleCatalogue, m_strIdArreteArticleCatalogue))
		{
			setModified();
			m_strIdArreteArticleCatalogue = arg_strIdArreteArticleCatalogue;
		}
	}

	/**
	 * Gets the value of the attribute IdArreteArticleCatalogue.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getIdArreteArticleCatalogue()
	 */
	public String getIdArreteArticleCatalogue()
	{
		return m_strIdArreteArticleCatalogue;
	}

	/**
	 * Sets the value of the attribute IdArreteArticleLogipedia.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setIdArreteArticleLogipedia(String)
	 */
	public void setIdArreteArticleLogipedia(String arg_strIdArreteArticleLogipedia)
	{
		if (!areEqual(arg_strIdArreteArticleLogipedia, m_strIdArreteArticleLogipedia))
		{
			setModified();
			m_strIdArreteArticleLogipedia = arg_strIdArreteArticleLogipedia;
		}
	}

	/**
	 * Gets the value of the attribute IdArreteArticleLogipedia.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getIdArreteArticleLogipedia()
	 */
	public String getIdArreteArticleLogipedia()
	{
		return m_strIdArreteArticleLogipedia;
	}

	/**
	 * Sets the value of the attribute HoroAgentCreation.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setHoroAgentCreation(String)
	 */
	public void setHoroAgentCreation(String arg_strHoroAgentCreation)
	{
		if (!areEqual(arg_strHoroAgentCreation, m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation = arg_strHoroAgentCreation;
		}
	}

	/**
	 * Gets the value of the attribute HoroAgentCreation.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getHoroAgentCreation()
	 */
	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	/**
	 * Sets the value of the attribute HoroDateCreation.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setHoroDateCreation(Date)
	 */
	public void setHoroDateCreation(Date arg_dtHoroDateCreation)
	{
		if (!areEqual(arg_dtHoroDateCreation, m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = arg_dtHoroDateCreation;
		}
	}

	/**
	 * Gets the value of the attribute HoroDateCreation.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getHoroDateCreation()
	 */
	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}

	/**
	 * Sets the value of the attribute HoroDateModification.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setHoroDateModification(Date)
	 */
	public void setHoroDateModification(Date arg_dtHoroDateModification)
	{
		if (!areEqual(arg_dtHoroDateModification, m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = arg_dtHoroDateModification;
		}
	}

	/**
	 * Gets the value of the attribute HoroDateModification.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getHoroDateModification()
	 */
	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}

	/**
	 * Sets the value of the attribute HoroAgentModification.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setHoroAgentModification(String)
	 */
	public void setHoroAgentModification(String arg_strHoroAgentModification)
	{
		if (!areEqual(arg_strHoroAgentModification, m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification = arg_strHoroAgentModification;
		}
	}

	/**
	 * Gets the value of the attribute HoroAgentModification.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getHoroAgentModification()
	 */
	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}

	/**
	 * Sets the value of the attribute IdArrete.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#setIdArrete(String)
	 */
	public void setIdArrete(String arg_strIdArrete)
	{
		if (!areEqual(arg_strIdArrete, m_strIdArrete))
		{
			setModified();
			m_strIdArrete = arg_strIdArrete;
		}
	}

	/**
	 * Gets the value of the attribute IdArrete.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#getIdArrete()
	 */
	public String getIdArrete()
	{
		return m_strIdArrete;
	}

	/**
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// Compares every attribute, the OID key included through getIdArreteArticle, against any
		// IArrArticleBean implementation, not only this class. The OID object itself is not
		// compared.
		if (obj instanceof IArrArticleBean)
		{
			final IArrArticleBean bean = (IArrArticleBean)obj;
			// Null-safe comparison: two nulls count as equal, and null against a value does not.
			if (getIdArreteArticle() != null)
			{
				if (!getIdArreteArticle().equals(bean.getIdArreteArticle()))
				{
					return false;
				}
			}
			else if (bean.getIdArreteArticle() != null)
			{
				return false;
			}
			if (getTitre() != null)
			{
				if (!getTitre().equals(bean.getTitre()))
				{
					return false;
				}
			}
			else if (bean.getTitre() != null)
			{
				return false;
			}
			if (getTexte() != null)
			{
				if (!getTexte().equals(bean.getTexte()))
				{
					return false;
				}
			}
			else if (bean.getTexte() != null)
			{
				return false;
			}
			// The primitive fields are read directly here, while the other side is read through
			// its getters.
			if (!(m_lNumOrdre == bean.getNumOrdre()))
			{
				return false;
			}
			if (!(m_bActif == bean.getActif()))
			{
				return false;
			}
			if (getIdArreteArticleCatalogue() != null)
			{
				if (!getIdArreteArticleCatalogue().equals(bean.getIdArreteArticleCatalogue()))
				{
					return false;
				}
			}
			else if (bean.getIdArreteArticleCatalogue() != null)
			{
				return false;
			}
			if (getIdArreteArticleLogipedia() != null)
			{
				if (!getIdArreteArticleLogipedia().equals(bean.getIdArreteArticleLogipedia()))
				{
					return false;
				}
			}
			else if (bean.getIdArreteArticleLogipedia() != null)
			{
				return false;
			}
			if (getHoroAgentCreation() != null)
			{
				if (!getHoroAgentCreation().equals(bean.getHoroAgentCreation()))
				{
					return false;
				}
			}
			else if (bean.getHoroAgentCreation() != null)
			{
				return false;
			}
			// Uses Date.equals, so two dates are equal only when their millisecond values match.
			if (getHoroDateCreation() != null)
			{
				if (!getHoroDateCreation().equals(bean.getHoroDateCreation()))
				{
					return false;
				}
			}
			else if (bean.getHoroDateCreation() != null)
			{
				return false;
			}
			if (getHoroDateModification() != null)
			{
				if (!getHoroDateModification().equals(bean.getHoroDateModification()))
				{
					return false;
				}
			}
			else if (bean.getHoroDateModification() != null)
			{
				return false;
			}
			if (getHoroAgentModification() != null)
			{
				if (!getHoroAgentModification().equals(bean.getHoroAgentModification()))
				{
					return false;
				}
			}
			else if (bean.getHoroAgentModification() != null)
			{
				return false;
			}
			if (getIdArrete() != null)
			{
				if (!getIdArrete().equals(bean.getIdArrete()))
				{
					return false;
				}
			}
			else if (bean.getIdArrete() != null)
			{
				return false;
			}
			return true;
		}
		// Any other type falls back to the parent class's equals.
		return super.equals(obj);
	}

	/**
	 * Returns a copy of this object (the OID is not copied).
	 * 
	 * @see com.telroren.logipol.model.bean.IArrArticleBean#copy()
	 */
	public IArrArticleBean copy()
	{
		// The OID is not carried over. The copy's getIdArreteArticle therefore returns the copied
		// m_strIdArreteArticle field, which takes the source's getIdArreteArticle, OID key
		// included.
		final ArrArticleBean copy = new ArrArticleBean();
		// set values
		copy.m_strIdArreteArticle = getIdArreteArticle();
		copy.m_strTitre = m_strTitre;
		copy.m_strTexte = m_strTexte;
		copy.m_lNumOrdre = m_lNumOrdre;
		copy.m_bActif = m_bActif;
		copy.m_strIdArreteArticleCatalogue = m_strIdArreteArticleCatalogue;
		copy.m_strIdArreteArticleLogipedia = m_strIdArreteArticleLogipedia;
		copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
		// The Date references are shared with the source, not cloned, so changing one Date object
		// in place affects both beans.
		copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = m_dtHoroDateModification;
		copy.m_strHoroAgentModification = m_strHoroAgentModification;
		copy.m_strIdArrete = m_strIdArrete;

		return copy;
	}

}
