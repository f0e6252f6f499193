/*
 * Keeps one mutable record of nineteen values (sixteen strings, two dates and one long) whose key
 * is IdPv, and reports each real change through the inherited setModified. Every setter first asks
 * areEqual whether the value differs, so setting a field to the value it already holds leaves the
 * bean unmarked. Once setOID attaches a FunTransAvantMiseEnBiereOID, the key moves into it:
 * getIdPv reads from the OID and setIdPv throws, so IdPv must be set before the OID is attached.
 * equals and hashCode both walk all nineteen values through the getters, and copy builds an
 * OID-less duplicate of them.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunTransAvantMiseEnBiereBean;
import com.telroren.logipol.model.oid.FunTransAvantMiseEnBiereOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * The bean extends AbstractBean, which supplies setModified and areEqual, and implements
 * IFunTransAvantMiseEnBiereBean, the type that equals accepts as its other operand.
 */
public class FunTransAvantMiseEnBiereBean extends AbstractBean implements IFunTransAvantMiseEnBiereBean
  {
    /**
     * Null until setOID runs; while null, IdPv is read from and written to m_strIdPv, and once set
     * it is the only source of IdPv.
     */
    private OID m_oid;
    /**
     * Holds the key only while no OID is attached; after setOID, getIdPv ignores this field, so a
     * value left here is no longer seen.
     */
    private String m_strIdPv;
    private String m_strIdDepartement;
    private String m_strNumVoie;
    private String m_strLibelleVoie;
    private String m_strComplementAdresse;
    private String m_strCodePostal;
    private String m_strVille;
    private String m_strPrenomConvoyeur;
    private String m_strNomConvoyeur;
    private String m_strNumeroDeCertificat;
    /**
     * Stored by reference, like m_dtDateEntree, so changing the caller's Date object after the set
     * changes this bean without setModified being called.
     */
    private Date m_dtDateHabilitation;
    private String m_strImmatriculationDuVehicule;
    private String m_strFunVille;
    /**
     * A primitive, so it starts at 0 rather than null, and equals compares it with != instead of
     * the null checks used for the other fields.
     */
    private long m_lCas;
    private String m_strNomEtablissementHospital;
    private Date m_dtDateEntree;
    private String m_strService;
    private String m_strNomEtablissementSante;
    private String m_strIdResidence;
    
    
    /**
     * Package-private, so new instances can only be made from this package, such as through copy;
     * every field starts as null or 0 and no OID is attached.
     */
    FunTransAvantMiseEnBiereBean()
      {
      }
    
    /**
     * Answers true even before setOID has run, so a caller that needs the OID must still check
     * getOID for null.
     */
    public boolean hasOID()
      {
        return true;
      }
    
    /**
     * Returns null until setOID has been called with a FunTransAvantMiseEnBiereOID.
     */
    public OID getOID()
      {
        return m_oid;
      }
    
    /**
     * Accepts only a FunTransAvantMiseEnBiereOID; any other implementation, and null as well since
     * null fails instanceof, ends in InvalidOIDImplementationException with m_oid unchanged.
     */
    public void setOID(OID p_oid)
      {
        if (p_oid instanceof FunTransAvantMiseEnBiereOID)
          {
            // The first attachment, with m_oid still null, does not mark the bean modified; only
            // swapping one OID for a different one does.
            if (m_oid!=null)
              {
                if (!m_oid.equals(p_oid))
                  {
                    setModified();
                  }
              }
            // From here on getIdPv reads from this OID and setIdPv throws IllegalStateException,
            // so nothing can detach the OID back into m_strIdPv.
            m_oid=p_oid;
          }
        else
          {
            throw new InvalidOIDImplementationException("Error while setting OID FunTransAvantMiseEnBiere, FunTransAvantMiseEnBiereOID implementation is expected");
          }
      }
    
    /**
     * Folds each of the nineteen values into a running int, starting from the seed 23 and feeding
     * the result of each HashToolkit.hash call into the next, in the same field order that equals
     * uses.
     */
    public int hashCode()
      {
        // Goes through getIdPv rather than m_strIdPv, so a bean with an OID and an OID-less copy
        // carrying the same key produce the same hash, which keeps hashCode in line with equals.
        int l_iHashCode=HashToolkit.hash(23,getIdPv());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getIdDepartement());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getNumVoie());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getLibelleVoie());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getComplementAdresse());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getCodePostal());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getVille());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getPrenomConvoyeur());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getNomConvoyeur());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getNumeroDeCertificat());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getDateHabilitation());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getImmatriculationDuVehicule());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getFunVille());
        // The long field goes in through the same call as the object fields; the seeded chaining
        // means two beans that hold the same values in different fields are fed in a different
        // order.
        l_iHashCode=HashToolkit.hash(l_iHashCode,getCas());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getNomEtablissementHospital());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getDateEntree());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getService());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getNomEtablissementSante());
        l_iHashCode=HashToolkit.hash(l_iHashCode,getIdResidence());
        return l_iHashCode;
      }
    
    /**
     * The only setter with a guard: it works while no OID is attached and throws afterwards, even
     * when the new value equals the current key.
     */
    public void setIdPv(String p_strIdPv)
      {
        if (m_oid==null)
          {
            // When areEqual finds no difference, neither setModified nor the assignment runs, so
            // repeated identical sets leave the bean unmarked.
            if (!areEqual(p_strIdPv,m_strIdPv))
              {
                setModified();
                m_strIdPv=p_strIdPv;
              }
          }
        else
          {
            // Thrown for any call once an OID is set, whatever the argument; the key of an
            // attached bean can only change by replacing the OID through setOID.
            throw new java.lang.IllegalStateException("Can't do a set on a pk field when object already exist");
          }
      }
    
    /**
     * The source of the key switches with the OID: for example, with m_strIdPv "A" and an OID
     * whose getIdPv returns "B", this method returns "B".
     */
    public String getIdPv()
      {
        if (m_oid==null)
          {
            return m_strIdPv;
          }
        else
          {
            // The cast cannot fail, because setOID only stores FunTransAvantMiseEnBiereOID
            // instances.
            return ((FunTransAvantMiseEnBiereOID)m_oid).getIdPv();
          }
      }
    
    /**
     * This setter and the sixteen that follow share one pattern: they compare with areEqual, then
     * call setModified and assign only on a difference. Unlike setIdPv, they stay allowed after an
     * OID is attached.
     */
    public void setIdDepartement(String p_strIdDepartement)
      {
        if (!areEqual(p_strIdDepartement,m_strIdDepartement))
          {
            setModified();
            m_strIdDepartement=p_strIdDepartement;
          }
      }
    
    public String getIdDepartement()
      {
        return m_strIdDepartement;
      }
    
    public void setNumVoie(String p_strNumVoie)
      {
        if (!areEqual(p_strNumVoie,m_strNumVoie))
          {
            setModified();
            m_strNumVoie=p_strNumVoie;
          }
      }
    
    public String getNumVoie()
      {
        return m_strNumVoie;
      }
    
    public void setLibelleVoie(String p_strLibelleVoie)
      {
        if (!areEqual(p_strLibelleVoie,m_strLibelleVoie))
          {
            setModified();
            m_strLibelleVoie=p_strLibelleVoie;
          }
      }
    
    public String getLibelleVoie()
      {
        return m_strLibelleVoie;
      }
    
    public void setComplementAdresse(String p_strComplementAdresse)
      {
        if (!areEqual(p_strComplementAdresse,m_strComplementAdresse))
          {
            setModified();
            m_strComplementAdresse=p_strComplementAdresse;
          }
      }
    
    public String getComplementAdresse()
      {
        return m_strComplementAdresse;
      }
    
    public void setCodePostal(String p_strCodePostal)
      {
        if (!areEqual(p_strCodePostal,m_strCodePostal))
          {
            setModified();
            m_strCodePostal=p_strCodePostal;
          }
      }
    
    public String getCodePostal()
      {
        return m_strCodePostal;
      }
    
    public void setVille(String p_strVille)
      {
        if (!areEqual(p_strVille,m_strVille))
          {
            setModified();
            m_strVille=p_strVille;
          }
      }
    
    public String getVille()
      {
        return m_strVille;
      }
    
    public void setPrenomConvoyeur(String p_strPrenomConvoyeur)
      {
        if (!areEqual(p_strPrenomConvoyeur,m_strPrenomConvoyeur))
          {
            setModified();
            m_strPrenomConvoyeur=p_strPrenomConvoyeur;
          }
      }
    
    public String getPrenomConvoyeur()
      {
        return m_strPrenomConvoyeur;
      }
    
    public void setNomConvoyeur(String p_strNomConvoyeur)
      {
        if (!areEqual(p_strNomConvoyeur,m_strNomConvoyeur))
          {
            setModified();
            m_strNomConvoyeur=p_strNomConvoyeur;
          }
      }
    
    public String getNomConvoyeur()
      {
        return m_strNomConvoyeur;
      }
    
    public void setNumeroDeCertificat(String p_strNumeroDeCertificat)
      {
        if (!areEqual(p_strNumeroDeCertificat,m_strNumeroDeCertificat))
          {
            setModified();
            m_strNumeroDeCertificat=p_strNumeroDeCertificat;
          }
      }
    
    public String getNumeroDeCertificat()
      {
        return m_strNumeroDeCertificat;
      }
    
    /**
     * Keeps the caller's Date object rather than a copy, so later changes to that object also
     * change this bean's hashCode and equals results.
     */
    public void setDateHabilitation(Date p_dtDateHabilitation)
      {
        if (!areEqual(p_dtDateHabilitation,m_dtDateHabilitation))
          {
            setModified();
            m_dtDateHabilitation=p_dtDateHabilitation;
          }
      }
    
    public Date getDateHabilitation()
      {
        return m_dtDateHabilitation;
      }
    
    public void setImmatriculationDuVehicule(String p_strImmatriculationDuVehicule)
      {
        if (!areEqual(p_strImmatriculationDuVehicule,m_strImmatriculationDuVehicule))
          {
            setModified();
            m_strImmatriculationDuVehicule=p_strImmatriculationDuVehicule;
          }
      }
    
    public String getImmatriculationDuVehicule()
      {
        return m_strImmatriculationDuVehicule;
      }
    
    public void setFunVille(String p_strFunVille)
      {
        if (!areEqual(p_strFunVille,m_strFunVille))
          {
            setModified();
            m_strFunVille=p_strFunVille;
          }
      }
    
    public String getFunVille()
      {
        return m_strFunVille;
      }
    
    /**
     * Goes through the same areEqual change test as the object setters; setting 0 on a fresh bean
     * marks nothing, because 0 is already the starting value.
     */
    public void setCas(long p_lCas)
      {
        if (!areEqual(p_lCas,m_lCas))
          {
            setModified();
            m_lCas=p_lCas;
          }
      }
    
    public long getCas()
      {
        return m_lCas;
      }
    
    public void setNomEtablissementHospital(String p_strNomEtablissementHospital)
      {
        if (!areEqual(p_strNomEtablissementHospital,m_strNomEtablissementHospital))
          {
            setModified();
            m_strNomEtablissementHospital=p_strNomEtablissementHospital;
          }
      }
    
    public String getNomEtablissementHospital()
      {
        return m_strNomEtablissementHospital;
      }
    
    /**
     * Same reference rule as setDateHabilitation: the Date passed in is kept as the object, not a
     * copy.
     */
    public void setDateEntree(Date p_dtDateEntree)
      {
        if (!areEqual(p_dtDateEntree,m_dtDateEntree))
          {
            setModified();
            m_dtDateEntree=p_dtDateEntree;
          }
      }
    
    public Date getDateEntree()
      {
        return m_dtDateEntree;
      }
    
    public void setService(String p_strService)
      {
        if (!areEqual(p_strService,m_strService))
          {
            setModified();
            m_strService=p_strService;
          }
      }
    
    public String getService()
      {
        return m_strService;
      }
    
    public void setNomEtablissementSante(String p_strNomEtablissementSante)
      {
        if (!areEqual(p_strNomEtablissementSante,m_strNomEtablissementSante))
          {
            setModified();
            m_strNomEtablissementSante=p_strNomEtablissementSante;
          }
      }
    
    public String getNomEtablissementSante()
      {
        return m_strNomEtablissementSante;
      }
    
    /**
     * Last of the data setters; like every other setter except setIdPv, it works whether or not an
     * OID is attached.
     */
    public void setIdResidence(String p_strIdResidence)
      {
        if (!areEqual(p_strIdResidence,m_strIdResidence))
          {
            setModified();
            m_strIdResidence=p_strIdResidence;
          }
      }
    
    public String getIdResidence()
      {
        return m_strIdResidence;
      }
    
    /**
     * Compares all nineteen values through getters and ignores the OID objects themselves, so a
     * bean with an OID whose key is "B" equals an OID-less bean whose m_strIdPv is "B" and whose
     * other fields match.
     */
    public boolean equals(Object p_objOther)
      {
        // Any implementation of the interface can match, not only this class; all other objects,
        // null included, go to AbstractBean's equals.
        if (p_objOther instanceof IFunTransAvantMiseEnBiereBean)
          {
            IFunTransAvantMiseEnBiereBean l_os=(IFunTransAvantMiseEnBiereBean)p_objOther;
            // Each object field follows one pattern: if this side is non-null, its equals must
            // accept the other's value; if this side is null, the other must also be null. So a
            // null field matches only another null, never an empty string.
            if (getIdPv()!=null)
              {
                if (!getIdPv().equals(l_os.getIdPv()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getIdPv() != null)
                  {
                    return false;
                  }
              }
            if (getIdDepartement()!=null)
              {
                if (!getIdDepartement().equals(l_os.getIdDepartement()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getIdDepartement() != null)
                  {
                    return false;
                  }
              }
            if (getNumVoie()!=null)
              {
                if (!getNumVoie().equals(l_os.getNumVoie()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getNumVoie() != null)
                  {
                    return false;
                  }
              }
            if (getLibelleVoie()!=null)
              {
                if (!getLibelleVoie().equals(l_os.getLibelleVoie()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getLibelleVoie() != null)
                  {
                    return false;
                  }
              }
            if (getComplementAdresse()!=null)
              {
                if (!getComplementAdresse().equals(l_os.getComplementAdresse()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getComplementAdresse() != null)
                  {
                    return false;
                  }
              }
            if (getCodePostal()!=null)
              {
                if (!getCodePostal().equals(l_os.getCodePostal()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getCodePostal() != null)
                  {
                    return false;
                  }
              }
            if (getVille()!=null)
              {
                if (!getVille().equals(l_os.getVille()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getVille() != null)
                  {
                    return false;
                  }
              }
            if (getPrenomConvoyeur()!=null)
              {
                if (!getPrenomConvoyeur().equals(l_os.getPrenomConvoyeur()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getPrenomConvoyeur() != null)
                  {
                    return false;
                  }
              }
            if (getNomConvoyeur()!=null)
              {
                if (!getNomConvoyeur().equals(l_os.getNomConvoyeur()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getNomConvoyeur() != null)
                  {
                    return false;
                  }
              }
            if (getNumeroDeCertificat()!=null)
              {
                if (!getNumeroDeCertificat().equals(l_os.getNumeroDeCertificat()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getNumeroDeCertificat() != null)
                  {
                    return false;
                  }
              }
            if (getDateHabilitation()!=null)
              {
                if (!getDateHabilitation().equals(l_os.getDateHabilitation()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getDateHabilitation() != null)
                  {
                    return false;
                  }
              }
            if (getImmatriculationDuVehicule()!=null)
              {
                if (!getImmatriculationDuVehicule().equals(l_os.getImmatriculationDuVehicule()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getImmatriculationDuVehicule() != null)
                  {
                    return false;
                  }
              }
            if (getFunVille()!=null)
              {
                if (!getFunVille().equals(l_os.getFunVille()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getFunVille() != null)
                  {
                    return false;
                  }
              }
            // Reads the field directly while the other side goes through getCas; for this class
            // both give the same value, since getCas returns m_lCas.
            if (m_lCas!=l_os.getCas())
              {
                return false;
              }
            if (getNomEtablissementHospital()!=null)
              {
                if (!getNomEtablissementHospital().equals(l_os.getNomEtablissementHospital()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getNomEtablissementHospital() != null)
                  {
                    return false;
                  }
              }
            if (getDateEntree()!=null)
              {
                if (!getDateEntree().equals(l_os.getDateEntree()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getDateEntree() != null)
                  {
                    return false;
                  }
              }
            if (getService()!=null)
              {
                if (!getService().equals(l_os.getService()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getService() != null)
                  {
                    return false;
                  }
              }
            if (getNomEtablissementSante()!=null)
              {
                if (!getNomEtablissementSante().equals(l_os.getNomEtablissementSante()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getNomEtablissementSante() != null)
                  {
                    return false;
                  }
              }
            if (getIdResidence()!=null)
              {
                if (!getIdResidence().equals(l_os.getIdResidence()))
                  {
                    return false;
                  }
              }
            else
              {
                if (l_os.getIdResidence() != null)
                  {
                    return false;
                  }
              }
            // Reached only when all nineteen comparisons passed; the first mismatch returns false
            // at once, so later getters on the other bean are not called.
            return true;
          }
        else
          {
            // Objects that are not IFunTransAvantMiseEnBiereBean never reach the field checks
            // above; what they compare as is decided by AbstractBean.
            return super.equals(p_objOther);
          }
      }
    
    public IFunTransAvantMiseEnBiereBean copy()
      {
        // The copy gets every data field but no OID, so it has no OID, its IdPv stays settable,
        // and getIdPv() on it returns m_strIdPv, which takes the source's getIdPv(), the OID's
        // value when one is attached. Both Date fields are shared by reference, so
        // mutating a Date in place affects the source and the copy alike.
        FunTransAvantMiseEnBiereBean l_FunTransAvantMiseEnBiereBean=new FunTransAvantMiseEnBiereBean();
        // The field is copied through getIdPv(), so an attached OID's key carries over into the
        // copy.
        l_FunTransAvantMiseEnBiereBean.m_strIdPv=getIdPv();
        // Fields are assigned directly, not through the setters, so no setModified call is made on
        // the copy while it is being filled.
        l_FunTransAvantMiseEnBiereBean.m_strIdDepartement=m_strIdDepartement;
        l_FunTransAvantMiseEnBiereBean.m_strNumVoie=m_strNumVoie;
        l_FunTransAvantMiseEnBiereBean.m_strLibelleVoie=m_strLibelleVoie;
        l_FunTransAvantMiseEnBiereBean.m_strComplementAdresse=m_strComplementAdresse;
        l_FunTransAvantMiseEnBiereBean.m_strCodePostal=m_strCodePostal;
        l_FunTransAvantMiseEnBiereBean.m_strVille=m_strVille;
        l_FunTransAvantMiseEnBiereBean.m_strPrenomConvoyeur=m_strPrenomConvoyeur;
        l_FunTransAvantMiseEnBiereBean.m_strNomConvoyeur=m_strNomConvoyeur;
        l_FunTransAvantMiseEnBiereBean.m_strNumeroDeCertificat=m_strNumeroDeCertificat;
        l_FunTransAvantMiseEnBiereBean.m_dtDateHabilitation=m_dtDateHabilitation;
        l_FunTransAvantMiseEnBiereBean.m_strImmatriculationDuVehicule=m_strImmatriculationDuVehicule;
        l_FunTransAvantMiseEnBiereBean.m_strFunVille=m_strFunVille;
        // Copied as a value, so later changes to Cas on either bean do not affect the other,
        // unlike the shared Date objects.
        l_FunTransAvantMiseEnBiereBean.m_lCas=m_lCas;
        l_FunTransAvantMiseEnBiereBean.m_strNomEtablissementHospital=m_strNomEtablissementHospital;
        l_FunTransAvantMiseEnBiereBean.m_dtDateEntree=m_dtDateEntree;
        l_FunTransAvantMiseEnBiereBean.m_strService=m_strService;
        l_FunTransAvantMiseEnBiereBean.m_strNomEtablissementSante=m_strNomEtablissementSante;
        l_FunTransAvantMiseEnBiereBean.m_strIdResidence=m_strIdResidence;
        // Because each value is carried over, including the key taken through getIdPv, the source
        // and the returned copy compare equal and hash alike until one of them is changed.
        return l_FunTransAvantMiseEnBiereBean;
      }
  }
