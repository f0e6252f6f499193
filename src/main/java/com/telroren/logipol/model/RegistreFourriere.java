/*
 * Wraps one pound-register record around its persistence bean, exposing plain fields, lazily
 * loaded linked records, a step bit set, child lists and a geographic point. Scalar getters and
 * setters read and write the bean directly. Linked records are looked up once through the
 * BusinessObjectManager taken from the context, then kept in fields. Setting the street or the
 * street number raises a flag that lets geocode compute coordinates, and geocode in turn raises a
 * second flag so that the following save writes or deletes the stored point. The static property
 * descriptors resolve any object, or IAdaptable, to a record so generic code can read its
 * properties by name, and save persists the bean first, then its children.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.BooleanPropertyDescriptor;
import com.telroren.logipol.core.util.DatePropertyDescriptor;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IBooleanPropertyDescriptor;
import com.telroren.logipol.core.util.IDatePropertyDescriptor;
import com.telroren.logipol.core.util.IObjectPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptorSet;
import com.telroren.logipol.core.util.IStringPropertyDescriptor;
import com.telroren.logipol.core.util.ObjectPropertyDescriptor;
import com.telroren.logipol.core.util.PropertyDescriptorSet;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.StringPropertyDescriptor;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractRegistreFourriere;
import com.telroren.logipol.model.accessor.DocumentsFourriereAccessor;
import com.telroren.logipol.model.accessor.FourriereIdentiteAccessor;
import com.telroren.logipol.model.accessor.FourriereValveAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.CertificatImmatriculationOID;
import com.telroren.logipol.model.oid.ContratsAssuranceOID;
import com.telroren.logipol.model.oid.CouleurOID;
import com.telroren.logipol.model.oid.ExpertsOID;
import com.telroren.logipol.model.oid.FourrieresOID;
import com.telroren.logipol.model.oid.GenreVehiculeOID;
import com.telroren.logipol.model.oid.GeoFourriereOID;
import com.telroren.logipol.model.oid.MarqueVehiculeOID;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.model.oid.OrigineProcedureFourriereOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.TypeSortieFourriereOID;
import com.telroren.logipol.model.oid.TypeVehiculeOID;

import java.awt.geom.Point2D;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Objet métier registre fourrière
 *
 */
public class RegistreFourriere extends AbstractRegistreFourriere implements IGeocodable {
	/**
	 * Bit index 0 of the step set; P_ETAPE tests it before any named step and shows no label when
	 * it is set.
	 */
	static final int ZERO = 0;
	/**
	 * Enregistrement du véhicule
	 */
	public static final int ENREGISTREMENT_VEHICULE = 1;
	/**
	 * Renseignements complémentaires
	 */
	public static final int RENSEIGNEMENTS_COMPLEMENTAIRES = 2;
	/**
	 * Edition de la "mise en demeure" de retirer le véhicule
	 */
	public static final int EDITION_MISE_EN_DEMEURE = 3;
	/**
	 * Véhicule déplacé (fin de procédure)
	 */
	public static final int VEHICULE_DEPLACE = 4;
	/**
	 * Réquisition de mise en fourrière
	 */
	public static final int REQUISISTION_FOURRIERE = 5;
	/**
	 * Fiche descriptive du véhicule
	 */
	public static final int FICHE_DESCRIPTIVE = 6;
	/**
	 * Lettre au Préfet (Mise en demeure sans réponse
	 */
	public static final int LETTRE_PREFET = 7;
	/**
	 * Procès-verbal de mise en demeure
	 */
	public static final int PROCES_VERBAL = 8;
	/**
	 * Notification de mise en fourrière
	 */
	public static final int NOTIFICATION_MISE_EN_FOURRIERE = 9;
	/**
	 * Notification au créancier gagiste
	 */
	public static final int NOTIFICATION_CREANCIER_GARAGISTE = 10;
	/**
	 * Restitution de véhicule (fin de procédure)
	 */
	public static final int RESTITUTION_VEHICULE = 11;
	/**
	 * Réquisition expert
	 */
	public static final int REQUISITION_EXPERT = 12;
	/**
	 * Aliénation du véhicule
	 */
	public static final int ALIENATION_VEHICULE = 13;
	/**
	 * Destruction du véhicule
	 */
	public static final int DESTRUCTION_VEHICULE = 14;
	/**
	 * Sortie provisoire
	 */
	public static final int SORTIE_PROVISOIRE = 15;
	/**
	 * Restitution de véhicule non fait
	 */
	public static final int RESTITUTION_VEHICULE_NON_FAIT = 16;

	/**
	 * Size handed to UtilToolkit when the bean's step value is turned into a bit set and back: 16
	 * + 1 = 17, so the highest step index, 16, still fits.
	 */
	static final int NB_ETAPES = RESTITUTION_VEHICULE_NON_FAIT + 1;

    
    /**
     * Descripteur de la propriété num voie
     */
    public static final IStringPropertyDescriptor P_NUM_VOIE = new StringPropertyDescriptor(
        "NUM_VOIE",
        "Num. voie") {
        
        // Each string descriptor follows this shape: resolve the argument through
        // getRegistreFourriere and return null when it is neither a record nor adapts to one,
        // otherwise read the matching bean field.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getNumVoie() : null;
        }

        // Reports true as soon as the argument resolves to a record, whether or not the street
        // number itself is null; every scalar descriptor below uses the same test.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };

    /**
     * Descripteur de la propriété libellé voie
     */
    public static final IStringPropertyDescriptor P_LIBELLE_VOIE = new StringPropertyDescriptor(
        "LIBELLE_VOIE",
        "Libellé voie") {
        
        // Same resolve-then-read pattern as the street number, returning the bean's street label.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getLibelleVoie() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };

    /**
     * Descripteur de la propriété complément adresse
     */
    public static final IStringPropertyDescriptor P_COMPLEMENT_ADRESSE = new StringPropertyDescriptor(
        "COMPLEMENT_ADRESSE",
        "Cmplt. Adresse") {
        
        // Returns the bean's address complement, or null when the argument does not resolve to a
        // record.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getComplementAdresse() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };

    /**
     * Descripteur de la propriété code postal
     */
    public static final IStringPropertyDescriptor P_CODE_POSTAL = new StringPropertyDescriptor(
        "CODE_POSTAL",
        "Code postal") {
        
        // Returns the stored postal code text unchanged; null when the argument does not resolve.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getCodePostal() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };

    /**
     * Descripteur de la propriété identifiant
     */
    public static final IStringPropertyDescriptor P_IDENTIFIANT = new StringPropertyDescriptor(
        "IDENTIFIANT",
        "Identifiant") {
        
        // Returns the bean's identifier string; null when the argument does not resolve to a
        // record.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getIdentifiant() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };

    /**
     * Descripteur de la propriété date constatation
     */
    public static final IDatePropertyDescriptor P_DATE_CONSTATATION = new DatePropertyDescriptor(
        "DATE_CONSTATATION",
        "Date constatation") {
        
        // Date descriptors use the same pattern as the string ones and return the bean's Date
        // value, or null when the argument does not resolve.
        public Date dateValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getDateConstatation() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };

    /**
     * Descripteur de la propriété étape
     */
    public static final IStringPropertyDescriptor P_ETAPE = new StringPropertyDescriptor(
        "ETAPE",
        "Etape") {
        
        // Turns the step bit set into one display label by testing the bits in a fixed order and
        // returning the label of the first one set; when several bits are set, only the first
        // match counts.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            
            // Bit 0 is checked first, so a record with bit 0 set shows no label even if other step
            // bits are also set.
            if (mRegistreFourriere.isEtape(ZERO)) {
                return null;
            }
            else if (mRegistreFourriere.isEtape(ENREGISTREMENT_VEHICULE)) {
                return "Enregistrement du véhicule";
            }
            else if (mRegistreFourriere.isEtape(RESTITUTION_VEHICULE_NON_FAIT)) {
                return "Restitution de véhicule non fait";
            }
            else if (mRegistreFourriere.isEtape(RENSEIGNEMENTS_COMPLEMENTAIRES)) {
                return "Renseignements complémentaires";
            }
            else if (mRegistreFourriere.isEtape(EDITION_MISE_EN_DEMEURE)) {
                return "Edition de la 'mise en demeure' de retirer le véhicule";
            }
            else if (mRegistreFourriere.isEtape(VEHICULE_DEPLACE)) {
                return "Véhicule déplacé (fin de procédure)";
            }
            else if (mRegistreFourriere.isEtape(REQUISISTION_FOURRIERE)) {
                return "Réquisition de mise en fourrière";
            }
            else if (mRegistreFourriere.isEtape(FICHE_DESCRIPTIVE)) {
                return "Fiche descriptive du véhicule";
            }
            else if (mRegistreFourriere.isEtape(LETTRE_PREFET)) {
                return "Lettre au Préfet (Mise en demeure sans réponse";
            }
            else if (mRegistreFourriere.isEtape(PROCES_VERBAL)) {
                return "Procès-verbal de mise en demeure";
            }
            else if (mRegistreFourriere.isEtape(NOTIFICATION_MISE_EN_FOURRIERE)) {
                return "Notification de mise en fourrière";
            }
            else if (mRegistreFourriere.isEtape(NOTIFICATION_CREANCIER_GARAGISTE)) {
                return "Notification au créancier gagiste";
            }
            else if (mRegistreFourriere.isEtape(RESTITUTION_VEHICULE)) {
                return "Restitution de véhicule (fin de procédure)";
            }
            else if (mRegistreFourriere.isEtape(REQUISITION_EXPERT)) {
                return "Réquisition expert";
            }
            else if (mRegistreFourriere.isEtape(SORTIE_PROVISOIRE)) {
                // Step 15 is tested before steps 13 and 14, so a record holding bits 13 and 15
                // shows the provisional exit label.
                return "Sortie provisoire";
            }
            else if (mRegistreFourriere.isEtape(ALIENATION_VEHICULE)) {
                return "Aliénation du véhicule";
            }
            else if (mRegistreFourriere.isEtape(DESTRUCTION_VEHICULE)) {
                return "Destruction du véhicule";
            }
            else {
                // Reached when none of the bits 0 to 16 is set, for example on a new record whose
                // step value is empty.
                return null;
            }
        }
        
        // Like the other scalar descriptors, reports a value whenever the argument resolves, even
        // when no step bit is set and stringValue returns null.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };

    /**
     * Descripteur de la propriété immatriculation
     */
    public static final IStringPropertyDescriptor P_IMMATRICULATION = new StringPropertyDescriptor(
        "IMMATRICULATION",
        "Immatriculation") {
        
        // Returns the plate as stored; setImmatriculation has already upper-cased it before it
        // reached the bean.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getImmatriculation() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété immatriculation étrangère
     */
    public static final IStringPropertyDescriptor P_IMMATRICULATION_ETRANGERE = new StringPropertyDescriptor(
        "IMMATRICULATION_ETRANGERE",
        "Immat. étrangère") {
        
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            // Maps the boolean flag to the display strings "Oui" or "Non"; null only when the
            // argument does not resolve.
            return mRegistreFourriere != null ? (mRegistreFourriere.getImmatriculationEtrangere() ? "Oui" : "Non") : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété observations
     */
    public static final IStringPropertyDescriptor P_OBSERVATIONS = new StringPropertyDescriptor(
        "OBSERVATIONS",
        "Observations") {
        
        // Returns the free-text observations from the bean; null when the argument does not
        // resolve.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getObservations() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété dégats
     */
    public static final IStringPropertyDescriptor P_DEGATS = new StringPropertyDescriptor(
        "DEGATS",
        "Dégâts") {
        
        // Returns the damage text from the bean; null when the argument does not resolve.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getDegats() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété signalé volé
     */
    public static final IBooleanPropertyDescriptor P_SIGNALE_VOLE = new BooleanPropertyDescriptor(
        "SIGNALE_VOLE",
        "Signalé volé") {
        
        // Reads the stolen flag directly from the resolved record, with no null branch like the
        // string descriptors have.
        public boolean booleanValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere.getSignaleVole();
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété contrôle schengen
     */
    public static final IBooleanPropertyDescriptor P_CONTROLE_SCHENGEN = new BooleanPropertyDescriptor(
        "CONTROLE_SCHENGEN",
        "Cont. schengen") {
        
        // Reads the Schengen check flag from the resolved record, in the same way as the stolen
        // flag.
        public boolean booleanValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere.getControleSchengen();
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété contrôle fvv
     */
    public static final IBooleanPropertyDescriptor P_CONTROLE_FVV = new BooleanPropertyDescriptor(
        "CONTROLE_FVV",
        "Cont. fvv") {
        
        // Reads the FVV check flag from the resolved record, in the same way as the stolen flag.
        public boolean booleanValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere.getControleFvv();
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété date mise en demeure
     */
    public static final IDatePropertyDescriptor P_DATE_MISE_EN_DEMEURE = new DatePropertyDescriptor(
        "DATE_MISE_EN_DEMEURE",
        "Date mise en demeure") {
        
        // Returns the formal-notice date from the bean, or null.
        public Date dateValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getDateMiseEnDemeure() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété date d'enlèvement
     */
    public static final IDatePropertyDescriptor P_DATE_ENLEVEMENT = new DatePropertyDescriptor(
        "DATE_ENLEVEMENT",
        "Date enlevement") {
        
        // Returns the removal date from the bean, or null.
        public Date dateValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getDateEnlevement() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété numéro timbre amende
     */
    public static final IStringPropertyDescriptor P_NUMERO_TA = new StringPropertyDescriptor(
        "NUMERO_TA",
        "Num. timbre amende") {
        
        // Returns the stored fine-stamp number text, or null.
        public String stringValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getNumeroTa() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété date sortie provisoire
     */
    public static final IDatePropertyDescriptor P_DATE_SORTIE_PROVISOIRE = new DatePropertyDescriptor(
        "DATE_SORTIE_PROVISOIRE",
        "Date sortie provisoire") {
        
        // Returns the provisional exit date from the bean, or null.
        public Date dateValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getDateSortieProvisoire() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété date retour provisoire
     */
    public static final IDatePropertyDescriptor P_DATE_RETOUR_PROVISOIRE = new DatePropertyDescriptor(
        "DATE_RETOUR_PROVISOIRE",
        "Date retour provisoire") {
        
        // Returns the provisional return date from the bean, or null.
        public Date dateValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getDateRetourProvisoire() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété date sortie définitive
     */
    public static final IDatePropertyDescriptor P_DATE_SORTIE_DEFINITIVE = new DatePropertyDescriptor(
        "DATE_SORTIE_DEFINITIVE",
        "Date sortie définitive") {
        
        // Returns the final exit date from the bean, or null.
        public Date dateValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null ? mRegistreFourriere.getDateSortieDefinitive() : null;
        }

        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            return mRegistreFourriere != null;
        }
    };
    
    /**
     * Descripteur de la propriété expert
     */
    public static final IObjectPropertyDescriptor P_EXPERT_OBJECT = new ObjectPropertyDescriptor(
        "EXPERT_OBJECT",
        "Expert") {
        // Object descriptors differ from the scalar ones here: the value counts as set only when
        // the linked record actually loads, so an expert id that matches nothing gives false.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getExpert() != null;
                }
                catch (DataAccessException e) {
                    // The property-descriptor methods may only throw WrappedException, so both
                    // checked lookup failures are wrapped and rethrown rather than swallowed.
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Builds the display text from the loaded expert; the three outcomes are null for an
        // unresolvable argument, an empty string for a record without expert, and the joined name
        // otherwise.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    Experts mExperts = mRegistreFourriere.getExpert();
                    if (mExperts == null) {
                        // Empty string rather than null, so callers can tell a record without an
                        // expert from an argument that is not a record at all.
                        return "";
                    }
                    // Joins last name and first name with one space; with "Martin" and "Paul" the
                    // result is "Martin Paul".
                    return mExperts.getNom() + " " + mExperts.getPrenom();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Hands back the expert business object itself, loading and caching it through getExpert
        // on first use.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getExpert();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
            return null;
        }
    };

    /**
     * Descripteur de la propriété geo
     */
    public static final IObjectPropertyDescriptor P_GEO_OBJECT = new ObjectPropertyDescriptor(
        "GEO_OBJECT",
        "Description géographique") {
        // Counts as set only when a GeoFourriere exists and it also adapts to IGeoObject; a stored
        // point that gives no adapter reports false.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    GeoFourriere mGeo = mRegistreFourriere.getGeoFourriere();
                    return mGeo != null && mGeo.getAdapter(IGeoObject.class) != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Returns null, not an empty string, both when no GeoFourriere exists and when it does not
        // adapt to IGeoObject.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    GeoFourriere mGeo = mRegistreFourriere.getGeoFourriere();
                    if (mGeo == null) {
                        return null;
                    }
                    IGeoObject mGO = (IGeoObject) mGeo.getAdapter(IGeoObject.class);
                    if (mGO == null) {
                        return null;
                    }
                    // The text form comes from the adapter's geoAsText, not from the raw
                    // coordinates of GeoFourriere.
                    return mGO.geoAsText();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the IGeoObject adapter, which is null when the GeoFourriere does not adapt; an
        // existing GeoFourriere is never returned itself.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    GeoFourriere mGeo = mRegistreFourriere.getGeoFourriere();
                    if (mGeo == null) {
                        return null;
                    }
                    return (IGeoObject) mGeo.getAdapter(IGeoObject.class);
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    };

    /**
     * Descripteur de la propriété code natinf
     */
    public static final IObjectPropertyDescriptor P_CODE_NATINF_OBJECT = new ObjectPropertyDescriptor(
        "CODE_NATINF_OBJECT",
        "Nature infractions") {
        // True only when getNatureInfractions finds an offence record for the stored code.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getNatureInfractions() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Returns an empty string for a record with no offence loaded, otherwise the offence's
        // definition text.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    NatureInfractions mNatureInfractions = mRegistreFourriere.getNatureInfractions();
                    if (mNatureInfractions == null) {
                        return "";
                    }
                    return mNatureInfractions.getTextesDef();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the offence record, loaded once and then cached in m_natureInfraction.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getNatureInfractions();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
            return null;
        }
    };

    /**
     * Descripteur de la propriété marque du véhicule
     */
    public static final IObjectPropertyDescriptor P_MARQUE_OBJECT = new ObjectPropertyDescriptor(
        "MARQUE_OBJECT",
        "Marque") {
        // True only when the make lookup by the bean's make id returns a record.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getMarqueVehicule() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Display text is the make's label, taken from the object getMarqueVehicule loads.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getMarqueVehicule().getLibelle();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the make record, cached in m_marqueVehicule after its first load.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getMarqueVehicule();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
            return null;
        }
    };

    /**
     * Descripteur de la propriété type de véhicule
     */
    public static final IObjectPropertyDescriptor P_TYPE_OBJECT = new ObjectPropertyDescriptor(
        "TYPE_OBJECT",
        "Type") {
        // True only when a vehicle type record is found for the bean's type id.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getTypeVehicule() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Display text is the vehicle type's label.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getTypeVehicule().getLibelle();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the vehicle type record, cached in m_typeVehicule after its first load.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getTypeVehicule();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    };

    /**
     * Descripteur de la propriété genre de véhicule
     */
    public static final IObjectPropertyDescriptor P_GENRE_OBJECT = new ObjectPropertyDescriptor(
        "GENRE_OBJECT",
        "Genre") {
        // True only when a vehicle kind record is found for the bean's kind id.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getGenreVehicule() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Display text is the vehicle kind's label.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getGenreVehicule().getLibelle();                    
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the vehicle kind record, cached in m_genreVehicule after its first load.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getGenreVehicule();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    };

    /**
     * Descripteur de la propriété fourrière
     */
    public static final IObjectPropertyDescriptor P_FOURRIERE_OBJECT = new ObjectPropertyDescriptor(
        "FOURRIERE_OBJECT",
        "Fourrière") {
        // True only when a pound record is found for the bean's pound id.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getFourrieres() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Display text is the pound's name rather than a label.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getFourrieres().getNom();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the pound record, cached in m_fourrieres after its first load.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getFourrieres();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    };

    /**
     * Descripteur de la propriété contrat d'assurance
     */
    public static final IObjectPropertyDescriptor P_CONTRAT_ASSURANCE_OBJECT = new ObjectPropertyDescriptor(
        "CONTRAT_ASSURANCE_OBJECT",
        "Contrat assurance") {
        // True when an insurance contract is cached or loads from the bean's contract id.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getContratAssurance() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Display text is the contract's policy number.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getContratAssurance().getNumeroPolice();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the contract record; a contract set through setContratAssurance is returned even
        // before save has written its id.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getContratAssurance();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    };

    /**
     * Descripteur de la propriété couleur
     */
    public static final IObjectPropertyDescriptor P_COULEUR_OBJECT = new ObjectPropertyDescriptor(
        "COULEUR_OBJECT",
        "Couleur") {
        // True only when a colour record is found for the bean's colour id.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getCouleurVehicule() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Display text is the colour's label.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getCouleurVehicule().getLibelle();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the colour record, cached in m_couleur after its first load.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getCouleurVehicule();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    };

    /**
     * Descripteur de la propriété origine de la mise en fourrière
     */
    public static final IObjectPropertyDescriptor P_ORIGINE_OBJECT = new ObjectPropertyDescriptor(
        "ORIGINE_OBJECT",
        "Origine") {
        // True only when an origin-of-procedure record is found for the bean's origin id.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getOrigineProcedureFourriere() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Display text is the origin's label.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getOrigineProcedureFourriere().getLibelle();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the origin record, cached in m_origineProcedureFourriere after its first load.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getOrigineProcedureFourriere();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    };

    /**
     * Descripteur de la propriété type de sortie de la mise en fourrière
     */
    public static final IObjectPropertyDescriptor P_TYPE_SORTIE_OBJECT = new ObjectPropertyDescriptor(
        "TYPE_SORTIE_OBJECT",
        "Type de sortie") {
        // True only when an exit-type record is found for the bean's exit-type id.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getTypeSortieFourriere() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Display text is the exit type's label.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getTypeSortieFourriere().getLibelle();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the exit-type record, cached in m_typeSortieFourriere after its first load.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getTypeSortieFourriere();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    };

    /**
     * Descripteur de la propriété certificat d'immatriculation du véhicule
     */
    public static final IObjectPropertyDescriptor P_CERTIFICAT_IMMATRICULATION_OBJECT = new ObjectPropertyDescriptor(
        "CERTIFICAT_IMMATRICULATION_OBJECT",
        "Certif. immatriculation") {
        // True when a registration certificate is cached or loads from the bean's certificate id.
        public boolean isPropertyValueSet(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getCertificatImmatriculation() != null;
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return false;
        }
    
        // Display text is the certificate's serial number.
        public String valueAsString(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getCertificatImmatriculation().getNumeroSerie();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    
        // Returns the certificate record; one set through setCertificatImmatriculation is returned
        // before save writes its id.
        public Object objectValue(Object object) throws WrappedException {
            RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
            if (mRegistreFourriere != null) {
                try {
                    return mRegistreFourriere.getCertificatImmatriculation();
                }
                catch (DataAccessException e) {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e) {
                    throw new WrappedException(e);
                }
            }
    
            return null;
        }
    };

    /**
     * Descripteur de la propriété pays d'immatriculation du véhicule
     */
    public static final IObjectPropertyDescriptor P_CODE_PAYS_OBJECT = new ObjectPropertyDescriptor(
         "CODE_PAYS_OBJECT",
         "Code pays") {
               // True only when a country record is found for the bean's country code.
               public boolean isPropertyValueSet(Object object) throws WrappedException {
               RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
               if (mRegistreFourriere != null) {
                     try {
                        return mRegistreFourriere.getPays() != null;
                     }
                     catch (DataAccessException e) {
                        throw new WrappedException(e);
                     }
                     catch (UnauthorizedOperationException e) {
                        throw new WrappedException(e);
                     }
               }
               
               return false;
           }
       
               // Display text is the country code of the loaded country, not a label.
               public String valueAsString(Object object) throws WrappedException {
               RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
               if (mRegistreFourriere != null) {
                     try {
                        return mRegistreFourriere.getPays().getCodePays();
                     }
                     catch (DataAccessException e) {
                        throw new WrappedException(e);
                     }
                     catch (UnauthorizedOperationException e) {
                        throw new WrappedException(e);
                     }
               }
       
               return null;
           }
       
               // Returns the country record, cached in m_pays after its first load.
               public Object objectValue(Object object) throws WrappedException {
               RegistreFourriere mRegistreFourriere = getRegistreFourriere(object);
               if (mRegistreFourriere != null) {
                     try {
                        return mRegistreFourriere.getPays();
                     }
                     catch (DataAccessException e) {
                        throw new WrappedException(e);
                     }
                     catch (UnauthorizedOperationException e) {
                        throw new WrappedException(e);
                     }
               }
       
               return null;
           }
    };

    /**
     * Tous les descripteurs statiques
     */
    public static IPropertyDescriptorSet DESCRIPTORS =
        new PropertyDescriptorSet(
            new IPropertyDescriptor[] {
                P_NUM_VOIE,
                P_LIBELLE_VOIE,
                P_COMPLEMENT_ADRESSE,
                P_CODE_POSTAL,
                P_IDENTIFIANT,
                P_DATE_CONSTATATION,
                P_ETAPE,
                P_IMMATRICULATION,
                P_IMMATRICULATION_ETRANGERE,
                P_OBSERVATIONS,
                P_DEGATS,
                P_SIGNALE_VOLE,
                P_CONTROLE_SCHENGEN,
                P_CONTROLE_FVV,
                P_DATE_MISE_EN_DEMEURE,
                P_DATE_ENLEVEMENT,
                P_NUMERO_TA,
                P_DATE_SORTIE_PROVISOIRE,
                P_DATE_RETOUR_PROVISOIRE,
                P_DATE_SORTIE_DEFINITIVE,
                
                /* propriétés objet */
                P_EXPERT_OBJECT,
                P_CODE_NATINF_OBJECT,
                P_MARQUE_OBJECT,
                P_TYPE_OBJECT,
                P_GENRE_OBJECT,
                P_FOURRIERE_OBJECT,
                P_CONTRAT_ASSURANCE_OBJECT,
                P_COULEUR_OBJECT,
                P_ORIGINE_OBJECT,
                P_TYPE_SORTIE_OBJECT,
                P_CERTIFICAT_IMMATRICULATION_OBJECT,
                P_CODE_PAYS_OBJECT,
                P_GEO_OBJECT
            });

    
    
	/**
	 * Cache for getNatureInfractions; filled on first successful lookup and reused after that.
	 */
	NatureInfractions m_natureInfraction;
	Couleur m_couleur;
	/**
	 * Lazily built 17-bit view of the bean's step value; setEtape changes it in place and save
	 * writes it back.
	 */
	BitSet m_etapes;
	/**
	 * Set by setEtape and cleared by save once the bit set has been written back into the bean;
	 * save skips the write when it is false.
	 */
	boolean m_etapesChanged;
	ContratsAssurance m_contratsAssurance;
	Experts m_expert;
	Fourrieres m_fourrieres;
	GenreVehicule m_genreVehicule;
	MarqueVehicule m_marqueVehicule;
	TypeVehicule m_typeVehicule;
	CertificatImmatriculation m_certificatImmatriculation;
	/**
	 * Street cache, filled either by setRue or by getRue's lookup from the bean's street id;
	 * geocode reads it.
	 */
	Rue m_rue;
	Pays m_pays;
	OrigineProcedureFourriere m_origineProcedureFourriere;
	TypeSortieFourriere m_typeSortieFourriere;
	/**
	 * Point linked to this record; geocode may replace it or set it to null, and save uses null to
	 * mean the stored point is to be deleted.
	 */
	GeoFourriere m_oGeoFourriere;
	/**
	 * Lazily loaded child lists; they stay null until first read, and save only touches the ones
	 * that were loaded.
	 */
	SmartList m_identites;
	SmartList m_fourriereValves;
	SmartList m_documents;

	/**
	 * m_bOkGeocode is raised by setRue or setNumVoie when the address changes and lets geocode
	 * run; m_bSaveGeocode is raised by geocode so that the next save persists or removes the
	 * point.
	 */
	boolean m_bOkGeocode = false, m_bSaveGeocode = false;
	
	/**
	 * Protected, so instances are obtained through the surrounding framework and not constructed
	 * directly by callers.
	 */
	protected RegistreFourriere(IContext context) {
		super(context);
	}

	protected void initObject() {
		
	}
	
    /**
     * Resolves a descriptor argument to a record: the object itself when it already is one, its
     * adapter for RegistreFourriere when it is IAdaptable, and null otherwise, which all
     * descriptors treat as "no record".
     */
    protected static RegistreFourriere getRegistreFourriere(Object object) {
        if (object instanceof RegistreFourriere) {
            return (RegistreFourriere) object;
        }
        
        if (object instanceof IAdaptable) {
            return (RegistreFourriere) ((IAdaptable)object).getAdapter(RegistreFourriere.class);
        }
        
        return null;
    }	
    
	
	/**
	 * Computes the record's point from its street and number, but only after an address change
	 * raised m_bOkGeocode. A found point is written into the existing GeoFourriere, or into a new
	 * one that is then attached. A missing point detaches an existing, unlocked GeoFourriere so
	 * save can delete it. Locked points keep their coordinates either way.
	 */
	public void geocode(Geocoder mGeocoder) {
		try {
			if (m_bOkGeocode) {
				GeoFourriere mGO = getGeoFourriere();
				
				// bAdd records whether the GeoFourriere is the freshly created one, which decides
				// below whether it must be attached and unlocked, or may be detached.
				boolean bAdd = mGO == null;
				if (bAdd) {
					// The new GeoFourriere is not attached yet; if geocoding then fails it is
					// simply dropped and nothing is stored.
					mGO = getBusinessObjectManager().createGeoFourriere();
				}
				
				// The geocoder works from the street object and the raw street-number text as they
				// are at this moment.
				mGeocoder.setRue(getRue());
	            mGeocoder.setNumero(getNumVoie());
	            
	            String strError = null;
	            
	            Point2D mPoint = mGeocoder.geocode();
	            if (mPoint != null) {
	                // A new point is unlocked and attached only now, once there are coordinates to
	                // put in it.
	                if (bAdd) {
	                    mGO.setLock(false);
	                    setGeoFourriere(mGO);
	                }
	                // A locked point keeps its coordinates, so only unlocked ones are overwritten
	                // by the result.
	                if (!mGO.isLocked()) {
		                mGO.setX(mPoint.getX());
		                mGO.setY(mPoint.getY());
	                }
	            }
	            else {
	                // Without a result, an existing unlocked point is detached; save then sees
	                // m_oGeoFourriere as null and deletes the stored copy.
	                if (!bAdd && !mGO.isLocked()) {
	                    setGeoFourriere(null);
	                }
	            }
	            
	            // Raised on every path that reaches the end of the try block, including failed
	            // geocoding, so the next save always revisits the stored point.
	            m_bSaveGeocode = true;
			}
		} catch (DataAccessException e) {
            // Lookup and authorization failures are logged as warnings instead of thrown, so an
            // address change never makes the caller fail.
            defaultLogger().log(
                Level.WARNING,
                "Erreur géocoadge : " + e.getMessage(),
                e);			
		} catch (UnauthorizedOperationException e) {
            defaultLogger().log(
                    Level.WARNING,
                    "Erreur géocoadge : " + e.getMessage(),
                    e);						
		} catch (WrappedException e) {
		    // The log message takes the text of the wrapped cause, while the whole
		    // WrappedException is logged as the throwable.
		    Throwable error = e.getCause();
		    defaultLogger().log(
		            Level.WARNING,
                    "Erreur géocoadge : " + error.getMessage(),
                    e);
		}

		// Cleared after the try block, including after any of the three caught exceptions, so a
		// second geocode call does nothing until the address changes again.
		m_bOkGeocode = false;
	}	
	
    /**
     * Every instance shares the same static DESCRIPTORS set.
     */
    protected IPropertyDescriptorSet createPropertyDescriptorSet() {
        return DESCRIPTORS;
    }
    
	/**
	 * The manager is looked up in the context by its class on each call; all lazy loaders and
	 * geocode go through it.
	 */
	protected BusinessObjectManager getBusinessObjectManager() {
		return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
	}	
	
	/**
	 * Also points the GeoFourriere back at this record, so a point attached here carries its owner
	 * when it is saved; null just detaches.
	 */
	public void setGeoFourriere(GeoFourriere mGeoFourriere) throws DataAccessException {
	    m_oGeoFourriere = mGeoFourriere;
	    if (m_oGeoFourriere != null) {
	        m_oGeoFourriere.setRegistreFourriere(this);
	    }
	}
	
	/**
	 * Loads the point keyed by this record's own id the first time it is needed; a null result is
	 * not cached, so the lookup repeats on every call while none exists.
	 */
	public GeoFourriere getGeoFourriere() throws DataAccessException, UnauthorizedOperationException {
		if (m_oGeoFourriere == null) {
			GeoFourriereOID mOID = new GeoFourriereOID();
			mOID.setIdRegistreFourriere(getBean().getIdRegistreFourriere());
			
			m_oGeoFourriere = getBusinessObjectManager().getGeoFourriereAccessor().get(mOID);
		}
		
		return m_oGeoFourriere;
	}

	/**
	 * Nature de l'infraction
	 * 
	 * @throws UnauthorizedOperationException 
	 * @throws DataAccessException 
	 */
	public NatureInfractions getNatureInfractions() throws UnauthorizedOperationException, DataAccessException {
		// Loaded only once; after that the cached offence is returned, whatever code the bean
		// holds.
		if (m_natureInfraction == null) {
			String codeNatinf = getBean().getCodeNatinf();
			// A null code skips the lookup entirely and the method returns null.
			if (codeNatinf != null) {
				NatureInfractionsOID mOID = new NatureInfractionsOID();
				mOID.setCodeNatinf(codeNatinf);
				// Even with a code present, the accessor is called only when the OID reports
				// itself valid.
				if (mOID.isValid()) {
					m_natureInfraction = getBusinessObjectManager().getNatureInfractionsAccessor().get(mOID);
				}
			}
		}
		
		return m_natureInfraction;
	}

	/**
	 * Inspection code postal
	 */
	public String getCodePostal() {
		return getBean().getCodePostal();
	}

	/**
	 * Inspection complément d'adresse
	 */
	public String getComplementAdresse() {
		return getBean().getComplementAdresse();
	}

	/**
	 * Inspection état du contrôle FVV
	 */
	public boolean getControleFvv() {
		return getBean().getControleFvv();
	}

	/**
	 * Inspection état contrôle SCHENGEN
	 */
	public boolean getControleSchengen() {
		return getBean().getControleSchengen();
	}

	/**
	 * Inspection objet couleur du véhicule
	 * 
	 * @throws UnauthorizedOperationException 
	 * @throws DataAccessException 
	 */
	public Couleur getCouleurVehicule() throws UnauthorizedOperationException, DataAccessException {
		// Unlike getNatureInfractions there is no null pre-check: the OID is built from whatever
		// colour id the bean holds and isValid alone decides whether a lookup happens.
		if (m_couleur == null) {
			String idCouleur = getBean().getIdCouleur();
			
			CouleurOID mOID = new CouleurOID();
			mOID.setIdCouleur(idCouleur);
			if (mOID.isValid()) {
				m_couleur = getBusinessObjectManager().getCouleurAccessor().get(mOID);
			}
		}
		
		return m_couleur;
	}

	/**
	 * Inspection date constatation
	 */
	public Date getDateConstatation() {
		return getBean().getDateConstatation();
	}

	/**
	 * Inspection date enlèvement du véhicule
	 */
	public Date getDateEnlevement() {
		return getBean().getDateEnlevement();
	}

	/**
	 * Inspection date de mise en demeure
	 */
	public Date getDateMiseEnDemeure() {
		return getBean().getDateMiseEnDemeure();
	}

	/**
	 * Inspection date de retour provisoire du véhicule
	 */
	public Date getDateRetourProvisoire() {
		return getBean().getDateRetourProvisoire();
	}

	/**
	 * Inspection date de sortie définitive du véhicule
	 */
	public Date getDateSortieDefinitive() {
		return getBean().getDateSortieDefinitive();
	}

	/**
	 * Inspection date de sortie provisoire du véhicule
	 */
	public Date getDateSortieProvisoire() {
		return getBean().getDateSortieProvisoire();
	}

	/**
	 * Inspection des dégats constatés sur le véhicule
	 */
	public String getDegats() {
		return getBean().getDegats();
	}

	/**
	 * Inspection de l'état des étapes
	 */
	protected BitSet getEtapes() {
		// Built once from the bean's stored step value with 17 positions, indices 0 to 16.
		if (m_etapes == null) {
			m_etapes = UtilToolkit.createBitSet(getBean().getEtape(), NB_ETAPES);
		}
		
		return m_etapes;
	}
	
	/**
	 * Inspection si l'état spécifique est "set"
	 * 
	 * @param etape
	 */
	public boolean isEtape(int etape) {
		// Reads one step bit; indices follow the constants above, for example
		// isEtape(RESTITUTION_VEHICULE) reads bit 11.
		return getEtapes().get(etape);
	}
	
	/**
	 * Marque l'état spécifique
	 * 
	 * @param etape
	 * @param value
	 */
	public void setEtape(int etape, boolean value) {
		// The flag is raised before the bit changes and also goes through getEtapes, so m_etapes
		// is non-null whenever save finds the flag set.
		m_etapesChanged = true;
		getEtapes().set(etape, value);
	}	

	/**
	 * The OID is built from the bean's country code and the lookup only runs when the OID reports
	 * itself valid.
	 */
	public Pays getPays() throws UnauthorizedOperationException, DataAccessException {
		if (m_pays == null) {
			PaysOID mOID = new PaysOID();
			mOID.setCodePays(getBean().getCodePays());
			
			if (mOID.isValid()) {
				m_pays = getBusinessObjectManager().getPaysAccessor().get(mOID);
			}
		}
		
		return m_pays;
	}
	
	/**
	 * Keeps the object in the cache and copies its country code into the bean so both stay
	 * aligned.
	 */
	public void setPays(Pays mPays) throws UnauthorizedOperationException, DataAccessException {
		m_pays = mPays;
		getBean().setCodePays(m_pays.getCodePays());
	}
	
	/**
	 * Date de création
	 */
	public Date getHoroDateCreation() {
		return getBean().getHoroDateCreation();
	}

	
	/**
	 * Marque l'agent rédacteur du PV
	 * 
	 * @param mAgent
	 */
	public void setAgentRedacteur(Agent mAgent) {
		AgentOID mOID = (AgentOID) mAgent.getOID();
		getBean().setIdAgentRedacteurPv(mOID.getIdAgent());
	}

	/**
	 * @return auteur de la fiche
	 * @throws DataAccessException 
	 * @throws UnauthorizedOperationException 
	 */
	public Agent getAgentRedacteur() throws DataAccessException, UnauthorizedOperationException {
		// Passes the stored author id to getAgent, which falls back to the creating agent when
		// that id is null.
		return getAgent(getBean().getIdAgentRedacteurPv());
	}
	
	/**
	 * Marque l'agent responsable du suivi
	 * 
	 * @param mAgent
	 */
	public void setAgentSuivi(Agent mAgent) {
		// A null agent clears the follow-up agent id in the bean; otherwise the agent id is read
		// from its OID.
		if (mAgent != null) {
			AgentOID mOID = (AgentOID) mAgent.getOID();
			getBean().setIdAgentSuivi(mOID.getIdAgent());
		} else {
			getBean().setIdAgentSuivi(null);
		}
	}

	/**
	 * @return agent responsable du suivi
	 * @throws DataAccessException 
	 * @throws UnauthorizedOperationException 
	 */
	public Agent getAgentSuivi() throws DataAccessException, UnauthorizedOperationException {
		// The null id is handled here before getAgent, so getAgent's fallback to the creating
		// agent does not apply to the follow-up agent.
		String idAgent = getBean().getIdAgentSuivi();
		if (idAgent == null) {
			return null;
		}
		return getAgent(idAgent);
	}	

	/**
	 * @return agent de création
	 */
	public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
		// Not cached: every call builds the OID from the bean's creator id and asks the agent
		// accessor again.
		AgentOID mOID = new AgentOID();
		mOID.setIdAgent(getBean().getHoroAgentCreation());
		if (mOID.isValid()) {
			return getBusinessObjectManager().getAgentAccessor().get(mOID);
		}
		return null;
	}	
	
	/**
	 * Shared by the author and follow-up getters; a null id yields the creating agent, an invalid
	 * OID yields null, otherwise the accessor result.
	 */
	private Agent getAgent(String idAgent) throws DataAccessException, UnauthorizedOperationException {
		if (idAgent == null) {
			return getHoroAgentCreation();
		}
		AgentOID mOID = new AgentOID();
		mOID.setIdAgent(idAgent);
		if (mOID.isValid()) {
			return getBusinessObjectManager().getAgentAccessor().get(mOID);
		}
		return null;
	}
	
	/**
	 * @return date de modification
	 */
	public Date getHoroDateModification() {
		return getBean().getHoroDateModification();
	}

	/**
	 * @return agent de la modification
	 * @throws UnauthorizedOperationException 
	 * @throws DataAccessException 
	 */
	public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException {
		// Like getHoroAgentCreation, uncached and looked up on each call.
		AgentOID mOID = new AgentOID();
		mOID.setIdAgent(getBean().getHoroAgentModification());
		if (mOID.isValid()) {
			return getBusinessObjectManager().getAgentAccessor().get(mOID);
		}
		return null;
	}

	/**
	 * @return certificat d'immatriculation
	 * @throws DataAccessException 
	 * @throws UnauthorizedOperationException 
	 */
	public CertificatImmatriculation getCertificatImmatriculation() throws DataAccessException, UnauthorizedOperationException {
		// Cached once loaded; the bean's certificate id is read only when no certificate is held
		// yet.
		if (m_certificatImmatriculation == null) {
			CertificatImmatriculationOID mOID = new CertificatImmatriculationOID();
			mOID.setIdCertificatImmatriculation(getBean().getIdCertificatImmatriculation());
			if (mOID.isValid()) {
				m_certificatImmatriculation = getBusinessObjectManager().getCertificatImmatriculationAccessor().get(mOID);
			}
		}
		return m_certificatImmatriculation;
	}

	/**
	 * Marque le certificat d'immatriculation
	 * @param certificatImmatriculation
	 * @throws DataAccessException 
	 * @throws UnauthorizedOperationException 
	 */
	public void setCertificatImmatriculation(CertificatImmatriculation certificatImmatriculation) throws DataAccessException, UnauthorizedOperationException {
		// Only the cached object changes here; save persists the certificate first and then copies
		// its id into the bean.
		this.m_certificatImmatriculation = certificatImmatriculation;
	}

	/**
	 * @return contrat d'assurance du véhicule
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public ContratsAssurance getContratAssurance() throws DataAccessException, UnauthorizedOperationException {
		// Same lazy pattern as the certificate, keyed on the bean's contract id.
		if (m_contratsAssurance == null) {
			ContratsAssuranceOID mOID = new ContratsAssuranceOID();
			mOID.setIdContratAssurance(getBean().getIdContratAssurance());
			if (mOID.isValid()) {
				m_contratsAssurance = getBusinessObjectManager().getContratsAssuranceAccessor().get(mOID);
			}
		}
		return m_contratsAssurance;
	}
	
	public String getIdentifiant() {
		return getBean().getIdentifiant();
	}

	/**
	 * Loaded once from the bean's expert id and kept in m_expert; the same lazy pattern is used by
	 * the pound, kind, make and type getters below.
	 */
	public Experts getExpert() throws DataAccessException, UnauthorizedOperationException {
		if (m_expert == null) {
			ExpertsOID mOID = new ExpertsOID();
			mOID.setIdExpert(getBean().getIdExpert());
			if (mOID.isValid()) {
				m_expert = getBusinessObjectManager().getExpertsAccessor().get(mOID);
			}
		}
		return m_expert;
	}

	public Fourrieres getFourrieres() throws DataAccessException, UnauthorizedOperationException {
		if (m_fourrieres == null) {
			FourrieresOID mOID = new FourrieresOID();
			mOID.setIdFourriere(getBean().getIdFourriere());
			if (mOID.isValid()) {
				m_fourrieres = getBusinessObjectManager().getFourrieresAccessor().get(mOID);
			}
		}
		return m_fourrieres;
	}

	public GenreVehicule getGenreVehicule() throws DataAccessException, UnauthorizedOperationException {
		if (m_genreVehicule == null) {
			GenreVehiculeOID mOID = new GenreVehiculeOID();
			mOID.setIdGenreVehicule(getBean().getIdGenreVehicule());
			if (mOID.isValid()) {
				m_genreVehicule = getBusinessObjectManager().getGenreVehiculeAccessor().get(mOID);
			}
		}
		return m_genreVehicule;
	}

	public MarqueVehicule getMarqueVehicule() throws DataAccessException, UnauthorizedOperationException {
		if (m_marqueVehicule == null) {
			MarqueVehiculeOID mOID = new MarqueVehiculeOID();
			mOID.setIdMarqueVehicule(getBean().getIdMarqueVehicule());
			if (mOID.isValid()) {
				m_marqueVehicule = getBusinessObjectManager().getMarqueVehiculeAccessor().get(mOID);
			}
		}
		return m_marqueVehicule;
	}

	public TypeVehicule getTypeVehicule() throws DataAccessException, UnauthorizedOperationException {
		if (m_typeVehicule == null) {
			TypeVehiculeOID mOID = new TypeVehiculeOID();
			mOID.setIdTypeVehicule(getBean().getIdTypeVehicule());
			if (mOID.isValid()) {
				m_typeVehicule = getBusinessObjectManager().getTypeVehiculeAccessor().get(mOID);
			}
		}
		return m_typeVehicule;
	}

	public String getImmatriculation() {
		return getBean().getImmatriculation();
	}

	public boolean getImmatriculationEtrangere() {
	    return getBean().getImmatriculationEtrangere();
	}
	
	public String getLibelleVille() {
		return getBean().getVille();
	}

	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}

	public String getNumeroTa() {
		return getBean().getNumeroTa();
	}

	public String getNumVoie() {
		return getBean().getNumVoie();
	}

	public String getObservations() {
		return getBean().getObservations();
	}

	/**
	 * The record's identity comes from the bean; list loaders cast it to RegistreFourriereOID and
	 * treat null as an unsaved record.
	 */
	public OID getOID() {
		return getBean().getOID();
	}

	public boolean getSignaleVole() {
		return getBean().getSignaleVole();
	}
	
	/**
	 * Only the offence's code is copied into the bean; the object itself is not kept.
	 */
	public void setCodeNatinf(NatureInfractions mInfractions) {
		getBean().setCodeNatinf(mInfractions.getCodeNatinf());
	}

	public void setCodePostal(String codePostal) {
		getBean().setCodePostal(codePostal);
	}

	public void setComplementAdresse(String complementAdresse) {
		getBean().setComplementAdresse(complementAdresse);
	}

	public void setControleFvv(boolean controleFvv) {
		getBean().setControleFvv(controleFvv);
	}

	public void setControleSchengen(boolean controleSchengen) {
		getBean().setControleSchengen(controleSchengen);
	}

	/**
	 * Copies the colour's id, taken from its OID, into the bean; the colour object itself is not
	 * kept.
	 */
	public void setCouleurVehicule(Couleur mCouleur) {
		CouleurOID mOID = (CouleurOID) mCouleur.getOID();
		getBean().setIdCouleur(mOID.getIdCouleur());
	}

	public void setDateConstatation(Date dateConstatation) {
		getBean().setDateConstatation(dateConstatation);
	}

	public void setDateEnlevement(Date dateEnlevement) {
		getBean().setDateEnlevement(dateEnlevement);
	}

	public void setDateMiseEnDemeure(Date dateMiseEnDemeure) {
		getBean().setDateMiseEnDemeure(dateMiseEnDemeure);
	}

	public void setDateRetourProvisoire(Date dateRetourProvisoire) {
		getBean().setDateRetourProvisoire(dateRetourProvisoire);
	}

	public void setDateSortieDefinitive(Date dateSortieDefinitive) {
		getBean().setDateSortieDefinitive(dateSortieDefinitive);
	}

	public void setDateSortieProvisoire(Date dateSortieProvisoire) {
		getBean().setDateSortieProvisoire(dateSortieProvisoire);
	}

	public void setDegats(String degats) {
		getBean().setDegats(degats);
	}

	/**
	 * A null contract clears the bean's contract id at once; a non-null contract's id is written
	 * by save after the contract is saved.
	 */
	public void setContratAssurance(ContratsAssurance mContratsAssurance) {
		this.m_contratsAssurance = mContratsAssurance;
		if (m_contratsAssurance == null) {
			getBean().setIdContratAssurance(null);
		}
	}

	/**
	 * Keeps the expert and copies its id from its OID into the bean; the make, kind, type, pound,
	 * origin and exit-type setters follow the same two steps.
	 */
	public void setExpert(Experts mExperts) {
		this.m_expert = mExperts;
		ExpertsOID mOID = (ExpertsOID) m_expert.getOID();
		getBean().setIdExpert(mOID.getIdExpert());
	}

	public void setFourriere(Fourrieres mFourrieres) {
		this.m_fourrieres = mFourrieres;
		FourrieresOID mOID = (FourrieresOID) m_fourrieres.getOID();
		getBean().setIdFourriere(mOID.getIdFourriere());
	}

	public void setGenreVehicule(GenreVehicule mGenreVehicule) {
		this.m_genreVehicule = mGenreVehicule;
		GenreVehiculeOID mOID = (GenreVehiculeOID) m_genreVehicule.getOID();
		getBean().setIdGenreVehicule(mOID.getIdGenreVehicule());
	}

	public void setIdMarqueVehicule(MarqueVehicule mMarqueVehicule) {
		this.m_marqueVehicule = mMarqueVehicule;
		MarqueVehiculeOID mOID = (MarqueVehiculeOID) m_marqueVehicule.getOID();
		getBean().setIdMarqueVehicule(mOID.getIdMarqueVehicule());
	}

	public void setTypeVehicule(TypeVehicule mTypeVehicule) {
		this.m_typeVehicule = mTypeVehicule;
		TypeVehiculeOID mOID = (TypeVehiculeOID) m_typeVehicule.getOID();
		getBean().setIdTypeVehicule(mOID.getIdTypeVehicule());
	}

	/**
	 * Stores the plate upper-cased using the default locale, so "ab-123-cd" is stored as
	 * "AB-123-CD"; null is stored as null.
	 */
	public void setImmatriculation(String immatriculation) {
		if (immatriculation != null) {
			immatriculation = immatriculation.toUpperCase();
		}
		getBean().setImmatriculation(immatriculation);
	}

	public void setImmatriculationEtrangere(boolean bEtrangere) {
	    getBean().setImmatriculationEtrangere(bEtrangere);
	}

	public void setLibelleVoie(String libelleVoie) {
		getBean().setLibelleVoie(libelleVoie);
	}

	public void setLibelleVille(String libelleVille) {
		getBean().setVille(libelleVille);
	}

	/**
	 * Arms geocoding when a non-null street differs by equals from the cached one; if no street
	 * was cached yet, any non-null street counts as a change.
	 */
	public void setRue(Rue mRue) throws UnauthorizedOperationException, DataAccessException {
		if (mRue != null && !mRue.equals(m_rue)) {
		    m_bOkGeocode = true;
		}
		
		m_rue = mRue;
		if (m_rue != null) {
			RueOID mOID = (RueOID) m_rue.getOID();
			getBean().setIdRue(mOID.getIdRue());
			// The street label in the bean is overwritten with the street's clear label, so a
			// label set earlier through setLibelleVoie is replaced.
			getBean().setLibelleVoie(m_rue.getLibelleClair());
		}
	}

	/**
	 * Loads the street from the bean's street id on first use; geocode reads it through here.
	 */
	public Rue getRue() throws UnauthorizedOperationException, DataAccessException {
		if (m_rue == null) {
			RueOID mOID = new RueOID();
			mOID.setIdRue(getBean().getIdRue());
			if (mOID.isValid()) {
				m_rue = getBusinessObjectManager().getRueAccessor().get(mOID);
			}
		}

		return m_rue;
	}

	/**
	 * The city comes from the street record, unlike getLibelleVille, which returns the free-text
	 * city stored in the bean.
	 */
	public Ville getVille() throws UnauthorizedOperationException, DataAccessException {
	    Rue mRue = getRue();
	    if (mRue != null) {
	        return mRue.getVille();
	    }
	    return null;
	}
	
	public void setNumeroTa(String numeroTa) {
		getBean().setNumeroTa(numeroTa);
	}

	public void setNumVoie(String numVoie) {
	    // Compared with the current bean value before it is overwritten; for example changing "12"
	    // to "14" arms geocoding, while setting "12" again or null does not.
	    if (numVoie != null && !numVoie.equals(getNumVoie())) {
	        m_bOkGeocode = true;
	    }
		getBean().setNumVoie(numVoie);
	}

	public void setObservations(String observations) {
		getBean().setObservations(observations);
	}

	public void setSignaleVole(boolean signaleVole) {
		getBean().setSignaleVole(signaleVole);
	}

	public OrigineProcedureFourriere getOrigineProcedureFourriere() throws UnauthorizedOperationException, DataAccessException {
		if (m_origineProcedureFourriere == null) {
			OrigineProcedureFourriereOID mOID = new OrigineProcedureFourriereOID();
			mOID.setIdOrigineFourriere(getBean().getIdOrigineFourriere());
			if (mOID.isValid()) {
				m_origineProcedureFourriere = getBusinessObjectManager().getOrigineProcedureFourriereAccessor().get(mOID);
			}
		}
		return m_origineProcedureFourriere;
	}
	
	/**
	 * Keeps the origin object and copies its id from its OID into the bean.
	 */
	public void setOrigineProcedureFourriere(OrigineProcedureFourriere procedureFourriere) {
		this.m_origineProcedureFourriere = procedureFourriere;
		OrigineProcedureFourriereOID mOID = (OrigineProcedureFourriereOID) m_origineProcedureFourriere.getOID();
		this.getBean().setIdOrigineFourriere(mOID.getIdOrigineFourriere());
	}

	public TypeSortieFourriere getTypeSortieFourriere() throws UnauthorizedOperationException, DataAccessException {
		if (m_typeSortieFourriere == null) {
			TypeSortieFourriereOID mOID = new TypeSortieFourriereOID();
			mOID.setIdTypeSortieFourriere(getBean().getIdTypeSortieFourriere());
			if (mOID.isValid()) {
				m_typeSortieFourriere = getBusinessObjectManager().getTypeSortieFourriereAccessor().get(mOID);
			}
		}
		return m_typeSortieFourriere;
	}

	/**
	 * Keeps the exit-type object and copies its id from its OID into the bean.
	 */
	public void setTypeSortieFourriere(TypeSortieFourriere sortieFourriere) {
		this.m_typeSortieFourriere = sortieFourriere;
		TypeSortieFourriereOID oid = (TypeSortieFourriereOID) this.m_typeSortieFourriere.getOID();
		getBean().setIdTypeSortieFourriere(oid.getIdTypeSortieFourriere());
	}
	
	/**
	 * Callers get a read-only view; additions go through addFourriereValve so the underlying
	 * SmartList records them for save.
	 */
	public List getListFourriereValves() throws DataAccessException, UnauthorizedOperationException {
		return Collections.unmodifiableList(listFourriereValves());
	}
	
	protected List listFourriereValves() throws DataAccessException, UnauthorizedOperationException {
		RegistreFourriereOID mOID = (RegistreFourriereOID)getOID();
		// Loaded once: an unsaved record with no OID starts with an empty list, otherwise its
		// stored entries are fetched by this record's OID.
		if (m_fourriereValves == null) {
			if (mOID == null) {
				m_fourriereValves = new SmartList();
			} else {
				FourriereValveAccessor mFourriereValveAccessor = getBusinessObjectManager().getFourriereValveAccessor();
				m_fourriereValves = new SmartList(mFourriereValveAccessor.getByRegistreFourriere(mOID));
				for (int i = 0; i < m_fourriereValves.size(); ++i) {
				    FourriereValve mValve = (FourriereValve) m_fourriereValves.get(i);
				    // Each loaded entry is pointed back at this record, so later reads through an
				    // entry reach this same instance.
				    mValve.setRegistreFourriere(this);
				}
			}
		}
		return m_fourriereValves;
	}
	
	public void addFourriereValve(FourriereValve mFourriereValve) throws DataAccessException, UnauthorizedOperationException {
	    // The back-reference is set before the entry joins the list; save sets it again on every
	    // entry before saving it.
	    mFourriereValve.setRegistreFourriere(this);
	    listFourriereValves().add(mFourriereValve);
	}
	
	/**
	 * Read-only view over the identity list; changes go through addIdentite and removeIdentite.
	 */
	public List getListIdentites() throws DataAccessException, UnauthorizedOperationException {
		return Collections.unmodifiableList(listIdentites());
	}

	/**
	 * Same lazy loading as the valves: empty for an unsaved record, otherwise fetched by OID with
	 * each entry pointed back at this record.
	 */
	protected List listIdentites() throws DataAccessException, UnauthorizedOperationException {
		RegistreFourriereOID mOID = (RegistreFourriereOID) getOID();
		if (m_identites == null) {
			if (mOID == null) {
				m_identites = new SmartList();
			} else {
				FourriereIdentiteAccessor mIdentiteAccessor = getBusinessObjectManager().getFourriereIdentiteAccessor();
				m_identites = new SmartList(mIdentiteAccessor.getByRegistreFourriere(mOID));
				for (int i = 0; i < m_identites.size(); ++i) {
					FourriereIdentite mIdentite = (FourriereIdentite) m_identites.get(i);
					mIdentite.setRegistreFourriere(this);
				}
			}
		}
		return m_identites;
	}
	
	public void addIdentite(FourriereIdentite mIdentite) throws DataAccessException, UnauthorizedOperationException {
		mIdentite.setRegistreFourriere(this);
		listIdentites().add(mIdentite);
	}
	
	/**
	 * Only removes the entry from the list; the stored row is deleted by the next save, which
	 * deletes everything the list reports through getRemoved.
	 */
	public void removeIdentite(FourriereIdentite mIdentite) throws DataAccessException, UnauthorizedOperationException {
		listIdentites().remove(mIdentite);
	}
	
	/**
	 * Persists the record in a fixed order: authorization check, steps, certificate and contract,
	 * processors, the bean itself, then identities, valves, the point and documents. The
	 * certificate and contract are saved first so their ids can be copied into the bean before the
	 * bean is written; the children and the point are handled only after the bean has been saved.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		
		if (m_etapesChanged) {
			// Writes the 17 step bits back into the bean's step value, then clears the flag so an
			// unchanged bit set is not rewritten on the next save.
			getBean().setEtape(UtilToolkit.createString(m_etapes, NB_ETAPES));
			m_etapesChanged = false;
		}
		
		if (m_certificatImmatriculation != null) {
			m_certificatImmatriculation.save();
			CertificatImmatriculationOID mOID = (CertificatImmatriculationOID) m_certificatImmatriculation.getOID();
			// The id is copied only when the saved certificate reports an OID; otherwise the bean
			// keeps its previous certificate id.
			if (mOID != null) {
				getBean().setIdCertificatImmatriculation(mOID.getIdCertificatImmatriculation());
			}
		}
		
		if (m_contratsAssurance != null) {
			m_contratsAssurance.save();
			ContratsAssuranceOID mOID = (ContratsAssuranceOID) m_contratsAssurance.getOID();
			if (mOID != null) {
				getBean().setIdContratAssurance(mOID.getIdContratAssurance());
			}
		}		
		
		// A processor failure is logged as severe and the save carries on, so the bean and its
		// children are still written.
		try {
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(
                    Level.SEVERE,
                    "Erreur de processeurs à la sauvegarde",
                    e);
        }
		
		getBeanAccessor().save(getBean());
		
		// Lists never loaded are left alone; for a loaded list, entries reported as removed are
		// deleted, every remaining entry is saved, and the change tracking is reset.
		if (m_identites != null) {
			List removed = m_identites.getRemoved();
			for (int i = 0; i < removed.size(); ++i) {
				FourriereIdentite mIdentite = (FourriereIdentite) removed.get(i);
				mIdentite.delete();
			}
			List mValues = m_identites.getContents();
			for (int i = 0; i < mValues.size(); ++i) {
				FourriereIdentite mFourriereIdentite = (FourriereIdentite) mValues.get(i);
				mFourriereIdentite.save();
			}
			m_identites.resetChange();
		}
		
		if (m_fourriereValves != null) {
			List removed = m_fourriereValves.getRemoved();
			for (int i = 0; i < removed.size(); ++i) {
				FourriereValve mFourriereValve = (FourriereValve) removed.get(i);
				mFourriereValve.delete();
			}
			List contents = m_fourriereValves.getContents();
			for (int i = 0; i < contents.size(); ++i) {
				FourriereValve mFourriereValve = (FourriereValve) contents.get(i);
				// Valves are pointed back at this record again before saving, covering entries
				// that reached the list without addFourriereValve.
				mFourriereValve.setRegistreFourriere(this);
				mFourriereValve.save();
			}
			m_fourriereValves.resetChange();
		}
		
        // Only runs after geocode has raised the flag; an attached point is saved, while a
        // detached one is reloaded by this record's id and deleted if it exists.
        if (m_bSaveGeocode) {
        	if (m_oGeoFourriere != null) {
        		m_oGeoFourriere.save();
        	} else {
		        GeoFourriere mGeoFourriere = getGeoFourriere();
		        if (mGeoFourriere != null) {
		            mGeoFourriere.delete();
		            m_oGeoFourriere = null;
		        }
        	}
	        // Cleared so later saves leave the point alone until geocode runs again.
	        m_bSaveGeocode = false;
        }
		
		// Documents are saved last and handled like the identities: removals deleted, the
		// remaining entries saved, tracking reset.
		if (m_documents != null) {
			List removed = m_documents.getRemoved();
			for (int i = 0; i < removed.size(); ++i) {
				DocumentsFourriere mDocumentsFourriere = (DocumentsFourriere) removed.get(i);
				mDocumentsFourriere.delete();
			}
			List contents = m_documents.getContents();
			for (int i = 0; i < contents.size(); ++i) {
				DocumentsFourriere mDocumentsFourriere = (DocumentsFourriere) contents.get(i);
				mDocumentsFourriere.save();
			}
			m_documents.resetChange();
		}		
	}

	/**
	 * Inspection véhicule gagé
	 */
	public boolean isVehiculeGage() {
		return getBean().getVehiculeGage();
	}
	
	/**
	 * Marque véhicule gagé
	 * 
	 * @param vehiculeGage
	 */
	public void setVehiculeGage(boolean vehiculeGage) {
		getBean().setVehiculeGage(vehiculeGage);
	}
	
	/**
	 * @return liste des documents associés
	 * @throws UnauthorizedOperationException 
	 * @throws DataAccessException 
	 */
	public List getListDocumentsFourriere() throws DataAccessException, UnauthorizedOperationException {
		// Read-only view; use addDocumentsFourriere and removeDocumentsFourriere to change the
		// list.
		return Collections.unmodifiableList(listDocumentsFourriere());
	}

	/**
	 * Empty list for an unsaved record; otherwise fetched by this record's OID. Unlike identities
	 * and valves, loaded documents are not pointed back at this record here.
	 */
	protected List listDocumentsFourriere() throws DataAccessException, UnauthorizedOperationException {
		if (m_documents == null) {
			RegistreFourriereOID mOID = (RegistreFourriereOID) getOID();
			if (mOID == null) {
				m_documents = new SmartList();
			} else {
				DocumentsFourriereAccessor mDocumentsFourriereAccessor = getBusinessObjectManager().getDocumentsFourriereAccessor();
				
				m_documents = new SmartList(mDocumentsFourriereAccessor.getByFourriere(mOID));
			}
		}
		
		return m_documents;
	}

	/**
	 * Ajoute un Document à la fourrière
	 * @param mDocumentsFourriere
	 * @throws UnauthorizedOperationException 
	 * @throws DataAccessException 
	 */
	public void addDocumentsFourriere(DocumentsFourriere mDocumentsFourriere) throws DataAccessException, UnauthorizedOperationException {
		// The document is pointed at this record before joining the list, which save later walks.
		mDocumentsFourriere.setRegistreFourriere(this);
		listDocumentsFourriere().add(mDocumentsFourriere);
	}
	
	/**
	 * Enlève le document de la fourrière
	 * @param mDocumentsFourriere
	 * @throws UnauthorizedOperationException 
	 * @throws DataAccessException 
	 */
	public void removeDocumentsFourriere(DocumentsFourriere mDocumentsFourriere) throws DataAccessException, UnauthorizedOperationException {
		// Only drops the document from the list; the next save deletes it through the list's
		// removed entries.
		listDocumentsFourriere().remove(mDocumentsFourriere);
	}
}
