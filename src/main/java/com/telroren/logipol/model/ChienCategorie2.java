/*
 * A business object for one dangerous-dog record of category 1 or 2, wrapping a stored bean and
 * its related records. Static property descriptors expose the dog, owner, criminal-record request,
 * insurance and certificate values under fixed keys. Each descriptor resolves its target with
 * getChienCategorie2 and then reads through getInfos. The inner ChienDangereux class does most of
 * the domain access. It lazily loads identities, insurances, certificates, documents, behavioural
 * studies and the permit into fields of the outer object. save recomputes completeness and
 * validity, then writes the bean and each loaded collection, while geocode prepares a geographic
 * point that the next save stores or deletes.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.DatePropertyDescriptor;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IDatePropertyDescriptor;
import com.telroren.logipol.core.util.ILongPropertyDescriptor;
import com.telroren.logipol.core.util.IObjectPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptorSet;
import com.telroren.logipol.core.util.IStringPropertyDescriptor;
import com.telroren.logipol.core.util.LongPropertyDescriptor;
import com.telroren.logipol.core.util.ObjectPropertyDescriptor;
import com.telroren.logipol.core.util.PropertyDescriptorSet;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.StringPropertyDescriptor;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractChienCategorie2;
import com.telroren.logipol.model.accessor.ChienAssuranceAccessor;
import com.telroren.logipol.model.accessor.ChienCategorie1Accessor;
import com.telroren.logipol.model.accessor.ChienCertificatAccessor;
import com.telroren.logipol.model.accessor.ChienComportementAccessor;
import com.telroren.logipol.model.accessor.ChienIdentiteAccessor;
import com.telroren.logipol.model.accessor.ChienPermisAccessor;
import com.telroren.logipol.model.accessor.DocumentsChiensAccessor;
import com.telroren.logipol.model.accessor.RaceAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ChienCategorie1OID;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.model.oid.GeoChiensDangereuxOID;
import com.telroren.logipol.model.oid.RaceOID;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;

/**
 * Business Object de gestion des chiens dangereux de catégories 2
 *
 */
public class ChienCategorie2
        extends AbstractChienCategorie2
        implements IGeocodable
{

    /**
     * Reads the dog's identifier through getInfos. A data or authorization error is printed and
     * gives null rather than a WrappedException. Like every descriptor here except P_RACE_OBJECT
     * and P_GEO_OBJECT, isPropertyValueSet only reports whether the object resolves to a
     * ChienCategorie2, not whether this particular field holds a value.
     */
    public static final IStringPropertyDescriptor P_IDENTIFIANT = new StringPropertyDescriptor("IDENTIIFANT", "Identifiant")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            try
            {
                return chien != null ? chien.getInfos().getIdentifiant() : null;
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }

    };

    /**
     * Returns the stored category number straight from the bean rather than through getInfos, so
     * no data access or authorization exception can arise on this path.
     */
    public static final ILongPropertyDescriptor P_CATEGORIE = new LongPropertyDescriptor("CATEGORIE", "Catégorie")
    {

        @Override
        public long longValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            return chien.getBean().getCategorie();
        }


        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The entry date is read directly from the bean, and it is null when the object does not
     * resolve to a dog record.
     */
    public static final IDatePropertyDescriptor P_DATE_SAISIE = new DatePropertyDescriptor("DATE_SAISIE", "Date de saisie")
    {

        @Override
        public Date dateValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            return chien != null ?
                    chien.getBean().getDateSaisie() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Exposes the dog's Race as an object, its label as text, and a presence test. Unlike the
     * string descriptors, data and authorization failures here are rethrown wrapped in
     * WrappedException instead of being printed.
     */
    public static final IObjectPropertyDescriptor P_RACE_OBJECT = new ObjectPropertyDescriptor("RACE_OBJECT", "Race")
    {

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            if (chien != null)
            {
                try
                {
                    // The value counts as set only when getRace finds a race, so a missing or
                    // invalid race id on the bean gives false.
                    return chien.getInfos().getRace() != null;
                }
                catch (DataAccessException e)
                {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e)
                {
                    throw new WrappedException(e);
                }
            }

            return false;
        }

        @Override
        public String valueAsString(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            if (chien != null)
            {
                try
                {
                    // The text form is the race's libelle, fetched through the same lazily cached
                    // Race that objectValue returns.
                    return chien.getInfos().getRace().getLibelle();
                }
                catch (DataAccessException e)
                {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e)
                {
                    throw new WrappedException(e);
                }
            }
            return null;
        }

        @Override
        public Object objectValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            if (chien != null)
            {
                try
                {
                    // Returns the Race business object itself, loaded once by getRace and then
                    // cached in m_race.
                    return chien.getInfos().getRace();
                }
                catch (DataAccessException e)
                {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e)
                {
                    throw new WrappedException(e);
                }
            }
            return null;
        }
    };

    /**
     * The birth date comes from the bean via getInfos. A failed lookup prints its trace and yields
     * null.
     */
    public static final IDatePropertyDescriptor P_DATE_NAISSANCE = new DatePropertyDescriptor("DATE_NAISSANCE", "Date de naissance")
    {

        @Override
        public Date dateValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            try
            {
                return chien != null ? chien.getInfos().getDateDeNaissance() : null;
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The dog's name is read the same way as the identifier: it is null for an unresolved object
     * or a failed lookup.
     */
    public static final IStringPropertyDescriptor P_NOM_CHIEN = new StringPropertyDescriptor("NOM_CHIEN", "Nom du chien")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            try
            {
                return chien != null ? chien.getInfos().getNomChien() : null;
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The result starts at the female label and changes to the male label only when isMale returns
     * true. A failed lookup therefore reports the female label rather than null.
     */
    public static final IStringPropertyDescriptor P_SEXE = new StringPropertyDescriptor("SEXE", "Sexe")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            String sexe = "Femelle";
            try
            {
                if (chien.getInfos().isMale())
                {
                    sexe = "Mâle";
                }
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            return sexe;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The tattoo string stored on the bean. The date, vet and reference of the matching
     * certificate come from the P_TATOUAGE_DATE, P_TATOUAGE_VETERINAIRE and P_TATOUAGE_CERTIFICAT
     * descriptors.
     */
    public static final IStringPropertyDescriptor P_TATOUAGE = new StringPropertyDescriptor("TATOUAGE", "Tatouage")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            try
            {
                return chien != null ? chien.getInfos().getTatouage() : null;
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Builds the owner's surname, a single space, then the first name. The owner is the identity
     * stored under the PROPRIETAIRE key by listIdentites, and the result is null when there is
     * none.
     */
    public static final IStringPropertyDescriptor P_NOM_PRENOM_PROPRIETAIRE = new StringPropertyDescriptor("NOM_PRENOM_PROPRIETAIRE", "Nom propriétaire")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienIdentite proprietaire = null;
            try
            {
                proprietaire = chien.getInfos().getProprietaire();
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (proprietaire == null)
            {
                return null;
            }
            return chien != null ?
                    new StringBuffer().append(proprietaire.getNom()).append(" ").append(proprietaire.getPrenom()).toString() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Formats the owner's street number, a space, then a street label. It returns null as soon as
     * no owner is found.
     */
    public static final IStringPropertyDescriptor P_ADRESSE_PROPRIETAIRE = new StringPropertyDescriptor("ADRESSE_PROPRIETAIRE", "Adresse propriétaire")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            Rue rue = null;
            String adresse = null;
            ChienIdentite proprietaire = null;
            try
            {
                proprietaire = chien.getInfos().getProprietaire();
                if (proprietaire == null)
                {
                    return null;
                }
                rue = proprietaire.getRue();
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            // With no Rue object linked to the owner, the owner's own free-text street label is
            // used. Otherwise the Rue's libelleClair replaces it.
            if (rue == null)
            {
                adresse = new StringBuffer().append(proprietaire.getNumVoie()).append(" ").append(proprietaire.getLibelleVoie()).toString();
            }
            else
            {
                adresse = new StringBuffer().append(proprietaire.getNumVoie()).append(" ").append(rue.getLibelleClair()).toString();
            }
            return chien != null ? adresse : null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The owner's postal code is read from the owner identity, and it is null when there is no
     * owner.
     */
    public static final IStringPropertyDescriptor P_CP_PROPRIETAIRE = new StringPropertyDescriptor("CP_PROPRIETAIRE", "Code postal propriétaire")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienIdentite proprietaire = null;
            try
            {
                proprietaire = chien.getInfos().getProprietaire();
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (proprietaire == null)
            {
                return null;
            }
            return chien != null ?
                    proprietaire.getCodePostal() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Prefers the libelle of a Ville object linked to the owner and falls back to the owner's
     * free-text city name. It returns null without an owner, or when both lookups give nothing.
     */
    public static final IStringPropertyDescriptor P_VILLE_PROPRIETAIRE = new StringPropertyDescriptor("VILLE_PROPRIETAIRE", "Ville propriétaire")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            String ville = null;
            Ville v = null;
            ChienIdentite proprietaire = null;
            try
            {
                proprietaire = chien.getInfos().getProprietaire();
                if (proprietaire == null)
                {
                    return null;
                }
                v = proprietaire.getVille();
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (v != null)
            {
                ville = v.getLibelleVille();
            }
            else
            {
                try
                {
                    ville = proprietaire.getVilleName();
                }
                catch (DataAccessException e)
                {
                    e.printStackTrace();
                }
                catch (UnauthorizedOperationException e)
                {
                    e.printStackTrace();
                }
            }
            return ville;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Date the criminal record was requested. It is read from the bean via getInfos, and a failure
     * prints its trace and yields null.
     */
    public static final IDatePropertyDescriptor P_DATE_DEMANDE_CASIER = new DatePropertyDescriptor("DATE_DEMANDE_CASIER", "Date de demande du casier")
    {

        @Override
        public Date dateValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            try
            {
                return chien != null ?
                        chien.getInfos().getDateDemandeCasier() :
                        null;
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Date the criminal record was received. It is read the same way as the request date above.
     */
    public static final IDatePropertyDescriptor P_DATE_RECEPTION_CASIER = new DatePropertyDescriptor("DATE_RECEPTION_CASIER", "Date de réception du casier")
    {

        @Override
        public Date dateValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            try
            {
                return chien != null ?
                        chien.getInfos().getDateReceptionCasier() :
                        null;
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Shows the libelle of the record status. getStatusCasier maps the stored number to a
     * StatusCasier, and null is returned only when the lookup fails.
     */
    public static final IStringPropertyDescriptor P_STATUS_CASIER = new StringPropertyDescriptor("STATUS_CASIER", "Status du casier")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            IChienDangereux.StatusCasier status = null;
            try
            {
                status = chien.getInfos().getStatusCasier();
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (status == null)
            {
                return null;
            }
            return chien != null ?
                    status.getLibelle() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Turns the boolean LOF flag from isInLof into the text Oui or Non, starting from Non.
     */
    public static final IStringPropertyDescriptor P_LOF = new StringPropertyDescriptor("LOF", "Inscrit au Lof")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            String lof = "Non";
            if (chien.isInLof())
            {
                lof = "Oui";
            }
            return chien != null ?
                    lof :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The free-text LOF comment is read straight from the bean through getLofCommentaire.
     */
    public static final IStringPropertyDescriptor P_LOF_COMMENTAIRE = new StringPropertyDescriptor("LOF_COMMENTAIRE", "commentaire du Lof")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            return chien != null ?
                    chien.getLofCommentaire() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Shows Oui when the dossier is flagged closed and Non otherwise. A failed lookup leaves the
     * value at Non.
     */
    public static final IStringPropertyDescriptor P_DOSSIER_CLOS = new StringPropertyDescriptor("DOSSIER_CLOS", "Dossier clos")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            String clos = "Non";
            try
            {
                if (chien.getInfos().isDossierClos())
                {
                    clos = "Oui";
                }
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            return chien != null ?
                    clos :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * Exposes the dog's geographic record, adapted to IGeoObject. Its value is set only when a
     * GeoChiensDangereux exists and it adapts to IGeoObject. Errors are rethrown wrapped, as in
     * P_RACE_OBJECT.
     */
    public static final IObjectPropertyDescriptor P_GEO_OBJECT = new ObjectPropertyDescriptor("GEO_OBJECT", "Description géographique")
    {

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            if (chien != null)
            {
                try
                {
                    GeoChiensDangereux geo = chien.getGeoChiensDangereux();
                    return geo != null && geo.getAdapter(IGeoObject.class) != null;
                }
                catch (DataAccessException e)
                {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e)
                {
                    throw new WrappedException(e);
                }
            }

            return false;
        }

        @Override
        public String valueAsString(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            if (chien != null)
            {
                try
                {
                    GeoChiensDangereux geo = chien.getGeoChiensDangereux();
                    if (geo == null)
                    {
                        return null;
                    }
                    // A geo record that exists but does not adapt to IGeoObject is treated like an
                    // absent one and gives null.
                    IGeoObject geoObject = (IGeoObject) geo.getAdapter(IGeoObject.class);
                    if (geoObject == null)
                    {
                        return null;
                    }
                    return geoObject.geoAsText();
                }
                catch (DataAccessException e)
                {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e)
                {
                    throw new WrappedException(e);
                }
            }
            return null;
        }

        @Override
        public Object objectValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            if (chien != null)
            {
                try
                {
                    GeoChiensDangereux geo = chien.getGeoChiensDangereux();
                    if (geo == null)
                    {
                        return null;
                    }
                    // The adapter result is returned as is, so it may be null even when a geo
                    // record exists.
                    return (IGeoObject) geo.getAdapter(IGeoObject.class);
                }
                catch (DataAccessException e)
                {
                    throw new WrappedException(e);
                }
                catch (UnauthorizedOperationException e)
                {
                    throw new WrappedException(e);
                }
            }
            return null;
        }
    };

    /**
     * The insurer name of the policy with the latest validity date, picked by
     * getLastChienAssurance. The four insurance descriptors all use this selection, so they
     * describe the same policy while the list is unchanged.
     */
    public static final IStringPropertyDescriptor P_NOM_ASSURANCE = new StringPropertyDescriptor("NOM_ASSURANCE", "Nom de l'assurance")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienAssurance assurance = null;
            try
            {
                assurance = chien.getInfos().getLastChienAssurance();
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (assurance == null)
            {
                return null;
            }
            return chien != null ?
                    assurance.getNomAssurance() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The policy number is taken from the same latest-valid insurance as P_NOM_ASSURANCE, and it
     * is null when the dog has no insurance.
     */
    public static final IStringPropertyDescriptor P_POLICE_ASSURANCE = new StringPropertyDescriptor("POLICE_ASSURANCE", "N° de police d'assurance")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienAssurance assurance = null;
            try
            {
                assurance = chien.getInfos().getLastChienAssurance();
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (assurance == null)
            {
                return null;
            }
            return chien != null ?
                    assurance.getNumPoliceAssur() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The subscriber is taken from the same latest-valid insurance record.
     */
    public static final IStringPropertyDescriptor P_SOUSCRIPTEUR_ASSURANCE = new StringPropertyDescriptor("SOUSCRIPTEUR_ASSURANCE", "Souscripteur d'assurance")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienAssurance assurance = null;
            try
            {
                assurance = chien.getInfos().getLastChienAssurance();
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (assurance == null)
            {
                return null;
            }
            return chien != null ?
                    assurance.getSouscripteur() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The validity date of the latest-valid insurance, which by the selection rule is the greatest
     * validity date among all insurances.
     */
    public static final IDatePropertyDescriptor P_DATE_VALIDITE_ASSURANCE = new DatePropertyDescriptor("DATE_VALIDITE_ASSURANCE", "Date validité assurance")
    {

        @Override
        public Date dateValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienAssurance assurance = null;
            try
            {
                assurance = chien.getInfos().getLastChienAssurance();
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (assurance == null)
            {
                return null;
            }
            return chien != null ?
                    assurance.getValidite() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The date of the newest TATOUAGE certificate, chosen by getLastChienCertificatForType. It is
     * null when no tattoo certificate exists.
     */
    public static final IDatePropertyDescriptor P_TATOUAGE_DATE = new DatePropertyDescriptor("DATE_TATOUAGE", "Date du tatouage")
    {

        @Override
        public Date dateValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienCertificat certificat = null;
            try
            {
                certificat = chien.getInfos().getLastChienCertificatForType(ChienCertificat.TATOUAGE);
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (certificat == null)
            {
                return null;
            }
            return chien != null ?
                    certificat.getDateCertificat() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The vet named on the newest tattoo certificate, selected the same way as its date.
     */
    public static final IStringPropertyDescriptor P_TATOUAGE_VETERINAIRE = new StringPropertyDescriptor("TATOUAGE_VETERINAIRE", "Vétérinaire du tatouage")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienCertificat certificat = null;
            try
            {
                certificat = chien.getInfos().getLastChienCertificatForType(ChienCertificat.TATOUAGE);
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (certificat == null)
            {
                return null;
            }
            return chien != null ?
                    certificat.getVeterinaire() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The reference of the newest tattoo certificate.
     */
    public static final IStringPropertyDescriptor P_TATOUAGE_CERTIFICAT = new StringPropertyDescriptor("TATOUAGE_CERTIFICAT", "Certificat du tatouage")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienCertificat certificat = null;
            try
            {
                certificat = chien.getInfos().getLastChienCertificatForType(ChienCertificat.TATOUAGE);
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (certificat == null)
            {
                return null;
            }
            return chien != null ?
                    certificat.getReference() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The date of the newest VACCINATION_RABIQUE certificate. The same certificate drives the
     * one-year rabies validity in calculValidite.
     */
    public static final IDatePropertyDescriptor P_VACCINATION_DATE = new DatePropertyDescriptor("DATE_VACCINATION", "Date de la vaccination")
    {

        @Override
        public Date dateValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienCertificat certificat = null;
            try
            {
                certificat = chien.getInfos().getLastChienCertificatForType(ChienCertificat.VACCINATION_RABIQUE);
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (certificat == null)
            {
                return null;
            }
            return chien != null ?
                    certificat.getDateCertificat() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The vet on the newest rabies vaccination certificate.
     */
    public static final IStringPropertyDescriptor P_VACCINATION_VETERINAIRE = new StringPropertyDescriptor("VACCINATION_VETERINAIRE", "Vétérinaire de la vaccination")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienCertificat certificat = null;
            try
            {
                certificat = chien.getInfos().getLastChienCertificatForType(ChienCertificat.VACCINATION_RABIQUE);
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (certificat == null)
            {
                return null;
            }
            return chien != null ?
                    certificat.getVeterinaire() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The reference of the newest rabies vaccination certificate.
     */
    public static final IStringPropertyDescriptor P_VACCINATION_CERTIFICAT = new StringPropertyDescriptor("VACCINATION_CERTIFICAT", "Certificat de vaccination")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienCertificat certificat = null;
            try
            {
                certificat = chien.getInfos().getLastChienCertificatForType(ChienCertificat.VACCINATION_RABIQUE);
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (certificat == null)
            {
                return null;
            }
            return chien != null ?
                    certificat.getReference() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The date of the newest STERILISATION certificate, or null when the dog has none.
     */
    public static final IDatePropertyDescriptor P_STERILISATION_DATE = new DatePropertyDescriptor("DATE_STERILISATION", "Date de la stérilisation")
    {

        @Override
        public Date dateValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienCertificat certificat = null;
            try
            {
                certificat = chien.getInfos().getLastChienCertificatForType(ChienCertificat.STERILISATION);
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (certificat == null)
            {
                return null;
            }
            return chien != null ?
                    certificat.getDateCertificat() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The vet on the newest sterilisation certificate.
     */
    public static final IStringPropertyDescriptor P_STERILISATION_VETERINAIRE = new StringPropertyDescriptor("STERILISATION_VETERINAIRE", "Vétérinaire de la stérilisation")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienCertificat certificat = null;
            try
            {
                certificat = chien.getInfos().getLastChienCertificatForType(ChienCertificat.STERILISATION);
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (certificat == null)
            {
                return null;
            }
            return chien != null ?
                    certificat.getVeterinaire() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * The reference of the newest sterilisation certificate.
     */
    public static final IStringPropertyDescriptor P_STERILISATION_CERTIFICAT = new StringPropertyDescriptor("STERILISATION_CERTIFICAT", "Certificat de stérilisation")
    {

        @Override
        public String stringValue(Object object)
                throws WrappedException
        {
            ChienCategorie2 chien = getChienCategorie2(object);
            ChienCertificat certificat = null;
            try
            {
                certificat = chien.getInfos().getLastChienCertificatForType(ChienCertificat.STERILISATION);
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            if (certificat == null)
            {
                return null;
            }
            return chien != null ?
                    certificat.getReference() :
                    null;
        }

        @Override
        public boolean isPropertyValueSet(Object object)
                throws WrappedException
        {
            return getChienCategorie2(object) != null;
        }
    };

    /**
     * One set shared by every instance and returned from createPropertyDescriptorSet. It is
     * assigned once, in the static block below.
     */
    public static IPropertyDescriptorSet DESCRIPTORS;

    /**
     * Java runs static initialisers in textual order, so this block sees all the P_* fields
     * already built. Moved above them, it would add nulls to the list.
     */
    static
    {
        java.util.ArrayList<IPropertyDescriptor> list = new java.util.ArrayList<IPropertyDescriptor>();

        // The order of these add calls is the order of the array handed to PropertyDescriptorSet.
        // It differs from the declaration order: the tattoo certificate fields follow P_TATOUAGE,
        // and P_DOSSIER_CLOS and P_GEO_OBJECT come last.
        list.add(P_IDENTIFIANT);
        list.add(P_CATEGORIE);
        list.add(P_DATE_SAISIE);
        list.add(P_RACE_OBJECT);
        list.add(P_DATE_NAISSANCE);
        list.add(P_NOM_CHIEN);
        list.add(P_SEXE);
        list.add(P_TATOUAGE);
        list.add(P_TATOUAGE_DATE);
        list.add(P_TATOUAGE_VETERINAIRE);
        list.add(P_TATOUAGE_CERTIFICAT);
        list.add(P_NOM_PRENOM_PROPRIETAIRE);
        list.add(P_ADRESSE_PROPRIETAIRE);
        list.add(P_CP_PROPRIETAIRE);
        list.add(P_VILLE_PROPRIETAIRE);
        list.add(P_DATE_DEMANDE_CASIER);
        list.add(P_DATE_RECEPTION_CASIER);
        list.add(P_STATUS_CASIER);
        list.add(P_LOF);
        list.add(P_LOF_COMMENTAIRE);
        list.add(P_NOM_ASSURANCE);
        list.add(P_POLICE_ASSURANCE);
        list.add(P_SOUSCRIPTEUR_ASSURANCE);
        list.add(P_DATE_VALIDITE_ASSURANCE);
        list.add(P_VACCINATION_DATE);
        list.add(P_VACCINATION_VETERINAIRE);
        list.add(P_VACCINATION_CERTIFICAT);
        list.add(P_STERILISATION_DATE);
        list.add(P_STERILISATION_VETERINAIRE);
        list.add(P_STERILISATION_CERTIFICAT);
        list.add(P_DOSSIER_CLOS);
        list.add(P_GEO_OBJECT);

        // Passing an array of exactly the list's size lets toArray fill it directly.
        DESCRIPTORS = new PropertyDescriptorSet(list.toArray(new IPropertyDescriptor[list.size()]));
    }
    /**
     * Cache for the category-1 view of the same dog. getAdapter fills it only when this record is
     * category 1.
     */
    private ChienCategorie1 m_chienCategorie1;
    /**
     * Created on first getInfos call and then reused, so every caller shares one ChienDangereux
     * per object.
     */
    private IChienDangereux m_data;
    /**
     * Identities keyed by quality id, with the owner under the PROPRIETAIRE constant and the
     * holder under the detenteur key. The map stays null until listIdentites first runs.
     */
    private Hashtable<String, ChienIdentite> m_hIdentites;
    /**
     * Null until listChienAssurance runs. save reads its removed and current entries.
     */
    private SmartList m_lstChienAssurance;
    /**
     * Null until listChienCertificat runs. Both the certificate descriptors and calculValidite
     * trigger that load.
     */
    private SmartList m_lstChienCertificat;
    /**
     * Null until getListEtudesComportementales runs. save treats null as nothing to write.
     */
    private SmartList m_lstEtudesComportementales;
    /**
     * Filled by getPermis, either from the store or as a new permit. save writes it only once it
     * is set.
     */
    private ChienPermis permisDeDetention;
    /**
     * Cache for getRace. setRace replaces it together with the race id on the bean.
     */
    private Race m_race;
    /**
     * Lazily loaded by listDocumentsChiens. save deletes removed documents, saves the rest, then
     * calls resetChange.
     */
    private SmartList m_documents;//liste des documents associés au chien
    /**
     * Holds the loaded or newly attached geo record. After geocode it can be null, which tells
     * save to delete any stored record.
     */
    private GeoChiensDangereux m_geoChien;
    /**
     * Written by setProprietaire and setDetenteur: it is true when the identity just added has a
     * Rue, false otherwise. geocode sets it back to false.
     */
    private boolean m_bOkGeocode = false;
    /**
     * Set by geocode once it has computed a point or removed one. save writes or deletes the geo
     * record only while this is true, then clears it.
     */
    private boolean m_bSaveGeocode = false;

    /**
     * The context passed to super is where getBusinessObjectManager later looks up the manager
     * that provides every accessor used below.
     */
    protected ChienCategorie2(IContext context)
    {
        super(context);
    }


    /**
     * Nothing is set up here, because every related collection and cache is loaded on first access
     * instead.
     */
    @Override
    protected void initObject()
    {

    }

    /**
     * Accepts the business object itself or any IAdaptable that can adapt to it, and returns null
     * for anything else. This lets every descriptor above work on wrapper objects as well as on
     * the dog.
     */
    protected static ChienCategorie2 getChienCategorie2(Object source)
    {
        if (source instanceof ChienCategorie2)
        {
            return (ChienCategorie2) source;
        }
        if (source instanceof IAdaptable)
        {
            return (ChienCategorie2) ((IAdaptable) source).getAdapter(ChienCategorie2.class);
        }

        return null;
    }


    /**
     * Geocodes from the owner's Rue and street number, not the holder's. Any data, authorization
     * or wrapped error is logged as a warning and not rethrown.
     */
    public void geocode(Geocoder geocoder)
    {
        try
        {
            // Without an owner or a Rue, the method returns early. Geo, m_bSaveGeocode and
            // m_bOkGeocode are then all left untouched.
            ChienIdentite chien = this.getInfos().getProprietaire();
            if (chien == null)
            {
                return;
            }

            Rue rue = chien.getRue();
            if (rue == null)
            {
                return;
            }

            GeoChiensDangereux geo = getGeoChiensDangereux();

            //créer l'objet géographique s'il n'existe pas
            boolean create = (geo == null);
            if (create)
            {
                // The new record is not attached yet. If geocoding finds no point, it is simply
                // dropped and nothing is stored.
                geo = this.getBusinessObjectManager().createGeoChiensDangereux();
            }
            // The geocoder is stateful: street and number must be set before geocode() is called.
            geocoder.setRue(rue);
            geocoder.setNumero(chien.getNumVoie());

            Point2D point = null;
            point = geocoder.geocode();

            //compléter le point géocodé s'il y en a un, sinon retirer l'objet existant non verrouillé
            if (point != null)
            {
                // A freshly created record is marked unlocked and attached, so the check below
                // always fills its coordinates.
                if (create)
                {
                    geo.setLock(false);
                    setGeoChiensDangereux(geo);
                }

                // A locked record keeps its existing coordinates even when a new point is found.
                if (!geo.isLocked())
                {
                    geo.setX(point.getX());
                    geo.setY(point.getY());
                }
            }
            else
            {
                // With no point, an existing unlocked record is detached. The next save then
                // deletes it from the store, while a locked record stays attached.
                if (!create && !geo.isLocked())
                {
                    setGeoChiensDangereux(null);
                }
            }
            // Set after any completed pass, including one where a locked record was left
            // unchanged, so save still writes the current geo record.
            m_bSaveGeocode = true;
        }
        catch (DataAccessException e)
        {
            defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + e.getMessage(), e);
        }
        catch (UnauthorizedOperationException e)
        {
            defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + e.getMessage(), e);
        }
        catch (WrappedException e)
        {
        	// The log text uses the wrapped cause's message, while the full wrapper is attached as
        	// the logged exception.
        	Throwable t = e.getCause();
            defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + t.getMessage(), e);
        }
        // Reached after the try block whether or not an exception was caught, but not after the
        // early returns above.
        m_bOkGeocode = false;
    }

    /**
     * The manager is looked up in the context by its class key on every call, not cached.
     */
    protected BusinessObjectManager getBusinessObjectManager()
    {
        return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
    }


    /**
     * Every instance returns the same static DESCRIPTORS set.
     */
    protected IPropertyDescriptorSet createPropertyDescriptorSet()
    {
        return DESCRIPTORS;
    }


    /**
     * Loads the geo record by the dog's idChien on first call and links it back to this dog. A
     * null result is not cached, so each call repeats the lookup until one exists.
     */
    public GeoChiensDangereux getGeoChiensDangereux()
            throws DataAccessException, UnauthorizedOperationException
    {
        if (m_geoChien == null)
        {
            GeoChiensDangereuxOID oid = new GeoChiensDangereuxOID();
            oid.setIdChien(this.getBean().getIdChien());

            m_geoChien = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getGeoChiensDangereuxAccessor().get(oid);
            if (m_geoChien != null)
            {
                m_geoChien.setChiensDangereux(this);
            }
        }
        return m_geoChien;
    }


    /**
     * Only replaces the cached record and sets the back-link. Nothing is stored until save runs
     * with m_bSaveGeocode set, and passing null there leads to deleting the stored record.
     */
    public void setGeoChiensDangereux(GeoChiensDangereux m_geo)
            throws DataAccessException
    {
        this.m_geoChien = m_geo;
        if (this.m_geoChien != null)
        {
            this.m_geoChien.setChiensDangereux(this);
        }
    }


    /**
     * Package-private writer of the category that isCategory1 and isCategory2 compare against.
     */
    void setCategorie(int categorie)
    {
        getBean().setCategorie(categorie);
    }


    /**
     * The order matters: authorization is checked first, then validity is recomputed, then
     * processors run, the bean is written, and finally every loaded child collection. Child writes
     * run after the bean, so they follow the parent record.
     */
    public void save()
            throws DataAccessException, UnauthorizedOperationException
    {
        // The check runs before calculValidite, so a refused save changes no bean field.
        // calculValidite also loads the insurance and certificate lists, which the loops below
        // read directly.
        checkSaveAuthorization();

        // Recalcul des validités
        getInfos().calculValidite();

        // sauvegarde
        try
        {
            // A processor failure is logged as SEVERE and the save carries on with the bean and
            // child records.
            saveProcess();
        }
        catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
        // The bean, now holding the recomputed completeness and validity date, is written before
        // any child record.
        getBeanAccessor().save(getBean());

        // Les identites
        Enumeration<ChienIdentite> e = m_hIdentites == null ? new Hashtable<String, ChienIdentite>().elements() : m_hIdentites.elements();
        // When identities were never loaded, an empty enumeration is used. Each identity is
        // deleted if it is flagged for deletion and saved otherwise.
        while (e.hasMoreElements())
        {
            ChienIdentite identite = e.nextElement();
            if (identite.isDelete())
            {
                identite.delete();
            }
            else
            {
                identite.save();
            }
        }

        // Les assurances
        List removedAssurances = m_lstChienAssurance.getRemoved();
        // Removed insurances are deleted before the remaining ones are saved, matching the order
        // used for every SmartList below.
        for (int i = 0; i < removedAssurances.size(); i++)
        {
            ChienAssurance assurance = (ChienAssurance) removedAssurances.get(i);
            assurance.delete();
        }

        // Every current insurance is saved, not only those changed since loading.
        List assurances = m_lstChienAssurance.getContents();
        for (int i = 0; i < assurances.size(); i++)
        {
            ChienAssurance assurance = (ChienAssurance) assurances.get(i);
            assurance.save();
        }

        // Les certificats
        List removedCertificats = m_lstChienCertificat.getRemoved();
        // The certificate list is handled the same way: removed entries are deleted first, then
        // all current entries are saved.
        for (int i = 0; i < removedCertificats.size(); i++)
        {
            ChienCertificat certificat = (ChienCertificat) removedCertificats.get(i);
            certificat.delete();
        }

        List certificats = m_lstChienCertificat.getContents();
        for (int i = 0; i < certificats.size(); i++)
        {
            ChienCertificat certificat = (ChienCertificat) certificats.get(i);
            certificat.save();
        }

        // Les études comportementales
        // A list never loaded holds no change to save.
        List removedComportements = m_lstEtudesComportementales == null ? Collections.EMPTY_LIST : m_lstEtudesComportementales.getRemoved();
        // These are entries removed through removeEtudeComportementale since the list was loaded.
        for (int i = 0; i < removedComportements.size(); i++)
        {
            ChienComportement etude = (ChienComportement) removedComportements.get(i);
            etude.delete();
        }

        List comportements = m_lstEtudesComportementales == null ? Collections.EMPTY_LIST : m_lstEtudesComportementales.getContents();
        for (int i = 0; i < comportements.size(); i++)
        {
            ChienComportement etude = (ChienComportement) comportements.get(i);
            etude.save();
        }

        // Le permis de détention
        if (permisDeDetention != null)
        {
            // The permit exists only after getPermis was called, either loaded from the store or
            // newly created and linked to this dog.
            permisDeDetention.save();
        }

        // Les documents
        if (m_documents != null)
        {
            // Documents are skipped entirely when listDocumentsChiens was never called.
            List removedDocuments = m_documents.getRemoved();
            for (int i = 0; i < removedDocuments.size(); i++)
            {
                DocumentsChiens doc = (DocumentsChiens) removedDocuments.get(i);
                doc.delete();
            }

            List documents = m_documents.getContents();
            for (int i = 0; i < documents.size(); i++)
            {
                DocumentsChiens doc = (DocumentsChiens) documents.get(i);
                doc.save();
            }
            // Change tracking is reset after documents have been written.
            m_documents.resetChange();
        }

        // The geo record is written or deleted only after a geocode call has set the flag.
        if (m_bSaveGeocode)
        {
            if (m_geoChien != null)
            {
                m_geoChien.save();
            }
            else
            {
                // A null cache here means geocode detached the record. Reloading finds any stored
                // record to delete. The reload also refills m_geoChien, so the cache is cleared
                // again after the delete.
                GeoChiensDangereux geo = getGeoChiensDangereux();
                if (geo != null)
                {
                    geo.delete();
                    m_geoChien = null;
                }
            }
            m_bSaveGeocode = false;
        }
    }


    /**
     * Returns the races stored with category 2, through the race accessor.
     */
    public List getListRace()
            throws DataAccessException, UnauthorizedOperationException
    {
        RaceAccessor accessor = this.getBusinessObjectManager().getRaceAccessor();
        return accessor.getByCategorie(2L);
    }


    /**
     * The LOF flag is read from and written to the bean. It has no other effect in this class.
     */
    public boolean isInLof()
    {
        return getBean().getLof();
    }


    public void setInLof(boolean lof)
    {
        getBean().setLof(lof);
    }


    /**
     * The LOF comment is a plain bean field, read by P_LOF_COMMENTAIRE.
     */
    public String getLofCommentaire()
    {
        return getBean().getLofCommentaire();
    }


    public void setLofCommentaire(String commentaire)
    {
        getBean().setLofCommentaire(commentaire);
    }


    /**
     * A record counts as category 1 only when the bean's category equals exactly 1. Any other
     * value, including 2, gives false.
     */
    public boolean isCategory1()
    {
        return getBean().getCategorie() == 1;
    }


    /**
     * Category 2 is likewise an exact comparison of the bean's category with 2.
     */
    public boolean isCategory2()
    {
        return getBean().getCategorie() == 2;
    }


    /* (non-Javadoc)
    * @see com.telroren.logipol.core.util.IAdaptable#getAdapter(java.lang.Object)
    */
    public Object getAdapter(Object adapter)
    {
        // Only a category-1 record answers a request for ChienCategorie1. A category-2 record
        // passes that request to the superclass like any other.
        if (isCategory1() && adapter.equals(ChienCategorie1.class))
        {
            if (m_chienCategorie1 == null)
            {
                try
                {
                    ChienCategorie1Accessor accessor = this.getBusinessObjectManager().getChienCategorie1Accessor();
                    // The category-1 object is looked up with the same idChien as this record's
                    // OID.
                    ChienCategorie2OID oidC2 = (ChienCategorie2OID) this.getOID();
                    ChienCategorie1OID oidC1 = new ChienCategorie1OID();
                    oidC1.setIdChien(oidC2.getIdChien());
                    m_chienCategorie1 = accessor.get(oidC1);
                }
                catch (DataAccessException e)
                {
                    // On failure the cache stays null and null is returned, so the next request
                    // tries the load again.
                    e.printStackTrace();
                }
                catch (UnauthorizedOperationException e)
                {
                    e.printStackTrace();
                }
            }

            return m_chienCategorie1;
        }
        // Every other adapter request goes to the superclass's getAdapter.
        return super.getAdapter(adapter);
    }


    /**
     * Lazily creates the ChienDangereux view through newChienDangereux, passing this object as the
     * fallback adaptable.
     */
    public IChienDangereux getInfos()
            throws DataAccessException, UnauthorizedOperationException
    {
        if (m_data == null)
        {
            m_data = newChienDangereux(this);
        }
        return m_data;
    }


    /**
     * Package-private factory, so a subclass in the same package can supply another
     * IChienDangereux.
     */
    IChienDangereux newChienDangereux(IAdaptable adaptable)
    {
        return new ChienDangereux(adaptable);
    }


    /**
     * A non-static inner class: every method reads and writes the outer object's bean and cache
     * fields directly, so it has no state of its own beyond _adaptable.
     */
    class ChienDangereux
            implements IChienDangereux
    {
        /**
         * Map key for the owner. listIdentites also files any identity with a null or empty
         * quality id under it.
         */
        private static final String PROPRIETAIRE = "_PROPRIETAIRE_";
        /**
         * Fallback used by getAdapter for every class other than IChienDangereux.
         */
        IAdaptable _adaptable;

        ChienDangereux(IAdaptable adaptable)
        {
            _adaptable = adaptable;
        }


        /**
         * Builds an AgentOID from the creating agent's id on the bean. The agent is fetched only
         * when that OID is valid, otherwise null is returned.
         */
        public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException
        {
            Agent resultat = null;

            AgentOID oid = new AgentOID();
            oid.setIdAgent(getBean().getHoroAgentCreation());

            if (oid.isValid())
            {
                // Accès au BO Agent
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                resultat = bom.getAgentAccessor().get(oid);
            }

            return resultat;
        }


        /**
         * Same lookup as getHoroAgentCreation, applied to the id of the last modifying agent.
         */
        public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException
        {
            Agent resultat = null;

            AgentOID oid = new AgentOID();
            oid.setIdAgent(getBean().getHoroAgentModification());

            if (oid.isValid())
            {
                // Accès au BO Agent
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                resultat = bom.getAgentAccessor().get(oid);
            }

            return resultat;
        }


        /**
         * Both category checks delegate to the outer object, so they follow the bean's category
         * value.
         */
        public boolean isCategory1()
        {
            return ChienCategorie2.this.isCategory1();
        }


        public boolean isCategory2()
        {
            return ChienCategorie2.this.isCategory2();
        }


        public Date getDateReceptionCasier()
        {
            return getBean().getDateReceptionCasier();
        }


        /**
         * Finds the entry of SC_ALL whose ordinal() equals the stored number. For example, stored
         * 2 returns the entry with ordinal 2, and a number matching no entry returns SC_UNKNOWN.
         */
        public StatusCasier getStatusCasier()
        {
            long value = getBean().getStatusCasier();
            for (int i = 0; i < SC_ALL.length; i++)
            {
                if (SC_ALL[i].ordinal() == value)
                {
                    return SC_ALL[i];
                }
            }
            return SC_UNKNOWN;
        }


        /**
         * Null is stored as SC_UNKNOWN's ordinal. Stored values are ordinal() numbers, so they
         * keep their meaning only while each status keeps the same ordinal.
         */
        public void setStatusCasier(StatusCasier status)
        {
            if (status == null)
            {
                status = SC_UNKNOWN;
            }
            getBean().setStatusCasier(status.ordinal());
        }


        public boolean isDossierClos()
        {
            return getBean().getDossierClos();
        }


        public void setDateReceptionCasier(Date dateReceptionCasier)
        {
            getBean().setDateReceptionCasier(dateReceptionCasier);

        }


        public void setDossierClos(boolean m_bDossierClos)
        {
            getBean().setDossierClos(m_bDossierClos);

        }


        public Date getDateDemandeCasier()
        {
            return getBean().getDateDemandeCasier();
        }


        public void setDateDemandeCasier(Date dateDemandeCasier)
        {
            getBean().setDateDemandeCasier(dateDemandeCasier);
        }


        public Date getDateDeNaissance()
        {
            return getBean().getDateDeNaissance();
        }


        public void setDateDeNaissance(Date m_DateDeNaissance)
        {
            getBean().setDateDeNaissance(m_DateDeNaissance);
        }


        public Date getDateSaisie()
        {
            return getBean().getDateSaisie();
        }


        public void setDateSaisie(Date m_DateSaisie)
        {
            getBean().setDateSaisie(m_DateSaisie);
        }


        /**
         * Read-only here, since this class has no setter for the identifier.
         */
        public String getIdentifiant()
        {
            return getBean().getIdentifiant();
        }


        public String getNomChien()
        {
            return getBean().getNomChien();
        }


        public void setNomChien(String m_NomChien)
        {
            getBean().setNomChien(m_NomChien);
        }


        /**
         * The bean's sexe boolean is true for a male, as P_SEXE relies on.
         */
        public boolean isMale()
        {
            return getBean().getSexe();
        }


        public void setMale(boolean sexe)
        {
            getBean().setSexe(sexe);
        }


        public String getTatouage()
        {
            return getBean().getTatouage();
        }


        public void setTatouage(String m_Tatouage)
        {
            getBean().setTatouage(m_Tatouage);
        }


        /**
         * A read-only view, so additions and removals have to go through addChienAssurance and
         * removeChienAssurance on the tracked SmartList.
         */
        public List getListChienAssurance()
                throws DataAccessException, UnauthorizedOperationException
        {
            return Collections.unmodifiableList(listChienAssurance());
        }


        /**
         * Loads on first use. A dog without an OID gets an empty SmartList. Otherwise insurances
         * are read by the dog's OID and each is linked back to this dog.
         */
        protected List listChienAssurance()
                throws DataAccessException, UnauthorizedOperationException
        {
            ChienCategorie2OID ownerOID = (ChienCategorie2OID) getOID();

            if (m_lstChienAssurance == null)
            {
                if (ownerOID == null)
                {
                    m_lstChienAssurance = new SmartList();
                }
                else
                {
                    // Chargement en base
                    ChienAssuranceAccessor accessor = getBusinessObjectManager().getChienAssuranceAccessor();
                    m_lstChienAssurance = new SmartList(accessor.getByDeclaration(ownerOID));

                    // Permettre le lien avec le chien
                    for (int i = 0; i < m_lstChienAssurance.size(); i++)
                    {
                        ((ChienAssurance) m_lstChienAssurance.get(i)).setChienCategorie2(ChienCategorie2.this);
                    }
                }
            }

            return m_lstChienAssurance;
        }


        /**
         * The back-link is set before the insurance joins the list, so save finds it already
         * attached to this dog.
         */
        public void addChienAssurance(ChienAssurance chienAssurance)
                throws DataAccessException, UnauthorizedOperationException
        {
            chienAssurance.setChienCategorie2(ChienCategorie2.this);


            List lst = listChienAssurance();
            lst.add(chienAssurance);
        }


        /**
         * The removal goes through the SmartList, which is where save later finds the entry to
         * delete.
         */
        public void removeChienAssurance(ChienAssurance chienAssurance)
                throws DataAccessException, UnauthorizedOperationException
        {
            List lst = listChienAssurance();
            lst.remove(chienAssurance);
        }


        /**
         * A read-only view of the certificate list, loaded on first access like the insurances.
         */
        public List getListChienCertificat()
                throws DataAccessException, UnauthorizedOperationException
        {
            return Collections.unmodifiableList(listChienCertificat());
        }


        /**
         * Same lazy pattern as listChienAssurance: empty for a dog without an OID, loaded by OID
         * and back-linked otherwise.
         */
        protected List listChienCertificat()
                throws DataAccessException, UnauthorizedOperationException
        {
            ChienCategorie2OID ownerOID = (ChienCategorie2OID) getOID();

            if (m_lstChienCertificat == null)
            {
                if (ownerOID == null)
                {
                    m_lstChienCertificat = new SmartList();
                }
                else
                {
                    // Chargement en base
                    ChienCertificatAccessor accessor = getBusinessObjectManager().getChienCertificatAccessor();
                    m_lstChienCertificat = new SmartList(accessor.getByDeclaration(ownerOID));

                    // Permettre le lien avec le chien
                    for (int i = 0; i < m_lstChienCertificat.size(); i++)
                    {
                        ((ChienCertificat) m_lstChienCertificat.get(i)).setChienCategorie2(ChienCategorie2.this);
                    }
                }
            }

            return m_lstChienCertificat;
        }


        /**
         * Returns a new ArrayList of the certificates of that type. Changes to it do not reach the
         * tracked list.
         */
        public List getListChienCertificatByType(ChienCertificat.Type type)
                throws DataAccessException, UnauthorizedOperationException
        {
            java.util.ArrayList resultat = new ArrayList();
            List lst = listChienCertificat();
            for (int i = 0; i < lst.size(); i++)
            {
                ChienCertificat tmp = (ChienCertificat) lst.get(i);
                if (tmp.getType().equals(type))
                {
                    resultat.add(tmp);
                }
            }
            return resultat;
        }


        /**
         * Keeps the certificate of the given type with the latest date. For example, tattoo
         * certificates dated day 10, day 40 and day 25 yield the one from day 40, and null is
         * returned when none has the type.
         */
        public ChienCertificat getLastChienCertificatForType(ChienCertificat.Type type)
                throws DataAccessException, UnauthorizedOperationException
        {
            ChienCertificat resultat = null;
            List lst = listChienCertificat();
            for (int i = 0; i < lst.size(); i++)
            {
                ChienCertificat tmp = (ChienCertificat) lst.get(i);
                if (tmp.getType().equals(type))
                {
                    if (resultat == null)
                    {
                        resultat = tmp;
                    }
                    else
                    {
                        // after is strict, so of two certificates with the same date the one met
                        // first in the list is kept.
                        if (tmp.getDateCertificat().after(resultat.getDateCertificat()))
                        {
                            resultat = tmp;
                        }
                    }
                }
            }
            return resultat;
        }


        /**
         * Picks the insurance with the latest validity date, keeping the first one met on a tie,
         * and returns null for an empty list.
         */
        public ChienAssurance getLastChienAssurance()
                throws DataAccessException, UnauthorizedOperationException
        {
            ChienAssurance resultat = null;
            List lst = listChienAssurance();
            for (int i = 0; i < lst.size(); i++)
            {
                ChienAssurance tmp = (ChienAssurance) lst.get(i);
                if (resultat == null)
                {
                    resultat = tmp;
                }
                else
                {
                    if (tmp.getValidite().after(resultat.getValidite()))
                    {
                        resultat = tmp;
                    }
                }
            }
            return resultat;
        }


        /**
         * As with insurances, the back-link is set before the certificate is added to the tracked
         * list.
         */
        public void addChienCertificat(ChienCertificat chienCertificat)
                throws DataAccessException, UnauthorizedOperationException
        {
            chienCertificat.setChienCategorie2(ChienCategorie2.this);

            List lst = listChienCertificat();
            lst.add(chienCertificat);
        }


        public void removeChienCertificat(ChienCertificat chienCertificat)
                throws DataAccessException, UnauthorizedOperationException
        {
            // The removal goes through the SmartList, so save deletes the certificate next time.
            List lst = listChienCertificat();
            lst.remove(chienCertificat);
        }


        /**
         * Builds the identity map once, keyed by quality id. A dog without an OID gets an empty
         * map, otherwise the identities are loaded by OID and each is linked back to this dog.
         */
        private Hashtable listIdentites()
                throws DataAccessException, UnauthorizedOperationException
        {
            ChienCategorie2OID ownerOID = (ChienCategorie2OID) getOID();

            if (m_hIdentites == null)
            {
                m_hIdentites = new Hashtable<String, ChienIdentite>();
                if (ownerOID != null)
                {
                    // Chargement en base
                    ChienIdentiteAccessor accessor = getBusinessObjectManager().getChienIdentiteAccessor();
                    List lst = new SmartList(accessor.getByDeclaration(ownerOID));

                    for (int i = 0; i < lst.size(); i++)
                    {
                        ChienIdentite identite = (ChienIdentite) lst.get(i);
                        identite.setChienCategorie2(ChienCategorie2.this);
                        String idQualite = identite.getIdQualite();
                        // A null or empty quality id is treated as the owner. Two identities with
                        // the same key leave only the later one in the map.
                        if (idQualite == null || "".equals(idQualite))
                        {
                            idQualite = PROPRIETAIRE;
                        }
                        m_hIdentites.put(idQualite, identite);
                    }
                }
            }

            return m_hIdentites;
        }


        /**
         * Only adds an owner when none is present; once an owner exists, further calls change
         * nothing. The map exists by the time it is written, because getProprietaire has just run
         * listIdentites.
         */
        public void setProprietaire(ChienIdentite identite)
                throws DataAccessException, UnauthorizedOperationException
        {
            // vérifier si l'on n'est pas en mise à jour
            if (getProprietaire() == null)
            {
                // Dans le cas de l'ajout
                identite.setProprietaire();
                identite.setChienCategorie2(ChienCategorie2.this);
                m_hIdentites.put(PROPRIETAIRE, identite);

                // Règle de géocodage
                if (getDetenteur() != null)
                {
                    if (identite.getRue() != null)
                    {
                        m_bOkGeocode = true;
                    }
                    else
                    {
                        m_bOkGeocode = false;
                    }
                }
            }
        }


        /**
         * @see com.telroren.logipol.model.IChienDangereux#getProprietaire()
         */
        public ChienIdentite getProprietaire()
                throws DataAccessException, UnauthorizedOperationException
        {
            // Returns the identity filed under the PROPRIETAIRE key, loading the map first if
            // needed.
            return (ChienIdentite) listIdentites().get(PROPRIETAIRE);
        }


        /* (non-Javadoc)
        * @see com.telroren.logipol.model.IChienDangereux#setDetenteur(com.telroren.logipol.model.ChienIdentite)
        */
        public void setDetenteur(ChienIdentite identite)
                throws DataAccessException, UnauthorizedOperationException
        {
            // vérifier si l'on n'est pas en mise à jour
            if (getDetenteur() == null)
            {
                // Dans le cas de l'ajout
                identite.setDetenteur();
                identite.setChienCategorie2(ChienCategorie2.this);
                // getDetenteur above has already built the map. When a holder is already present,
                // the call changes nothing.
                m_hIdentites.put("_DETENTEUR_", identite);

                // Règle de géocodage
                if (identite.getRue() != null)
                {
                    // The flag follows whether the new holder has a Rue.
                    m_bOkGeocode = true;
                }
                else
                {
                    m_bOkGeocode = false;
                }
            }
        }


        /**
         * @see com.telroren.logipol.model.IChienDangereux#getDetenteur()
         */
        public ChienIdentite getDetenteur()
                throws DataAccessException, UnauthorizedOperationException
        {
            // The holder is filed under its own fixed key, separate from the owner's.
            return (ChienIdentite) listIdentites().get("_DETENTEUR_");
        }


        /**
         * Loads the race by the bean's race id only when that id forms a valid OID. A null result
         * is not cached, so the lookup repeats on the next call.
         */
        public Race getRace()
                throws DataAccessException, UnauthorizedOperationException
        {
            if (m_race == null)
            {
                RaceOID oid = new RaceOID();
                oid.setIdRace(getBean().getIdRace());
                if (oid.isValid())
                {
                    BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);

                    // Accès au BO Race
                    RaceAccessor accessor = bom.getRaceAccessor();
                    m_race = accessor.get(oid);
                }
            }
            return m_race;
        }


        /**
         * Keeps the cache and the bean's race id in step, and clears the id when race is null.
         */
        public void setRace(Race race)
                throws DataAccessException, UnauthorizedOperationException
        {
            m_race = race;
            if (race != null)
            {
                RaceOID oid = (RaceOID) race.getOID();
                getBean().setIdRace(oid.getIdRace());
            }
            else
            {
                getBean().setIdRace(null);
            }
        }


        /* (non-Javadoc)
        * @see com.telroren.logipol.core.util.IAdaptable#getAdapter(java.lang.Object)
        */
        public Object getAdapter(Object adapter)
        {
            // Answers IChienDangereux with itself and sends every other request to the outer
            // object given at construction.
            if (adapter.equals(IChienDangereux.class))
            {
                return this;
            }
            return _adaptable.getAdapter(adapter);
        }


        /**
         * Returns null for a valid certificate and a French message otherwise. Tattoo and
         * sterilisation certificates count as valid whatever their date.
         */
        public String isChienCertificatValid(ChienCertificat cert)
        {
            if (cert == null)
            {
                return "Certificat manquant";
            }
            ChienCertificat.Type t = cert.getType();
            if (t == null)
            {
                return "Type de certificat manquant";
            }

            if (t.equals(ChienCertificat.TATOUAGE))
            {
                return null;
            }

            if (t.equals(ChienCertificat.VACCINATION_RABIQUE))
            {
                // A rabies certificate stays valid for one year. For example, one dated eleven
                // months ago is valid, and one dated thirteen months ago returns the expired
                // message.
                int dureeValidite = 1;
                Calendar cal = Calendar.getInstance();
                cal.setTime(cert.getDateCertificat());
                cal.add(Calendar.YEAR, dureeValidite);

                boolean valable = cal.after(Calendar.getInstance());

                if (valable)
                {
                    return null;
                }

                return "Le certificat a expiré";
            }

            if (t.equals(ChienCertificat.STERILISATION))
            {
                return null;
            }

            return "Type non reconnu";
        }


        /**
         * The same null-or-message convention: an insurance is valid only while its validity date
         * is strictly later than now.
         */
        public String isChienAssuranceValid(ChienAssurance cert)
        {
            if (cert == null)
            {
                return "Certificat manquant";
            }

            int dureeValidite = 0;
            Calendar cal = Calendar.getInstance();
            cal.setTime(cert.getValidite());

            boolean valable = cal.after(Calendar.getInstance());

            if (valable)
            {
                return null;
            }

            return "L'assurance a expiré";
        }


        /**
         * A read-only view over the documents SmartList.
         */
        public List getListDocumentsChiens() throws DataAccessException, UnauthorizedOperationException
        {
            return Collections.unmodifiableList(listDocumentsChiens());
        }


        /**
         * Loads the documents once, by the dog's OID, and a dog without an OID gets an empty
         * tracked list.
         */
        protected List listDocumentsChiens() throws DataAccessException, UnauthorizedOperationException
        {
            // Chargement unique
            if (m_documents == null)
            {
                ChienCategorie2OID ownerOID = (ChienCategorie2OID) getOID();
                if (ownerOID == null)
                {
                    m_documents = new SmartList();
                }
                else
                {
                    // Accès au BO DocumentsChiens
                    BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                    DocumentsChiensAccessor documentsAccessor = bom.getDocumentsChiensAccessor();

                    m_documents = new SmartList(documentsAccessor.getByChienDangereux(ownerOID));
                }
            }

            return m_documents;
        }


        /**
         * @param doc - Document du chien
         */
        public void addDocumentsChiens(DocumentsChiens doc) throws DataAccessException, UnauthorizedOperationException
        {
            // The document is linked to this dog before being added, so save writes it with its
            // owner set.
            doc.setChienCategorie2(ChienCategorie2.this);

            List documents = listDocumentsChiens();
            documents.add(doc);
        }


        /**
         * @param doc - Document du chien
         */
        public void removeDocumentsChiens(DocumentsChiens doc) throws DataAccessException, UnauthorizedOperationException
        {
            // The removal is recorded by the SmartList, so save deletes the document.
            List documents = listDocumentsChiens();
            documents.remove(doc);
        }


        /**
         * The validity date is the one calculValidite last stored on the bean.
         */
        public Date getDateValidite()
        {
            return getBean().getDateValidite();
        }


        /**
         * Completeness is also whatever calculValidite last stored, not computed here.
         */
        public boolean dossierComplet()
        {
            return getBean().getDossierComplet();
        }


        /**
         * First sets the completeness flag, then the validity date, writing each to the bean only
         * when it changed. save calls this before writing anything.
         */
        public void calculValidite()
        {
            // Cette première partie permet de déduire si le dossier est complet
            boolean okTatouage = true;
            boolean okSterilisation = true;
            try
            {
                // A tattoo certificate is required for every dog.
                if (getLastChienCertificatForType(ChienCertificat.TATOUAGE) == null)
                {
                    okTatouage = false;
                }
                if (getLastChienCertificatForType(ChienCertificat.STERILISATION) == null)
                {
                    // A sterilisation certificate is required only for category 1.
                    if (isCategory1())
                    {
                        okSterilisation = false;
                    }
                }
            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            // Lookup errors are printed and leave the flags as they stand. A failure on the first
            // lookup therefore still counts as complete.
            boolean dossieComplet = (okTatouage && okSterilisation);
            if (getBean().getDossierComplet() != dossieComplet)
            {
                getBean().setDossierComplet(dossieComplet);
            }

            // Cette deuxième partie permet de définir la date de validité du dossier
            Date dateValiditeAssurance = new Date(1);
            // Date(1) is a floor earlier than any real date, so the first real validity replaces
            // it. Without any insurance or rabies certificate, the dossier validity stays at this
            // floor.
            Date dateValiditeRabies = new Date(1);
            Date dateValiditeMax = new Date(1);

            try
            {
                // Keeps the latest validity date among all insurances.
                List lst = getListChienAssurance();
                for (int i = 0; i < lst.size(); i++)
                {
                    Date tmp = ((ChienAssurance) lst.get(i)).getValidite();
                    if (dateValiditeAssurance.before(tmp))
                    {
                        dateValiditeAssurance = tmp;
                    }
                }

                // Each rabies certificate counts for one year from its date, and the latest such
                // end is kept.
                lst = getListChienCertificat();
                Calendar cal = Calendar.getInstance();
                for (int i = 0; i < lst.size(); i++)
                {
                    ChienCertificat tmp = (ChienCertificat) lst.get(i);
                    if (tmp.getType().equals(ChienCertificat.VACCINATION_RABIQUE))
                    {
                        cal.setTime(tmp.getDateCertificat());
                        cal.add(Calendar.YEAR, 1);
                        if (dateValiditeRabies.before(cal.getTime()))
                        {
                            dateValiditeRabies = cal.getTime();
                        }
                    }
                }


            }
            catch (DataAccessException e)
            {
                e.printStackTrace();
            }
            catch (UnauthorizedOperationException e)
            {
                e.printStackTrace();
            }
            // The dossier is valid only as long as both insurance and rabies cover last. For
            // example, insurance to day 100 and rabies cover to day 365 give day 100.
            if (dateValiditeAssurance.before(dateValiditeRabies))
            {
                dateValiditeMax = dateValiditeAssurance;
            }
            else
            {
                dateValiditeMax = dateValiditeRabies;
            }

            // The new date is written only when it differs from the stored one.
            if (!dateValiditeMax.equals(getBean().getDateValidite()))
            {
                getBean().setDateValidite(dateValiditeMax);
            }


        }


        public String getObservations()
        {
            return getBean().getObservations();
        }


        /**
         * The single setter writes the same bean field that getObservations reads.
         */
        public void setObservation(String observation)
        {
            getBean().setObservations(observation);
        }


        /**
         * Finds the RC_ALL entry whose uid matches the stored string, and returns RC_INCONNU when
         * none matches.
         */
        public RaisonCloture getRaisonCloture()
        {
            String raisonCloture = getBean().getRaisonCloture();
            for (int i = 0; i < RC_ALL.length; i++)
            {
                if (RC_ALL[i].uid().equals(raisonCloture))
                {
                    return RC_ALL[i];
                }
            }
            return RC_INCONNU;
        }


        public void setRaisonCloture(RaisonCloture raisonCloture)
        {
            // Stores the uid of the given reason, the same key getRaisonCloture later matches on.
            setRaisonCloture(raisonCloture.uid);
        }


        public void setRaisonCloture(String raisonCloture)
        {
            getBean().setRaisonCloture(raisonCloture);
        }


        /**
         * Loads the studies once: empty for a dog without an OID, by OID otherwise. It returns the
         * SmartList itself, not a read-only view.
         */
        public List getListEtudesComportementales()
                throws DataAccessException, UnauthorizedOperationException
        {
            ChienCategorie2OID ownerOID = (ChienCategorie2OID) getOID();
            if (m_lstEtudesComportementales == null)
            {
                if (ownerOID == null)
                {
                    m_lstEtudesComportementales = new SmartList();
                }
                else
                {
                    // Chargement en base
                    ChienComportementAccessor accessor = getBusinessObjectManager().getChienComportementAccessor();
                    m_lstEtudesComportementales = new SmartList(accessor.getByChien(ownerOID));
                }
            }

            return m_lstEtudesComportementales;
        }


        /**
         * Makes sure the list is loaded, then adds the study only if it is not already present, so
         * the same study is never added twice.
         */
        public void addEtudeComportementale(ChienComportement etude)
                throws DataAccessException, UnauthorizedOperationException
        {
            if (m_lstEtudesComportementales == null)
                getListEtudesComportementales();

            if (!m_lstEtudesComportementales.contains(etude))
            {
                m_lstEtudesComportementales.add(etude);
            }
        }


        /**
         * Loads the list if needed so the removal is recorded for save.
         */
        public void removeEtudeComportementale(ChienComportement etude)
                throws DataAccessException, UnauthorizedOperationException
        {
            if (m_lstEtudesComportementales == null)
                getListEtudesComportementales();

            m_lstEtudesComportementales.remove(etude);
        }


        /**
         * Retourne l'identifiant du chien
         * @return l'identifiant du chien
         */
        public String getId()
        {
            // Returns the bean's idChien. When the bean has no OID yet, a fixed marker string is
            // returned instead.
            ChienCategorie2OID oid = (ChienCategorie2OID) getBean().getOID();
            if (oid == null)
            {
                return "??_getId()_??";
            }
            else
            {
                return oid.getIdChien();
            }
        }


        /**
         * Loads the permit by the dog's id on first call.
         */
        public ChienPermis getPermis()
                throws DataAccessException, UnauthorizedOperationException
        {
            if (permisDeDetention == null)
            {
                BusinessObjectManager bom = getBusinessObjectManager();
                ChienPermisAccessor accessor = bom.getChienPermisAccessor();
                permisDeDetention = accessor.getByChien(getId());
                if (permisDeDetention == null)
                {
                    // With no stored permit, a new one is created and linked to this view. It is
                    // cached so the next save writes it.
                    permisDeDetention = bom.createChienPermis();
                    permisDeDetention.setChien(this);
                }
            }
            return permisDeDetention;
        }
    }


}
