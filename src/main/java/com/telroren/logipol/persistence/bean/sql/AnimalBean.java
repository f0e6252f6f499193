/*
 * Holds one animal record as a mutable bean: identifying and type references, an address, event
 * and return dates, two flags, descriptive text and creation and modification audit stamps. Each
 * setter compares the new value with the stored one through areEqual and calls setModified only
 * when they differ, so the inherited modified flag records real changes only. The animal's id
 * comes from an AnimalOID when one has been set, and otherwise from a plain string field that only
 * copy fills. equals and hashCode work over the same twenty-five values, and copy builds a
 * detached bean that compares equal to its source.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Bean behind IAnimalBean, extending AbstractBean, which supplies areEqual, setModified and the
 * fallback equals. The constructor is package-private, so only code in this package can create
 * instances; every field starts as null or false.
 */
public class AnimalBean extends AbstractBean implements IAnimalBean
{

	// CLASS MEMBERS
	/**
	 * member variable for the OID
	 */
	private OID m_oid;

	/**
	 * member variable for getter for association idAnimal
	 */
	private String m_strIdAnimal;

	/**
	 * member variable for setter for attribute idTypeAnimal
	 */
	private String m_strIdTypeAnimal;
	
	/**
	 * member variable for setter for attribute idTypeIdent
	 */
	private String m_strIdTypeIdent;
	
	/**
	 * member variable for setter for attribute idRace
	 */
	private String m_strIdRace;
	
	/**
	 * member variable for setter for attribute idRestituantAnim
	 */
	private String m_strIdRestituantAnim;
	
	/**
	 * member variable for setter for attribute idRue
	 */
	private String m_strIdRue;
	
	/**
	 * member variable for setter for attribute numVoie
	 */
	private String m_strNumVoie;
	
	/**
	 * member variable for setter for attribute libelleVoie
	 */
	private String m_strLibelleVoie;
	
	/**
	 * member variable for setter for attribute complementAdresse
	 */
	private String m_strComplementAdresse;
	
	/**
	 * member variable for setter for attribute codePostal
	 */
	private String m_strCodePostal;
	
	/**
	 * member variable for setter for attribute ville
	 */
	private String m_strVille;
	
	/**
	 * member variable for setter for attribute identifiant
	 */
	private String m_strIdentifiant;

		
	/**
	 * member variable for setter for attribute DateFait
	 */
	private Date m_dtDateFait;
	
	/**
	 * member variable for setter for attribute DateRestitution
	 */
	private Date m_dtDateRestitution;
	
	/**
	 * member variable for setter for attribute Trouve
	 */
	private boolean m_bTrouve;
	
	/**
	 * member variable for setter for attribute Observations
	 */
	private String m_strObservations;
	
	/**
	 * member variable for setter for attribute HoroAgentCreation
	 */
	private String m_strHoroAgentCreation;
	
	/**
	 * member variable for setter for attribute HoroAgentModification
	 */
	private String m_strHoroAgentModification;
	
	/**
	 * member variable for setter for attribute HoroDateCreation
	 */
	private Date m_dtHoroDateCreation;
	
	/**
	 * member variable for setter for attribute HoroDateModification
	 */
	private Date m_dtHoroDateModification;
	
	/**
	 * member variable for setter for attribute nom
	 */
	private String m_strNom;
	
	/**
	 * member variable for setter for attribute couleur
	 */
	private String m_strCouleur;
	
	/**
	 * member variable for setter for attribute Sexe
	 */
	private boolean m_bSexe;
	
	/**
	 * member variable for setter for attribute numeroIdentification
	 */
	private String m_strNumeroIdentification;
	
	/**
	 * member variable for setter for attribute emplacementIdentification
	 */
	private String m_strEmplacementIdentification;

	

	// CONSTRUCTOR

	/**
	 * default constructor
	 */
	AnimalBean()
	{}

	/**
	 * @see IAnimalBean#hasOID()
	 */
	public boolean hasOID()
	{
		// Returns true unconditionally, even on a fresh bean whose getOID still returns null
		// because setOID has not yet been called.
		return true;
	}

	/**
	 * @see IAnimalBean#getOID()
	 */
	public OID getOID()
	{
		// Stays null until setOID succeeds; a bean made by copy never has one, and its id then
		// comes from m_strIdAnimal.
		return m_oid;
	}

	/**
	 * @see IAnimalBean#setOID(OID)
	 */
	public void setOID(OID oid)
	{
		// A null argument also fails instanceof, so setOID(null) throws and the OID cannot be
		// cleared through this method once it is set.
		if (!(oid instanceof AnimalOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID "
					+ "Animal, " + "AnimalOID implementation is expected");
		}
		// The first assignment, made while m_oid is null, does not mark the bean, nor does
		// replacing an OID with one that equals it; only replacing an existing OID with a
		// different one calls setModified.
		if (m_oid != null && !m_oid.equals(oid))
		{
			setModified();
		}
		// Runs in every accepted case, so an equal OID still replaces the stored reference even
		// though the bean is not marked modified.
		m_oid = oid;
	}

	/**
	 * @see Object#hashCode()
	 */
	public int hashCode()
	{
		// Seed value that the first HashToolkit.hash call combines with the animal id.
		int nHash = 23;
		
		// Each hash call takes the previous result and the next value, in the same order as the
		// fields are declared, from getIdAnimal through getEmplacementIdentification. getIdAnimal
		// is used rather than the field, so the id comes from the OID when one is set. The
		// twenty-five values are the same ones equals compares, so a field added to one method
		// must also be added to the other.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(
				HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(
				HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(
				HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(
				HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(
				nHash, getIdAnimal()), getIdTypeAnimal()), getIdTypeIdent()), getIdRace()), getIdRestituantAnim()),
				getIdRue()), getNumVoie()), getLibelleVoie()), getComplementAdresse()), getCodePostal()),
				getVille()), getIdentifiant()), getDateFait()), getDateRestitution()), getTrouve()),
				getObservations()), getHoroAgentCreation()), getHoroAgentModification()), getHoroDateCreation()), getHoroDateModification()),
				getNom()), getCouleur()), getSexe()), getNumeroIdentification()), getEmplacementIdentification());

	}

	// association getter
	/**
	 * @see IAnimalBean#getIdAnimal()
	 */
	public String getIdAnimal()
	{
		// The OID takes precedence: when an AnimalOID is set, its id is returned and m_strIdAnimal
		// is ignored even if it holds a different value. The cast cannot fail, because setOID
		// accepts only AnimalOID instances.
		if (m_oid != null)
		{
			return ((AnimalOID) m_oid).getIdAnimal();
		}
		// Reached only when no OID is set; in this class m_strIdAnimal is written only by copy, so
		// on any other bean without an OID this returns null.
		return m_strIdAnimal;
	}

	/**
	 * @see IAnimalBean#setIdTypeAnimal(String)
	 */
	public void setIdTypeAnimal(String idTypeAnimal)
	{
		// Every setter below follows this pattern. When areEqual reports the new value equal to
		// the stored one, nothing happens and the bean is not marked. Otherwise setModified is
		// called first and the value is stored afterwards. Setting the same type id twice
		// therefore marks the bean at most once.
		if (!areEqual(idTypeAnimal, m_strIdTypeAnimal))
		{
			setModified();
			// The assignment sits inside the if block, so an unchanged value leaves both the field
			// and the modified flag untouched.
			m_strIdTypeAnimal = idTypeAnimal;
		}
	}

	/**
	 * @see IAnimalBean#getIdTypeAnimal()
	 */
	public String getIdTypeAnimal()
	{
		return m_strIdTypeAnimal;
	}
	
	/**
	 * @see IAnimalBean#setIdTypeIdent(String)
	 */
	public void setIdTypeIdent(String idTypeIdent)
	{
		if (!areEqual(idTypeIdent, m_strIdTypeIdent))
		{
			setModified();
			m_strIdTypeIdent = idTypeIdent;
		}
	}
	
	/**
	 * @see IAnimalBean#getIdTypeIdent()
	 */
	public String getIdTypeIdent()
	{
		return m_strIdTypeIdent;
	}
	
	/**
	 * @see IAnimalBean#setIdRace(String)
	 */
	public void setIdRace(String idRace)
	{
		if (!areEqual(idRace, m_strIdRace))
		{
			setModified();
			m_strIdRace = idRace;
		}
	}

	/**
	 * @see IAnimalBean#getIdRace()
	 */
	public String getIdRace()
	{
		return m_strIdRace;
	}
	
	/**
	 * @see IAnimalBean#setIdRestituantAnim(String)
	 */
	public void setIdRestituantAnim(String idRestituantAnim)
	{
		if (!areEqual(idRestituantAnim, m_strIdRestituantAnim))
		{
			setModified();
			m_strIdRestituantAnim = idRestituantAnim;
		}
	}

	/**
	 * @see IAnimalBean#getIdRestituantAnim()
	 */
	public String getIdRestituantAnim()
	{
		return m_strIdRestituantAnim;
	}

	
	/**
	 * @see IAnimalBean#setIdRue(String)
	 */
	public void setIdRue(String idRue)
	{
		// The four street and address parts and the city below are independent strings; no setter
		// checks them against each other or against the street id.
		if (!areEqual(idRue, m_strIdRue))
		{
			setModified();
			m_strIdRue = idRue;
		}
	}

	/**
	 * @see IAnimalBean#getIdRue()
	 */
	public String getIdRue()
	{
		return m_strIdRue;
	}
	
	/**
	 * @see IAnimalBean#setNumVoie(String)
	 */
	public void setNumVoie(String numVoie)
	{
		if (!areEqual(numVoie, m_strNumVoie))
		{
			setModified();
			m_strNumVoie = numVoie;
		}
	}

	/**
	 * @see IAnimalBean#getNumVoie()
	 */
	public String getNumVoie()
	{
		return m_strNumVoie;
	}
	
	
	/**
	 * @see IAnimalBean#setLibelleVoie(String)
	 */
	public void setLibelleVoie(String libelleVoie)
	{
		if (!areEqual(libelleVoie, m_strLibelleVoie))
		{
			setModified();
			m_strLibelleVoie = libelleVoie;
		}
	}

	/**
	 * @see IAnimalBean#getLibelleVoie()
	 */
	public String getLibelleVoie()
	{
		return m_strLibelleVoie;
	}
	
	/**
	 * @see IAnimalBean#setComplementAdresse(String)
	 */
	public void setComplementAdresse(String complementAdresse)
	{
		if (!areEqual(complementAdresse, m_strComplementAdresse))
		{
			setModified();
			m_strComplementAdresse = complementAdresse;
		}
	}

	/**
	 * @see IAnimalBean#getComplementAdresse()
	 */
	public String getComplementAdresse()
	{
		return m_strComplementAdresse;
	}
	
	/**
	 * @see IAnimalBean#setCodePostal(String)
	 */
	public void setCodePostal(String codePostal)
	{
		if (!areEqual(codePostal, m_strCodePostal))
		{
			setModified();
			m_strCodePostal = codePostal;
		}
	}

	/**
	 * @see IAnimalBean#getCodePostal()
	 */
	public String getCodePostal()
	{
		return m_strCodePostal;
	}
	
	/**
	 * @see IAnimalBean#setVille(String)
	 */
	public void setVille(String ville)
	{
		if (!areEqual(ville, m_strVille))
		{
			setModified();
			m_strVille = ville;
		}
	}

	/**
	 * @see IAnimalBean#getVille()
	 */
	public String getVille()
	{
		return m_strVille;
	}
	
	/**
	 * @see IAnimalBean#setIdentifiant(String)
	 */
	public void setIdentifiant(String identifiant)
	{
		if (!areEqual(identifiant, m_strIdentifiant))
		{
			setModified();
			m_strIdentifiant = identifiant;
		}
	}

	/**
	 * @see IAnimalBean#getIdentifiant()
	 */
	public String getIdentifiant()
	{
		return m_strIdentifiant;
	}
	
	/**
	 * @see IAnimalBean#setDateFait(Date)
	 */
	public void setDateFait(Date dateFait)
	{
		// Date setters store the Date reference they are given, so the caller and this bean share
		// the same object.
		if (!areEqual(dateFait, m_dtDateFait))
		{
			setModified();
			m_dtDateFait = dateFait;
		}
	}

	/**
	 * @see IAnimalBean#getDateFait()
	 */
	public Date getDateFait()
	{
		return m_dtDateFait;
	}
	
	/**
	 * @see IAnimalBean#setDateRestitution(Date)
	 */
	public void setDateRestitution(Date dateRestitution)
	{
		if (!areEqual(dateRestitution, m_dtDateRestitution))
		{
			setModified();
			m_dtDateRestitution = dateRestitution;
		}
	}

	/**
	 * @see IAnimalBean#getDateRestitution()
	 */
	public Date getDateRestitution()
	{
		return m_dtDateRestitution;
	}
	
	/**
	 * @see IAnimalBean#setTrouve(boolean)
	 */
	public void setTrouve(boolean trouve)
	{
		// m_bTrouve starts false, so calling setTrouve(false) on a new bean finds the values equal
		// and does not mark it modified; only setTrouve(true) does.
		if (!areEqual(trouve, m_bTrouve))
		{
			setModified();
			m_bTrouve = trouve;
		}
	}

	/**
	 * @see IAnimalBean#getTrouve()
	 */
	public boolean getTrouve()
	{
		return m_bTrouve;
	}
	
	/**
	 * @see IAnimalBean#setObservations(String)
	 */
	public void setObservations(String observations)
	{
		if (!areEqual(observations, m_strObservations))
		{
			setModified();
			m_strObservations = observations;
		}
	}

	/**
	 * @see IAnimalBean#getObservations()
	 */
	public String getObservations()
	{
		return m_strObservations;
	}
	
	/**
	 * @see IAnimalBean#setHoroAgentCreation(String)
	 */
	public void setHoroAgentCreation(String horoAgentCreation)
	{
		// The audit fields go through the same change check as the others, so writing an unchanged
		// creation agent does not mark the bean.
		if (!areEqual(horoAgentCreation, m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
	}

	/**
	 * @see IAnimalBean#getHoroAgentCreation()
	 */
	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	/**
	 * @see IAnimalBean#setHoroAgentModification(String)
	 */
	public void setHoroAgentModification(String horoAgentModification)
	{
		if (!areEqual(horoAgentModification, m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
	}

	/**
	 * @see IAnimalBean#getHoroAgentModification()
	 */
	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}
	
	/**
	 * @see IAnimalBean#setHoroDateCreation(Date)
	 */
	public void setHoroDateCreation(Date horoDateCreation)
	{
		// Writing a new creation or modification date here itself counts as a change and calls
		// setModified, like any other field.
		if (!areEqual(horoDateCreation, m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = horoDateCreation;
		}
	}

	/**
	 * @see IAnimalBean#getHoroDateCreation()
	 */
	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}
	
	/**
	 * @see IAnimalBean#setHoroDateModification(Date)
	 */
	public void setHoroDateModification(Date horoDateModification)
	{
		if (!areEqual(horoDateModification, m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
	}

	/**
	 * @see IAnimalBean#getHoroDateModification()
	 */
	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}
	
	/**
	 * @see IAnimalBean#setNom(String)
	 */
	public void setNom(String nom)
	{
		if (!areEqual(nom, m_strNom))
		{
			setModified();
			m_strNom = nom;
		}
	}

	/**
	 * @see IAnimalBean#getNom()
	 */
	public String getNom()
	{
		return m_strNom;
	}
	
	/**
	 * @see IAnimalBean#setCouleur(String)
	 */
	public void setCouleur(String couleur)
	{
		if (!areEqual(couleur, m_strCouleur))
		{
			setModified();
			m_strCouleur = couleur;
		}
	}

	/**
	 * @see IAnimalBean#getCouleur()
	 */
	public String getCouleur()
	{
		return m_strCouleur;
	}
	
	/**
	 * @see IAnimalBean#setSexe(boolean)
	 */
	public void setSexe(boolean sexe)
	{
		// As with setTrouve, m_bSexe starts false, so only a change to true on a new bean calls
		// setModified.
		if (!areEqual(sexe, m_bSexe))
		{
			setModified();
			m_bSexe = sexe;
		}
	}

	/**
	 * @see IAnimalBean#getSexe()
	 */
	public boolean getSexe()
	{
		return m_bSexe;
	}
	
	/**
	 * @see IAnimalBean#setNumeroIdentification(String)
	 */
	public void setNumeroIdentification(String numeroIdentification)
	{
		if (!areEqual(numeroIdentification, m_strNumeroIdentification))
		{
			setModified();
			m_strNumeroIdentification = numeroIdentification;
		}
	}

	/**
	 * @see IAnimalBean#getNumeroIdentification()
	 */
	public String getNumeroIdentification()
	{
		return m_strNumeroIdentification;
	}
	
	/**
	 * @see IAnimalBean#setEmplacementIdentification(String)
	 */
	public void setEmplacementIdentification(String emplacementIdentification)
	{
		if (!areEqual(emplacementIdentification, m_strEmplacementIdentification))
		{
			setModified();
			m_strEmplacementIdentification = emplacementIdentification;
		}
	}

	/**
	 * @see IAnimalBean#getEmplacementIdentification()
	 */
	public String getEmplacementIdentification()
	{
		return m_strEmplacementIdentification;
	}



	

	// Object methods
	/**
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// Accepts any IAnimalBean implementation, not only AnimalBean, and reads the other
		// object's values through its interface getters.
		if (obj instanceof IAnimalBean)
		{
			IAnimalBean objBean = (IAnimalBean) obj;

			// Null-safe comparison used for each reference field: a null value matches only null,
			// and a non-null value must equal the other's by its own equals. For example, when
			// this id is "A1" and the other's is null, "A1".equals(null) is false and the method
			// returns false; the first mismatch ends the method.
			if (this.getIdAnimal() != null)
			{
				if (!this.getIdAnimal().equals(objBean.getIdAnimal()))
				{
					return false;
				}
			}
			else if (objBean.getIdAnimal() != null)
			{
				return false;
			}

			// Field checks run in declaration order; the order affects only how early a mismatch
			// is found, not the result.
			if (this.getIdTypeAnimal() != null)
			{
				if (!this.getIdTypeAnimal().equals(objBean.getIdTypeAnimal()))
				{
					return false;
				}
			}
			else if (objBean.getIdTypeAnimal() != null)
			{
				return false;
			}

			if (this.getIdTypeIdent() != null)
			{
				if (!this.getIdTypeIdent().equals(objBean.getIdTypeIdent()))
				{
					return false;
				}
			}
			else if (objBean.getIdTypeIdent() != null)
			{
				return false;
			}
			
			if (this.getIdRace() != null)
			{
				if (!this.getIdRace().equals(objBean.getIdRace()))
				{
					return false;
				}
			}
			else if (objBean.getIdRace() != null)
			{
				return false;
			}
			
			if (this.getIdRestituantAnim() != null)
			{
				if (!this.getIdRestituantAnim().equals(objBean.getIdRestituantAnim()))
				{
					return false;
				}
			}
			else if (objBean.getIdRestituantAnim() != null)
			{
				return false;
			}
			
			if (this.getIdRue() != null)
			{
				if (!this.getIdRue().equals(objBean.getIdRue()))
				{
					return false;
				}
			}
			else if (objBean.getIdRue() != null)
			{
				return false;
			}
			
			if (this.getNumVoie() != null)
			{
				if (!this.getNumVoie().equals(objBean.getNumVoie()))
				{
					return false;
				}
			}
			else if (objBean.getNumVoie() != null)
			{
				return false;
			}
			
			if (this.getLibelleVoie() != null)
			{
				if (!this.getLibelleVoie().equals(objBean.getLibelleVoie()))
				{
					return false;
				}
			}
			else if (objBean.getLibelleVoie() != null)
			{
				return false;
			}
			
			if (this.getComplementAdresse() != null)
			{
				if (!this.getComplementAdresse().equals(objBean.getComplementAdresse()))
				{
					return false;
				}
			}
			else if (objBean.getComplementAdresse() != null)
			{
				return false;
			}
			
			if (this.getCodePostal() != null)
			{
				if (!this.getCodePostal().equals(objBean.getCodePostal()))
				{
					return false;
				}
			}
			else if (objBean.getCodePostal() != null)
			{
				return false;
			}
			
			if (this.getVille() != null)
			{
				if (!this.getVille().equals(objBean.getVille()))
				{
					return false;
				}
			}
			else if (objBean.getVille() != null)
			{
				return false;
			}
			
			if (this.getIdentifiant() != null)
			{
				if (!this.getIdentifiant().equals(objBean.getIdentifiant()))
				{
					return false;
				}
			}
			else if (objBean.getIdentifiant() != null)
			{
				return false;
			}
			
			// Date.equals compares the millisecond instants, so two separate Date objects for the
			// same moment count as equal.
			if (this.getDateFait() != null)
			{
				if (!this.getDateFait().equals(objBean.getDateFait()))
				{
					return false;
				}
			}
			else if (objBean.getDateFait() != null)
			{
				return false;
			}
			
			if (this.getDateRestitution() != null)
			{
				if (!this.getDateRestitution().equals(objBean.getDateRestitution()))
				{
					return false;
				}
			}
			else if (objBean.getDateRestitution() != null)
			{
				return false;
			}
			
			// Booleans need no null handling; the stored field is compared directly with the other
			// bean's getter.
			if (this.m_bTrouve != objBean.getTrouve())
			{
				return false;
			}
			
			if (this.getObservations() != null)
			{
				if (!this.getObservations().equals(objBean.getObservations()))
				{
					return false;
				}
			}
			else if (objBean.getObservations() != null)
			{
				return false;
			}
			
			if (this.getHoroAgentCreation() != null)
			{
				if (!this.getHoroAgentCreation().equals(objBean.getHoroAgentCreation()))
				{
					return false;
				}
			}
			else if (objBean.getHoroAgentCreation() != null)
			{
				return false;
			}

			if (this.getHoroAgentModification() != null)
			{
				if (!this.getHoroAgentModification().equals(objBean.getHoroAgentModification()))
				{
					return false;
				}
			}
			else if (objBean.getHoroAgentModification() != null)
			{
				return false;
			}
			
			if (this.getHoroDateCreation() != null)
			{
				if (!this.getHoroDateCreation().equals(objBean.getHoroDateCreation()))
				{
					return false;
				}
			}
			else if (objBean.getHoroDateCreation() != null)
			{
				return false;
			}
			
			if (this.getHoroDateModification() != null)
			{
				if (!this.getHoroDateModification().equals(objBean.getHoroDateModification()))
				{
					return false;
				}
			}
			else if (objBean.getHoroDateModification() != null)
			{
				return false;
			}
			
			if (this.getNom() != null)
			{
				if (!this.getNom().equals(objBean.getNom()))
				{
					return false;
				}
			}
			else if (objBean.getNom() != null)
			{
				return false;
			}
			
			if (this.getCouleur() != null)
			{
				if (!this.getCouleur().equals(objBean.getCouleur()))
				{
					return false;
				}
			}
			else if (objBean.getCouleur() != null)
			{
				return false;
			}
			
			// The flag is compared by field here as well, which for this class matches what
			// getSexe returns.
			if (this.m_bSexe != objBean.getSexe())
			{
				return false;
			}
			
			if (this.getNumeroIdentification() != null)
			{
				if (!this.getNumeroIdentification().equals(objBean.getNumeroIdentification()))
				{
					return false;
				}
			}
			else if (objBean.getNumeroIdentification() != null)
			{
				return false;
			}
			
			if (this.getEmplacementIdentification() != null)
			{
				if (!this.getEmplacementIdentification().equals(objBean.getEmplacementIdentification()))
				{
					return false;
				}
			}
			else if (objBean.getEmplacementIdentification() != null)
			{
				return false;
			}

			// Reached only when all twenty-five values match. The OID itself is not compared; only
			// the id it yields through getIdAnimal is checked.
			return true;
		}
		// Objects that are not IAnimalBean, including null, are left to AbstractBean.equals.
		return super.equals(obj);
	}

	/**
	 * @see IAnimalBean#copy()
	 */
	public IAnimalBean copy()
	{
		// The copy is built with direct field writes, so no setter runs and setModified is never
		// called on it. m_oid is not carried over; m_strIdAnimal takes getIdAnimal, so the copy
		// yields the same id as this bean.
		AnimalBean bean = new AnimalBean();
	    // Read through the getter, not the field, so that an id held only by the OID ends up in
	    // the copy's string field.
	    bean.m_strIdAnimal = this.getIdAnimal();
	    bean.m_strIdTypeAnimal = this.m_strIdTypeAnimal;
    	bean.m_strIdTypeIdent = this.m_strIdTypeIdent;
    	bean.m_strIdRace = this.m_strIdRace;
    	bean.m_strIdRestituantAnim = this.m_strIdRestituantAnim;
    	bean.m_strIdRue = this.m_strIdRue;
    	bean.m_strNumVoie = this.m_strNumVoie;
    	bean.m_strLibelleVoie = this.m_strLibelleVoie;
		bean.m_strComplementAdresse = this.m_strComplementAdresse;
		bean.m_strCodePostal = this.m_strCodePostal;
    	bean.m_strVille = this.m_strVille;
    	bean.m_strIdentifiant = this.m_strIdentifiant;
    	// Both dates are assigned by reference, so the copy and this bean hold the same Date
    	// objects.
    	bean.m_dtDateFait = this.m_dtDateFait;
    	bean.m_dtDateRestitution = this.m_dtDateRestitution;
    	// Primitive flags are copied by value, so later changes to either bean's flags do not
    	// reach the other.
    	bean.m_bTrouve = this.m_bTrouve;
    	bean.m_strObservations = this.m_strObservations;
    	bean.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
    	bean.m_strHoroAgentModification = this.m_strHoroAgentModification;
    	// The audit stamps are copied unchanged; nothing here records a new agent or date for the
    	// copy.
    	bean.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
    	bean.m_dtHoroDateModification = this.m_dtHoroDateModification;
    	bean.m_strNom = this.m_strNom;
    	bean.m_strCouleur = this.m_strCouleur;
    	bean.m_bSexe = this.m_bSexe;
    	bean.m_strNumeroIdentification = this.m_strNumeroIdentification;
    	bean.m_strEmplacementIdentification = this.m_strEmplacementIdentification;
		// The copy has no OID, so its getIdAnimal returns the string taken from this bean, and its
		// other twenty-four values are the same. It therefore passes equals against this bean and
		// yields the same hashCode, as long as HashToolkit.hash gives the same result for the same
		// inputs.
		return bean;
	}

}
