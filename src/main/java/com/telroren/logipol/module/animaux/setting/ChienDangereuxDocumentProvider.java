/*
 * Fills a print template for a dangerous dog record by replacing named tags in a Document with
 * values read from the wrapped IChienDangereux. fillDocument, the AbstractDocumentProvider hook,
 * writes the identification fields itself and then calls three private helpers in order: owner and
 * keeper identities, insurance, and certificates. Single values are written with replaceTag, using
 * empty strings for absent data, while histories are added row by row to named tables with addRow.
 * A failed author-agent lookup aborts with an ImpressionException; most other data-access and
 * authorization failures are printed, and the remaining sections are still filled.
 * getDocumentTemplateKey picks the template from the dog's category.
 */
package com.telroren.logipol.module.animaux.setting;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.DocumentProviderUtil;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.ChienAssurance;
import com.telroren.logipol.model.ChienCategorie2;
import com.telroren.logipol.model.ChienCertificat;
import com.telroren.logipol.model.ChienComportement;
import com.telroren.logipol.model.ChienIdentite;
import com.telroren.logipol.model.ChienPermis;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IChienDangereux;
import com.telroren.logipol.model.Race;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChienDangereuxDocumentProvider extends AbstractDocumentProvider
{
    // date format
    DateFormat m_df = DateFormat.getDateInstance(DateFormat.SHORT);
    /**
     * Record that every fill method reads; it is set once in the constructor and not reassigned in
     * this class, so all sections describe the same dog.
     */
    IChienDangereux m_chienDangereux;

    /**
     * Binds the provider to one context, which is passed to the superclass and later read back
     * through getContext for identity columns, and to one dog record.
     */
    public ChienDangereuxDocumentProvider(IContext context, IChienDangereux chienDangereux)
    {
        super(context);
        m_chienDangereux = chienDangereux;
    }

    /**
     * Turns a null into an empty string, so replaceTag and addRow always get text and a missing
     * value prints as a blank field.
     */
    protected final String format(String value)
    {
        return value != null ? value : "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document,
     *      com.telroren.logipol.core.util.IProgressMonitor)
     */
    protected void fillDocument(Document doc, IProgressMonitor progressMonitor) throws ImpressionException
    {
        // The entry date goes straight through the shared short, locale-dependent date format,
        // with no formatDate wrapper.
        doc.replaceTag("DATE_SAISIE", m_df.format(m_chienDangereux.getDateSaisie()));

        try
        {
            // This is the only lookup whose failure stops the whole print: both exception types
            // are rethrown as ImpressionException with the cause attached.
            Agent agent = m_chienDangereux.getHoroAgentCreation();
            // Last name, then first name, separated by one space; for example nom "X" and prénom
            // "Y" give "X Y", and a missing agent gives an empty tag.
            doc.replaceTag("AGENT_REDACTEUR", agent != null ? agent.getNom() + " " + agent.getPrenom() : "");

        }
        catch (DataAccessException e1)
        {
            throw new ImpressionException("Erreur lors de la récupération de l'agent rédacteur", e1);
        }
        catch (UnauthorizedOperationException e1)
        {
            throw new ImpressionException("Erreur lors de la récupération de l'agent rédacteur", e1);
        }

        //
        // FICHE IDENTIFICATION
        //

        // identifiant
        doc.replaceTag("NUMERO_FICHE", format(m_chienDangereux.getIdentifiant()));

        // dossier clos ?
        doc.replaceTag("DOSSIER_CLOS", m_chienDangereux.isDossierClos() ? "X" : "");

        // raison cloture
        if (m_chienDangereux.isDossierClos())
        {
            // The closure reason is read only for closed files; an open file gets an empty tag, so
            // the template placeholder does not stay in the output.
            doc.replaceTag("RAISON_CLOTURE", m_chienDangereux.getRaisonCloture().getLibelle());
        }
        else
            doc.replaceTag("RAISON_CLOTURE", "");

        // date demande casier
        Date dateDemandeCasier = m_chienDangereux.getDateDemandeCasier();
        // Whether the date is present drives two tags: a checkbox mark "X" and the formatted date.
        // The reception date below follows the same pattern.
        doc.replaceTag("DEMANDE_CASIER", dateDemandeCasier != null ? "X" : "");
        doc.replaceTag("DATE_DEMANDE_CASIER", dateDemandeCasier != null ? m_df.format(dateDemandeCasier) : "");

        // réponse casier
        Date dateReponse = m_chienDangereux.getDateReceptionCasier();
        doc.replaceTag("REPONSE_CASIER", dateReponse != null ? "X" : "");
        doc.replaceTag("DATE_REPONSE_CASIER", dateReponse != null ? m_df.format(dateReponse) : "");

        // statut casier
        IChienDangereux.StatusCasier status = m_chienDangereux.getStatusCasier();
        // A null status prints as blank; a status with a null label also prints as blank, through
        // format.
        doc.replaceTag("STATUT_CASIER", status != null ? format(status.getLibelle()) : "");

        // information chien
        Date dateNaissance = m_chienDangereux.getDateDeNaissance();
        doc.replaceTag("CHIEN_DATE_NAISSANCE", dateNaissance != null ? m_df.format(dateNaissance) : "");
        doc.replaceTag("CHIEN_NOM", format(m_chienDangereux.getNomChien()));
        doc.replaceTag("CHIEN_TATOUAGE", format(m_chienDangereux.getTatouage()));
        // Any dog for which isMale is false is printed as female.
        doc.replaceTag("CHIEN_SEXE", m_chienDangereux.isMale() ? "Mâle" : "Femelle");
        try
        {
            // If reading the race fails, the stack trace is printed and this block does not
            // replace CHIEN_RACE; filling continues with the category.
            Race race = m_chienDangereux.getRace();
            doc.replaceTag("CHIEN_RACE", race != null ? format(race.getLibelle()) : "");
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }
        // Only isCategory1 is tested here, so every dog that is not category 1 is labelled second
        // category.
        if (m_chienDangereux.isCategory1())
            doc.replaceTag("CHIEN_CATEGORIE", "1ère catégorie");
        else
            doc.replaceTag("CHIEN_CATEGORIE", "2ème catégorie");

        // permis
        try
        {
            // The catch below takes any Exception. If one permit getter throws, the permit tags
            // after it are not replaced by this block, and the rest of the document is still
            // filled.
            ChienPermis permis = m_chienDangereux.getPermis();
            doc.replaceTag("DATE_EXPIRATION_PERMIS_PROVISOIRE", permis.getDatePermisProvisoireFin());
            doc.replaceTag("DATE_PERMIS_PROVISOIRE", permis.getDatePermisProvisoireDebut());
            doc.replaceTag("DATE_PERMIS_CHIEN", permis.getDatePermis());
            doc.replaceTag("MOTIF_REFUS_PERMIS_CHIEN", permis.getRaisonRefus());
            doc.replaceTag("DATE_SUSPENSION_PERMIS_CHIEN", permis.getDateSuspension());
            doc.replaceTag("DATE_MOTIF_SUSPENSION_PERMIS_CHIEN", permis.getMotifSuspension());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // information chien
        try
        {
            Race race = m_chienDangereux.getRace();
            doc.replaceTag("CHIEN_RACE", race != null ? format(race.getLibelle()) : "");
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }
        // LOF data exists only on category 2 dogs, through an adapter. Every branch replaces both
        // LOF tags, with blanks when the dog is not category 2 or the adapter is missing.
        if (m_chienDangereux.isCategory2())
        {
            // getAdapter returns a plain object that must be cast; a null result means no category
            // 2 view is available for this record.
            ChienCategorie2 chienCat2 = (ChienCategorie2)m_chienDangereux.getAdapter(ChienCategorie2.class);

            if (chienCat2 != null)
            {
                doc.replaceTag("INSCRIT_LOF", chienCat2.isInLof() ? "X" : "");
                doc.replaceTag("CMPLT_LOF", format(chienCat2.getLofCommentaire()));
            }
            else
            {
                doc.replaceTag("INSCRIT_LOF", "");
                doc.replaceTag("CMPLT_LOF", "");
            }
        }
        else
        {
            doc.replaceTag("INSCRIT_LOF", "");
            doc.replaceTag("CMPLT_LOF", "");
        }

        // Each helper catches its own data errors, so a failure in one section does not stop the
        // later sections.
        addProprietaire(doc);
        addAssurances(doc);
        addCertificats(doc);
    }

    private void addAssurances(Document doc) throws ImpressionException
    {
        // dernière assurance
        try
        {
            // The most recent insurance fills the declaration block. Its validity date goes
            // directly through m_df, while the text fields go through format.
            ChienAssurance assurance = m_chienDangereux.getLastChienAssurance();

            if (assurance != null)
            {
                doc.replaceTag("DECL_NOM_ASSURANCE", format(assurance.getNomAssurance()));
                doc.replaceTag("DECL_NUMERO_ASSURANCE", format(assurance.getNumPoliceAssur()));
                doc.replaceTag("DECL_VALIDITE_ASSURANCE", m_df.format(assurance.getValidite()));
                doc.replaceTag("DECL_SOUSCRIPTEUR_ASSURANCE", format(assurance.getSouscripteur()));
            }
            else
            {
                doc.replaceTag("DECL_NOM_ASSURANCE", "");
                doc.replaceTag("DECL_NUMERO_ASSURANCE", "");
                doc.replaceTag("DECL_VALIDITE_ASSURANCE", "");
                doc.replaceTag("DECL_SOUSCRIPTEUR_ASSURANCE", "");
            }

        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }

        // historique assurance
        try
        {
            // The list is copied first, so sorting reorders only the copy and not the collection
            // returned by the record.
            List assurances = new ArrayList(m_chienDangereux.getListChienAssurance());
            Collections.sort(assurances, new Comparator()
            {
                public int compare(Object oAssurance1, Object oAssurance2)
                {
                    ChienAssurance assurance1 = (ChienAssurance)oAssurance1;
                    ChienAssurance assurance2 = (ChienAssurance)oAssurance2;
                    // Rows are ordered by comparing validity dates through UtilToolkit.compare, so
                    // the printed history follows that comparison rather than the order in which
                    // records were entered.
                    return UtilToolkit.compare(assurance1.getValidite(), assurance2.getValidite());
                }
            });

            String[] columnNamesAssurance = new String[] { "HIST_NOM_ASSURANCE", "HIST_NUMERO_ASSURANCE",
                    "HIST_VALIDITE_ASSURANCE", "HIST_SOUSCRIPTEUR_ASSURANCE" };

            String tableName = "HISTORIQUE_ASSURANCE";
            ChienAssurance assurance = null;

            // ajoute une ligne vide s'il n'y a aucune assurance
            if (assurances.size() > 0)
            {
                for (int i = 0; i < assurances.size(); i++)
                {
                    assurance = (ChienAssurance)assurances.get(i);

                    // The value array must keep the order of columnNamesAssurance, because addRow
                    // pairs names and values by position: name, policy number, validity,
                    // subscriber.
                    doc.addRow(tableName, columnNamesAssurance, new String[] { format(assurance.getNomAssurance()),
                            format(assurance.getNumPoliceAssur()), m_df.format(assurance.getValidite()),
                            format(assurance.getSouscripteur()) });
                }
            }
            else
            {
                // A single blank row keeps the table present in the output when the dog has no
                // insurance.
                doc.addRow(tableName, columnNamesAssurance, new String[] { "", "", "", "" });
            }
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Fills the sterilisation, vaccination, behaviour study, aptitude and tattoo blocks, plus the
     * vaccination history table. Each block has its own try, so a data error skips only that
     * block.
     */
    private void addCertificats(Document doc) throws ImpressionException
    {
        // stérilisation, uniquement pour les chiens de 1ère catégorie
        try
        {
            String dateSterilisation = "";
            String veterinaireSterilisation = "";
            String referenceSterilisation = "";

            // The three sterilisation values start empty and are looked up only for category 1
            // dogs; for any other dog the tags below are still written, as blanks.
            if (m_chienDangereux.isCategory1())
            {
                ChienCertificat lastChienCertificatForType = m_chienDangereux
                        .getLastChienCertificatForType(ChienCertificat.STERILISATION);

                if (lastChienCertificatForType != null)
                {
                    dateSterilisation = formatDate(lastChienCertificatForType.getDateCertificat());
                    veterinaireSterilisation = format(lastChienCertificatForType.getVeterinaire());
                    referenceSterilisation = format(lastChienCertificatForType.getReference());
                }
            }

            // These replacements sit outside the category test, so the sterilisation placeholders
            // are always resolved when the lookup does not throw.
            doc.replaceTag("DECL_DATE_STERILISATION", dateSterilisation);
            doc.replaceTag("DECL_VETERINAIRE_STERILISATION", veterinaireSterilisation);
            doc.replaceTag("DECL_REFERENCE_STERILISATION", referenceSterilisation);
        }
        catch (DataAccessException e1)
        {
            e1.printStackTrace();
        }
        catch (UnauthorizedOperationException e1)
        {
            e1.printStackTrace();
        }

        // vaccination
        try
        {
            {
                // Only the latest rabies vaccination appears in the declaration block; the full
                // list follows in the history table.
                ChienCertificat lastChienCertificatForType = m_chienDangereux
                        .getLastChienCertificatForType(ChienCertificat.VACCINATION_RABIQUE);

                if (lastChienCertificatForType != null)
                {
                    doc.replaceTag("DECL_DATE_VACCINATION", formatDate(lastChienCertificatForType.getDateCertificat()));
                    doc.replaceTag("DECL_VETERINAIRE_VACCINATION", format(lastChienCertificatForType.getVeterinaire()));
                    doc.replaceTag("DECL_REFERENCE_VACCINATION", format(lastChienCertificatForType.getReference()));
                }
                else
                {
                    doc.replaceTag("DECL_DATE_VACCINATION", "");
                    doc.replaceTag("DECL_VETERINAIRE_VACCINATION", "");
                    doc.replaceTag("DECL_REFERENCE_VACCINATION", "");
                }
            }
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }

        // historique vaccination
        try
        {
            // The vaccination history uses the same copy-then-sort approach as the insurance
            // history, ordered by certificate date through UtilToolkit.compare.
            List vaccinations = new ArrayList(m_chienDangereux
                    .getListChienCertificatByType(ChienCertificat.VACCINATION_RABIQUE));
            Collections.sort(vaccinations, new Comparator()
            {
                public int compare(Object oCertificat1, Object oCertificat2)
                {
                    ChienCertificat vaccination1 = (ChienCertificat)oCertificat1;
                    ChienCertificat vaccination2 = (ChienCertificat)oCertificat2;
                    return UtilToolkit.compare(vaccination1.getDateCertificat(), vaccination2.getDateCertificat());
                }
            });

            String[] columnNamesVaccination = new String[] { "HIST_DATE_VACCINATION", "HIST_VETERINAIRE_VACCINATION",
                    "HIST_REFERENCE_VACCINATION" };

            String tableName = "HISTORIQUE_VACCINATION";
            ChienCertificat vaccination = null;

            // ajoute une ligne vide s'il n'y a aucune vaccination
            if (vaccinations.size() > 0)
            {
                for (int i = 0; i < vaccinations.size(); i++)
                {
                    vaccination = (ChienCertificat)vaccinations.get(i);

                    // Dates go through formatDate here, so a certificate without a date prints a
                    // blank cell.
                    doc.addRow(tableName, columnNamesVaccination, new String[] {
                            formatDate(vaccination.getDateCertificat()), format(vaccination.getVeterinaire()),
                            format(vaccination.getReference()) });
                }
            }
            else
            {
                // One empty row stands in for an empty vaccination history.
                doc.addRow(tableName, columnNamesVaccination, new String[] { "", "", "" });
            }
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }

        // étude comportementale
        try
        {
            // The latest behaviour study is found by a linear scan for the greatest study date,
            // not by asking the record for the last one.
            List listEtudesComportementales = m_chienDangereux.getListEtudesComportementales();

            ChienComportement etudeComportementale = null;
            // The starting threshold is one millisecond after the epoch, so a study dated at or
            // before that instant is never selected.
            Date dateMax = new Date(1); // 1er janvier 1970 minuit

            for (int i = 0; i < listEtudesComportementales.size(); i++)
            {
                ChienComportement candidate = (ChienComportement)listEtudesComportementales.get(i);
                // Only a strictly later date replaces the current choice, so among equal dates the
                // earlier list entry wins. For example, for dates D1 < D2 = D2' in that order, D2
                // is kept and D2' is ignored.
                if (candidate.getDateEtude().after(dateMax))
                {
                    etudeComportementale = candidate;
                    dateMax = etudeComportementale.getDateEtude();
                }
            }

            if (etudeComportementale != null)
            {
                doc.replaceTag("DECL_DATE_ETUDE_COMPORTEMENT", formatDate(etudeComportementale.getDateEtude()));
                doc.replaceTag("DECL_VETERINAIRE_ETUDE_COMPORTEMENT", format(etudeComportementale.getVeterinaire()));
                doc.replaceTag("DECL_REFERENCE_ETUDE_COMPORTEMENT", format(etudeComportementale.getReference()));
                // The rating is an int, so it is turned into its decimal text; a blank appears
                // only when no study was found.
                doc.replaceTag("DECL_NIVEAU_ETUDE_COMPORTEMENT", Integer.toString(etudeComportementale.getNotation()));
                doc.replaceTag("DECL_COMMENTAIRE_ETUDE_COMPORTEMENT", format(etudeComportementale.getCommentaire()));
            }
            else
            {
                doc.replaceTag("DECL_DATE_ETUDE_COMPORTEMENT", "");
                doc.replaceTag("DECL_VETERINAIRE_ETUDE_COMPORTEMENT", "");
                doc.replaceTag("DECL_REFERENCE_ETUDE_COMPORTEMENT", "");
                doc.replaceTag("DECL_NIVEAU_ETUDE_COMPORTEMENT", "");
                doc.replaceTag("DECL_COMMENTAIRE_ETUDE_COMPORTEMENT", "");
            }
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }

        // aptitude
        try
        {
            // The trainer tag for the aptitude certificate is filled from the certificate's
            // veterinaire field.
            ChienCertificat aptitude = m_chienDangereux
                    .getLastChienCertificatForType(ChienCertificat.ATTESTATION_APTITUDE);

            if (aptitude != null)
            {
                doc.replaceTag("DECL_DATE_APTITUDE", formatDate(aptitude.getDateCertificat()));
                doc.replaceTag("DECL_FORMATEUR_APTITUDE", format(aptitude.getVeterinaire()));
                doc.replaceTag("DECL_REFERENCE_APTITUDE", format(aptitude.getReference()));
            }
            else
            {
                doc.replaceTag("DECL_DATE_APTITUDE", "");
                doc.replaceTag("DECL_FORMATEUR_APTITUDE", "");
                doc.replaceTag("DECL_REFERENCE_APTITUDE", "");
            }
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }

        // tatouage
        try
        {
            // The tattoo certificate block follows the same latest-or-blank pattern as the
            // vaccination and aptitude blocks.
            ChienCertificat tatouage = m_chienDangereux.getLastChienCertificatForType(ChienCertificat.TATOUAGE);

            if (tatouage != null)
            {
                doc.replaceTag("DECL_DATE_TATOUAGE", formatDate(tatouage.getDateCertificat()));
                doc.replaceTag("DECL_VETERINAIRE_TATOUAGE", format(tatouage.getVeterinaire()));
                doc.replaceTag("DECL_REFERENCE_TATOUAGE", format(tatouage.getReference()));
            }
            else
            {
                doc.replaceTag("DECL_DATE_TATOUAGE", "");
                doc.replaceTag("DECL_VETERINAIRE_TATOUAGE", "");
                doc.replaceTag("DECL_REFERENCE_TATOUAGE", "");
            }
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Null-tolerant date formatting used for certificate and study dates; a null date gives an
     * empty string instead of going through m_df.
     */
    private String formatDate(Date date)
    {
        if (date == null)
            return "";

        return m_df.format(date);

    }

    private void addProprietaire(Document doc) throws ImpressionException
    {
        try
        {
            // The prefix separates the two identities in the template, for example PROP_NOM_PERE
            // and DETENTEUR_NOM_PERE. If getProprietaire throws, the keeper is not filled either,
            // because both calls share this try.
            addIdentite(doc, m_chienDangereux.getProprietaire(), "PROP_");
            addIdentite(doc, m_chienDangereux.getDetenteur(), "DETENTEUR_");
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Writes every identity column under the given prefix. A missing or unreadable identity still
     * replaces all the tags, with blanks, so no placeholder is left behind.
     */
    private void addIdentite(Document doc, ChienIdentite identite, String proprioKey)
    {
        String[] columns = null;

        if (identite != null)
        {
            try
            {
                // A data-access or authorization failure while reading the values is treated like
                // a missing identity and falls through to the blank-value branch.
                columns = getProprietaireColumnValues(identite);
            }
            catch (DataAccessException ex)
            {
                columns = null;
            }
            catch (UnauthorizedOperationException ex)
            {
                columns = null;
            }
        }

        String[] columnNames = getProprietaireColumnNames();

        if (columns == null) // identité absente ou non lisible
        {
            String[] emptyValues = new String[columnNames.length];
            for (int i = 0; i < columnNames.length; i++)
            {
                emptyValues[i] = "";
            }
            columns = emptyValues;
        }

        // Names and values are paired by index, so the value array must be at least as long as the
        // name array and in the same order.
        for (int i = 0; i < columnNames.length; i++)
        {
            doc.replaceTag(proprioKey + columnNames[i], columns[i]);
        }
    }

    private String[] getProprietaireColumnValues(ChienIdentite identite) throws UnauthorizedOperationException,
            DataAccessException
    {
        // The shared identity values come first; this relies on getIdentiteColumnValues returning
        // one entry per name in IDENTITE_COLUMN_NAMES, in the same order.
        String[] commonColumns = DocumentProviderUtil.getIdentiteColumnValues(getContext(), identite);

        // Four extra slots follow the shared values for the parents' names. For example, with 10
        // shared values the array has 14 slots, and index 10 holds the father's last name.
        String[] proprietaireColumns = new String[commonColumns.length + 4];

        System.arraycopy(commonColumns, 0, proprietaireColumns, 0, commonColumns.length);

        // notNull is applied to each parent field so that these slots hold text even when a name
        // was never entered.
        proprietaireColumns[commonColumns.length] = DocumentProviderUtil.notNull(identite.getNomPere());
        proprietaireColumns[commonColumns.length + 1] = DocumentProviderUtil.notNull(identite.getNomMere());
        proprietaireColumns[commonColumns.length + 2] = DocumentProviderUtil.notNull(identite.getPrenomPere());
        proprietaireColumns[commonColumns.length + 3] = DocumentProviderUtil.notNull(identite.getPrenomMere());

        return proprietaireColumns;
    }

    /**
     * Builds the tag names that match getProprietaireColumnValues slot for slot: the shared
     * identity names, then NOM_PERE, NOM_MERE, PRENOM_PERE and PRENOM_MERE.
     */
    private String[] getProprietaireColumnNames()
    {
        String[] commonColumnNames = DocumentProviderUtil.IDENTITE_COLUMN_NAMES;

        String[] columnNames = new String[commonColumnNames.length + 4];
        System.arraycopy(commonColumnNames, 0, columnNames, 0, commonColumnNames.length);

        columnNames[commonColumnNames.length + 0] = "NOM_PERE";
        columnNames[commonColumnNames.length + 1] = "NOM_MERE";
        columnNames[commonColumnNames.length + 2] = "PRENOM_PERE";
        columnNames[commonColumnNames.length + 3] = "PRENOM_MERE";

        return columnNames;
    }

    /**
     * Category 1 dogs use their own template; every other dog, including one flagged as neither
     * category, gets the category 2 template.
     */
    protected String getDocumentTemplateKey()
    {
        if (m_chienDangereux.isCategory1())
        {
            return "ChienCategorie1";
        }

        return "ChienCategorie2";
    }

}
