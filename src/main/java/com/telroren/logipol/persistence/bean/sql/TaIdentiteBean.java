/*
 * Holds one identity record's values as a mutable bean. Each setter writes its field and calls the
 * inherited setModified only when the new value differs from the stored one. The identifier comes
 * from an attached TaIdentiteOID when there is one, and otherwise from a plain field that only
 * copy fills. equals and hashCode both read every value through the getters in the same order, so
 * the OID-derived identifier takes part in both, and equals accepts any ITaIdentiteBean
 * implementation. copy builds a clone without the OID and writes its fields directly, so none of
 * the setters' change marking runs for the clone.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITaIdentiteBean;
import com.telroren.logipol.model.oid.TaIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

//----------------------------------------------------------------------------------
public class TaIdentiteBean extends AbstractBean implements ITaIdentiteBean
{
    //------------------------------------------------------------------------------
    TaIdentiteBean()
    {
    }

    //------------------------------------------------------------------------------
    public boolean hasOID()
    {
        // Every instance answers true, even before setOID has run, so this cannot tell callers
        // whether m_oid is set; getOID may still return null.
        return true;
    }

    //------------------------------------------------------------------------------
    public OID getOID()
    {
        // Null until setOID succeeds; the stored object itself is handed out, and getIdIdentite
        // reads its identifier from this same object.
        return m_oid;
    }

    //------------------------------------------------------------------------------
    public void setOID(OID oid)
    {
        // The instanceof test also rejects null, because null is not an instance of any type, so
        // the OID can be replaced through this method but never cleared.
        if ( !(oid instanceof TaIdentiteOID) )
        {
            // The check comes before any write, so when this is thrown both m_oid and the modified
            // state are left as they were.
            throw new InvalidOIDImplementationException("Error while setting OID TaIdentite, TaIdentiteOID implementation is expected");
        }
        // Only replacing an existing OID with an unequal one marks the bean modified; the first
        // assignment, while m_oid is still null, and re-setting an equal OID leave the modified
        // state untouched. Example: setOID(a) on a fresh bean does not mark it, and a following
        // setOID(b) with b unequal to a does.
        if ( (m_oid != null) && (!m_oid.equals(oid)) )
        {
            setModified();
        }
        // The assignment runs for every OID that passed the type check, so an equal but distinct
        // OID object still replaces the stored reference.
        m_oid = oid;
    }

    //------------------------------------------------------------------------------
    public int hashCode()
    {
        // Starting value for the fold; each HashToolkit.hash call below combines the running
        // result with one property value.
        int result = 23;

        // Values go in through the same getters, and in the same order, that equals compares, so
        // two beans that equals treats as equal feed identical inputs here. The identifier is
        // taken from the OID when one is set, not from m_strIdIdentite. A property added to or
        // removed from equals needs the same change in this list.
        result = HashToolkit.hash( result, getIdIdentite() );
        result = HashToolkit.hash( result, getIdSituationDeFamille() );
        result = HashToolkit.hash( result, getCodePays() );
        result = HashToolkit.hash( result, getCodePaysNationalite() );
        result = HashToolkit.hash( result, getIdCivilite() );
        result = HashToolkit.hash( result, getIdRue() );
        result = HashToolkit.hash( result, getIdPermisDeConduire() );
        result = HashToolkit.hash( result, getIdQualiteTa() );
        result = HashToolkit.hash( result, getIdTa() );
        result = HashToolkit.hash( result, getLibelle() );
        result = HashToolkit.hash( result, getActif() );
        result = HashToolkit.hash( result, getNumVoie() );
        result = HashToolkit.hash( result, getLibelleVoie() );
        result = HashToolkit.hash( result, getComplementAdresse() );
        result = HashToolkit.hash( result, getCodePostal() );
        result = HashToolkit.hash( result, getVille() );
        result = HashToolkit.hash( result, getNom() );
        result = HashToolkit.hash( result, getPrenom() );
        result = HashToolkit.hash( result, getTelephone() );
        result = HashToolkit.hash( result, getRueIsLocal() );
        result = HashToolkit.hash( result, getAdresseInconnue() );
        // The audit values, both the agent strings and the creation and modification dates, are
        // folded in as well, and equals compares them too. Two beans holding the same person data
        // but different timestamps therefore count as unequal and hash from different inputs.
        result = HashToolkit.hash( result, getHoroAgentCreation() );
        result = HashToolkit.hash( result, getHoroAgentModification() );
        result = HashToolkit.hash( result, getHoroDateCreation() );
        result = HashToolkit.hash( result, getHoroDateModification() );
        result = HashToolkit.hash( result, getFiliation() );
        result = HashToolkit.hash( result, getCommuneNaissance() );
        result = HashToolkit.hash( result, getDateNaissance() );
        result = HashToolkit.hash( result, getMajeur() );
        result = HashToolkit.hash( result, getDateNaissanceInconnue() );
        result = HashToolkit.hash( result, getCpNaissance() );
        result = HashToolkit.hash( result, getProfession() );
        result = HashToolkit.hash( result, getEmail() );
        result = HashToolkit.hash( result, getFax() );
        result = HashToolkit.hash( result, getDateAnonymisation() );
        
        // Nothing is cached: each call re-reads every getter, so the hash follows later setter
        // calls and any later setOID.
        return result;
    }

    //------------------------------------------------------------------------------
    public String getIdIdentite()
    {
        // An attached OID takes precedence over m_strIdIdentite, and the field serves only as a
        // fallback for beans without one, such as clones made by copy. This class has no setter
        // for the identifier, so the value seen here changes only through setOID, or is set once
        // on a new clone inside copy.
        if( m_oid != null )
        {
            // The cast cannot fail, since setOID stores nothing but TaIdentiteOID instances.
            return ((TaIdentiteOID) m_oid).getIdIdentite();
        }
        return m_strIdIdentite;
    }
    
    //------------------------------------------------------------------------------
    public void setIdSituationDeFamille(String strIdSituationDeFamille)
    {
        // Every setter below follows this pattern. The new value is compared with the current one
        // through the inherited areEqual, and only on a difference is setModified called and the
        // field written. Setting the current value again is a no-op: calling
        // setIdSituationDeFamille("A") twice calls setModified only on the first call.
        if( !areEqual(strIdSituationDeFamille, m_strIdSituationDeFamille) )
        {
            // Marking and assigning sit in the same branch; an assignment placed outside it would
            // change the value without the bean being marked.
            setModified();
            m_strIdSituationDeFamille = strIdSituationDeFamille;
        }
    }

    //------------------------------------------------------------------------------
    public String getIdSituationDeFamille()
    {
        return m_strIdSituationDeFamille;
    }

    //------------------------------------------------------------------------------
    public void setCodePays(String strCodePays)
    {
        if( !areEqual(strCodePays, m_strCodePays) )
        {
            setModified();
            m_strCodePays = strCodePays;
        }
    }

    //------------------------------------------------------------------------------
    public String getCodePays()
    {
        return m_strCodePays;
    }

    //------------------------------------------------------------------------------
    public void setCodePaysNationalite(String strCodePaysNationalite)
    {
        if( !areEqual(strCodePaysNationalite, m_strCodePaysNationalite) )
        {
            setModified();
            m_strCodePaysNationalite = strCodePaysNationalite;
        }
    }

    //------------------------------------------------------------------------------
    public String getCodePaysNationalite()
    {
        return m_strCodePaysNationalite;
    }

    //------------------------------------------------------------------------------
    public void setIdCivilite(String strIdCivilite)
    {
        if( !areEqual(strIdCivilite, m_strIdCivilite) )
        {
            setModified();
            m_strIdCivilite = strIdCivilite;
        }
    }

    //------------------------------------------------------------------------------
    public String getIdCivilite()
    {
        return m_strIdCivilite;
    }

    //------------------------------------------------------------------------------
    public void setIdRue(String strIdRue)
    {
        if( !areEqual(strIdRue, m_strIdRue) )
        {
            setModified();
            m_strIdRue = strIdRue;
        }
    }

    //------------------------------------------------------------------------------
    public String getIdRue()
    {
        return m_strIdRue;
    }

    //------------------------------------------------------------------------------
    public void setIdPermisDeConduire(String strIdPermisDeConduire)
    {
        if( !areEqual(strIdPermisDeConduire, m_strIdPermisDeConduire) )
        {
            setModified();
            m_strIdPermisDeConduire = strIdPermisDeConduire;
        }
    }

    //------------------------------------------------------------------------------
    public String getIdPermisDeConduire()
    {
        return m_strIdPermisDeConduire;
    }

    //------------------------------------------------------------------------------
    public void setIdQualiteTa(String strIdQualiteTa)
    {
        if( !areEqual(strIdQualiteTa, m_strIdQualiteTa) )
        {
            setModified();
            m_strIdQualiteTa = strIdQualiteTa;
        }
    }

    //------------------------------------------------------------------------------
    public String getIdQualiteTa()
    {
        return m_strIdQualiteTa;
    }

    //------------------------------------------------------------------------------
    public void setIdTa(String strIdTa)
    {
        if( !areEqual(strIdTa, m_strIdTa) )
        {
            setModified();
            m_strIdTa = strIdTa;
        }
    }

    //------------------------------------------------------------------------------
    public String getIdTa()
    {
        return m_strIdTa;
    }

    //------------------------------------------------------------------------------
    public void setLibelle(String strLibelle)
    {
        if( !areEqual(strLibelle, m_strLibelle) )
        {
            setModified();
            m_strLibelle = strLibelle;
        }
    }

    //------------------------------------------------------------------------------
    public String getLibelle()
    {
        return m_strLibelle;
    }

    //------------------------------------------------------------------------------
    public void setActif(boolean strActif)
    {
        // Boolean fields are false after construction, so setActif(false) on a new bean finds
        // equal values and leaves it unmarked; only setActif(true) marks it.
        if( !areEqual(strActif, m_bActif) )
        {
            setModified();
            m_bActif = strActif;
        }
    }

    //------------------------------------------------------------------------------
    public boolean getActif()
    {
        return m_bActif;
    }

    //------------------------------------------------------------------------------
    public void setNumVoie(String strNumVoie)
    {
        if( !areEqual(strNumVoie, m_strNumVoie) )
        {
            setModified();
            m_strNumVoie = strNumVoie;
        }
    }

    //------------------------------------------------------------------------------
    public String getNumVoie()
    {
        return m_strNumVoie;
    }

    //------------------------------------------------------------------------------
    public void setLibelleVoie(String strLibelleVoie)
    {
        if( !areEqual(strLibelleVoie, m_strLibelleVoie) )
        {
            setModified();
            m_strLibelleVoie = strLibelleVoie;
        }
    }

    //------------------------------------------------------------------------------
    public String getLibelleVoie()
    {
        return m_strLibelleVoie;
    }

    //------------------------------------------------------------------------------
    public void setComplementAdresse(String strComplementAdresse)
    {
        if( !areEqual(strComplementAdresse, m_strComplementAdresse) )
        {
            setModified();
            m_strComplementAdresse = strComplementAdresse;
        }
    }

    //------------------------------------------------------------------------------
    public String getComplementAdresse()
    {
        return m_strComplementAdresse;
    }

    //------------------------------------------------------------------------------
    public void setCodePostal(String strCodePostal)
    {
        if( !areEqual(strCodePostal, m_strCodePostal) )
        {
            setModified();
            m_strCodePostal = strCodePostal;
        }
    }

    //------------------------------------------------------------------------------
    public String getCodePostal()
    {
        return m_strCodePostal;
    }

    //------------------------------------------------------------------------------
    public void setVille(String strVille)
    {
        if( !areEqual(strVille, m_strVille) )
        {
            setModified();
            m_strVille = strVille;
        }
    }

    //------------------------------------------------------------------------------
    public String getVille()
    {
        return m_strVille;
    }

    //------------------------------------------------------------------------------
    public void setNom(String strNom)
    {
        if( !areEqual(strNom, m_strNom) )
        {
            setModified();
            m_strNom = strNom;
        }
    }

    //------------------------------------------------------------------------------
    public String getNom()
    {
        return m_strNom;
    }

    //------------------------------------------------------------------------------
    public void setPrenom(String strPrenom)
    {
        if( !areEqual(strPrenom, m_strPrenom) )
        {
            setModified();
            m_strPrenom = strPrenom;
        }
    }

    //------------------------------------------------------------------------------
    public String getPrenom()
    {
        return m_strPrenom;
    }

    //------------------------------------------------------------------------------
    public void setTelephone(String strTelephone)
    {
        if( !areEqual(strTelephone, m_strTelephone) )
        {
            setModified();
            m_strTelephone = strTelephone;
        }
    }

    //------------------------------------------------------------------------------
    public String getTelephone()
    {
        return m_strTelephone;
    }

    //------------------------------------------------------------------------------
    public void setRueIsLocal(boolean strRueIsLocal)
    {
        // Stored independently of m_strIdRue: neither setIdRue nor this setter reads or changes
        // the other field.
        if( !areEqual(strRueIsLocal, m_bRueIsLocal) )
        {
            setModified();
            m_bRueIsLocal = strRueIsLocal;
        }
    }

    //------------------------------------------------------------------------------
    public boolean getRueIsLocal()
    {
        return m_bRueIsLocal;
    }

    //------------------------------------------------------------------------------
    public void setAdresseInconnue(boolean strAdresseInconnue)
    {
        // Setting this flag leaves the address fields, such as NumVoie, LibelleVoie, CodePostal
        // and Ville, as they are; nothing here clears or checks them.
        if( !areEqual(strAdresseInconnue, m_bAdresseInconnue) )
        {
            setModified();
            m_bAdresseInconnue = strAdresseInconnue;
        }
    }

    //------------------------------------------------------------------------------
    public boolean getAdresseInconnue()
    {
        return m_bAdresseInconnue;
    }

    //------------------------------------------------------------------------------
    public void setHoroAgentCreation(String strHoroAgentCreation)
    {
        if( !areEqual(strHoroAgentCreation, m_strHoroAgentCreation) )
        {
            setModified();
            m_strHoroAgentCreation = strHoroAgentCreation;
        }
    }

    //------------------------------------------------------------------------------
    public String getHoroAgentCreation()
    {
        return m_strHoroAgentCreation;
    }

    //------------------------------------------------------------------------------
    public void setHoroAgentModification(String strHoroAgentModification)
    {
        if( !areEqual(strHoroAgentModification, m_strHoroAgentModification) )
        {
            setModified();
            m_strHoroAgentModification = strHoroAgentModification;
        }
    }

    //------------------------------------------------------------------------------
    public String getHoroAgentModification()
    {
        return m_strHoroAgentModification;
    }

    //------------------------------------------------------------------------------
    public void setHoroDateCreation(Date dtHoroDateCreation)
    {
        // The caller's Date object is stored as it is, not copied, and getHoroDateCreation returns
        // that same instance. Changing it later through Date's own setters alters the bean without
        // passing through this method, so setModified is not called for that change.
        if( !areEqual(dtHoroDateCreation, m_dtHoroDateCreation) )
        {
            setModified();
            m_dtHoroDateCreation = dtHoroDateCreation;
        }
    }

    //------------------------------------------------------------------------------
    public Date getHoroDateCreation()
    {
        return m_dtHoroDateCreation;
    }

    //------------------------------------------------------------------------------
    public void setHoroDateModification(Date dtHoroDateModification)
    {
        if( !areEqual(dtHoroDateModification, m_dtHoroDateModification) )
        {
            setModified();
            m_dtHoroDateModification = dtHoroDateModification;
        }
    }

    //------------------------------------------------------------------------------
    public Date getHoroDateModification()
    {
        return m_dtHoroDateModification;
    }

    //------------------------------------------------------------------------------
    public void setFiliation(String strFiliation)
    {
        if( !areEqual(strFiliation, m_strFiliation) )
        {
            setModified();
            m_strFiliation = strFiliation;
        }
    }

    //------------------------------------------------------------------------------
    public String getFiliation()
    {
        return m_strFiliation;
    }

    //------------------------------------------------------------------------------
    public void setCommuneNaissance(String strCommuneNaissance)
    {
        if( !areEqual(strCommuneNaissance, m_strCommuneNaissance) )
        {
            setModified();
            m_strCommuneNaissance = strCommuneNaissance;
        }
    }

    //------------------------------------------------------------------------------
    public String getCommuneNaissance()
    {
        return m_strCommuneNaissance;
    }

    //------------------------------------------------------------------------------
    public void setDateNaissance(Date dtDateNaissance)
    {
        if( !areEqual(dtDateNaissance, m_dtDateNaissance) )
        {
            setModified();
            m_dtDateNaissance = dtDateNaissance;
        }
    }

    //------------------------------------------------------------------------------
    public Date getDateNaissance()
    {
        return m_dtDateNaissance;
    }

    //------------------------------------------------------------------------------
    public void setMajeur(boolean strMajeur)
    {
        // Stored independently: setDateNaissance does not update this flag, and this setter does
        // not read the birth date.
        if( !areEqual(strMajeur, m_bMajeur) )
        {
            setModified();
            m_bMajeur = strMajeur;
        }
    }

    //------------------------------------------------------------------------------
    public boolean getMajeur()
    {
        return m_bMajeur;
    }

    //------------------------------------------------------------------------------
    public void setDateNaissanceInconnue(boolean strDateNaissanceInconnue)
    {
        // Also independent of m_dtDateNaissance: setting it true does not clear a stored birth
        // date, and setting a birth date does not reset this flag.
        if( !areEqual(strDateNaissanceInconnue, m_bDateNaissanceInconnue) )
        {
            setModified();
            m_bDateNaissanceInconnue = strDateNaissanceInconnue;
        }
    }

    //------------------------------------------------------------------------------
    public boolean getDateNaissanceInconnue()
    {
        return m_bDateNaissanceInconnue;
    }

    //------------------------------------------------------------------------------
    public void setCpNaissance(String strCpNaissance)
    {
        if( !areEqual(strCpNaissance, m_strCpNaissance) )
        {
            setModified();
            m_strCpNaissance = strCpNaissance;
        }
    }

    //------------------------------------------------------------------------------
    public String getCpNaissance()
    {
        return m_strCpNaissance;
    }

    //------------------------------------------------------------------------------
    public void setProfession(String strProfession)
    {
        if( !areEqual(strProfession, m_strProfession) )
        {
            setModified();
            m_strProfession = strProfession;
        }
    }

    //------------------------------------------------------------------------------
    public String getProfession()
    {
        return m_strProfession;
    }

    //------------------------------------------------------------------------------
    public void setEmail(String strEmail)
    {
        // Stored without any check of its form. An empty string and null are distinct values: in
        // equals, "".equals(null) is false, so two beans holding these two values are unequal.
        if( !areEqual(strEmail, m_strEmail) )
        {
            setModified();
            m_strEmail = strEmail;
        }
    }

    //------------------------------------------------------------------------------
    public String getEmail()
    {
        return m_strEmail;
    }

    //------------------------------------------------------------------------------
    public void setFax(String strFax)
    {
        if( !areEqual(strFax, m_strFax) )
        {
            setModified();
            m_strFax = strFax;
        }
    }

    //------------------------------------------------------------------------------
    public String getFax()
    {
        return m_strFax;
    }

    //------------------------------------------------------------------------------
    public void setDateAnonymisation(Date dtDateAnonymisation)
    {
        // Only the date itself is stored; this setter neither clears nor alters personal fields
        // such as Nom, Prenom or Email.
        if( !areEqual(dtDateAnonymisation, m_dtDateAnonymisation) )
        {
            setModified();
            m_dtDateAnonymisation = dtDateAnonymisation;
        }
    }

    //------------------------------------------------------------------------------
    public Date getDateAnonymisation()
    {
        return m_dtDateAnonymisation;
    }

    //------------------------------------------------------------------------------
    public boolean equals(Object obj)
    {
        // Any ITaIdentiteBean implementation is compared, not only this class, and always through
        // its getters. Neither the OID object itself nor the modified state takes part; only the
        // identifier the OID yields is compared.
        if (obj instanceof ITaIdentiteBean)
        {
            ITaIdentiteBean theOther = (ITaIdentiteBean) obj;

            // Each reference-typed property follows the same null-safe pattern: when this side is
            // non-null its equals decides, and when it is null the other side must be null too.
            // Example with Nom: null on both sides passes, "X" against null fails through
            // "X".equals(null), and null against "X" fails in the else branch.
            if ( getIdIdentite() != null )
            {
                // Because getIdIdentite consults the OID first, a bean holding the identifier in
                // its OID and a clone holding it in m_strIdIdentite can still compare equal.
                if ( !getIdIdentite().equals(theOther.getIdIdentite()) )
                {
                    return false;
                }
            }
            else if ( theOther.getIdIdentite() != null ) { return false; }
            if ( getIdSituationDeFamille() != null )
            {
                if ( !getIdSituationDeFamille().equals(theOther.getIdSituationDeFamille()) )
                {
                    return false;
                }
            }
            else if ( theOther.getIdSituationDeFamille() != null ) { return false; }
            if ( getCodePays() != null )
            {
                if ( !getCodePays().equals(theOther.getCodePays()) )
                {
                    return false;
                }
            }
            else if ( theOther.getCodePays() != null ) { return false; }
            if ( getCodePaysNationalite() != null )
            {
                if ( !getCodePaysNationalite().equals(theOther.getCodePaysNationalite()) )
                {
                    return false;
                }
            }
            else if ( theOther.getCodePaysNationalite() != null ) { return false; }
            if ( getIdCivilite() != null )
            {
                if ( !getIdCivilite().equals(theOther.getIdCivilite()) )
                {
                    return false;
                }
            }
            else if ( theOther.getIdCivilite() != null ) { return false; }
            if ( getIdRue() != null )
            {
                if ( !getIdRue().equals(theOther.getIdRue()) )
                {
                    return false;
                }
            }
            else if ( theOther.getIdRue() != null ) { return false; }
            if ( getIdPermisDeConduire() != null )
            {
                if ( !getIdPermisDeConduire().equals(theOther.getIdPermisDeConduire()) )
                {
                    return false;
                }
            }
            else if ( theOther.getIdPermisDeConduire() != null ) { return false; }
            if ( getIdQualiteTa() != null )
            {
                if ( !getIdQualiteTa().equals(theOther.getIdQualiteTa()) )
                {
                    return false;
                }
            }
            else if ( theOther.getIdQualiteTa() != null ) { return false; }
            if ( getIdTa() != null )
            {
                if ( !getIdTa().equals(theOther.getIdTa()) )
                {
                    return false;
                }
            }
            else if ( theOther.getIdTa() != null ) { return false; }
            if ( getLibelle() != null )
            {
                if ( !getLibelle().equals(theOther.getLibelle()) )
                {
                    return false;
                }
            }
            else if ( theOther.getLibelle() != null ) { return false; }
            // Boolean properties are compared directly with !=, since primitives cannot be null
            // and need no null handling.
            if ( getActif() != theOther.getActif() )
            {
                return false;
            }
            if ( getNumVoie() != null )
            {
                if ( !getNumVoie().equals(theOther.getNumVoie()) )
                {
                    return false;
                }
            }
            else if ( theOther.getNumVoie() != null ) { return false; }
            if ( getLibelleVoie() != null )
            {
                if ( !getLibelleVoie().equals(theOther.getLibelleVoie()) )
                {
                    return false;
                }
            }
            else if ( theOther.getLibelleVoie() != null ) { return false; }
            if ( getComplementAdresse() != null )
            {
                if ( !getComplementAdresse().equals(theOther.getComplementAdresse()) )
                {
                    return false;
                }
            }
            else if ( theOther.getComplementAdresse() != null ) { return false; }
            if ( getCodePostal() != null )
            {
                if ( !getCodePostal().equals(theOther.getCodePostal()) )
                {
                    return false;
                }
            }
            else if ( theOther.getCodePostal() != null ) { return false; }
            if ( getVille() != null )
            {
                if ( !getVille().equals(theOther.getVille()) )
                {
                    return false;
                }
            }
            else if ( theOther.getVille() != null ) { return false; }
            if ( getNom() != null )
            {
                if ( !getNom().equals(theOther.getNom()) )
                {
                    return false;
                }
            }
            else if ( theOther.getNom() != null ) { return false; }
            if ( getPrenom() != null )
            {
                if ( !getPrenom().equals(theOther.getPrenom()) )
                {
                    return false;
                }
            }
            else if ( theOther.getPrenom() != null ) { return false; }
            if ( getTelephone() != null )
            {
                if ( !getTelephone().equals(theOther.getTelephone()) )
                {
                    return false;
                }
            }
            else if ( theOther.getTelephone() != null ) { return false; }
            if ( getRueIsLocal() != theOther.getRueIsLocal() )
            {
                return false;
            }
            if ( getAdresseInconnue() != theOther.getAdresseInconnue() )
            {
                return false;
            }
            if ( getHoroAgentCreation() != null )
            {
                if ( !getHoroAgentCreation().equals(theOther.getHoroAgentCreation()) )
                {
                    return false;
                }
            }
            else if ( theOther.getHoroAgentCreation() != null ) { return false; }
            if ( getHoroAgentModification() != null )
            {
                if ( !getHoroAgentModification().equals(theOther.getHoroAgentModification()) )
                {
                    return false;
                }
            }
            else if ( theOther.getHoroAgentModification() != null ) { return false; }
            if ( getHoroDateCreation() != null )
            {
                if ( !getHoroDateCreation().equals(theOther.getHoroDateCreation()) )
                {
                    return false;
                }
            }
            else if ( theOther.getHoroDateCreation() != null ) { return false; }
            if ( getHoroDateModification() != null )
            {
                if ( !getHoroDateModification().equals(theOther.getHoroDateModification()) )
                {
                    return false;
                }
            }
            else if ( theOther.getHoroDateModification() != null ) { return false; }
            if ( getFiliation() != null )
            {
                if ( !getFiliation().equals(theOther.getFiliation()) )
                {
                    return false;
                }
            }
            else if ( theOther.getFiliation() != null ) { return false; }
            if ( getCommuneNaissance() != null )
            {
                if ( !getCommuneNaissance().equals(theOther.getCommuneNaissance()) )
                {
                    return false;
                }
            }
            else if ( theOther.getCommuneNaissance() != null ) { return false; }
            // Date properties use Date.equals, which compares the millisecond instants, so two
            // distinct Date objects holding the same instant are equal.
            if ( getDateNaissance() != null )
            {
                if ( !getDateNaissance().equals(theOther.getDateNaissance()) )
                {
                    return false;
                }
            }
            else if ( theOther.getDateNaissance() != null ) { return false; }
            if ( getMajeur() != theOther.getMajeur() )
            {
                return false;
            }
            if ( getDateNaissanceInconnue() != theOther.getDateNaissanceInconnue() )
            {
                return false;
            }
            if ( getCpNaissance() != null )
            {
                if ( !getCpNaissance().equals(theOther.getCpNaissance()) )
                {
                    return false;
                }
            }
            else if ( theOther.getCpNaissance() != null ) { return false; }
            if ( getProfession() != null )
            {
                if ( !getProfession().equals(theOther.getProfession()) )
                {
                    return false;
                }
            }
            else if ( theOther.getProfession() != null ) { return false; }
            if ( getEmail() != null )
            {
                if ( !getEmail().equals(theOther.getEmail()) )
                {
                    return false;
                }
            }
            else if ( theOther.getEmail() != null ) { return false; }
            if ( getFax() != null )
            {
                if ( !getFax().equals(theOther.getFax()) )
                {
                    return false;
                }
            }
            else if ( theOther.getFax() != null ) { return false; }
            if ( getDateAnonymisation() != null )
            {
                if ( !getDateAnonymisation().equals(theOther.getDateAnonymisation()) )
                {
                    return false;
                }
            }
            else if ( theOther.getDateAnonymisation() != null ) { return false; }

            // Reached only when every property has matched; the first difference found above
            // returns false without checking the rest.
            return true;
        }
        // Objects that are not an ITaIdentiteBean, including null, are handed to the inherited
        // equals, whose rules decide the result.
        return super.equals(obj);
    }

    //------------------------------------------------------------------------------
    public ITaIdentiteBean copy()
    {
        // The package-private constructor is used and m_oid is never copied, so the clone has no
        // OID and its getIdIdentite falls back to the field filled next. Every property is carried
        // over, so bean.equals(bean.copy()) holds and both hash from the same inputs.
        TaIdentiteBean theClone = new TaIdentiteBean();
        
        // The identifier is read through getIdIdentite(), so an identifier held only in the
        // source's OID also reaches the clone.
        theClone.m_strIdIdentite = getIdIdentite();
        // Fields are written directly rather than through the setters, so no setModified call runs
        // for the clone while it is being filled.
        theClone.m_strIdSituationDeFamille = m_strIdSituationDeFamille;
        theClone.m_strCodePays = m_strCodePays;
        theClone.m_strCodePaysNationalite = m_strCodePaysNationalite;
        theClone.m_strIdCivilite = m_strIdCivilite;
        theClone.m_strIdRue = m_strIdRue;
        theClone.m_strIdPermisDeConduire = m_strIdPermisDeConduire;
        theClone.m_strIdQualiteTa = m_strIdQualiteTa;
        theClone.m_strIdTa = m_strIdTa;
        theClone.m_strLibelle = m_strLibelle;
        theClone.m_bActif = m_bActif;
        theClone.m_strNumVoie = m_strNumVoie;
        theClone.m_strLibelleVoie = m_strLibelleVoie;
        theClone.m_strComplementAdresse = m_strComplementAdresse;
        theClone.m_strCodePostal = m_strCodePostal;
        theClone.m_strVille = m_strVille;
        theClone.m_strNom = m_strNom;
        theClone.m_strPrenom = m_strPrenom;
        theClone.m_strTelephone = m_strTelephone;
        theClone.m_bRueIsLocal = m_bRueIsLocal;
        theClone.m_bAdresseInconnue = m_bAdresseInconnue;
        theClone.m_strHoroAgentCreation = m_strHoroAgentCreation;
        theClone.m_strHoroAgentModification = m_strHoroAgentModification;
        // Date references are shared, not duplicated: the clone and the source hold the same Date
        // objects, so changing one through Date's setters shows in both beans.
        theClone.m_dtHoroDateCreation = m_dtHoroDateCreation;
        theClone.m_dtHoroDateModification = m_dtHoroDateModification;
        theClone.m_strFiliation = m_strFiliation;
        theClone.m_strCommuneNaissance = m_strCommuneNaissance;
        theClone.m_dtDateNaissance = m_dtDateNaissance;
        theClone.m_bMajeur = m_bMajeur;
        theClone.m_bDateNaissanceInconnue = m_bDateNaissanceInconnue;
        theClone.m_strCpNaissance = m_strCpNaissance;
        theClone.m_strProfession = m_strProfession;
        theClone.m_strEmail = m_strEmail;
        theClone.m_strFax = m_strFax;
        theClone.m_dtDateAnonymisation = m_dtDateAnonymisation;

        return theClone;
    }
    
    /**
     * Holds only TaIdentiteOID instances, as setOID enforces; it is null until the first
     * successful setOID, and this class never resets it to null.
     */
    private OID m_oid;

    /**
     * Fallback identifier that getIdIdentite reads when m_oid is null; within this class it is
     * written only on a new clone inside copy.
     */
    private String m_strIdIdentite;
    private String m_strIdSituationDeFamille;
    private String m_strCodePays;
    private String m_strCodePaysNationalite;
    private String m_strIdCivilite;
    private String m_strIdRue;
    private String m_strIdPermisDeConduire;
    private String m_strIdQualiteTa;
    private String m_strIdTa;
    private String m_strLibelle;
    /**
     * Like the other boolean fields, this starts as false, and the boolean setters compare against
     * that value on their first call.
     */
    private boolean m_bActif;
    private String m_strNumVoie;
    private String m_strLibelleVoie;
    private String m_strComplementAdresse;
    private String m_strCodePostal;
    private String m_strVille;
    private String m_strNom;
    private String m_strPrenom;
    private String m_strTelephone;
    private boolean m_bRueIsLocal;
    private boolean m_bAdresseInconnue;
    private String m_strHoroAgentCreation;
    private String m_strHoroAgentModification;
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strFiliation;
    private String m_strCommuneNaissance;
    private Date m_dtDateNaissance;
    private boolean m_bMajeur;
    private boolean m_bDateNaissanceInconnue;
    private String m_strCpNaissance;
    private String m_strProfession;
    private String m_strEmail;
    private String m_strFax;
    private Date m_dtDateAnonymisation;

}
