/*
 * Keeps one registration-certificate record as a mutable bean: an OID key plus sixteen properties,
 * with change tracking done through AbstractBean's setModified. Every setter compares the incoming
 * value with the stored one using areEqual and calls setModified only when they differ. setOID
 * does the same when an existing key is replaced by an unequal one, and it refuses any key that is
 * not a CertificatImmatriculationOID. The certificate identifier comes from the OID when one is
 * set and from a local field otherwise. hashCode, equals and copy all read the identifier through
 * that getter.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICertificatImmatriculationBean;
import com.telroren.logipol.model.oid.CertificatImmatriculationOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * All seventeen fields start null because neither their declarations nor the empty constructor
 * assign them. The constructor is package-private, so only code in
 * com.telroren.logipol.persistence.bean.sql, such as copy, can create instances.
 */
public class CertificatImmatriculationBean extends AbstractBean implements ICertificatImmatriculationBean
{
    // attributs
    /**
     * OID / Clef unique de l'entite.
     */
    private OID m_oid;
    /**
     * Identifiant numerique du certificat d'immatriculation.
     */
    private String m_strIdCertificatImmatriculation;
    /**
     * Identifiant de la marque du vehicule.
     */
    private String m_strIdMarqueVehicule;
    /**
     * Identifiant du type de vehicule.
     */
    private String  m_strIdTypeVehicule;
    /**
     * Identifiant du departement.
     */
    private String  m_strIdDepartement;
    /**
     * Identifiant du genre du vehicule.
     */
    private String  m_strIdGenreVehicule;
    /**
     * Agent de creation de l'horodatage.
     */
    private String  m_strHoroAgentCreation;
    /**
     * Agent de modification de l'horodatage
     */
    private String       m_strHoroAgentModification;
    /**
     * Date de creation de l'horodatage.
     */
    private Date         m_dtHoroDateCreation;
    /**
     * Date de modification de l'horodatage.
     */
    private Date         m_dtHoroDateModification;
    /**
     * Numero du certificat d'immatriculation.
     */
    private String       m_strImmatNumero;
    /**
     * Le nom du proprietaire du vehicule.
     */
    private String       m_strNom;
    /**
     * Le prenom du proprietaire du vehicule.
     */
    private String       m_strPrenom;
    /**
     * La date a laquelle le vehicule a ete immatriculee.
     */
    private Date         m_dtImmatDate;
    /**
     * La date a laquelle le vehicule a effectue sa premiere circulation.
     */
    private Date         m_dtImmatPremiereCirculation;
    /**
     * La puissance de l'engin.
     */
    private String       m_strImmatPuissance;
    /**
     * Numero de serie de l'engin
     */
    private String       m_strImmatNumeroSerie;

    /**
     * Constructeur de "CertificatImmatriculationBean".
     */
    CertificatImmatriculationBean()
    {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasOID()
    {
        // Returns true unconditionally, even before setOID has been called. It tells callers that
        // this bean type is keyed by an OID, not that a key is present, so getOID may still return
        // null.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OID getOID()
    {
        // Stays null until setOID succeeds. A bean built by copy has no OID, because copy never
        // assigns this field.
        return m_oid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOID(OID oid)
    {
        // instanceof is false for null, so passing null also ends in the exception below. A bean
        // can only have a null OID if setOID is never called.
        if(!(oid instanceof CertificatImmatriculationOID))
        {
            // The current key is left unchanged when this is thrown, since the assignment happens
            // only in the else branch.
            throw new InvalidOIDImplementationException("Error while setting OID CertificatImmatriculation, CertificatImmatriculationOID implementation is expected");
        }
        else
        {
            // Marks the bean modified only when an existing key is replaced by one that is not
            // equal to it. Example: a first call with m_oid null stores the key without
            // setModified. A second call with an equal key changes nothing visible. A third call
            // with a different key triggers setModified.
            if(m_oid != null && !m_oid.equals(oid))
            {
                setModified();
            }

            // Stored even when it equals the previous key, so afterwards the bean holds the very
            // instance just passed.
            m_oid = oid;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Starts from 23 and folds each property into the running value through HashToolkit.hash.
        // It uses the same sixteen properties that equals compares, so any two beans that equals
        // accepts feed identical values here.
        int nRetour = 23;

        // Reads the identifier through the getter rather than the field, so the OID's identifier
        // is hashed when a key is set. This matches how equals and copy see the identifier.
        nRetour = HashToolkit.hash(nRetour, getIdCertificatImmatriculation());
        nRetour = HashToolkit.hash(nRetour, getIdMarqueVehicule());
        nRetour = HashToolkit.hash(nRetour, getIdTypeVehicule());
        nRetour = HashToolkit.hash(nRetour, getIdDepartement());
        nRetour = HashToolkit.hash(nRetour, getIdGenreVehicule());
        nRetour = HashToolkit.hash(nRetour, getHoroAgentCreation());
        nRetour = HashToolkit.hash(nRetour, getHoroAgentModification());
        // Every property here can be changed through its setter, so the result reflects the values
        // held at the moment of the call.
        nRetour = HashToolkit.hash(nRetour, getHoroDateCreation());
        nRetour = HashToolkit.hash(nRetour, getHoroDateModification());
        nRetour = HashToolkit.hash(nRetour, getImmatNumero());
        nRetour = HashToolkit.hash(nRetour, getNom());
        nRetour = HashToolkit.hash(nRetour, getPrenom());
        nRetour = HashToolkit.hash(nRetour, getImmatDate());
        nRetour = HashToolkit.hash(nRetour, getImmatPremiereCirculation());
        nRetour = HashToolkit.hash(nRetour, getImmatPuissance());
        nRetour = HashToolkit.hash(nRetour, getImmatNumeroSerie());

        // Returns the value built up after the sixteenth property, getImmatNumeroSerie, has been
        // folded in.
        return nRetour;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getIdCertificatImmatriculation()
     */
    @Override
    public String getIdCertificatImmatriculation()
    {
        // The OID wins over the local field: with a key set, its identifier is returned even if
        // m_strIdCertificatImmatriculation holds something else. Without a key, the local field
        // filled by copy is returned. Example: a copy of a keyed bean has m_oid null and returns
        // the identifier taken from the source's OID.
        if(m_oid != null)
        {
            // The cast cannot fail for a value stored through setOID, which accepts only
            // CertificatImmatriculationOID instances.
            return ( (CertificatImmatriculationOID)m_oid ).getIdCertificatImmatriculation();
        }
        else
        {
            return m_strIdCertificatImmatriculation;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setIdMarqueVehicule(java.lang.String)
     */
    @Override
    public void setIdMarqueVehicule(String strIdMarqueVehicule)
    {
        // Follows the pattern used by every setter in the class. areEqual decides whether the
        // value really changed, and only then are setModified and the assignment done, so setting
        // the current value again leaves the modified state as it was.
        if(!areEqual(strIdMarqueVehicule, m_strIdMarqueVehicule))
        {
            setModified();

            m_strIdMarqueVehicule = strIdMarqueVehicule;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getIdMarqueVehicule()
     */
    @Override
    public String getIdMarqueVehicule()
    {
        return m_strIdMarqueVehicule;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setIdTypeVehicule(java.lang.String)
     */
    @Override
    public void setIdTypeVehicule(String strIdTypeVehicule)
    {
        // Setting the type to the value it already holds does nothing. Any other value marks the
        // bean modified before it is stored.
        if(!areEqual(strIdTypeVehicule, m_strIdTypeVehicule))
        {
            setModified();

            m_strIdTypeVehicule = strIdTypeVehicule;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getIdTypeVehicule()
     */
    @Override
    public String getIdTypeVehicule()
    {
        return m_strIdTypeVehicule;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setIdDepartement(java.lang.String)
     */
    @Override
    public void setIdDepartement(String strIdDepartement)
    {
        // The department identifier counts in equals and hashCode, so changing it here changes how
        // the bean compares with others.
        if(!areEqual(strIdDepartement, m_strIdDepartement))
        {
            setModified();

            m_strIdDepartement = strIdDepartement;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getIdDepartement()
     */
    @Override
    public String getIdDepartement()
    {
        return m_strIdDepartement;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setIdGenreVehicule(java.lang.String)
     */
    @Override
    public void setIdGenreVehicule(String strIdGenreVehicule)
    {
        // areEqual receives the new value first and the current one second, the same argument
        // order every setter here uses.
        if(!areEqual(strIdGenreVehicule, m_strIdGenreVehicule))
        {
            setModified();

            m_strIdGenreVehicule = strIdGenreVehicule;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getIdGenreVehicule()
     */
    @Override
    public String getIdGenreVehicule()
    {
        return m_strIdGenreVehicule;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setHoroAgentCreation(java.lang.String)
     */
    @Override
    public void setHoroAgentCreation(String strHoroAgentCreation)
    {
        // The creation agent is an ordinary writable property. Overwriting it marks the bean
        // modified like any other change.
        if(!areEqual(strHoroAgentCreation, m_strHoroAgentCreation))
        {
            setModified();

            m_strHoroAgentCreation = strHoroAgentCreation;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getHoroAgentCreation()
     */
    @Override
    public String getHoroAgentCreation()
    {
        return m_strHoroAgentCreation;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setHoroAgentModification(java.lang.String)
     */
    @Override
    public void setHoroAgentModification(String strHoroAgentModification)
    {
        // The modification agent is tracked the same way. An unchanged value does not call
        // setModified.
        if(!areEqual(strHoroAgentModification, m_strHoroAgentModification))
        {
            setModified();

            m_strHoroAgentModification = strHoroAgentModification;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getHoroAgentModification()
     */
    @Override
    public String getHoroAgentModification()
    {
        return m_strHoroAgentModification;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setHoroDateCreation(java.util.Date)
     */
    @Override
    public void setHoroDateCreation(Date dtHoroDateCreation)
    {
        // The Date reference is kept as given, so the caller and the bean share one object. Later
        // changes made directly on that Date bypass this setter and setModified.
        if(!areEqual(dtHoroDateCreation, m_dtHoroDateCreation))
        {
            setModified();

            m_dtHoroDateCreation = dtHoroDateCreation;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getHoroDateCreation()
     */
    @Override
    public Date getHoroDateCreation()
    {
        return m_dtHoroDateCreation;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setHoroDateModification(java.util.Date)
     */
    @Override
    public void setHoroDateModification(Date dtHoroDateModification)
    {
        // Shares the Date reference in the same way as setHoroDateCreation. copy also hands this
        // same reference to the new bean.
        if(!areEqual(dtHoroDateModification, m_dtHoroDateModification))
        {
            setModified();

            m_dtHoroDateModification = dtHoroDateModification;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getHoroDateModification()
     */
    @Override
    public Date getHoroDateModification()
    {
        return m_dtHoroDateModification;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setImmatNumero(java.lang.String)
     */
    @Override
    public void setImmatNumero(String strImmatNumero)
    {
        // The registration number counts in equals and hashCode but plays no part in the key. The
        // key's identifier comes only through getIdCertificatImmatriculation.
        if(!areEqual(strImmatNumero, m_strImmatNumero))
        {
            setModified();

            m_strImmatNumero = strImmatNumero;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getImmatNumero()
     */
    @Override
    public String getImmatNumero()
    {
        return m_strImmatNumero;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setNom(java.lang.String)
     */
    @Override
    public void setNom(String strNom)
    {
        // The name and the first name below are stored independently. Each change is tracked on
        // its own, and each counts in equals.
        if(!areEqual(strNom, m_strNom))
        {
            setModified();

            m_strNom = strNom;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getNom()
     */
    @Override
    public String getNom()
    {
        return m_strNom;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setPrenom(java.lang.String)
     */
    @Override
    public void setPrenom(String strPrenom)
    {
        if(!areEqual(strPrenom, m_strPrenom))
        {
            setModified();

            m_strPrenom = strPrenom;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getPrenom()
     */
    @Override
    public String getPrenom()
    {
        return m_strPrenom;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setImmatDate(java.util.Date)
     */
    @Override
    public void setImmatDate(Date dtImmatDate)
    {
        // As with the other Date setters, the stored object is the caller's own instance, not a
        // separate Date.
        if(!areEqual(dtImmatDate, m_dtImmatDate))
        {
            setModified();

            m_dtImmatDate = dtImmatDate;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getImmatDate()
     */
    @Override
    public Date getImmatDate()
    {
        return m_dtImmatDate;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setImmatPremiereCirculation(java.util.Date)
     */
    @Override
    public void setImmatPremiereCirculation(Date dtImmatPremiereCirculation)
    {
        // The first-circulation date follows the same rule: an unchanged value leaves the modified
        // state alone, and the reference is shared.
        if(!areEqual(dtImmatPremiereCirculation, m_dtImmatPremiereCirculation))
        {
            setModified();

            m_dtImmatPremiereCirculation = dtImmatPremiereCirculation;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getImmatPremiereCirculation()
     */
    @Override
    public Date getImmatPremiereCirculation()
    {
        return m_dtImmatPremiereCirculation;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setImmatPuissance(java.lang.String)
     */
    @Override
    public void setImmatPuissance(String strImmatPuissance)
    {
        // The power is kept as a String, so equals compares it as text.
        if(!areEqual(strImmatPuissance, m_strImmatPuissance))
        {
            setModified();

            m_strImmatPuissance = strImmatPuissance;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getImmatPuissance()
     */
    @Override
    public String getImmatPuissance()
    {
        return m_strImmatPuissance;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#setImmatNumeroSerie(java.lang.String)
     */
    @Override
    public void setImmatNumeroSerie(String strImmatNumeroSerie)
    {
        // This is the last property in the order used by hashCode, equals and copy. A new property
        // must be added to all three to keep them consistent.
        if(!areEqual(strImmatNumeroSerie, m_strImmatNumeroSerie))
        {
            setModified();

            m_strImmatNumeroSerie = strImmatNumeroSerie;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#getImmatNumeroSerie()
     */
    @Override
    public String getImmatNumeroSerie()
    {
        return m_strImmatNumeroSerie;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object oToEvaluate)
    {
        // Starts as true and stays true unless a property differs. Each mismatch returns false at
        // once, so later properties are not read.
        boolean bRetour = true;

        // Any ICertificatImmatriculationBean implementation qualifies, not just this class, and
        // the other side is always read through its getters. Example: another implementation with
        // matching getter values compares equal.
        if(oToEvaluate instanceof ICertificatImmatriculationBean)
        {
            ICertificatImmatriculationBean CertificatImmatriculationToEvaluate = (ICertificatImmatriculationBean)oToEvaluate;

            // Null-aware check, repeated for each reference property: a null on this side matches
            // only a null on the other side, and a non-null value is compared with its own equals.
            // Example: this "A" against other null gives "A".equals(null), which is false, so
            // equals returns false.
            if(getIdCertificatImmatriculation() != null)
            {
                if(!getIdCertificatImmatriculation().equals(CertificatImmatriculationToEvaluate.getIdCertificatImmatriculation())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getIdCertificatImmatriculation() != null) { return false; }
            }

            if(getIdMarqueVehicule() != null)
            {
                if(!getIdMarqueVehicule().equals(CertificatImmatriculationToEvaluate.getIdMarqueVehicule())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getIdMarqueVehicule() != null) { return false; }
            }

            if(getIdTypeVehicule() != null)
            {
                if(!getIdTypeVehicule().equals(CertificatImmatriculationToEvaluate.getIdTypeVehicule())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getIdTypeVehicule() != null) { return false; }
            }

            if(getIdDepartement() != null)
            {
                if(!getIdDepartement().equals(CertificatImmatriculationToEvaluate.getIdDepartement())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getIdDepartement() != null) { return false; }
            }

            if(getIdGenreVehicule() != null)
            {
                if(!getIdGenreVehicule().equals(CertificatImmatriculationToEvaluate.getIdGenreVehicule())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getIdGenreVehicule() != null) { return false; }
            }

            if(getHoroAgentCreation() != null)
            {
                if(!getHoroAgentCreation().equals(CertificatImmatriculationToEvaluate.getHoroAgentCreation())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getHoroAgentCreation() != null) { return false; }
            }

            if(getHoroAgentModification() != null)
            {
                if(!getHoroAgentModification().equals(CertificatImmatriculationToEvaluate.getHoroAgentModification())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getHoroAgentModification() != null) { return false; }
            }

            // Date.equals compares millisecond times, so two distinct Date objects holding the
            // same instant match.
            if(getHoroDateCreation() != null)
            {
                if(!getHoroDateCreation().equals(CertificatImmatriculationToEvaluate.getHoroDateCreation())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getHoroDateCreation() != null) { return false; }
            }

            if(getHoroDateModification() != null)
            {
                if(!getHoroDateModification().equals(CertificatImmatriculationToEvaluate.getHoroDateModification())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getHoroDateModification() != null) { return false; }
            }

            if(getImmatNumero() != null)
            {
                if(!getImmatNumero().equals(CertificatImmatriculationToEvaluate.getImmatNumero())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getImmatNumero() != null) { return false; }
            }

            if(getNom() != null)
            {
                if(!getNom().equals(CertificatImmatriculationToEvaluate.getNom())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getNom() != null) { return false; }
            }

            if(getPrenom() != null)
            {
                if(!getPrenom().equals(CertificatImmatriculationToEvaluate.getPrenom())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getPrenom() != null) { return false; }
            }

            if(getImmatDate() != null)
            {
                if(!getImmatDate().equals(CertificatImmatriculationToEvaluate.getImmatDate())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getImmatDate() != null) { return false; }
            }

            if(getImmatPremiereCirculation() != null)
            {
                if(!getImmatPremiereCirculation().equals(CertificatImmatriculationToEvaluate.getImmatPremiereCirculation())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getImmatPremiereCirculation() != null) { return false; }
            }

            if(getImmatPuissance() != null)
            {
                if(!getImmatPuissance().equals(CertificatImmatriculationToEvaluate.getImmatPuissance())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getImmatPuissance() != null) { return false; }
            }

            if(getImmatNumeroSerie() != null)
            {
                if(!getImmatNumeroSerie().equals(CertificatImmatriculationToEvaluate.getImmatNumeroSerie())) { return false; }
            }
            else
            {
                if(CertificatImmatriculationToEvaluate.getImmatNumeroSerie() != null) { return false; }
            }

        }
        else
        {
            // Objects that are not ICertificatImmatriculationBean, including null, are passed to
            // AbstractBean's equals, and its result is returned as is.
            bRetour = super.equals(oToEvaluate);
        }

        // Reached either with true after all sixteen checks have passed, or with the superclass
        // result.
        return bRetour;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.ICertificatImmatriculationBean#copy()
     */
    @Override
    public ICertificatImmatriculationBean copy()
    {
        // The new bean comes from the package-private constructor, so it starts with every field
        // null before the assignments below.
        CertificatImmatriculationBean CertificatImmatriculationBeanCopy = new CertificatImmatriculationBean();

        // Only m_oid is not assigned here. The local field takes getIdCertificatImmatriculation,
        // so the copy resolves the same identifier as the original.
        CertificatImmatriculationBeanCopy.m_strIdCertificatImmatriculation = this.getIdCertificatImmatriculation();
        // The remaining fields are copied by reference. Date objects are therefore shared between
        // source and copy, while Strings are immutable.
        CertificatImmatriculationBeanCopy.m_strIdMarqueVehicule = this.m_strIdMarqueVehicule;
        CertificatImmatriculationBeanCopy.m_strIdTypeVehicule = this.m_strIdTypeVehicule;
        CertificatImmatriculationBeanCopy.m_strIdDepartement = this.m_strIdDepartement;
        CertificatImmatriculationBeanCopy.m_strIdGenreVehicule = this.m_strIdGenreVehicule;
        CertificatImmatriculationBeanCopy.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
        CertificatImmatriculationBeanCopy.m_strHoroAgentModification = this.m_strHoroAgentModification;
        CertificatImmatriculationBeanCopy.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
        CertificatImmatriculationBeanCopy.m_dtHoroDateModification = this.m_dtHoroDateModification;
        CertificatImmatriculationBeanCopy.m_strImmatNumero = this.m_strImmatNumero;
        CertificatImmatriculationBeanCopy.m_strNom = this.m_strNom;
        CertificatImmatriculationBeanCopy.m_strPrenom = this.m_strPrenom;
        CertificatImmatriculationBeanCopy.m_dtImmatDate = this.m_dtImmatDate;
        CertificatImmatriculationBeanCopy.m_dtImmatPremiereCirculation = this.m_dtImmatPremiereCirculation;
        CertificatImmatriculationBeanCopy.m_strImmatPuissance = this.m_strImmatPuissance;
        CertificatImmatriculationBeanCopy.m_strImmatNumeroSerie = this.m_strImmatNumeroSerie;

        // The result holds the same sixteen values as this bean, so this.equals(copy) is true even
        // though the copy's getOID returns null.
        return CertificatImmatriculationBeanCopy;
    }
}
