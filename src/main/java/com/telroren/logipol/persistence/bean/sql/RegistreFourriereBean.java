/*
 * Holds one record's values in memory as a mutable bean of strings, dates, flags and amounts, each
 * with a getter and a change-detecting setter. Each field setter compares the incoming value with
 * the stored one through the inherited areEqual and calls setModified only on a difference, so the
 * inherited modification tracking follows real edits. The record key is read from an attached
 * RegistreFourriereOID once setOID has stored one, and otherwise from a raw id field that only
 * copy fills. hashCode, equals and copy all walk the value fields in the same order, so adding a
 * field means updating those three as well as writing its getter and setter.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRegistreFourriereBean;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implements IRegistreFourriereBean on top of AbstractBean, from which only setModified, areEqual
 * and equals are used here. Every value sits in its own private field and nothing derives one
 * field from another. No setter validates ranges, formats or the order of dates, so any
 * combination a caller supplies is stored as given.
 */
public class RegistreFourriereBean extends AbstractBean implements IRegistreFourriereBean {

    /**
     * Key object for the record. It stays null until setOID succeeds, and once set it cannot be
     * cleared, because setOID rejects null. While it is non-null it decides what
     * getIdRegistreFourriere returns and overrides m_strIdRegistreFourriere.
     */
    private OID m_oid;

    /**
     * Fallback key, read by getIdRegistreFourriere only while m_oid is null. No setter writes it;
     * in this class only copy assigns it, taking the source's current key. A copied bean therefore
     * carries its key here instead of in an OID.
     */
    private String m_strIdRegistreFourriere;
    private String m_strIdExpert;
    private String m_strCodeNatinf;
    private String m_strIdMarqueVehicule;
    private String m_strIdTypeVehicule;
    private String m_strIdGenreVehicule;
    private String m_strIdPv;
    private String m_strIdFourriere;
    private String m_strIdRue;
    private String m_strIdContratAssurance;
    private String m_strIdCouleur;
    private String m_strIdOrigineFourriere;
    private String m_strIdTypeSortieFourriere;
    private String m_strIdCertificatImmatriculation;
    private String m_strCodePays;
    private String m_strNumVoie;
    private String m_strLibelleVoie;
    private String m_strComplementAdresse;
    private String m_strCodePostal;
    private String m_strVille;
    private String m_strHoroAgentCreation;
    private String m_strHoroAgentModification;
    /**
     * Date fields hold the caller's Date object itself: setters store the argument and getters
     * hand back the same reference. Changing such an object in place alters the bean without going
     * through a setter, so setModified is not called for that change.
     */
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strIdentifiant;
    private Date m_dtDateConstatation;
    private String m_strEtape;
    private String m_strImmatriculation;
    /**
     * Boolean fields start as false and are compared by value in equals, so a flag never set and a
     * flag explicitly set to false cannot be told apart.
     */
    private boolean m_bImmatriculationEtrangere;
    private String m_strObservations;
    private String m_strDegats;
    private boolean m_bSignaleVole;
    private boolean m_bControleSchengen;
    private boolean m_bControleFvv;
    private Date m_dtDateMiseEnDemeure;
    private Date m_dtDateEnlevement;
    private Date m_dtDateRequisitionFourriere;
    private Date m_dtDateRequisitionExpert;
    private Date m_dtDateNotification;
    private Date m_dtDateNotifCreancier;
    private String m_strNumeroTa;
    private Date m_dtDateSortieProvisoire;
    private Date m_dtDateRetourProvisoire;
    private Date m_dtDateSortieDefinitive;
    private boolean m_bVehiculeGage;
    private String m_strIdOrigineProcedure;
    /**
     * Amount and value fields are primitive doubles that start at 0.0. Like the flags they have no
     * null state: a record with no expertise value and one valued at 0.0 look the same to the
     * getters and to equals.
     */
    private double m_dValeurExpertise;
    private Date m_dtDateExpertise;
    private String m_strIdDocExpertise;
    private String m_strIdDocFicheDescriptive;
    private double m_dFraisEnlevement;
    private double m_dFraisGardiennage;
    private double m_dFraisExpertise;
    private double m_dFraisEncaisses;
    private Date m_dtDateEncaissement;
    private String m_strIdAgentRedacteurPv;
    private String m_strIdAgentSuivi;

    /**
     * Package-private, so beans are created only by code in this package or through copy. It
     * assigns nothing: references start null, flags false and amounts 0.0 until setters or copy
     * fill them.
     */
    RegistreFourriereBean() {
    }

    /**
     * Answers true unconditionally, including before setOID has run, when getOID still returns
     * null. Callers that need the key object must check getOID for null themselves.
     */
    public boolean hasOID() {
        return true;
    }

    /**
     * Returns the stored OID reference, which is null until a setOID call succeeds.
     */
    public OID getOID() {
        return m_oid;
    }

    /**
     * Accepts only a RegistreFourriereOID, because getIdRegistreFourriere casts m_oid to that
     * type. Example: on a fresh bean, setOID(a) stores a without calling setModified; a later
     * setOID(b), where a.equals(b) is false, calls setModified and stores b; setOID(null) throws
     * and leaves b in place.
     */
    public void setOID( OID oid ) {
        // instanceof is false for null, so a null argument takes the exception branch, just like
        // an OID of any other implementation.
        if( oid instanceof RegistreFourriereOID ) {
	    // Only replacing an existing key with one that is not equal counts as a modification; the
	    // first assignment onto a null m_oid never calls setModified.
	    if( m_oid != null && ! m_oid.equals( oid ) ) {
		setModified();
	    }
	    // Runs for equal OIDs too, so the stored reference becomes the argument even when no
	    // modification is recorded.
	    m_oid = oid;
	} else {
	    // setOID declares no throws clause, so InvalidOIDImplementationException must be an
	    // unchecked exception for this to compile, and callers are not forced to catch it.
	    throw new InvalidOIDImplementationException( "Error while setting OID RegistreFourriere," + " RegistreFourriereOID implementation is expected" );
	}
    }

    /**
     * Folds the value of each getter into a running int through HashToolkit.hash, in the same
     * order that equals compares the fields. Because it reads mutable fields, the result can
     * change after a setter stores a different value. A bean must therefore not be modified while
     * it serves as a key in a hash-based collection.
     */
    public int hashCode() {
        // 23 is the seed; each step below passes the previous result back in together with one
        // more value.
        int iHashCode = 23;

        // Uses the getter rather than m_strIdRegistreFourriere, so a bean keyed by an OID and a
        // copy keyed by the raw field feed the same id string into this step.
        iHashCode = HashToolkit.hash( iHashCode, getIdRegistreFourriere() );
        iHashCode = HashToolkit.hash( iHashCode, getIdExpert() );
        iHashCode = HashToolkit.hash( iHashCode, getCodeNatinf() );
        iHashCode = HashToolkit.hash( iHashCode, getIdMarqueVehicule() );
        iHashCode = HashToolkit.hash( iHashCode, getIdTypeVehicule() );
        iHashCode = HashToolkit.hash( iHashCode, getIdGenreVehicule() );
        iHashCode = HashToolkit.hash( iHashCode, getIdPv() );
        iHashCode = HashToolkit.hash( iHashCode, getIdFourriere() );
        iHashCode = HashToolkit.hash( iHashCode, getIdRue() );
        iHashCode = HashToolkit.hash( iHashCode, getIdContratAssurance() );
        iHashCode = HashToolkit.hash( iHashCode, getIdCouleur() );
        iHashCode = HashToolkit.hash( iHashCode, getIdOrigineFourriere() );
        iHashCode = HashToolkit.hash( iHashCode, getIdTypeSortieFourriere() );
        iHashCode = HashToolkit.hash( iHashCode, getIdCertificatImmatriculation() );
        iHashCode = HashToolkit.hash( iHashCode, getCodePays() );
        iHashCode = HashToolkit.hash( iHashCode, getNumVoie() );
        iHashCode = HashToolkit.hash( iHashCode, getLibelleVoie() );
        iHashCode = HashToolkit.hash( iHashCode, getComplementAdresse() );
        iHashCode = HashToolkit.hash( iHashCode, getCodePostal() );
        iHashCode = HashToolkit.hash( iHashCode, getVille() );
        iHashCode = HashToolkit.hash( iHashCode, getHoroAgentCreation() );
        iHashCode = HashToolkit.hash( iHashCode, getHoroAgentModification() );
        iHashCode = HashToolkit.hash( iHashCode, getHoroDateCreation() );
        iHashCode = HashToolkit.hash( iHashCode, getHoroDateModification() );
        iHashCode = HashToolkit.hash( iHashCode, getIdentifiant() );
        iHashCode = HashToolkit.hash( iHashCode, getDateConstatation() );
        iHashCode = HashToolkit.hash( iHashCode, getEtape() );
        iHashCode = HashToolkit.hash( iHashCode, getImmatriculation() );
        iHashCode = HashToolkit.hash( iHashCode, getImmatriculationEtrangere() );
        iHashCode = HashToolkit.hash( iHashCode, getObservations() );
        iHashCode = HashToolkit.hash( iHashCode, getDegats() );
        iHashCode = HashToolkit.hash( iHashCode, getSignaleVole() );
        iHashCode = HashToolkit.hash( iHashCode, getControleSchengen() );
        iHashCode = HashToolkit.hash( iHashCode, getControleFvv() );
        iHashCode = HashToolkit.hash( iHashCode, getDateMiseEnDemeure() );
        iHashCode = HashToolkit.hash( iHashCode, getDateEnlevement() );
        iHashCode = HashToolkit.hash( iHashCode, getDateRequisitionFourriere() );
        iHashCode = HashToolkit.hash( iHashCode, getDateRequisitionExpert() );
        iHashCode = HashToolkit.hash( iHashCode, getDateNotification() );
        iHashCode = HashToolkit.hash( iHashCode, getDateNotifCreancier() );
        iHashCode = HashToolkit.hash( iHashCode, getNumeroTa() );
        iHashCode = HashToolkit.hash( iHashCode, getDateSortieProvisoire() );
        iHashCode = HashToolkit.hash( iHashCode, getDateRetourProvisoire() );
        iHashCode = HashToolkit.hash( iHashCode, getDateSortieDefinitive() );
        iHashCode = HashToolkit.hash( iHashCode, getVehiculeGage() );
        iHashCode = HashToolkit.hash( iHashCode, getIdOrigineProcedure() );
        iHashCode = HashToolkit.hash( iHashCode, getValeurExpertise() );
        iHashCode = HashToolkit.hash( iHashCode, getDateExpertise() );
        iHashCode = HashToolkit.hash( iHashCode, getIdDocExpertise() );
        iHashCode = HashToolkit.hash( iHashCode, getIdDocFicheDescriptive() );
        iHashCode = HashToolkit.hash( iHashCode, getFraisEnlevement() );
        iHashCode = HashToolkit.hash( iHashCode, getFraisGardiennage() );
        iHashCode = HashToolkit.hash( iHashCode, getFraisExpertise() );
        iHashCode = HashToolkit.hash( iHashCode, getFraisEncaisses() );
        iHashCode = HashToolkit.hash( iHashCode, getDateEncaissement() );
        iHashCode = HashToolkit.hash( iHashCode, getIdAgentRedacteurPv() );
        iHashCode = HashToolkit.hash( iHashCode, getIdAgentSuivi() );

        // The OID object itself is never hashed, only the id string it yields through
        // getIdRegistreFourriere.
        return iHashCode;
    }

    /**
     * Resolves the key from one of two places, and the attached OID wins whenever one is set, so
     * after setOID the raw field is ignored even if copy had filled it. Example: a copy made from
     * a bean whose OID yields "R1" answers "R1" from its raw field; attaching a
     * RegistreFourriereOID that yields "R2" then makes it answer "R2".
     */
    public String getIdRegistreFourriere() {
        if( m_oid != null ) {
            return ( (RegistreFourriereOID) m_oid ).getIdRegistreFourriere();
        } else {
            // Reached for fresh beans, where it returns null, and for beans built by copy before
            // any setOID.
            return m_strIdRegistreFourriere;
        }
    }
    
    /**
     * Pattern shared by every field setter below: compare through the inherited areEqual, and only
     * on a difference call setModified and then store the value. Writing the value already held
     * leaves modification tracking untouched.
     */
    public void setIdExpert(String value) {
        if (! areEqual(value, m_strIdExpert) ) {
            // setModified runs before the store, so anything it reads from this bean still sees
            // the previous value of the field.
            setModified();
            m_strIdExpert = value;
        }
    }

    /**
     * Plain field read; none of the getters other than getIdRegistreFourriere consult the OID.
     */
    public String getIdExpert() {
        return m_strIdExpert;
    }
    
    /**
     * Stored exactly as given, with no trimming or case change. equals later compares it with
     * String.equals, so "ab" and "AB " count as different codes.
     */
    public void setCodeNatinf(String value) {
        if (! areEqual(value, m_strCodeNatinf) ) {
            setModified();
            m_strCodeNatinf = value;
        }
    }

    public String getCodeNatinf() {
        return m_strCodeNatinf;
    }
    
    /**
     * The marque, type and genre identifiers are independent fields: nothing here checks that they
     * belong together, and changing one does not reset the others.
     */
    public void setIdMarqueVehicule(String value) {
        if (! areEqual(value, m_strIdMarqueVehicule) ) {
            setModified();
            m_strIdMarqueVehicule = value;
        }
    }

    public String getIdMarqueVehicule() {
        return m_strIdMarqueVehicule;
    }
    
    public void setIdTypeVehicule(String value) {
        if (! areEqual(value, m_strIdTypeVehicule) ) {
            setModified();
            m_strIdTypeVehicule = value;
        }
    }

    public String getIdTypeVehicule() {
        return m_strIdTypeVehicule;
    }
    
    public void setIdGenreVehicule(String value) {
        if (! areEqual(value, m_strIdGenreVehicule) ) {
            setModified();
            m_strIdGenreVehicule = value;
        }
    }

    public String getIdGenreVehicule() {
        return m_strIdGenreVehicule;
    }
    
    /**
     * Kept apart from m_strIdAgentRedacteurPv; setting one never touches the other.
     */
    public void setIdPv(String value) {
        if (! areEqual(value, m_strIdPv) ) {
            setModified();
            m_strIdPv = value;
        }
    }

    public String getIdPv() {
        return m_strIdPv;
    }
    
    /**
     * Independent of m_strIdOrigineFourriere and m_strIdTypeSortieFourriere; changing one of the
     * three never touches the other two.
     */
    public void setIdFourriere(String value) {
        if (! areEqual(value, m_strIdFourriere) ) {
            setModified();
            m_strIdFourriere = value;
        }
    }

    public String getIdFourriere() {
        return m_strIdFourriere;
    }
    
    /**
     * The Rue identifier and the free-text address fields NumVoie, LibelleVoie, ComplementAdresse,
     * CodePostal and Ville are stored side by side, and no code here keeps them consistent or
     * derives one from another.
     */
    public void setIdRue(String value) {
        if (! areEqual(value, m_strIdRue) ) {
            setModified();
            m_strIdRue = value;
        }
    }

    public String getIdRue() {
        return m_strIdRue;
    }
    
    public void setIdContratAssurance(String value) {
        if (! areEqual(value, m_strIdContratAssurance) ) {
            setModified();
            m_strIdContratAssurance = value;
        }
    }

    public String getIdContratAssurance() {
        return m_strIdContratAssurance;
    }
    
    public void setIdCouleur(String value) {
        if (! areEqual(value, m_strIdCouleur) ) {
            setModified();
            m_strIdCouleur = value;
        }
    }

    public String getIdCouleur() {
        return m_strIdCouleur;
    }
    
    public void setIdOrigineFourriere(String value) {
        if (! areEqual(value, m_strIdOrigineFourriere) ) {
            setModified();
            m_strIdOrigineFourriere = value;
        }
    }

    public String getIdOrigineFourriere() {
        return m_strIdOrigineFourriere;
    }
    
    public void setIdTypeSortieFourriere(String value) {
        if (! areEqual(value, m_strIdTypeSortieFourriere) ) {
            setModified();
            m_strIdTypeSortieFourriere = value;
        }
    }

    public String getIdTypeSortieFourriere() {
        return m_strIdTypeSortieFourriere;
    }
    
    /**
     * Separate from m_strImmatriculation; each has its own setter and its own step in equals and
     * hashCode.
     */
    public void setIdCertificatImmatriculation(String value) {
        if (! areEqual(value, m_strIdCertificatImmatriculation) ) {
            setModified();
            m_strIdCertificatImmatriculation = value;
        }
    }

    public String getIdCertificatImmatriculation() {
        return m_strIdCertificatImmatriculation;
    }
    
    /**
     * Not tied to m_bImmatriculationEtrangere: setting a country code does not change that flag,
     * and setting the flag does not require a code.
     */
    public void setCodePays(String value) {
        if (! areEqual(value, m_strCodePays) ) {
            setModified();
            m_strCodePays = value;
        }
    }

    public String getCodePays() {
        return m_strCodePays;
    }
    
    public void setNumVoie(String value) {
        if (! areEqual(value, m_strNumVoie) ) {
            setModified();
            m_strNumVoie = value;
        }
    }

    public String getNumVoie() {
        return m_strNumVoie;
    }
    
    public void setLibelleVoie(String value) {
        if (! areEqual(value, m_strLibelleVoie) ) {
            setModified();
            m_strLibelleVoie = value;
        }
    }

    public String getLibelleVoie() {
        return m_strLibelleVoie;
    }
    
    public void setComplementAdresse(String value) {
        if (! areEqual(value, m_strComplementAdresse) ) {
            setModified();
            m_strComplementAdresse = value;
        }
    }

    public String getComplementAdresse() {
        return m_strComplementAdresse;
    }
    
    public void setCodePostal(String value) {
        if (! areEqual(value, m_strCodePostal) ) {
            setModified();
            m_strCodePostal = value;
        }
    }

    public String getCodePostal() {
        return m_strCodePostal;
    }
    
    public void setVille(String value) {
        if (! areEqual(value, m_strVille) ) {
            setModified();
            m_strVille = value;
        }
    }

    public String getVille() {
        return m_strVille;
    }
    
    /**
     * No setter here fills the Horo fields automatically. Changing any other field leaves
     * HoroAgentModification and HoroDateModification as they were, so callers must set them
     * explicitly if they want them updated.
     */
    public void setHoroAgentCreation(String value) {
        if (! areEqual(value, m_strHoroAgentCreation) ) {
            setModified();
            m_strHoroAgentCreation = value;
        }
    }

    public String getHoroAgentCreation() {
        return m_strHoroAgentCreation;
    }
    
    public void setHoroAgentModification(String value) {
        if (! areEqual(value, m_strHoroAgentModification) ) {
            setModified();
            m_strHoroAgentModification = value;
        }
    }

    public String getHoroAgentModification() {
        return m_strHoroAgentModification;
    }
    
    /**
     * If areEqual reports a distinct Date as equal to the stored one, the bean keeps its old Date
     * object and drops the argument, so later in-place changes to the argument do not reach the
     * bean.
     */
    public void setHoroDateCreation(Date value) {
        if (! areEqual(value, m_dtHoroDateCreation) ) {
            setModified();
            m_dtHoroDateCreation = value;
        }
    }

    /**
     * Returns the stored Date, not a copy. Treat it as read-only, because changing it in place
     * edits the bean without setModified.
     */
    public Date getHoroDateCreation() {
        return m_dtHoroDateCreation;
    }
    
    public void setHoroDateModification(Date value) {
        if (! areEqual(value, m_dtHoroDateModification) ) {
            setModified();
            m_dtHoroDateModification = value;
        }
    }

    public Date getHoroDateModification() {
        return m_dtHoroDateModification;
    }
    
    /**
     * Independent of the record key: getIdRegistreFourriere never reads m_strIdentifiant, and this
     * setter never touches the OID.
     */
    public void setIdentifiant(String value) {
        if (! areEqual(value, m_strIdentifiant) ) {
            setModified();
            m_strIdentifiant = value;
        }
    }

    public String getIdentifiant() {
        return m_strIdentifiant;
    }
    
    public void setDateConstatation(Date value) {
        if (! areEqual(value, m_dtDateConstatation) ) {
            setModified();
            m_dtDateConstatation = value;
        }
    }

    public Date getDateConstatation() {
        return m_dtDateConstatation;
    }
    
    /**
     * Any string is accepted, null included; no list of allowed steps and no order of transitions
     * between steps is enforced here.
     */
    public void setEtape(String value) {
        if (! areEqual(value, m_strEtape) ) {
            setModified();
            m_strEtape = value;
        }
    }

    public String getEtape() {
        return m_strEtape;
    }
    
    public void setImmatriculation(String value) {
        if (! areEqual(value, m_strImmatriculation) ) {
            setModified();
            m_strImmatriculation = value;
        }
    }

    public String getImmatriculation() {
        return m_strImmatriculation;
    }
    
    /**
     * Primitive boolean, so there is no null state to clear; the guard still skips setModified
     * when the flag already has this value.
     */
    public void setImmatriculationEtrangere(boolean value) {
        if (! areEqual(value, m_bImmatriculationEtrangere) ) {
            setModified();
            m_bImmatriculationEtrangere = value;
        }
    }

    public boolean getImmatriculationEtrangere() {
        return m_bImmatriculationEtrangere;
    }
    
    public void setObservations(String value) {
        if (! areEqual(value, m_strObservations) ) {
            setModified();
            m_strObservations = value;
        }
    }

    public String getObservations() {
        return m_strObservations;
    }
    
    public void setDegats(String value) {
        if (! areEqual(value, m_strDegats) ) {
            setModified();
            m_strDegats = value;
        }
    }

    public String getDegats() {
        return m_strDegats;
    }
    
    /**
     * The SignaleVole, ControleSchengen and ControleFvv flags are independent; setting one never
     * changes another.
     */
    public void setSignaleVole(boolean value) {
        if (! areEqual(value, m_bSignaleVole) ) {
            setModified();
            m_bSignaleVole = value;
        }
    }

    public boolean getSignaleVole() {
        return m_bSignaleVole;
    }
    
    public void setControleSchengen(boolean value) {
        if (! areEqual(value, m_bControleSchengen) ) {
            setModified();
            m_bControleSchengen = value;
        }
    }

    public boolean getControleSchengen() {
        return m_bControleSchengen;
    }
    
    public void setControleFvv(boolean value) {
        if (! areEqual(value, m_bControleFvv) ) {
            setModified();
            m_bControleFvv = value;
        }
    }

    public boolean getControleFvv() {
        return m_bControleFvv;
    }
    
    /**
     * The procedure dates are set one by one with no chronology check; for example, a
     * DateEnlevement later than DateSortieDefinitive is stored without complaint.
     */
    public void setDateMiseEnDemeure(Date value) {
        if (! areEqual(value, m_dtDateMiseEnDemeure) ) {
            setModified();
            m_dtDateMiseEnDemeure = value;
        }
    }

    public Date getDateMiseEnDemeure() {
        return m_dtDateMiseEnDemeure;
    }
    
    public void setDateEnlevement(Date value) {
        if (! areEqual(value, m_dtDateEnlevement) ) {
            setModified();
            m_dtDateEnlevement = value;
        }
    }

    public Date getDateEnlevement() {
        return m_dtDateEnlevement;
    }
    
    public void setDateRequisitionFourriere(Date value) {
        if (! areEqual(value, m_dtDateRequisitionFourriere) ) {
            setModified();
            m_dtDateRequisitionFourriere = value;
        }
    }

    public Date getDateRequisitionFourriere() {
        return m_dtDateRequisitionFourriere;
    }
    
    public void setDateRequisitionExpert(Date value) {
        if (! areEqual(value, m_dtDateRequisitionExpert) ) {
            setModified();
            m_dtDateRequisitionExpert = value;
        }
    }

    public Date getDateRequisitionExpert() {
        return m_dtDateRequisitionExpert;
    }
    
    public void setDateNotification(Date value) {
        if (! areEqual(value, m_dtDateNotification) ) {
            setModified();
            m_dtDateNotification = value;
        }
    }

    public Date getDateNotification() {
        return m_dtDateNotification;
    }
    
    public void setDateNotifCreancier(Date value) {
        if (! areEqual(value, m_dtDateNotifCreancier) ) {
            setModified();
            m_dtDateNotifCreancier = value;
        }
    }

    public Date getDateNotifCreancier() {
        return m_dtDateNotifCreancier;
    }
    
    /**
     * Stored as a string, so leading zeros and formatting survive unchanged, and equals compares
     * the text exactly.
     */
    public void setNumeroTa(String value) {
        if (! areEqual(value, m_strNumeroTa) ) {
            setModified();
            m_strNumeroTa = value;
        }
    }

    public String getNumeroTa() {
        return m_strNumeroTa;
    }
    
    /**
     * Changing this date does not clear or adjust DateRetourProvisoire or DateSortieDefinitive;
     * each date moves only through its own setter.
     */
    public void setDateSortieProvisoire(Date value) {
        if (! areEqual(value, m_dtDateSortieProvisoire) ) {
            setModified();
            m_dtDateSortieProvisoire = value;
        }
    }

    public Date getDateSortieProvisoire() {
        return m_dtDateSortieProvisoire;
    }
    
    public void setDateRetourProvisoire(Date value) {
        if (! areEqual(value, m_dtDateRetourProvisoire) ) {
            setModified();
            m_dtDateRetourProvisoire = value;
        }
    }

    public Date getDateRetourProvisoire() {
        return m_dtDateRetourProvisoire;
    }
    
    public void setDateSortieDefinitive(Date value) {
        if (! areEqual(value, m_dtDateSortieDefinitive) ) {
            setModified();
            m_dtDateSortieDefinitive = value;
        }
    }

    public Date getDateSortieDefinitive() {
        return m_dtDateSortieDefinitive;
    }
    
    public void setVehiculeGage(boolean value) {
        if (! areEqual(value, m_bVehiculeGage) ) {
            setModified();
            m_bVehiculeGage = value;
        }
    }

    public boolean getVehiculeGage() {
        return m_bVehiculeGage;
    }
    
    /**
     * Distinct from m_strIdOrigineFourriere; the two origin identifiers are compared and hashed as
     * separate steps.
     */
    public void setIdOrigineProcedure(String value) {
        if (! areEqual(value, m_strIdOrigineProcedure) ) {
            setModified();
            m_strIdOrigineProcedure = value;
        }
    }

    public String getIdOrigineProcedure() {
        return m_strIdOrigineProcedure;
    }
    
    /**
     * Any double is stored, including negatives, infinities and NaN. The guard here goes through
     * areEqual, while equals uses the != operator, under which NaN never matches itself, so a bean
     * holding NaN here is not equal even to its own copy.
     */
    public void setValeurExpertise(double value) {
        if (! areEqual(value, m_dValeurExpertise) ) {
            setModified();
            m_dValeurExpertise = value;
        }
    }

    public double getValeurExpertise() {
        return m_dValeurExpertise;
    }
    
    public void setDateExpertise(Date value) {
        if (! areEqual(value, m_dtDateExpertise) ) {
            setModified();
            m_dtDateExpertise = value;
        }
    }

    public Date getDateExpertise() {
        return m_dtDateExpertise;
    }
    
    /**
     * The document identifiers for the expertise and for the descriptive sheet are separate
     * strings; the expertise value and date stay as they are when a document id changes.
     */
    public void setIdDocExpertise(String value) {
        if (! areEqual(value, m_strIdDocExpertise) ) {
            setModified();
            m_strIdDocExpertise = value;
        }
    }

    public String getIdDocExpertise() {
        return m_strIdDocExpertise;
    }
    
    public void setIdDocFicheDescriptive(String value) {
        if (! areEqual(value, m_strIdDocFicheDescriptive) ) {
            setModified();
            m_strIdDocFicheDescriptive = value;
        }
    }

    public String getIdDocFicheDescriptive() {
        return m_strIdDocFicheDescriptive;
    }
    
    /**
     * Fee amounts are stored one by one: no total is kept, and FraisEncaisses is neither derived
     * from nor checked against the other three.
     */
    public void setFraisEnlevement(double value) {
        if (! areEqual(value, m_dFraisEnlevement) ) {
            setModified();
            m_dFraisEnlevement = value;
        }
    }

    public double getFraisEnlevement() {
        return m_dFraisEnlevement;
    }
    
    public void setFraisGardiennage(double value) {
        if (! areEqual(value, m_dFraisGardiennage) ) {
            setModified();
            m_dFraisGardiennage = value;
        }
    }

    public double getFraisGardiennage() {
        return m_dFraisGardiennage;
    }
    
    public void setFraisExpertise(double value) {
        if (! areEqual(value, m_dFraisExpertise) ) {
            setModified();
            m_dFraisExpertise = value;
        }
    }

    public double getFraisExpertise() {
        return m_dFraisExpertise;
    }
    
    public void setFraisEncaisses(double value) {
        if (! areEqual(value, m_dFraisEncaisses) ) {
            setModified();
            m_dFraisEncaisses = value;
        }
    }

    public double getFraisEncaisses() {
        return m_dFraisEncaisses;
    }
    
    /**
     * Not linked to FraisEncaisses, so a date can be set with a zero amount and an amount can be
     * set without a date.
     */
    public void setDateEncaissement(Date value) {
        if (! areEqual(value, m_dtDateEncaissement) ) {
            setModified();
            m_dtDateEncaissement = value;
        }
    }

    public Date getDateEncaissement() {
        return m_dtDateEncaissement;
    }
    
    public void setIdAgentRedacteurPv(String value) {
        if (! areEqual(value, m_strIdAgentRedacteurPv) ) {
            setModified();
            m_strIdAgentRedacteurPv = value;
        }
    }

    public String getIdAgentRedacteurPv() {
        return m_strIdAgentRedacteurPv;
    }
    
    /**
     * Last field in the order shared by hashCode, equals and copy; a field added after it must be
     * appended in all three places.
     */
    public void setIdAgentSuivi(String value) {
        if (! areEqual(value, m_strIdAgentSuivi) ) {
            setModified();
            m_strIdAgentSuivi = value;
        }
    }

    public String getIdAgentSuivi() {
        return m_strIdAgentSuivi;
    }
    
    
    /**
     * Compares against any IRegistreFourriereBean implementation through its getters, field by
     * field in the hashCode order, and returns false at the first mismatch. The key is compared
     * through getIdRegistreFourriere, so the OID objects themselves never meet, and modification
     * state plays no part.
     */
    public boolean equals( Object obj ) {

        // Anything that is not an IRegistreFourriereBean is handed to the superclass equals; this
        // includes null, since instanceof is false for null.
        if ( !(obj instanceof IRegistreFourriereBean) ) {
            return super.equals(obj);
        } else {
            // From here on only the interface getters of the argument are used, so a bean of
            // another class implementing IRegistreFourriereBean can compare equal to this one.
            final IRegistreFourriereBean o = (IRegistreFourriereBean) obj;
            // on test l'égalité des primary key
            if ( getIdRegistreFourriere() != null ) {
                if ( ! getIdRegistreFourriere().equals( o.getIdRegistreFourriere() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdRegistreFourriere() != null ) {
                    return false;
                }
            }
            
            // Null-safe pattern repeated for every reference field: a non-null value must be equal
            // to the other's, and a null value requires the other to be null too. Example: this
            // IdExpert null and the other "X" goes to the else branch, finds "X" non-null and
            // returns false; both null passes on to the next field.
            if ( getIdExpert() != null ) {
                if ( ! getIdExpert().equals( o.getIdExpert() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdExpert() != null ) {
                    return false;
                }
            }
            
            if ( getCodeNatinf() != null ) {
                if ( ! getCodeNatinf().equals( o.getCodeNatinf() ) ) {
                    return false;
                }
            } else {
                if ( o.getCodeNatinf() != null ) {
                    return false;
                }
            }
            
            if ( getIdMarqueVehicule() != null ) {
                if ( ! getIdMarqueVehicule().equals( o.getIdMarqueVehicule() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdMarqueVehicule() != null ) {
                    return false;
                }
            }
            
            if ( getIdTypeVehicule() != null ) {
                if ( ! getIdTypeVehicule().equals( o.getIdTypeVehicule() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdTypeVehicule() != null ) {
                    return false;
                }
            }
            
            if ( getIdGenreVehicule() != null ) {
                if ( ! getIdGenreVehicule().equals( o.getIdGenreVehicule() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdGenreVehicule() != null ) {
                    return false;
                }
            }
            
            if ( getIdPv() != null ) {
                if ( ! getIdPv().equals( o.getIdPv() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdPv() != null ) {
                    return false;
                }
            }
            
            if ( getIdFourriere() != null ) {
                if ( ! getIdFourriere().equals( o.getIdFourriere() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdFourriere() != null ) {
                    return false;
                }
            }
            
            if ( getIdRue() != null ) {
                if ( ! getIdRue().equals( o.getIdRue() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdRue() != null ) {
                    return false;
                }
            }
            
            if ( getIdContratAssurance() != null ) {
                if ( ! getIdContratAssurance().equals( o.getIdContratAssurance() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdContratAssurance() != null ) {
                    return false;
                }
            }
            
            if ( getIdCouleur() != null ) {
                if ( ! getIdCouleur().equals( o.getIdCouleur() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdCouleur() != null ) {
                    return false;
                }
            }
            
            if ( getIdOrigineFourriere() != null ) {
                if ( ! getIdOrigineFourriere().equals( o.getIdOrigineFourriere() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdOrigineFourriere() != null ) {
                    return false;
                }
            }
            
            if ( getIdTypeSortieFourriere() != null ) {
                if ( ! getIdTypeSortieFourriere().equals( o.getIdTypeSortieFourriere() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdTypeSortieFourriere() != null ) {
                    return false;
                }
            }
            
            if ( getIdCertificatImmatriculation() != null ) {
                if ( ! getIdCertificatImmatriculation().equals( o.getIdCertificatImmatriculation() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdCertificatImmatriculation() != null ) {
                    return false;
                }
            }
            
            if ( getCodePays() != null ) {
                if ( ! getCodePays().equals( o.getCodePays() ) ) {
                    return false;
                }
            } else {
                if ( o.getCodePays() != null ) {
                    return false;
                }
            }
            
            if ( getNumVoie() != null ) {
                if ( ! getNumVoie().equals( o.getNumVoie() ) ) {
                    return false;
                }
            } else {
                if ( o.getNumVoie() != null ) {
                    return false;
                }
            }
            
            if ( getLibelleVoie() != null ) {
                if ( ! getLibelleVoie().equals( o.getLibelleVoie() ) ) {
                    return false;
                }
            } else {
                if ( o.getLibelleVoie() != null ) {
                    return false;
                }
            }
            
            if ( getComplementAdresse() != null ) {
                if ( ! getComplementAdresse().equals( o.getComplementAdresse() ) ) {
                    return false;
                }
            } else {
                if ( o.getComplementAdresse() != null ) {
                    return false;
                }
            }
            
            if ( getCodePostal() != null ) {
                if ( ! getCodePostal().equals( o.getCodePostal() ) ) {
                    return false;
                }
            } else {
                if ( o.getCodePostal() != null ) {
                    return false;
                }
            }
            
            if ( getVille() != null ) {
                if ( ! getVille().equals( o.getVille() ) ) {
                    return false;
                }
            } else {
                if ( o.getVille() != null ) {
                    return false;
                }
            }
            
            if ( getHoroAgentCreation() != null ) {
                if ( ! getHoroAgentCreation().equals( o.getHoroAgentCreation() ) ) {
                    return false;
                }
            } else {
                if ( o.getHoroAgentCreation() != null ) {
                    return false;
                }
            }
            
            if ( getHoroAgentModification() != null ) {
                if ( ! getHoroAgentModification().equals( o.getHoroAgentModification() ) ) {
                    return false;
                }
            } else {
                if ( o.getHoroAgentModification() != null ) {
                    return false;
                }
            }
            
            if ( getHoroDateCreation() != null ) {
                if ( ! getHoroDateCreation().equals( o.getHoroDateCreation() ) ) {
                    return false;
                }
            } else {
                if ( o.getHoroDateCreation() != null ) {
                    return false;
                }
            }
            
            if ( getHoroDateModification() != null ) {
                if ( ! getHoroDateModification().equals( o.getHoroDateModification() ) ) {
                    return false;
                }
            } else {
                if ( o.getHoroDateModification() != null ) {
                    return false;
                }
            }
            
            if ( getIdentifiant() != null ) {
                if ( ! getIdentifiant().equals( o.getIdentifiant() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdentifiant() != null ) {
                    return false;
                }
            }
            
            // Dates compare through Date.equals, which matches on the millisecond instant, so two
            // distinct Date objects holding the same instant pass this step.
            if ( getDateConstatation() != null ) {
                if ( ! getDateConstatation().equals( o.getDateConstatation() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateConstatation() != null ) {
                    return false;
                }
            }
            
            if ( getEtape() != null ) {
                if ( ! getEtape().equals( o.getEtape() ) ) {
                    return false;
                }
            } else {
                if ( o.getEtape() != null ) {
                    return false;
                }
            }
            
            if ( getImmatriculation() != null ) {
                if ( ! getImmatriculation().equals( o.getImmatriculation() ) ) {
                    return false;
                }
            } else {
                if ( o.getImmatriculation() != null ) {
                    return false;
                }
            }
            
            // Flags compare this bean's field directly with the other bean's getter; since the
            // getters here return those fields, this is the same as comparing getters on both
            // sides.
            if ( m_bImmatriculationEtrangere != o.getImmatriculationEtrangere() ) {
                return false;
            }
            
            if ( getObservations() != null ) {
                if ( ! getObservations().equals( o.getObservations() ) ) {
                    return false;
                }
            } else {
                if ( o.getObservations() != null ) {
                    return false;
                }
            }
            
            if ( getDegats() != null ) {
                if ( ! getDegats().equals( o.getDegats() ) ) {
                    return false;
                }
            } else {
                if ( o.getDegats() != null ) {
                    return false;
                }
            }
            
            if ( m_bSignaleVole != o.getSignaleVole() ) {
                return false;
            }
            
            if ( m_bControleSchengen != o.getControleSchengen() ) {
                return false;
            }
            
            if ( m_bControleFvv != o.getControleFvv() ) {
                return false;
            }
            
            if ( getDateMiseEnDemeure() != null ) {
                if ( ! getDateMiseEnDemeure().equals( o.getDateMiseEnDemeure() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateMiseEnDemeure() != null ) {
                    return false;
                }
            }
            
            if ( getDateEnlevement() != null ) {
                if ( ! getDateEnlevement().equals( o.getDateEnlevement() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateEnlevement() != null ) {
                    return false;
                }
            }
            
            if ( getDateRequisitionFourriere() != null ) {
                if ( ! getDateRequisitionFourriere().equals( o.getDateRequisitionFourriere() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateRequisitionFourriere() != null ) {
                    return false;
                }
            }
            
            if ( getDateRequisitionExpert() != null ) {
                if ( ! getDateRequisitionExpert().equals( o.getDateRequisitionExpert() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateRequisitionExpert() != null ) {
                    return false;
                }
            }
            
            if ( getDateNotification() != null ) {
                if ( ! getDateNotification().equals( o.getDateNotification() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateNotification() != null ) {
                    return false;
                }
            }
            
            if ( getDateNotifCreancier() != null ) {
                if ( ! getDateNotifCreancier().equals( o.getDateNotifCreancier() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateNotifCreancier() != null ) {
                    return false;
                }
            }
            
            if ( getNumeroTa() != null ) {
                if ( ! getNumeroTa().equals( o.getNumeroTa() ) ) {
                    return false;
                }
            } else {
                if ( o.getNumeroTa() != null ) {
                    return false;
                }
            }
            
            if ( getDateSortieProvisoire() != null ) {
                if ( ! getDateSortieProvisoire().equals( o.getDateSortieProvisoire() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateSortieProvisoire() != null ) {
                    return false;
                }
            }
            
            if ( getDateRetourProvisoire() != null ) {
                if ( ! getDateRetourProvisoire().equals( o.getDateRetourProvisoire() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateRetourProvisoire() != null ) {
                    return false;
                }
            }
            
            if ( getDateSortieDefinitive() != null ) {
                if ( ! getDateSortieDefinitive().equals( o.getDateSortieDefinitive() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateSortieDefinitive() != null ) {
                    return false;
                }
            }
            
            if ( m_bVehiculeGage != o.getVehiculeGage() ) {
                return false;
            }
            
            if ( getIdOrigineProcedure() != null ) {
                if ( ! getIdOrigineProcedure().equals( o.getIdOrigineProcedure() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdOrigineProcedure() != null ) {
                    return false;
                }
            }
            
            // Amounts use the != operator: 0.0 and -0.0 count as the same value, while NaN never
            // matches, even when the other bean is this one.
            if ( m_dValeurExpertise != o.getValeurExpertise() ) {
                return false;
            }
            
            if ( getDateExpertise() != null ) {
                if ( ! getDateExpertise().equals( o.getDateExpertise() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateExpertise() != null ) {
                    return false;
                }
            }
            
            if ( getIdDocExpertise() != null ) {
                if ( ! getIdDocExpertise().equals( o.getIdDocExpertise() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdDocExpertise() != null ) {
                    return false;
                }
            }
            
            if ( getIdDocFicheDescriptive() != null ) {
                if ( ! getIdDocFicheDescriptive().equals( o.getIdDocFicheDescriptive() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdDocFicheDescriptive() != null ) {
                    return false;
                }
            }
            
            // The fee fields are compared exactly, with no tolerance, so amounts that differ only
            // by floating-point rounding, such as 0.1 + 0.2 against 0.3, make the beans unequal.
            if ( m_dFraisEnlevement != o.getFraisEnlevement() ) {
                return false;
            }
            
            if ( m_dFraisGardiennage != o.getFraisGardiennage() ) {
                return false;
            }
            
            if ( m_dFraisExpertise != o.getFraisExpertise() ) {
                return false;
            }
            
            if ( m_dFraisEncaisses != o.getFraisEncaisses() ) {
                return false;
            }
            
            if ( getDateEncaissement() != null ) {
                if ( ! getDateEncaissement().equals( o.getDateEncaissement() ) ) {
                    return false;
                }
            } else {
                if ( o.getDateEncaissement() != null ) {
                    return false;
                }
            }
            
            if ( getIdAgentRedacteurPv() != null ) {
                if ( ! getIdAgentRedacteurPv().equals( o.getIdAgentRedacteurPv() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdAgentRedacteurPv() != null ) {
                    return false;
                }
            }
            
            if ( getIdAgentSuivi() != null ) {
                if ( ! getIdAgentSuivi().equals( o.getIdAgentSuivi() ) ) {
                    return false;
                }
            } else {
                if ( o.getIdAgentSuivi() != null ) {
                    return false;
                }
            }
            
            // Reached only when every field has matched. A bean built by copy passes every step
            // against its source unless one of its double fields holds NaN.
            return true;
        }
    }

    /**
     * The copy receives the source id in its raw id field but no OID. Its getIdRegistreFourriere
     * therefore returns m_strIdRegistreFourriere, even when the source bean answers from its OID.
     * Date fields are assigned by reference, so changing a Date object in place through one bean
     * also changes it in the other.
     */
    public IRegistreFourriereBean copy() {
        // Built with the package-private constructor and filled by direct field writes, so none of
        // the change-detecting setters run and setModified is never called during the copy.
        RegistreFourriereBean copy = new RegistreFourriereBean();
        copy.m_strIdRegistreFourriere = getIdRegistreFourriere();
        // String fields are shared references; Strings are immutable, so a later setter call on
        // either bean replaces only that bean's reference and leaves the other untouched.
        copy.m_strIdExpert = m_strIdExpert;
        copy.m_strCodeNatinf = m_strCodeNatinf;
        copy.m_strIdMarqueVehicule = m_strIdMarqueVehicule;
        copy.m_strIdTypeVehicule = m_strIdTypeVehicule;
        copy.m_strIdGenreVehicule = m_strIdGenreVehicule;
        copy.m_strIdPv = m_strIdPv;
        copy.m_strIdFourriere = m_strIdFourriere;
        copy.m_strIdRue = m_strIdRue;
        copy.m_strIdContratAssurance = m_strIdContratAssurance;
        copy.m_strIdCouleur = m_strIdCouleur;
        copy.m_strIdOrigineFourriere = m_strIdOrigineFourriere;
        copy.m_strIdTypeSortieFourriere = m_strIdTypeSortieFourriere;
        copy.m_strIdCertificatImmatriculation = m_strIdCertificatImmatriculation;
        copy.m_strCodePays = m_strCodePays;
        copy.m_strNumVoie = m_strNumVoie;
        copy.m_strLibelleVoie = m_strLibelleVoie;
        copy.m_strComplementAdresse = m_strComplementAdresse;
        copy.m_strCodePostal = m_strCodePostal;
        copy.m_strVille = m_strVille;
        copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
        copy.m_strHoroAgentModification = m_strHoroAgentModification;
        copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
        copy.m_dtHoroDateModification = m_dtHoroDateModification;
        copy.m_strIdentifiant = m_strIdentifiant;
        copy.m_dtDateConstatation = m_dtDateConstatation;
        copy.m_strEtape = m_strEtape;
        copy.m_strImmatriculation = m_strImmatriculation;
        // Flags and amounts are primitives copied by value, so they are fully independent between
        // source and copy.
        copy.m_bImmatriculationEtrangere = m_bImmatriculationEtrangere;
        copy.m_strObservations = m_strObservations;
        copy.m_strDegats = m_strDegats;
        copy.m_bSignaleVole = m_bSignaleVole;
        copy.m_bControleSchengen = m_bControleSchengen;
        copy.m_bControleFvv = m_bControleFvv;
        copy.m_dtDateMiseEnDemeure = m_dtDateMiseEnDemeure;
        copy.m_dtDateEnlevement = m_dtDateEnlevement;
        copy.m_dtDateRequisitionFourriere = m_dtDateRequisitionFourriere;
        copy.m_dtDateRequisitionExpert = m_dtDateRequisitionExpert;
        copy.m_dtDateNotification = m_dtDateNotification;
        copy.m_dtDateNotifCreancier = m_dtDateNotifCreancier;
        copy.m_strNumeroTa = m_strNumeroTa;
        copy.m_dtDateSortieProvisoire = m_dtDateSortieProvisoire;
        copy.m_dtDateRetourProvisoire = m_dtDateRetourProvisoire;
        copy.m_dtDateSortieDefinitive = m_dtDateSortieDefinitive;
        copy.m_bVehiculeGage = m_bVehiculeGage;
        copy.m_strIdOrigineProcedure = m_strIdOrigineProcedure;
        copy.m_dValeurExpertise = m_dValeurExpertise;
        copy.m_dtDateExpertise = m_dtDateExpertise;
        copy.m_strIdDocExpertise = m_strIdDocExpertise;
        copy.m_strIdDocFicheDescriptive = m_strIdDocFicheDescriptive;
        copy.m_dFraisEnlevement = m_dFraisEnlevement;
        copy.m_dFraisGardiennage = m_dFraisGardiennage;
        copy.m_dFraisExpertise = m_dFraisExpertise;
        copy.m_dFraisEncaisses = m_dFraisEncaisses;
        copy.m_dtDateEncaissement = m_dtDateEncaissement;
        copy.m_strIdAgentRedacteurPv = m_strIdAgentRedacteurPv;
        copy.m_strIdAgentSuivi = m_strIdAgentSuivi;

        // The copy carries no OID, so getOID on it returns null while hasOID still answers true,
        // until setOID attaches a key.
        return copy;
    }

}
