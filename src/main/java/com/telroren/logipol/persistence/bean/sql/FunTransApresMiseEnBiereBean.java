/*
 * Holds one FunTransApresMiseEnBiere record in memory: a key field IdPv plus twelve other fields,
 * with change tracking through the inherited setModified. Each setter marks the bean modified only
 * when the new value differs from the stored one, so writing back an unchanged value leaves its
 * state alone. The key lives in m_strIdPv until setOID attaches a FunTransApresMiseEnBiereOID.
 * From then on getIdPv reads the key from the OID and setIdPv is refused. equals and hashCode both
 * go through the same thirteen getters, and copy yields a detached bean with no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunTransApresMiseEnBiereBean;
import com.telroren.logipol.model.oid.FunTransApresMiseEnBiereOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 *  Definition du bean FunTransApresMiseEnBiere.
 */
public class FunTransApresMiseEnBiereBean
   extends AbstractBean
   implements IFunTransApresMiseEnBiereBean
{
   /*--- Données membres --------------------------------------------------*/

   private OID m_oid;
   /**
    * Key value used only while no OID is attached; once setOID has run, getIdPv ignores this field
    * and setIdPv can no longer change it.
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
    * The only non-String field; hashCode, equals and copy treat it like the others, and copy hands
    * this same Date object to the new bean.
    */
   private Date m_dtDateHabilitation;
   private String m_strImmatriculationDuVehicule;
   private String m_strFunVille;

   /*--- Constructeurs et initialisations ---------------------------------*/

   /**
    *  Constructeur par defaut.
    */
   /* package */ FunTransApresMiseEnBiereBean()
   {
      // Starts with no OID and every field null, so getIdPv falls back to m_strIdPv until setOID
      // is called; copy builds its result through this constructor.
      super();
   }

   /*--- Méthodes ---------------------------------------------------------*/

   public boolean hasOID()
   {
      // Answers true even before setOID has run, so callers can still receive null from getOID on
      // a fresh or copied bean.
      return true;
   }

   /** {@inheritDoc} */
   public OID getOID()
   {
      return m_oid;
   }

   /**
    * Accepts only a FunTransApresMiseEnBiereOID because getIdPv casts m_oid to that type; anything
    * else, null included, fails the instanceof test and throws before any state changes.
    */
   public void setOID(OID oid)
   {
      if (!(oid instanceof FunTransApresMiseEnBiereOID))
      {
         throw new InvalidOIDImplementationException("Error while setting OID FunTransApresMiseEnBiere, FunTransApresMiseEnBiereOID implementation is expected");
      }

      // Test si on modifie l'OID
      if (m_oid != null && !m_oid.equals(oid))
      {
         // Only replacing an existing, different OID counts as a change; the first assignment,
         // when m_oid is still null, does not mark the bean modified, and setting an equal OID
         // again leaves the modified state alone.
         setModified();
      }

      m_oid = oid;
   }

   /**
    * Folds the thirteen getter values into a running hash starting from 23, always in the same
    * order, so two beans that equals considers equal get the same value. The key is taken through
    * getIdPv, so an attached OID contributes its key rather than m_strIdPv.
    */
   public int hashCode()
   {
      int hashCode = 23;

      hashCode = HashToolkit.hash(hashCode, getIdPv());
      hashCode = HashToolkit.hash(hashCode, getIdDepartement());
      hashCode = HashToolkit.hash(hashCode, getNumVoie());
      hashCode = HashToolkit.hash(hashCode, getLibelleVoie());
      hashCode = HashToolkit.hash(hashCode, getComplementAdresse());
      hashCode = HashToolkit.hash(hashCode, getCodePostal());
      hashCode = HashToolkit.hash(hashCode, getVille());
      hashCode = HashToolkit.hash(hashCode, getPrenomConvoyeur());
      hashCode = HashToolkit.hash(hashCode, getNomConvoyeur());
      hashCode = HashToolkit.hash(hashCode, getNumeroDeCertificat());
      hashCode = HashToolkit.hash(hashCode, getDateHabilitation());
      hashCode = HashToolkit.hash(hashCode, getImmatriculationDuVehicule());
      hashCode = HashToolkit.hash(hashCode, getFunVille());

      return hashCode;
   }

   /** {@inheritDoc} */
   public void setIdPv(String p_strIdPv)
   {
      // Once an OID is attached the key is fixed; a value stored here afterwards would never be
      // seen anyway, because getIdPv reads from the OID.
      if (m_oid != null)
      { throw new IllegalStateException("Can't do a set on a pk field when object already exist"); }

      // setModified runs before the assignment and only when areEqual reports a difference, so
      // setting the current value again leaves the modified state unchanged; every setter below
      // follows this pattern.
      if (!areEqual(p_strIdPv, m_strIdPv))
      {
         setModified();
         m_strIdPv = p_strIdPv;
      }
   }

   public String getIdPv()
   {
      // With an OID attached, the key comes from it: after setIdPv("A") and then setOID with an
      // OID holding "B", this returns "B" while m_strIdPv still holds "A".
      if (m_oid != null)
      {
         return (((FunTransApresMiseEnBiereOID) m_oid).getIdPv());
      }

      return (m_strIdPv);
   }
   
   /**
    * Non-key fields, unlike IdPv, stay writable after an OID is attached.
    */
   public void setIdDepartement(String p_strIdDepartement)
   {
      if (!areEqual(p_strIdDepartement, m_strIdDepartement))
      {
         setModified();
         m_strIdDepartement = p_strIdDepartement;
      }
   }
   
   public String getIdDepartement()
   {
      return (m_strIdDepartement);
   }

   public void setNumVoie(String p_strNumVoie)
   {
      if (!areEqual(p_strNumVoie, m_strNumVoie))
      {
         setModified();
         m_strNumVoie = p_strNumVoie;
      }
   }

   public String getNumVoie()
   {
      return (m_strNumVoie);
   }

   public void setLibelleVoie(String p_strLibelleVoie)
   {
      if (!areEqual(p_strLibelleVoie, m_strLibelleVoie))
      {
         setModified();
         m_strLibelleVoie = p_strLibelleVoie;
      }
   }

   public String getLibelleVoie()
   {
      return (m_strLibelleVoie);
   }

   public void setComplementAdresse(String p_strComplementAdresse)
   {
      if (!areEqual(p_strComplementAdresse, m_strComplementAdresse))
      {
         setModified();
         m_strComplementAdresse = p_strComplementAdresse;
      }
   }

   public String getComplementAdresse()
   {
      return (m_strComplementAdresse);
   }

   public void setCodePostal(String p_strCodePostal)
   {
      if (!areEqual(p_strCodePostal, m_strCodePostal))
      {
         setModified();
         m_strCodePostal = p_strCodePostal;
      }
   }

   public String getCodePostal()
   {
      return (m_strCodePostal);
   }

   public void setVille(String p_strVille)
   {
      if (!areEqual(p_strVille, m_strVille))
      {
         setModified();
         m_strVille = p_strVille;
      }
   }

   public String getVille()
   {
      return (m_strVille);
   }

   public void setPrenomConvoyeur(String p_strPrenomConvoyeur)
   {
      if (!areEqual(p_strPrenomConvoyeur, m_strPrenomConvoyeur))
      {
         setModified();
         m_strPrenomConvoyeur = p_strPrenomConvoyeur;
      }
   }

   public String getPrenomConvoyeur()
   {
      return (m_strPrenomConvoyeur);
   }

   public void setNomConvoyeur(String p_strNomConvoyeur)
   {
      if (!areEqual(p_strNomConvoyeur, m_strNomConvoyeur))
      {
         setModified();
         m_strNomConvoyeur = p_strNomConvoyeur;
      }
   }

   public String getNomConvoyeur()
   {
      return (m_strNomConvoyeur);
   }

   public void setNumeroDeCertificat(String p_strNumeroDeCertificat)
   {
      if (!areEqual(p_strNumeroDeCertificat, m_strNumeroDeCertificat))
      {
         setModified();
         m_strNumeroDeCertificat = p_strNumeroDeCertificat;
      }
   }

   public String getNumeroDeCertificat()
   {
      return (m_strNumeroDeCertificat);
   }

   public void setDateHabilitation(Date p_dtDateHabilitation)
   {
      if (!areEqual(p_dtDateHabilitation, m_dtDateHabilitation))
      {
         setModified();
         // Stores the caller's Date reference itself, so later changes made to that Date object
         // show through getDateHabilitation without passing through setModified.
         m_dtDateHabilitation = p_dtDateHabilitation;
      }
   }

   public Date getDateHabilitation()
   {
      return (m_dtDateHabilitation);
   }

   public void setImmatriculationDuVehicule(String p_strImmatriculationDuVehicule)
   {
      if (!areEqual(p_strImmatriculationDuVehicule, m_strImmatriculationDuVehicule))
      {
         setModified();
         m_strImmatriculationDuVehicule = p_strImmatriculationDuVehicule;
      }
   }

   public String getImmatriculationDuVehicule()
   {
      return (m_strImmatriculationDuVehicule);
   }

   public void setFunVille(String p_strFunVille)
   {
      if (!areEqual(p_strFunVille, m_strFunVille))
      {
         setModified();
         m_strFunVille = p_strFunVille;
      }
   }

   public String getFunVille()
   {
      return (m_strFunVille);
   }

   /**
    * Accepts any IFunTransApresMiseEnBiereBean, not only this class, reading the other side
    * through its getters field by field in the order hashCode uses; the first mismatch returns
    * false.
    */
   public boolean equals(Object object)
   {
      if (object instanceof IFunTransApresMiseEnBiereBean)
      {
         IFunTransApresMiseEnBiereBean other = (IFunTransApresMiseEnBiereBean) object;

         // Each field follows one null-safe rule: both null match, exactly one null fails,
         // otherwise String or Date equals decides. For example, a null IdPv here against "P1" on
         // the other side returns false in the else branch.
         if (this.getIdPv() != null)
         {
            if (!this.getIdPv().equals(other.getIdPv()))
            {
               return false;
            }
         }
         else if (other.getIdPv() != null)
         {
            return false;
         }

         if (this.getIdDepartement() != null)
         {
            if (!this.getIdDepartement().equals(other.getIdDepartement()))
            {
               return false;
            }
         }
         else if (other.getIdDepartement() != null)
         {
            return false;
         }

         if (this.getNumVoie() != null)
         {
            if (!this.getNumVoie().equals(other.getNumVoie()))
            {
               return false;
            }
         }
         else if (other.getNumVoie() != null)
         {
            return false;
         }

         if (this.getLibelleVoie() != null)
         {
            if (!this.getLibelleVoie().equals(other.getLibelleVoie()))
            {
               return false;
            }
         }
         else if (other.getLibelleVoie() != null)
         {
            return false;
         }

         if (this.getComplementAdresse() != null)
         {
            if (!this.getComplementAdresse().equals(other.getComplementAdresse()))
            {
               return false;
            }
         }
         else if (other.getComplementAdresse() != null)
         {
            return false;
         }

         if (this.getCodePostal() != null)
         {
            if (!this.getCodePostal().equals(other.getCodePostal()))
            {
               return false;
            }
         }
         else if (other.getCodePostal() != null)
         {
            return false;
         }

         if (this.getVille() != null)
         {
            if (!this.getVille().equals(other.getVille()))
            {
               return false;
            }
         }
         else if (other.getVille() != null)
         {
            return false;
         }

         if (this.getPrenomConvoyeur() != null)
         {
            if (!this.getPrenomConvoyeur().equals(other.getPrenomConvoyeur()))
            {
               return false;
            }
         }
         else if (other.getPrenomConvoyeur() != null)
         {
            return false;
         }

         if (this.getNomConvoyeur() != null)
         {
            if (!this.getNomConvoyeur().equals(other.getNomConvoyeur()))
            {
               return false;
            }
         }
         else if (other.getNomConvoyeur() != null)
         {
            return false;
         }

         if (this.getNumeroDeCertificat() != null)
         {
            if (!this.getNumeroDeCertificat().equals(other.getNumeroDeCertificat()))
            {
               return false;
            }
         }
         else if (other.getNumeroDeCertificat() != null)
         {
            return false;
         }

         if (this.getDateHabilitation() != null)
         {
            if (!this.getDateHabilitation().equals(other.getDateHabilitation()))
            {
               return false;
            }
         }
         else if (other.getDateHabilitation() != null)
         {
            return false;
         }

         if (this.getImmatriculationDuVehicule() != null)
         {
            if (!this.getImmatriculationDuVehicule().equals(other.getImmatriculationDuVehicule()))
            {
               return false;
            }
         }
         else if (other.getImmatriculationDuVehicule() != null)
         {
            return false;
         }

         if (this.getFunVille() != null)
         {
            if (!this.getFunVille().equals(other.getFunVille()))
            {
               return false;
            }
         }
         else if (other.getFunVille() != null)
         {
            return false;
         }

         // All thirteen getter values matched; the OID objects themselves are never compared, only
         // the key read through getIdPv.
         return true;
      }

      // Objects outside the interface, null included since instanceof rejects it, are left to the
      // inherited equals.
      return super.equals(object);
   }

   /** {@inheritDoc} */
   public IFunTransApresMiseEnBiereBean copy()
   {
      // The copy gets no OID, so its getIdPv returns the copied m_strIdPv, which is taken through
      // this bean's getIdPv and so matches the key held in this bean's OID. That field is null
      // only if this bean has no key at all. The copy starts in the state the constructor gives
      // it, not this bean's modified state.
      FunTransApresMiseEnBiereBean result = new FunTransApresMiseEnBiereBean();

      result.m_strIdPv = getIdPv();
      result.m_strIdDepartement = m_strIdDepartement;
      result.m_strNumVoie = m_strNumVoie;
      result.m_strLibelleVoie = m_strLibelleVoie;
      result.m_strComplementAdresse = m_strComplementAdresse;
      result.m_strCodePostal = m_strCodePostal;
      result.m_strVille = m_strVille;
      result.m_strPrenomConvoyeur = m_strPrenomConvoyeur;
      result.m_strNomConvoyeur = m_strNomConvoyeur;
      result.m_strNumeroDeCertificat = m_strNumeroDeCertificat;
      // Only the reference is copied, so both beans share one Date object.
      result.m_dtDateHabilitation = m_dtDateHabilitation;
      result.m_strImmatriculationDuVehicule = m_strImmatriculationDuVehicule;
      result.m_strFunVille = m_strFunVille;

      // The result has no OID, so setIdPv is still allowed on it until an OID is attached.
      return result;
   }
}
