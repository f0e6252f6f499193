/*
 * Turns person identity records into rows of printable strings for document templates, and fills a
 * Document's city and town-hall tags. Each getIdentiteColumnValues overload returns an array whose
 * positions line up with IDENTITE_COLUMN_NAMES or LIGHT_IDENTITE_COLUMN_NAMES, and its last cell
 * is a one-line summary of the person; the matching *_DEFAULTS arrays give a row of the same
 * length with every cell "". replaceVilleRueFaitsInfo writes one fixed set of city tags under an
 * optional prefix, either from a Ville or as empty strings. Null strings from the model are mostly
 * turned into "" through the notNull helpers, and missing country data falls back to DEFAULT_PAYS.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.StringUtil;
import com.telroren.logipol.model.Adresse;
import com.telroren.logipol.model.Civilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.SituationFamille;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.type.IIdentite;
import com.telroren.logipol.model.type.ILightIdentite;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DocumentProviderUtil {

    /**
     * Class object used as the context key for the date formatter in the full overload; it stays
     * null until the first call, which loads it through loadClass and keeps it for later calls.
     */
    static Class<?> dateFormatClass;

    /**
     * Tag names for the full identity row; index i here names cell i of the 24-element array
     * returned by getIdentiteColumnValues(IContext, IIdentite), so both lists must change
     * together.
     */
    public static final String[] IDENTITE_COLUMN_NAMES = { //
            "IDENTITE_QUALITE", //
                    "IDENTITE_CIVILITE", //
                    "IDENTITE_NOM", //
                    "IDENTITE_PRENOM", //
                    "IDENTITE_ADV_QUALITE_NOM_PRENOM", //
                    "IDENTITE_ADV_NOM_PRENOM", //
                    "IDENTITE_DATE_NAISSANCE", //
                    "IDENTITE_NAISSANCE_COMMUNE", //
                    "IDENTITE_NAISSANCE_CODE_POSTAL", //
                    "IDENTITE_PAYS",//
                    "IDENTITE_FILIATION", //
                    "IDENTITE_NATIONALITE", //
                    "IDENTITE_SITUATION_FAMILLE", //
                    "IDENTITE_NUM_VOIE", //
                    "IDENTITE_NOM_VOIE", //
                    "IDENTITE_COMPLEMENT_ADRESSE", //
                    "IDENTITE_ADRESSE", //
                    "IDENTITE_PROFESSION", //
                    "IDENTITE_COMMUNE", //
                    "IDENTITE_CODE_POSTAL", //
                    "IDENTITE_TELEPHONE", //
                    "IDENTITE_FAX_MOBILE", //
                    "IDENTITE_EMAIL", //
                    "IDENTITE_COMPACT" //
            };

    /**
     * Built from IDENTITE_COLUMN_NAMES, which must already be initialised; the textual order of
     * the static fields ensures this, giving 24 cells of "".
     */
    public static final String[] IDENTITE_COLUMN_DEFAULTS = buildEmpty(IDENTITE_COLUMN_NAMES);

    /**
     * Tag names for the light identity row; they line up one to one with the 16 cells returned by
     * getIdentiteColumnValues(IContext, ILightIdentite).
     */
    public static final String[] LIGHT_IDENTITE_COLUMN_NAMES = { //
            "IDENTITE_QUALITE", //
                    "IDENTITE_CIVILITE", //
                    "IDENTITE_NOM", //
                    "IDENTITE_PRENOM", //
                    "IDENTITE_ADV_QUALITE_NOM_PRENOM", //
                    "IDENTITE_ADV_NOM_PRENOM", //
                    "IDENTITE_NUM_VOIE", //
                    "IDENTITE_NOM_VOIE", //
                    "IDENTITE_COMPLEMENT_ADRESSE", //
                    "IDENTITE_ADRESSE", //
                    "IDENTITE_COMMUNE", //
                    "IDENTITE_CODE_POSTAL", //
                    "IDENTITE_TELEPHONE", //
                    "IDENTITE_FAX_MOBILE", //
                    "IDENTITE_EMAIL", //
                    "IDENTITE_COMPACT" //
            };

    public static final String[] LIGHT_IDENTITE_COLUMN_DEFAULTS = buildEmpty(LIGHT_IDENTITE_COLUMN_NAMES);

    /**
     * Country name of the JVM default locale, shown in that locale's language and computed once
     * when the class loads. For a French default locale it gives "France". It is the fallback for
     * the nationality and address country cells.
     */
    public static final String DEFAULT_PAYS = Locale.getDefault().getDisplayCountry();

    /**
     * Gives a new array the size of columns with every cell set to "", the same result as
     * createEmpty.
     */
    private static final String[] buildEmpty(String[] columns) {
        String[] result = new String[columns.length];
        String empty = "";
        for (int i = 0; i < columns.length; i++) {
            result[i] = empty;
        }
        return result;
    }

    public static final String notNull(String t) {
        return t == null ? "" : t;
    }

    /**
     * Null and "" both count as empty; a string of spaces does not.
     */
    public static final boolean isEmpty(String t) {
        return t == null ? true : t.length() == 0;
    }

    /**
     * Gives a single space only when t has content, so joining parts leaves no stray separator:
     * nom "" and prenom "Jean" give "Jean", not " Jean".
     */
    public static final String needWhitespace(String t) {
        return t == null || t.length() == 0 ? "" : " ";
    }

    /**
     * A null date gives "" without touching the context; otherwise the formatter stored under the
     * string key "dateformat.Default" is used, unlike the full overload, which looks the formatter
     * up by its Class.
     */
    public static final String notNull(IContext ictx, Date t) {
        if (t == null)
            return "";
        IDateFormat dateFormat = (IDateFormat) ictx.get("dateformat.Default");
        return dateFormat.formatDate(t);
    }

    /**
     * Flattens a full identity into the 24 cells named by IDENTITE_COLUMN_NAMES, ending with the
     * compact summary built from the same values.
     */
    public static final String[] getIdentiteColumnValues(IContext ictx,
            IIdentite identite) throws DataAccessException,
            UnauthorizedOperationException {

        // The Class key is loaded once and then reused from the static field; if the class cannot
        // be found, loadClass throws NoClassDefFoundError.
        IDateFormat dateFormat = (IDateFormat) ictx.get(dateFormatClass == null ? (dateFormatClass = loadClass("com.telroren.logipol.core.util.IDateFormat"))
                : dateFormatClass);

        String qualiteLibelle = "";
        IQualite qualite = identite.getQualite();
        System.out
                .println("DocumentProviderUtil.getIdentiteColumnValues()");
        System.out.println("qualite=" + qualite);
        // With no quality object the label stays "", and the summary below then skips the
        // bracketed quality.
        if (qualite != null) {
            System.out.println("   " + qualite.getLibelle());
            qualiteLibelle = notNull(qualite.getLibelle());
        }

        String civiliteLibelle = "";
        Civilite civilite = identite.getCivilite();
        if (civilite != null)
            civiliteLibelle = civilite.getLibelle();

        String nom = notNull(identite.getNom());
        String prenom = notNull(identite.getPrenom());

        String dateNaissance = "";
        // A birth date flagged as unknown is left as "" even when a date is stored.
        if (!identite.getDateNaissanceInconnue()) {
            Date dNaissance = identite.getDateNaissance();
            if (dNaissance != null)
                dateNaissance = notNull(dateFormat.formatDate(dNaissance));
        }

        // For example, nom "DUPONT" and prenom "Jean" give "DUPONT Jean".
        String advNomEtPrenom = nom + needWhitespace(nom) + prenom;

        String advQualiteNomEtPrenom = advNomEtPrenom;
        // The quality prefix is added only when a quality object exists; if its label is empty,
        // needWhitespace adds nothing and the value equals advNomEtPrenom.
        if (qualite != null)
            advQualiteNomEtPrenom = qualiteLibelle
                    + needWhitespace(qualiteLibelle) + advNomEtPrenom;

        String naissanceCommune = notNull(identite.getCommuneNaissance());
        String naissanceCodePostal = notNull(identite.getCpNaissance());

        String filiation = notNull(identite.getFiliation());

        // Without a nationality object the cell falls back to DEFAULT_PAYS; with one whose
        // developed label is null, it becomes "" and the summary leaves nationality out.
        String nationaliteLibelle = DEFAULT_PAYS;
        Pays nationalite = identite.getNationalite();
        if (nationalite != null)
            nationaliteLibelle = notNull(nationalite.getNationaliteDeveloppee());

        String situationLibelle = "";
        SituationFamille situationFamille = identite.getSituation();
        if (situationFamille != null)
            situationLibelle = notNull(situationFamille.getLibelle());

        String numVoie = "";
        String libelleVoie = "";
        String complement = "";
        String adresse = "";
        String commune = "";
        String codePostal = "";
        // Stays DEFAULT_PAYS when there is no address, the address is not filled in, or it has no
        // country.
        String pays = DEFAULT_PAYS;

        Adresse adr = identite.getAdresse();
        // Address cells are read only when an address exists and estRemplie is true; otherwise all
        // of them stay "".
        if(adr!=null && adr.estRemplie()){
            numVoie = notNull(adr.getNumVoie());
            complement = notNull(adr.getComplement());

            Rue rue = adr.getRue();
            // A local street supplies its own label and its Ville's name and postcode; any other
            // address uses the free-text fields of the Adresse.
            if (adr.estLocale() && rue != null) {
                libelleVoie = notNull(rue.getLibelleClair());
                Ville ville = rue.getVille();
                commune = notNull(ville.getLibelleVille());
                codePostal = notNull(ville.getCodePostal());
            }
            else {
                libelleVoie = notNull(adr.getLibelleVoie());
                commune = notNull(adr.getCommune());
                codePostal = notNull(adr.getCodePostal());
            }
            // trim drops the outer spaces left by empty parts: numVoie "", libelleVoie "rue Haute"
            // and complement "" give "rue Haute". Spaces between non-empty parts are kept as
            // built.
            adresse = (numVoie + " " + libelleVoie + " " +
                    complement).trim();
            
            Pays p = adr.getPays(); 
            if(p!=null){
                pays = notNull(p.getNom());
            }
        }
        String profession = notNull(identite.getProfession());
        String telephone = notNull(identite.getTelephone());
        String mobile = notNull(identite.getFaxMobile());
        String email = notNull(identite.getEmail());

        // The summary is built in sections. Each optional section ends with ", ", and the trailing
        // separator is cut at the end.
        StringBuffer sb = new StringBuffer();
        sb.append(nom).append(" ").append(prenom);

        if (!isEmpty(qualiteLibelle))
            sb.append(" (").append(qualiteLibelle).append(")");

        sb.append(", ");

        // This test uses the unknown-address flag, not estRemplie, so the section can be written
        // with empty street parts; the spaces this leaves are collapsed below.
        if (!identite.getAdresseInconnue()) {
            sb.append(numVoie).append(" ").append(libelleVoie);
            if (!isEmpty(codePostal))
                sb.append(" ").append(codePostal);
            if (!isEmpty(commune))
                sb.append(" ").append(commune);
            sb.append(", ");
        }

        if (!isEmpty(telephone)) {
            sb.append("Tél. ").append(telephone);
            sb.append(", ");
        }

        if (!isEmpty(filiation)) {
            sb.append("Filiation : ").append(filiation);
            sb.append(", ");
        }

        // A birth date D, commune "Lyon" and postcode "69000" give "né(e) le D à Lyon 69000, ".
        // Without the commune they give "né(e) le D  dans le 69000, ", whose double space is
        // collapsed later.
        if (!isEmpty(dateNaissance) || !isEmpty(naissanceCommune)
                || !isEmpty(naissanceCodePostal)) {
            sb.append("né(e) ");
            if (!isEmpty(dateNaissance)) {
                sb.append("le ").append(dateNaissance).append(" ");
            }
            boolean communePresente = !isEmpty(naissanceCommune);
            if (communePresente) {
                sb.append("à ").append(naissanceCommune).append(" ");
            }
            if (!isEmpty(naissanceCodePostal)) {
                if (communePresente) {
                    sb.append(naissanceCodePostal);
                } else {
                    sb.append(" dans le ").append(naissanceCodePostal);
                }
            }
            sb.append(", ");
        }

        if (!isEmpty(nationaliteLibelle)) {
            sb.append("Nationalité : ").append(nationaliteLibelle);
            sb.append(", ");
        }

        if (!isEmpty(profession)) {
            sb.append("Profession : ").append(profession);
            sb.append(", ");
        }

        // This last section adds no separator, so nothing needs cutting when it is present.
        if (!isEmpty(situationLibelle)) {
            sb.append("Situation familiale : ").append(situationLibelle);
        }

        String end = sb.substring(sb.length() - 2);
        if (end.equals(", "))
            sb.setLength(sb.length() - 2);

        // The double spaces are collapsed first and the spaces before commas removed second: nom
        // "DUPONT" with prenom "" gives "DUPONT , " and then "DUPONT, ".
        StringUtil.replaceAll(sb, "  ", " ", true);
        StringUtil.replaceAll(sb, " ,", ",", true);

        // The order must match IDENTITE_COLUMN_NAMES; the mobile value goes in the
        // IDENTITE_FAX_MOBILE slot and the summary goes last.
        return new String[] { //
                qualiteLibelle, //
                civiliteLibelle, //
                nom, //
                prenom, //
                advQualiteNomEtPrenom, //
                advNomEtPrenom, //
                dateNaissance, //
                naissanceCommune, //
                naissanceCodePostal, //
                pays,//
                filiation, //
                nationaliteLibelle, //
                situationLibelle, //
                numVoie, //
                libelleVoie, //
                complement, //
                adresse, //
                profession, //
                commune, //
                codePostal, //
                telephone, //
                mobile, //
                email, //
                sb.toString() //
        };
    }

    /**
     * Returns 16 values in the order of LIGHT_IDENTITE_COLUMN_NAMES. Civilite gives "" when not
     * set, and the quality prefix is added even when no quality is set.
     */
    public static final String[] getIdentiteColumnValues(IContext ictx,
            ILightIdentite identite) throws DataAccessException,
            UnauthorizedOperationException {

        String qualiteLibelle = "";
        IQualite qualite = identite.getQualite();
        if (qualite != null)
            qualiteLibelle = notNull(qualite.getLibelle());

        Civilite civilite = identite.getCivilite();
        // A null civilite gives "", but a civilite with a null label is passed on as returned.
        String civiliteLibelle = civilite == null ? "" : civilite.getLibelle();

        String nom = notNull(identite.getNom());
        String prenom = notNull(identite.getPrenom());

        String advNomEtPrenom = nom + needWhitespace(nom) + prenom;

        String advQualiteNomEtPrenom = qualiteLibelle + needWhitespace(qualiteLibelle)
                + advNomEtPrenom;

        String numVoie = "";
        String libelleVoie = "";
        String complement = "";
        String adresse = "";
        String commune = "";
        String codePostal = "";

        Adresse adr = identite.getAdresse();

        // Unlike the full overload, this checks only the unknown-address flag, not estRemplie.
        // Number, street and city come from the light identity's own getters; only the complement
        // is read from the Adresse object.
        if (!identite.getAdresseInconnue()) {

            numVoie = notNull(identite.getNumVoie());
            complement = notNull(adr.getComplement());

            Rue rue;
            // The assignment sits inside the condition, so getRue is called only for a local
            // street, and a null street falls back to the free-text fields.
            if (identite.getRueIsLocal() && (rue = identite.getRue()) != null) {

                libelleVoie = notNull(rue.getLibelleClair());
                Ville ville = rue.getVille();
                commune = notNull(ville.getLibelleVille());
                codePostal = notNull(ville.getCodePostal());
            }
            else {
                libelleVoie = notNull(identite.getLibelleVoie());
                commune = notNull(identite.getNomVille());
                codePostal = notNull(identite.getCodePostal());
            }
            // This value is not trimmed, so empty parts keep their spaces: "12", "rue Haute" and
            // "" give "12 rue Haute ".
            adresse = numVoie + " " + libelleVoie + " " + complement;
        }
        String telephone = notNull(identite.getTelephone());
        String fax = notNull(identite.getFax());
        String email = notNull(identite.getEmail());

        // This summary uses no trimming and no space collapsing. It keeps the trailing ", " of its
        // last section and puts any quality after it, as in "DUPONT Jean, ( Témoin )".
        StringBuffer sb = new StringBuffer();
        sb.append(nom).append(" ").append(prenom).append(", ");

        if (!identite.getAdresseInconnue()) {
            sb.append(numVoie).append(" ").append(libelleVoie);
            if (!isEmpty(codePostal))
                sb.append(" ").append(codePostal);
            if (!isEmpty(commune))
                sb.append(" ").append(commune);
            sb.append(", ");
        }

        if (!isEmpty(telephone)) {
            sb.append("Tél. ").append(telephone);
            sb.append(", ");
        }
        if (!isEmpty(qualiteLibelle)) {
            sb.append("( ").append(qualiteLibelle);
            sb.append(" )");
        }

        // The order must match LIGHT_IDENTITE_COLUMN_NAMES; the fax value goes in the
        // IDENTITE_FAX_MOBILE slot.
        return new String[] { //
                qualiteLibelle, //
                civiliteLibelle, //
                nom, //
                prenom, //
                advQualiteNomEtPrenom, //
                advNomEtPrenom, //
                numVoie, //
                libelleVoie, //
                complement, //
                adresse, //
                commune, //
                codePostal, //
                telephone, //
                fax, //
                email, //
                sb.toString() //
        };
    }

    /**
     * Uses an empty prefix, so the tags are written under their bare names, such as "VILLE_NOM".
     */
    public static final void replaceVilleRueFaitsInfo(Document document,
            Ville ville, Rue rue) throws UnauthorizedOperationException,
            DataAccessException {
        replaceVilleRueFaitsInfo("", document, ville, rue);
    }

    /**
     * Each tag name is prefix plus a fixed suffix; prefix "LIEU_" writes "LIEU_VILLE_NOM". The
     * same set of tags is replaced whether or not ville is null, with "" used for every value when
     * it is null.
     */
    public static final void replaceVilleRueFaitsInfo(String prefix,
            Document document, Ville ville, Rue rue)
            throws UnauthorizedOperationException, DataAccessException {

        if (ville != null) {
            document.replaceTag(prefix + "VILLE_DEPARTEMENT",
                    notNull(ville.getDepartement()));

            document.replaceTag(prefix + "VILLE_NOM",
                    notNull(ville.getLibelleVille()));
            document.replaceTag(prefix + "VILLE_CODE_POSTAL",
                    notNull(ville.getCodePostal()));
            document.replaceTag(prefix + "VILLE_CODE_INSEE",
                    notNull(ville.getCodeInsee()));
            document.replaceTag(prefix + "VILLE_NOM_MAIRE",
                    notNull(ville.getNomMaire()));
            document.replaceTag(prefix + "VILLE_PRENOM_MAIRE",
                    notNull(ville.getPrenomMaire()));
            document.replaceTag(prefix + "VILLE_NOM_ADJOINT",
                    notNull(ville.getNomAdjoint()));
            document.replaceTag(prefix + "VILLE_PRENOM_ADJOINT",
                    notNull(ville.getPrenomAdjoint()));

            // The street is only read when ville is set; the sector label is "" when there is no
            // street or it has no sector.
            Secteur secteur = rue == null ? null : rue.getSecteur();
            String secteur_str = "";
            if (secteur != null)
                secteur_str = notNull(secteur.getSecteur());

            document.replaceTag(prefix + "VILLE_SECTEUR", secteur_str);

            // The town-hall address and postcode are taken from the Ville itself, so
            // VILLE_MAIRIE_CODE_POSTAL gets the same value as VILLE_CODE_POSTAL.
            document.replaceTag(prefix + "VILLE_MAIRIE_ADRESSE",
                    notNull(ville.getLibelleVoie()));
            document.replaceTag(prefix + "VILLE_MAIRIE_BOITE_POSTAL",
                    notNull(ville.getBoitePostale()));
            document.replaceTag(prefix + "VILLE_MAIRIE_CODE_POSTAL",
                    notNull(ville.getCodePostal()));
            document.replaceTag(prefix + "VILLE_MAIRIE_TELEPHONE",
                    notNull(ville.getTelephone()));
            document.replaceTag(prefix + "VILLE_MAIRIE_TELECOPIE",
                    notNull(ville.getFax()));

            document.replaceTag(prefix + "VILLE_DEPARTEMENT",
                    notNull(ville.getDepartement()));

            document.replaceTag(prefix + "VILLE_DEPARTEMENT",
                    notNull(ville.getDepartement()));
        }
        else {

            // Empty values are written under the same tag names as the branch above, so the
            // template's placeholders are replaced either way.
            document.replaceTag(prefix + "VILLE_DEPARTEMENT", "");

            document.replaceTag(prefix + "VILLE_NOM", "");
            document.replaceTag(prefix + "VILLE_CODE_POSTAL", "");
            document.replaceTag(prefix + "VILLE_CODE_INSEE", "");
            document.replaceTag(prefix + "VILLE_NOM_MAIRE", "");
            document.replaceTag(prefix + "VILLE_PRENOM_MAIRE", "");
            document.replaceTag(prefix + "VILLE_NOM_ADJOINT", "");
            document.replaceTag(prefix + "VILLE_PRENOM_ADJOINT", "");

            document.replaceTag(prefix + "VILLE_SECTEUR", "");

            document.replaceTag(prefix + "VILLE_MAIRIE_ADRESSE", "");
            document.replaceTag(prefix + "VILLE_MAIRIE_BOITE_POSTAL", "");
            document.replaceTag(prefix + "VILLE_MAIRIE_CODE_POSTAL", "");
            document.replaceTag(prefix + "VILLE_MAIRIE_TELEPHONE", "");
            document.replaceTag(prefix + "VILLE_MAIRIE_TELECOPIE", "");

            document.replaceTag(prefix + "VILLE_DEPARTEMENT", "");

            document.replaceTag(prefix + "VILLE_DEPARTEMENT", "");
        }
    }

    /**
     * @param columnValues an array whose size is used for the created array
     * @return Empty array of the same size, pre-filled with "" values.
     */
    public static String[] createEmpty(String[] columnValues) {
        // Gives a new array the size of columnValues with every cell "", without reading its
        // contents; a null argument throws NullPointerException.
        String[] empty = new String[columnValues.length];
        Arrays.fill(empty, "");
        return empty;
    }

    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError with the original
     * exception as its cause, so callers need not declare it; the cast is needed because initCause
     * returns Throwable.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
