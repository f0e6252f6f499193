package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICourrierTypeBean;
import com.telroren.logipol.model.oid.CourrierTypeOID;
import com.telroren.util.HashToolkit;

/**
 * <UL>
 * <LI>Description : Classe d'implementation de l'interface ICourrierTypeBean</LI>
 * </UL>
 */
public class CourrierTypeBean extends AbstractBean implements ICourrierTypeBean
{
	//	OID associe au bean
	private OID m_oid;
	//	Identifiant courrier type
	private String m_strIdCourrierType;
	//	CourrierType : Nom du modele
	private String m_strNomModele;
	//	CourrierType : Nom
	private String m_strNom;
	//	CourrierType : Description
	private String m_strDescription;
	
	/**
	 * Constructeur
	 */
	CourrierTypeBean()
	{
	}
	
	/**
	 * La classe correspondante possede une OID associee
	 */
	@Override
	public boolean hasOID()
	{
		return true;
	}
	
	/**
	 * @return L'OID associe au bean
	 */
	@Override
	public OID getOID()
	{
		return m_oid;
	}
	
	/**
	 * Modifie l'OID associe au bean
	 * 
	 * @param p_oid Nouvel OID, de type CourrierTypeOID
	 */
	@Override
	public void setOID(OID p_oid)
	{
		// Only a CourrierTypeOID is accepted, and null is rejected too; getIdCourrierType relies
		// on this cast holding.
		if (!(p_oid instanceof CourrierTypeOID))
			throw new InvalidOIDImplementationException("Error while setting OID CourrierType, CourrierTypeOID implementation is expected");
	
		// Setting the first OID does not mark the bean modified. Only changing an existing OID to
		// a different one does.
		if ((m_oid != null) && (!m_oid.equals(p_oid)))
			setModified();
		
		m_oid = p_oid;
	}
	
	/**
	 * 
	 * @return Un hashcode valide
	 */
	@Override
	public int hashCode()
	{
		// The field order matches equals. The identifier comes through the getter, so setting an
		// OID can change the hash of a bean already stored in a hash-based collection.
		int iHash = 23;
		
		iHash = HashToolkit.hash(iHash, getIdCourrierType());
		iHash = HashToolkit.hash(iHash, getNomModele());
		iHash = HashToolkit.hash(iHash, getNom());
		iHash = HashToolkit.hash(iHash, getDescription());

		return iHash;
	}
	
	/**
	 * <UL>
	 * <LI>Fournit l'identifiant du type de courrier, pris dans l'OID si present</LI>
	 * </UL>
	 * 
	 * @return Identifiant CourrierType
	 */
	@Override
	public String getIdCourrierType()
	{
		// When an OID is present it overrides m_strIdCourrierType, even if the field holds another
		// value.
		if (m_oid != null)
		{
			return ((CourrierTypeOID)m_oid).getIdCourrierType();
		}

		return m_strIdCourrierType;
	}
	

	/**
	 * <UL>
	 * <LI>CourrierType : Modifie la valeur du nom du modele</LI>
	 * </UL>
	 * 
	 * @param p_strNomModele Nouvelle valeur du nom du modele
	 */
	public void setNomModele(String p_strNomModele)
	{
		// The bean is marked modified only on a real change; a null to null assignment counts as
		// no change.
		if (!areEqual(p_strNomModele, m_strNomModele))
		{
			setModified();
			m_strNomModele = p_strNomModele;
		}
	}
	
	/**
	 * <UL>
	 * <LI>CourrierType : Fournit la valeur du nom du modele</LI>
	 * </UL>
	 * 
	 * @return Valeur du nom du modele
	 */
	public String getNomModele()
	{
		return m_strNomModele;
	}
	

	/**
	 * <UL>
	 * <LI>CourrierType : Modifie la valeur du nom</LI>
	 * </UL>
	 * 
	 * @param p_strNom Nouvelle valeur du nom
	 */
	public void setNom(String p_strNom)
	{
		if (!areEqual(p_strNom, m_strNom))
		{
			setModified();
			m_strNom = p_strNom;
		}
	}
	
	/**
	 * <UL>
	 * <LI>CourrierType : Fournit la valeur du nom</LI>
	 * </UL>
	 * 
	 * @return Valeur du nom
	 */
	public String getNom()
	{
		return m_strNom;
	}
	

	/**
	 * <UL>
	 * <LI>CourrierType : Modifie la valeur de la description</LI>
	 * </UL>
	 * 
	 * @param p_strDescription Nouvelle valeur de la description
	 */
	public void setDescription(String p_strDescription)
	{
		if (!areEqual(p_strDescription, m_strDescription))
		{
			setModified();
			m_strDescription = p_strDescription;
		}
	}
	
	/**
	 * <UL>
	 * <LI>CourrierType : Fournit la valeur de la description</LI>
	 * </UL>
	 * 
	 * @return Valeur de la description
	 */
	public String getDescription()
	{
		return m_strDescription;
	}
	

	/**
	 * <UL>
	 * <LI>Compare avec un autre objet</LI>
	 * </UL>
	 * 
	 * @param o Autre objet a comparer
	 * @return <B>true</B> si les deux objets sont egaux
	 */
	@Override
	public boolean equals(Object o)
	{
		// Any ICourrierTypeBean implementation is compared field by field, with null equal only to
		// null; other objects go to AbstractBean.
		if (o instanceof ICourrierTypeBean)
		{
			ICourrierTypeBean courrierTypeBean = (ICourrierTypeBean) o;
			
			if (getIdCourrierType() != null)
			{
				if (!getIdCourrierType().equals(courrierTypeBean.getIdCourrierType())) return false;
			}
			else
			{
				if (courrierTypeBean.getIdCourrierType() != null) return false;
			}
			
			if (getNomModele() != null)
			{
				if (!getNomModele().equals(courrierTypeBean.getNomModele())) return false;
			}
			else
			{
				if (courrierTypeBean.getNomModele() != null) return false;
			}
			
			if (getNom() != null)
			{
				if (!getNom().equals(courrierTypeBean.getNom())) return false;
			}
			else
			{
				if (courrierTypeBean.getNom() != null) return false;
			}
			
			if (getDescription() != null)
			{
				if (!getDescription().equals(courrierTypeBean.getDescription())) return false;
			}
			else
			{
				if (courrierTypeBean.getDescription() != null) return false;
			}
			
			return true;
		}

		return super.equals(o);
	}
	
	/**
	 * Cree une copie du bean, sans son OID
	 */
	@Override
	public ICourrierTypeBean copy()
	{
		// The OID is left out and the identifier is copied through getIdCourrierType, so an
		// identifier held only in the OID is kept in the copy. No setter runs, so the copy is
		// never marked modified.
		CourrierTypeBean newCourrierTypeBean = new CourrierTypeBean();
		
		//	Identifiant
		newCourrierTypeBean.m_strIdCourrierType = getIdCourrierType();
		
		//	CourrierType : Nom du modele
		newCourrierTypeBean.m_strNomModele = m_strNomModele;
		
		//	CourrierType : Nom
		newCourrierTypeBean.m_strNom = m_strNom;
		
		//	CourrierType : Description
		newCourrierTypeBean.m_strDescription = m_strDescription;
		
		return newCourrierTypeBean;
	}

}
