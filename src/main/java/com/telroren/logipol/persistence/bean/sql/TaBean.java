/*
 * Holds one record's values in a mutable bean whose setters report real changes to the inherited
 * modified flag and whose id can come from a TaOID. Each setter compares the new value with the
 * stored one through the inherited areEqual and, only on a difference, calls setModified and then
 * stores it. getIdTa reads the id from the OID once setOID has run and from m_strIdTa before that;
 * hashCode, equals and copy all go through getIdTa. hashCode, equals and copy cover the same data
 * fields in declaration order, so a new field needs adding to all three besides its getter and
 * setter.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Mutable JavaBean holding the data of a TA
 */
public class TaBean
	extends AbstractBean
	implements ITaBean
{
	/**
	* TaBean the object's OID 
	*/
	private OID  m_oid;

	/**
	 * Read by getIdTa only while m_oid is null. No setter writes it; within this class only copy
	 * fills it, with the source bean's getIdTa result, which is how an OID-less copy keeps the
	 * source's id.
	 */
	private String m_strIdTa;

	/**
	 * Each field from here to m_bPasDeRetraitDePoints has a getter and a setter and is covered by
	 * hashCode, equals and copy, in this same order. Object fields stay null until a setter or
	 * copy fills them.
	 */
	private String m_strIdTarif;

	private String m_strIdService;

	private String m_strCodeEtat;

	private String m_strIdCarnet;

	private String m_strCodeNatinf;

	private String m_strIdAgent;

	private String m_strIdOmp;

	private String m_strCodePays;

	private String m_strIdTypeVehicule;

	private String m_strIdMarqueVehicule;

	private String m_strIdRue;

	private String m_strHoroAgentCreation;

	private String m_strHoroAgentModification;

	/**
	 * Date fields keep the reference passed to their setter, getters hand out that same object and
	 * copy shares it with the clone, so changing a Date in place changes every bean holding it and
	 * goes around setModified.
	 */
	private java.util.Date m_dtHoroDateCreation;

	private java.util.Date m_dtHoroDateModification;

	private String m_strNumVoie;

	private String m_strLibelleVoie;

	private String m_strComplementAdresse;

	private String m_strCodePostal;

	private String m_strVille;

	private String m_strNumTa;

	private java.util.Date m_dtDateInfraction;

	private String m_strImatriculation;

	/**
	 * Primitive fields like this one start at false, 0 or 0.0 and so are never null; equals
	 * compares them with != on this bean's field against the other bean's getter, not with the
	 * null-safe test used for objects.
	 */
	private boolean m_bImmatriculationSpeciale;

	private long m_lVitesseAutorisee;

	private long m_lVitesseRetenue;

	/**
	 * Doubles are compared exactly in equals, so rounding matters: a stored 0.1 + 0.2 differs from
	 * 0.3 and makes two otherwise identical beans unequal.
	 */
	private double m_dConsignation;

	private String m_strReferenceConsignation;

	private java.util.Date m_dtDateTransmitionOmp;

	private java.util.Date m_dtDateEcheance;

	private double m_dMontantPercu;

	private java.util.Date m_dtDatePaiement;

	private boolean m_bPaiementParCheque;

	private java.util.Date m_dtDateAnnulation;

	private java.util.Date m_dtDateDestruction;

	private String m_strCommentaire;

	private boolean m_bRetraitDePoints;

	private java.util.Date m_dtDateDemandeExoneration;

	private String m_strMotifDemandeExoneration;

	private boolean m_bExoneration;

	private String m_strMotifAnnulation;

	private String m_strIdAgentAnnulation;

	private String m_strMatricule;

	private java.util.Date m_dtDateReponseExoneration;

	private String m_strReponseExoneration;

	/**
	 * Independent of m_bExoneration; no code here links the two flags or ties either one to the
	 * exoneration dates and texts.
	 */
	private boolean m_bStatusExoneration;

	private String m_strIdAgentReponseExoneration;

	private String m_strIdAgentDemandeExoneration;

	/**
	 * m_bRetraitDePoints and this flag are set separately, and nothing here stops both from being
	 * true at once.
	 */
	private boolean m_bPasDeRetraitDePoints;



	/* TaBean is mutable, only classes of this package may use the constructor */
	TaBean()
	{
	}
	

    /**
     * @return <code>true</code> as TaBean has OID
     */
    public boolean hasOID()
	{
		// Returns true unconditionally, even before setOID has run, while getOID still returns
		// null.
		return true;
	}
    
    /**
     * @return the object's OID
     */
    public OID getOID()
    {
    	// Null until setOID runs; copy does not transfer it, so getOID on a fresh copy returns
    	// null.
    	return m_oid;
    }

    /**
    * set the object's OID
    * @param oid the object's new OID, must be a TaOID
    */
    public void setOID( OID oid )
    {
    	// The instanceof test also fails for null, so setOID(null) throws; since only this method
    	// writes m_oid, an OID once set can be replaced but never cleared.
    	if( !(oid instanceof TaOID) )
    		throw new InvalidOIDImplementationException("Error while setting OID Ta, TaOID implementation is expected"); 
            
    	// Only replacing a different existing OID marks the bean modified. Example: with m_oid
    	// null, setOID(A) stores A with no setModified call; a later setOID(B) with A.equals(B)
    	// false calls setModified; setOID with an OID equal to the stored one leaves the flag
    	// alone.
    	if( m_oid != null && !m_oid.equals( oid ) )
    	{
    		setModified();
    	}   
    	// From this point getIdTa answers from this OID and m_strIdTa is ignored, so hashCode and
    	// equals follow the OID's id.
    	m_oid = oid;
    	/* OID never clones */
    }

	/**
	 * Starts at 23 and passes the running value and each data value to HashToolkit.hash in turn,
	 * so reordering the calls alters the result for every bean. It covers the same values, in the
	 * same order, as equals, and takes the id through getIdTa, so the OID contributes only its id.
	 * The result can change after any setter stores a new value, so a bean should not be modified
	 * while it sits as a key in a hash-based collection.
	 */
	public int hashCode()
	{
		int nHash = 23;
		nHash = HashToolkit.hash( nHash, getIdTa() );
		nHash = HashToolkit.hash( nHash, getIdTarif() );
		nHash = HashToolkit.hash( nHash, getIdService() );
		nHash = HashToolkit.hash( nHash, getCodeEtat() );
		nHash = HashToolkit.hash( nHash, getIdCarnet() );
		nHash = HashToolkit.hash( nHash, getCodeNatinf() );
		nHash = HashToolkit.hash( nHash, getIdAgent() );
		nHash = HashToolkit.hash( nHash, getIdOmp() );
		nHash = HashToolkit.hash( nHash, getCodePays() );
		nHash = HashToolkit.hash( nHash, getIdTypeVehicule() );
		nHash = HashToolkit.hash( nHash, getIdMarqueVehicule() );
		nHash = HashToolkit.hash( nHash, getIdRue() );
		nHash = HashToolkit.hash( nHash, getHoroAgentCreation() );
		nHash = HashToolkit.hash( nHash, getHoroAgentModification() );
		nHash = HashToolkit.hash( nHash, getHoroDateCreation() );
		nHash = HashToolkit.hash( nHash, getHoroDateModification() );
		nHash = HashToolkit.hash( nHash, getNumVoie() );
		nHash = HashToolkit.hash( nHash, getLibelleVoie() );
		nHash = HashToolkit.hash( nHash, getComplementAdresse() );
		nHash = HashToolkit.hash( nHash, getCodePostal() );
		nHash = HashToolkit.hash( nHash, getVille() );
		nHash = HashToolkit.hash( nHash, getNumTa() );
		nHash = HashToolkit.hash( nHash, getDateInfraction() );
		nHash = HashToolkit.hash( nHash, getImatriculation() );
		nHash = HashToolkit.hash( nHash, getImmatriculationSpeciale() );
		nHash = HashToolkit.hash( nHash, getVitesseAutorisee() );
		nHash = HashToolkit.hash( nHash, getVitesseRetenue() );
		nHash = HashToolkit.hash( nHash, getConsignation() );
		nHash = HashToolkit.hash( nHash, getReferenceConsignation() );
		nHash = HashToolkit.hash( nHash, getDateTransmitionOmp() );
		nHash = HashToolkit.hash( nHash, getDateEcheance() );
		nHash = HashToolkit.hash( nHash, getMontantPercu() );
		nHash = HashToolkit.hash( nHash, getDatePaiement() );
		nHash = HashToolkit.hash( nHash, getPaiementParCheque() );
		nHash = HashToolkit.hash( nHash, getDateAnnulation() );
		nHash = HashToolkit.hash( nHash, getDateDestruction() );
		nHash = HashToolkit.hash( nHash, getCommentaire() );
		nHash = HashToolkit.hash( nHash, getRetraitDePoints() );
		nHash = HashToolkit.hash( nHash, getDateDemandeExoneration() );
		nHash = HashToolkit.hash( nHash, getMotifDemandeExoneration() );
		nHash = HashToolkit.hash( nHash, getExoneration() );
		nHash = HashToolkit.hash( nHash, getMotifAnnulation() );
		nHash = HashToolkit.hash( nHash, getIdAgentAnnulation() );
		nHash = HashToolkit.hash( nHash, getMatricule() );
		nHash = HashToolkit.hash( nHash, getDateReponseExoneration() );
		nHash = HashToolkit.hash( nHash, getReponseExoneration() );
		nHash = HashToolkit.hash( nHash, getStatusExoneration() );
		nHash = HashToolkit.hash( nHash, getIdAgentReponseExoneration() );
		nHash = HashToolkit.hash( nHash, getIdAgentDemandeExoneration() );
		nHash = HashToolkit.hash( nHash, getPasDeRetraitDePoints() );
		return nHash;
	}
	
	/**
	 * Prefers the OID's id: with no OID and m_strIdTa holding "A", it returns "A"; after setOID
	 * with a TaOID whose getIdTa gives "B", it returns "B" whatever m_strIdTa holds.
	 */
	public String getIdTa()
	{
		// The cast cannot fail, because setOID rejects any OID that is not a TaOID and nothing
		// else assigns m_oid.
		if( m_oid != null )
			return ((TaOID)m_oid).getIdTa(); 	
		return m_strIdTa;
	}
	
	
	/**
	 * Like every setter in this class, it calls setModified and assigns only when areEqual reports
	 * a difference, so passing the stored value again leaves both the field and the modified flag
	 * as they were.
	 */
	public void setIdTarif(String strIdTarif)
	{
		if( !areEqual( strIdTarif, m_strIdTarif ) )
		{
			setModified();
			m_strIdTarif = strIdTarif;
		}
	}

	/**
	 * Getters return the field as stored, with no defaulting; an unset String comes back as null.
	 */
	public String getIdTarif()
	{
		return m_strIdTarif;
	}


	public void setIdService(String strIdService)
	{
		if( !areEqual( strIdService, m_strIdService ) )
		{
			setModified();
			m_strIdService = strIdService;
		}
	}

	public String getIdService()
	{
		return m_strIdService;
	}


	public void setCodeEtat(String strCodeEtat)
	{
		if( !areEqual( strCodeEtat, m_strCodeEtat ) )
		{
			setModified();
			m_strCodeEtat = strCodeEtat;
		}
	}

	public String getCodeEtat()
	{
		return m_strCodeEtat;
	}


	public void setIdCarnet(String strIdCarnet)
	{
		if( !areEqual( strIdCarnet, m_strIdCarnet ) )
		{
			setModified();
			m_strIdCarnet = strIdCarnet;
		}
	}

	public String getIdCarnet()
	{
		return m_strIdCarnet;
	}


	public void setCodeNatinf(String strCodeNatinf)
	{
		if( !areEqual( strCodeNatinf, m_strCodeNatinf ) )
		{
			setModified();
			m_strCodeNatinf = strCodeNatinf;
		}
	}

	public String getCodeNatinf()
	{
		return m_strCodeNatinf;
	}


	public void setIdAgent(String strIdAgent)
	{
		if( !areEqual( strIdAgent, m_strIdAgent ) )
		{
			setModified();
			m_strIdAgent = strIdAgent;
		}
	}

	public String getIdAgent()
	{
		return m_strIdAgent;
	}


	public void setIdOmp(String strIdOmp)
	{
		if( !areEqual( strIdOmp, m_strIdOmp ) )
		{
			setModified();
			m_strIdOmp = strIdOmp;
		}
	}

	public String getIdOmp()
	{
		return m_strIdOmp;
	}


	public void setCodePays(String strCodePays)
	{
		if( !areEqual( strCodePays, m_strCodePays ) )
		{
			setModified();
			m_strCodePays = strCodePays;
		}
	}

	public String getCodePays()
	{
		return m_strCodePays;
	}


	public void setIdTypeVehicule(String strIdTypeVehicule)
	{
		if( !areEqual( strIdTypeVehicule, m_strIdTypeVehicule ) )
		{
			setModified();
			m_strIdTypeVehicule = strIdTypeVehicule;
		}
	}

	public String getIdTypeVehicule()
	{
		return m_strIdTypeVehicule;
	}


	public void setIdMarqueVehicule(String strIdMarqueVehicule)
	{
		if( !areEqual( strIdMarqueVehicule, m_strIdMarqueVehicule ) )
		{
			setModified();
			m_strIdMarqueVehicule = strIdMarqueVehicule;
		}
	}

	public String getIdMarqueVehicule()
	{
		return m_strIdMarqueVehicule;
	}


	public void setIdRue(String strIdRue)
	{
		if( !areEqual( strIdRue, m_strIdRue ) )
		{
			setModified();
			m_strIdRue = strIdRue;
		}
	}

	public String getIdRue()
	{
		return m_strIdRue;
	}


	public void setHoroAgentCreation(String strHoroAgentCreation)
	{
		if( !areEqual( strHoroAgentCreation, m_strHoroAgentCreation ) )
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
		if( !areEqual( strHoroAgentModification, m_strHoroAgentModification ) )
		{
			setModified();
			m_strHoroAgentModification = strHoroAgentModification;
		}
	}

	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}


	/**
	 * Date setters go through the same areEqual check with Date arguments, then store the caller's
	 * Date object itself rather than a copy of it.
	 */
	public void setHoroDateCreation(java.util.Date dateHoroDateCreation)
	{
		if( !areEqual( dateHoroDateCreation, m_dtHoroDateCreation ) )
		{
			setModified();
			m_dtHoroDateCreation = dateHoroDateCreation;
		}
	}

	/**
	 * Returns the stored Date object, so a caller that changes it alters this bean's value without
	 * setModified being called.
	 */
	public java.util.Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}


	public void setHoroDateModification(java.util.Date dateHoroDateModification)
	{
		if( !areEqual( dateHoroDateModification, m_dtHoroDateModification ) )
		{
			setModified();
			m_dtHoroDateModification = dateHoroDateModification;
		}
	}

	public java.util.Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}


	public void setNumVoie(String strNumVoie)
	{
		if( !areEqual( strNumVoie, m_strNumVoie ) )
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
		if( !areEqual( strLibelleVoie, m_strLibelleVoie ) )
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
		if( !areEqual( strComplementAdresse, m_strComplementAdresse ) )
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
		if( !areEqual( strCodePostal, m_strCodePostal ) )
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
		if( !areEqual( strVille, m_strVille ) )
		{
			setModified();
			m_strVille = strVille;
		}
	}

	public String getVille()
	{
		return m_strVille;
	}


	public void setNumTa(String strNumTa)
	{
		if( !areEqual( strNumTa, m_strNumTa ) )
		{
			setModified();
			m_strNumTa = strNumTa;
		}
	}

	public String getNumTa()
	{
		return m_strNumTa;
	}


	public void setDateInfraction(java.util.Date dateDateInfraction)
	{
		if( !areEqual( dateDateInfraction, m_dtDateInfraction ) )
		{
			setModified();
			m_dtDateInfraction = dateDateInfraction;
		}
	}

	public java.util.Date getDateInfraction()
	{
		return m_dtDateInfraction;
	}


	public void setImatriculation(String strImatriculation)
	{
		if( !areEqual( strImatriculation, m_strImatriculation ) )
		{
			setModified();
			m_strImatriculation = strImatriculation;
		}
	}

	public String getImatriculation()
	{
		return m_strImatriculation;
	}


	/**
	 * Boolean setters pass primitive values to areEqual; the field starts false, so on a fresh
	 * bean the first call is compared against false, not against an unset value.
	 */
	public void setImmatriculationSpeciale(boolean bImmatriculationSpeciale)
	{
		if( !areEqual( bImmatriculationSpeciale, m_bImmatriculationSpeciale ) )
		{
			setModified();
			m_bImmatriculationSpeciale = bImmatriculationSpeciale;
		}
	}

	public boolean getImmatriculationSpeciale()
	{
		return m_bImmatriculationSpeciale;
	}


	/**
	 * Both speeds start at 0, so a fresh bean reads 0 for each until set; no range or sign check
	 * is made here, and the allowed and retained values are never compared with each other.
	 */
	public void setVitesseAutorisee(long lVitesseAutorisee)
	{
		if( !areEqual( lVitesseAutorisee, m_lVitesseAutorisee ) )
		{
			setModified();
			m_lVitesseAutorisee = lVitesseAutorisee;
		}
	}

	public long getVitesseAutorisee()
	{
		return m_lVitesseAutorisee;
	}


	public void setVitesseRetenue(long lVitesseRetenue)
	{
		if( !areEqual( lVitesseRetenue, m_lVitesseRetenue ) )
		{
			setModified();
			m_lVitesseRetenue = lVitesseRetenue;
		}
	}

	public long getVitesseRetenue()
	{
		return m_lVitesseRetenue;
	}


	/**
	 * Any double, negative ones included, is accepted; the only test is areEqual against the
	 * stored amount before setModified and the assignment.
	 */
	public void setConsignation(double dConsignation)
	{
		if( !areEqual( dConsignation, m_dConsignation ) )
		{
			setModified();
			m_dConsignation = dConsignation;
		}
	}

	public double getConsignation()
	{
		return m_dConsignation;
	}


	public void setReferenceConsignation(String strReferenceConsignation)
	{
		if( !areEqual( strReferenceConsignation, m_strReferenceConsignation ) )
		{
			setModified();
			m_strReferenceConsignation = strReferenceConsignation;
		}
	}

	public String getReferenceConsignation()
	{
		return m_strReferenceConsignation;
	}


	public void setDateTransmitionOmp(java.util.Date dateDateTransmitionOmp)
	{
		if( !areEqual( dateDateTransmitionOmp, m_dtDateTransmitionOmp ) )
		{
			setModified();
			m_dtDateTransmitionOmp = dateDateTransmitionOmp;
		}
	}

	public java.util.Date getDateTransmitionOmp()
	{
		return m_dtDateTransmitionOmp;
	}


	public void setDateEcheance(java.util.Date dateDateEcheance)
	{
		if( !areEqual( dateDateEcheance, m_dtDateEcheance ) )
		{
			setModified();
			m_dtDateEcheance = dateDateEcheance;
		}
	}

	public java.util.Date getDateEcheance()
	{
		return m_dtDateEcheance;
	}


	/**
	 * Stored independently of m_dConsignation; nothing here relates the amount received to it or
	 * to the payment date.
	 */
	public void setMontantPercu(double dMontantPercu)
	{
		if( !areEqual( dMontantPercu, m_dMontantPercu ) )
		{
			setModified();
			m_dMontantPercu = dMontantPercu;
		}
	}

	public double getMontantPercu()
	{
		return m_dMontantPercu;
	}


	public void setDatePaiement(java.util.Date dateDatePaiement)
	{
		if( !areEqual( dateDatePaiement, m_dtDatePaiement ) )
		{
			setModified();
			m_dtDatePaiement = dateDatePaiement;
		}
	}

	public java.util.Date getDatePaiement()
	{
		return m_dtDatePaiement;
	}


	/**
	 * Only flips the flag; no payment date or amount has to be set for it to be true.
	 */
	public void setPaiementParCheque(boolean bPaiementParCheque)
	{
		if( !areEqual( bPaiementParCheque, m_bPaiementParCheque ) )
		{
			setModified();
			m_bPaiementParCheque = bPaiementParCheque;
		}
	}

	public boolean getPaiementParCheque()
	{
		return m_bPaiementParCheque;
	}


	public void setDateAnnulation(java.util.Date dateDateAnnulation)
	{
		if( !areEqual( dateDateAnnulation, m_dtDateAnnulation ) )
		{
			setModified();
			m_dtDateAnnulation = dateDateAnnulation;
		}
	}

	public java.util.Date getDateAnnulation()
	{
		return m_dtDateAnnulation;
	}


	public void setDateDestruction(java.util.Date dateDateDestruction)
	{
		if( !areEqual( dateDateDestruction, m_dtDateDestruction ) )
		{
			setModified();
			m_dtDateDestruction = dateDateDestruction;
		}
	}

	public java.util.Date getDateDestruction()
	{
		return m_dtDateDestruction;
	}


	public void setCommentaire(String strCommentaire)
	{
		if( !areEqual( strCommentaire, m_strCommentaire ) )
		{
			setModified();
			m_strCommentaire = strCommentaire;
		}
	}

	public String getCommentaire()
	{
		return m_strCommentaire;
	}


	/**
	 * Writes m_bRetraitDePoints only; the separate m_bPasDeRetraitDePoints flag is not adjusted
	 * here.
	 */
	public void setRetraitDePoints(boolean bRetraitDePoints)
	{
		if( !areEqual( bRetraitDePoints, m_bRetraitDePoints ) )
		{
			setModified();
			m_bRetraitDePoints = bRetraitDePoints;
		}
	}

	public boolean getRetraitDePoints()
	{
		return m_bRetraitDePoints;
	}


	/**
	 * No setter checks one value against another; for example a response date earlier than this
	 * request date is stored as given.
	 */
	public void setDateDemandeExoneration(java.util.Date dateDateDemandeExoneration)
	{
		if( !areEqual( dateDateDemandeExoneration, m_dtDateDemandeExoneration ) )
		{
			setModified();
			m_dtDateDemandeExoneration = dateDateDemandeExoneration;
		}
	}

	public java.util.Date getDateDemandeExoneration()
	{
		return m_dtDateDemandeExoneration;
	}


	public void setMotifDemandeExoneration(String strMotifDemandeExoneration)
	{
		if( !areEqual( strMotifDemandeExoneration, m_strMotifDemandeExoneration ) )
		{
			setModified();
			m_strMotifDemandeExoneration = strMotifDemandeExoneration;
		}
	}

	public String getMotifDemandeExoneration()
	{
		return m_strMotifDemandeExoneration;
	}


	public void setExoneration(boolean bExoneration)
	{
		if( !areEqual( bExoneration, m_bExoneration ) )
		{
			setModified();
			m_bExoneration = bExoneration;
		}
	}

	public boolean getExoneration()
	{
		return m_bExoneration;
	}


	public void setMotifAnnulation(String strMotifAnnulation)
	{
		if( !areEqual( strMotifAnnulation, m_strMotifAnnulation ) )
		{
			setModified();
			m_strMotifAnnulation = strMotifAnnulation;
		}
	}

	public String getMotifAnnulation()
	{
		return m_strMotifAnnulation;
	}


	public void setIdAgentAnnulation(String strIdAgentAnnulation)
	{
		if( !areEqual( strIdAgentAnnulation, m_strIdAgentAnnulation ) )
		{
			setModified();
			m_strIdAgentAnnulation = strIdAgentAnnulation;
		}
	}

	public String getIdAgentAnnulation()
	{
		return m_strIdAgentAnnulation;
	}


	public void setMatricule(String strMatricule)
	{
		if( !areEqual( strMatricule, m_strMatricule ) )
		{
			setModified();
			m_strMatricule = strMatricule;
		}
	}

	public String getMatricule()
	{
		return m_strMatricule;
	}


	public void setDateReponseExoneration(java.util.Date dateDateReponseExoneration)
	{
		if( !areEqual( dateDateReponseExoneration, m_dtDateReponseExoneration ) )
		{
			setModified();
			m_dtDateReponseExoneration = dateDateReponseExoneration;
		}
	}

	public java.util.Date getDateReponseExoneration()
	{
		return m_dtDateReponseExoneration;
	}


	public void setReponseExoneration(String strReponseExoneration)
	{
		if( !areEqual( strReponseExoneration, m_strReponseExoneration ) )
		{
			setModified();
			m_strReponseExoneration = strReponseExoneration;
		}
	}

	public String getReponseExoneration()
	{
		return m_strReponseExoneration;
	}


	/**
	 * Sets m_bStatusExoneration alone; m_bExoneration keeps whatever value it had.
	 */
	public void setStatusExoneration(boolean bStatusExoneration)
	{
		if( !areEqual( bStatusExoneration, m_bStatusExoneration ) )
		{
			setModified();
			m_bStatusExoneration = bStatusExoneration;
		}
	}

	public boolean getStatusExoneration()
	{
		return m_bStatusExoneration;
	}


	public void setIdAgentReponseExoneration(String strIdAgentReponseExoneration)
	{
		if( !areEqual( strIdAgentReponseExoneration, m_strIdAgentReponseExoneration ) )
		{
			setModified();
			m_strIdAgentReponseExoneration = strIdAgentReponseExoneration;
		}
	}

	public String getIdAgentReponseExoneration()
	{
		return m_strIdAgentReponseExoneration;
	}


	public void setIdAgentDemandeExoneration(String strIdAgentDemandeExoneration)
	{
		if( !areEqual( strIdAgentDemandeExoneration, m_strIdAgentDemandeExoneration ) )
		{
			setModified();
			m_strIdAgentDemandeExoneration = strIdAgentDemandeExoneration;
		}
	}

	public String getIdAgentDemandeExoneration()
	{
		return m_strIdAgentDemandeExoneration;
	}


	public void setPasDeRetraitDePoints(boolean bPasDeRetraitDePoints)
	{
		if( !areEqual( bPasDeRetraitDePoints, m_bPasDeRetraitDePoints ) )
		{
			setModified();
			m_bPasDeRetraitDePoints = bPasDeRetraitDePoints;
		}
	}

	public boolean getPasDeRetraitDePoints()
	{
		return m_bPasDeRetraitDePoints;
	}


	/**
	 * Accepts any ITaBean, not only TaBean, reads the other side only through its getters and
	 * returns false at the first difference. Object values use a null-safe test: both null match,
	 * exactly one null is a mismatch, otherwise equals decides. The OID object itself is not
	 * compared, only the id getIdTa yields, so a bean with an OID equals an OID-less bean holding
	 * that id in m_strIdTa when every other value matches.
	 */
	public boolean equals( Object o )
	{
		if( o instanceof ITaBean )
		{
			ITaBean bn = (ITaBean)o;
			// Example: ids "A" and "A" pass; this null and the other "A" fails through the right
			// branch; both null pass. The same pattern repeats for every object value below.
			if( getIdTa() != null ? !getIdTa().equals( bn.getIdTa() ) : bn.getIdTa() != null ) return false;
			if( getIdTarif() != null ? !getIdTarif().equals( bn.getIdTarif() ) : bn.getIdTarif() != null ) return false;
			if( getIdService() != null ? !getIdService().equals( bn.getIdService() ) : bn.getIdService() != null ) return false;
			if( getCodeEtat() != null ? !getCodeEtat().equals( bn.getCodeEtat() ) : bn.getCodeEtat() != null ) return false;
			if( getIdCarnet() != null ? !getIdCarnet().equals( bn.getIdCarnet() ) : bn.getIdCarnet() != null ) return false;
			if( getCodeNatinf() != null ? !getCodeNatinf().equals( bn.getCodeNatinf() ) : bn.getCodeNatinf() != null ) return false;
			if( getIdAgent() != null ? !getIdAgent().equals( bn.getIdAgent() ) : bn.getIdAgent() != null ) return false;
			if( getIdOmp() != null ? !getIdOmp().equals( bn.getIdOmp() ) : bn.getIdOmp() != null ) return false;
			if( getCodePays() != null ? !getCodePays().equals( bn.getCodePays() ) : bn.getCodePays() != null ) return false;
			if( getIdTypeVehicule() != null ? !getIdTypeVehicule().equals( bn.getIdTypeVehicule() ) : bn.getIdTypeVehicule() != null ) return false;
			if( getIdMarqueVehicule() != null ? !getIdMarqueVehicule().equals( bn.getIdMarqueVehicule() ) : bn.getIdMarqueVehicule() != null ) return false;
			if( getIdRue() != null ? !getIdRue().equals( bn.getIdRue() ) : bn.getIdRue() != null ) return false;
			if( getHoroAgentCreation() != null ? !getHoroAgentCreation().equals( bn.getHoroAgentCreation() ) : bn.getHoroAgentCreation() != null ) return false;
			if( getHoroAgentModification() != null ? !getHoroAgentModification().equals( bn.getHoroAgentModification() ) : bn.getHoroAgentModification() != null ) return false;
			// Dates compare through Date.equals, so two distinct Date objects holding the same
			// millisecond value match.
			if( getHoroDateCreation() != null ? !getHoroDateCreation().equals( bn.getHoroDateCreation() ) : bn.getHoroDateCreation() != null ) return false;
			if( getHoroDateModification() != null ? !getHoroDateModification().equals( bn.getHoroDateModification() ) : bn.getHoroDateModification() != null ) return false;
			if( getNumVoie() != null ? !getNumVoie().equals( bn.getNumVoie() ) : bn.getNumVoie() != null ) return false;
			if( getLibelleVoie() != null ? !getLibelleVoie().equals( bn.getLibelleVoie() ) : bn.getLibelleVoie() != null ) return false;
			if( getComplementAdresse() != null ? !getComplementAdresse().equals( bn.getComplementAdresse() ) : bn.getComplementAdresse() != null ) return false;
			if( getCodePostal() != null ? !getCodePostal().equals( bn.getCodePostal() ) : bn.getCodePostal() != null ) return false;
			if( getVille() != null ? !getVille().equals( bn.getVille() ) : bn.getVille() != null ) return false;
			if( getNumTa() != null ? !getNumTa().equals( bn.getNumTa() ) : bn.getNumTa() != null ) return false;
			if( getDateInfraction() != null ? !getDateInfraction().equals( bn.getDateInfraction() ) : bn.getDateInfraction() != null ) return false;
			if( getImatriculation() != null ? !getImatriculation().equals( bn.getImatriculation() ) : bn.getImatriculation() != null ) return false;
			// Primitive values read this bean's field directly and the other bean's getter; for a
			// TaBean on the other side both return the field.
			if( m_bImmatriculationSpeciale != bn.getImmatriculationSpeciale() ) return false;
			if( m_lVitesseAutorisee != bn.getVitesseAutorisee() ) return false;
			if( m_lVitesseRetenue != bn.getVitesseRetenue() ) return false;
			if( m_dConsignation != bn.getConsignation() ) return false;
			if( getReferenceConsignation() != null ? !getReferenceConsignation().equals( bn.getReferenceConsignation() ) : bn.getReferenceConsignation() != null ) return false;
			if( getDateTransmitionOmp() != null ? !getDateTransmitionOmp().equals( bn.getDateTransmitionOmp() ) : bn.getDateTransmitionOmp() != null ) return false;
			if( getDateEcheance() != null ? !getDateEcheance().equals( bn.getDateEcheance() ) : bn.getDateEcheance() != null ) return false;
			if( m_dMontantPercu != bn.getMontantPercu() ) return false;
			if( getDatePaiement() != null ? !getDatePaiement().equals( bn.getDatePaiement() ) : bn.getDatePaiement() != null ) return false;
			if( m_bPaiementParCheque != bn.getPaiementParCheque() ) return false;
			if( getDateAnnulation() != null ? !getDateAnnulation().equals( bn.getDateAnnulation() ) : bn.getDateAnnulation() != null ) return false;
			if( getDateDestruction() != null ? !getDateDestruction().equals( bn.getDateDestruction() ) : bn.getDateDestruction() != null ) return false;
			if( getCommentaire() != null ? !getCommentaire().equals( bn.getCommentaire() ) : bn.getCommentaire() != null ) return false;
			if( m_bRetraitDePoints != bn.getRetraitDePoints() ) return false;
			if( getDateDemandeExoneration() != null ? !getDateDemandeExoneration().equals( bn.getDateDemandeExoneration() ) : bn.getDateDemandeExoneration() != null ) return false;
			if( getMotifDemandeExoneration() != null ? !getMotifDemandeExoneration().equals( bn.getMotifDemandeExoneration() ) : bn.getMotifDemandeExoneration() != null ) return false;
			if( m_bExoneration != bn.getExoneration() ) return false;
			if( getMotifAnnulation() != null ? !getMotifAnnulation().equals( bn.getMotifAnnulation() ) : bn.getMotifAnnulation() != null ) return false;
			if( getIdAgentAnnulation() != null ? !getIdAgentAnnulation().equals( bn.getIdAgentAnnulation() ) : bn.getIdAgentAnnulation() != null ) return false;
			if( getMatricule() != null ? !getMatricule().equals( bn.getMatricule() ) : bn.getMatricule() != null ) return false;
			if( getDateReponseExoneration() != null ? !getDateReponseExoneration().equals( bn.getDateReponseExoneration() ) : bn.getDateReponseExoneration() != null ) return false;
			if( getReponseExoneration() != null ? !getReponseExoneration().equals( bn.getReponseExoneration() ) : bn.getReponseExoneration() != null ) return false;
			if( m_bStatusExoneration != bn.getStatusExoneration() ) return false;
			if( getIdAgentReponseExoneration() != null ? !getIdAgentReponseExoneration().equals( bn.getIdAgentReponseExoneration() ) : bn.getIdAgentReponseExoneration() != null ) return false;
			if( getIdAgentDemandeExoneration() != null ? !getIdAgentDemandeExoneration().equals( bn.getIdAgentDemandeExoneration() ) : bn.getIdAgentDemandeExoneration() != null ) return false;
			// Last comparison; reaching the return below means every value matched.
			if( m_bPasDeRetraitDePoints != bn.getPasDeRetraitDePoints() ) return false;
			return true;
		}
		// Anything that is not an ITaBean, null included, goes to the inherited equals, so the
		// answer for those objects comes from AbstractBean.
		return super.equals( o );
	}
	/**
	 * Builds a separate bean holding the same values by assigning fields directly, which goes
	 * around the setters, so no setModified call is made on the clone while it is filled. Dates
	 * are shared with this bean, not duplicated. Every value equals compares is transferred, and
	 * the clone's getIdTa yields this bean's id, so the clone matches this bean value for value.
	 */
	public ITaBean copy()
	{
		// Created through the package-private constructor; its fields hold Java defaults until the
		// assignments below overwrite them.
		TaBean clone = new TaBean();
		// m_oid is not copied. The copy starts without an OID, so its getIdTa returns its
		// m_strIdTa, which takes this bean's own getIdTa result.
		clone.m_strIdTa = getIdTa();
		// The remaining fields follow declaration order, the same as hashCode and equals; a field
		// added to the class but left out here would stay at its default in every copy.
		clone.m_strIdTarif = m_strIdTarif;
		clone.m_strIdService = m_strIdService;
		clone.m_strCodeEtat = m_strCodeEtat;
		clone.m_strIdCarnet = m_strIdCarnet;
		clone.m_strCodeNatinf = m_strCodeNatinf;
		clone.m_strIdAgent = m_strIdAgent;
		clone.m_strIdOmp = m_strIdOmp;
		clone.m_strCodePays = m_strCodePays;
		clone.m_strIdTypeVehicule = m_strIdTypeVehicule;
		clone.m_strIdMarqueVehicule = m_strIdMarqueVehicule;
		clone.m_strIdRue = m_strIdRue;
		clone.m_strHoroAgentCreation = m_strHoroAgentCreation;
		clone.m_strHoroAgentModification = m_strHoroAgentModification;
		// Shared Date references: a later in-place change to one of them shows in both this bean
		// and the clone.
		clone.m_dtHoroDateCreation = m_dtHoroDateCreation;
		clone.m_dtHoroDateModification = m_dtHoroDateModification;
		clone.m_strNumVoie = m_strNumVoie;
		clone.m_strLibelleVoie = m_strLibelleVoie;
		clone.m_strComplementAdresse = m_strComplementAdresse;
		clone.m_strCodePostal = m_strCodePostal;
		clone.m_strVille = m_strVille;
		clone.m_strNumTa = m_strNumTa;
		clone.m_dtDateInfraction = m_dtDateInfraction;
		clone.m_strImatriculation = m_strImatriculation;
		// Primitives copy by value, so a later setter on either bean leaves the other unchanged.
		clone.m_bImmatriculationSpeciale = m_bImmatriculationSpeciale;
		clone.m_lVitesseAutorisee = m_lVitesseAutorisee;
		clone.m_lVitesseRetenue = m_lVitesseRetenue;
		clone.m_dConsignation = m_dConsignation;
		clone.m_strReferenceConsignation = m_strReferenceConsignation;
		clone.m_dtDateTransmitionOmp = m_dtDateTransmitionOmp;
		clone.m_dtDateEcheance = m_dtDateEcheance;
		clone.m_dMontantPercu = m_dMontantPercu;
		clone.m_dtDatePaiement = m_dtDatePaiement;
		clone.m_bPaiementParCheque = m_bPaiementParCheque;
		clone.m_dtDateAnnulation = m_dtDateAnnulation;
		clone.m_dtDateDestruction = m_dtDateDestruction;
		clone.m_strCommentaire = m_strCommentaire;
		clone.m_bRetraitDePoints = m_bRetraitDePoints;
		clone.m_dtDateDemandeExoneration = m_dtDateDemandeExoneration;
		clone.m_strMotifDemandeExoneration = m_strMotifDemandeExoneration;
		clone.m_bExoneration = m_bExoneration;
		clone.m_strMotifAnnulation = m_strMotifAnnulation;
		clone.m_strIdAgentAnnulation = m_strIdAgentAnnulation;
		clone.m_strMatricule = m_strMatricule;
		clone.m_dtDateReponseExoneration = m_dtDateReponseExoneration;
		clone.m_strReponseExoneration = m_strReponseExoneration;
		clone.m_bStatusExoneration = m_bStatusExoneration;
		clone.m_strIdAgentReponseExoneration = m_strIdAgentReponseExoneration;
		clone.m_strIdAgentDemandeExoneration = m_strIdAgentDemandeExoneration;
		clone.m_bPasDeRetraitDePoints = m_bPasDeRetraitDePoints;
		// The clone leaves without an OID; once a caller gives it one through setOID, its id comes
		// from that OID instead of m_strIdTa.
		return clone;
	}
}
