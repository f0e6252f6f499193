/*
 * Fills a print template for an ArrArrete by replacing named tags in a Document. fillDocument
 * first writes the EN and MO contact tags through ajouteContact, then the dates, author, number,
 * type and street. It then runs the arrete text through processContact, so the $$EN_ and $$MO_
 * placeholders inside it are filled, and ajoutArticles builds one HTML table for ARTICLES. The
 * arrete given to the constructor is the only state, and data-access or authorization failures
 * surface as ImpressionException.
 */
package com.telroren.logipol.module.arretes.setting.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.ArrAnnuaireContact;
import com.telroren.logipol.model.ArrAnnuaireEntreprise;
import com.telroren.logipol.model.ArrArrete;
import com.telroren.logipol.model.ArrArticle;
import com.telroren.logipol.model.ContactCivilite;
import com.telroren.logipol.model.DataAccessException;

import java.util.List;
import java.util.regex.Matcher;

public class ArreteGeneralDocumentProvider extends AbstractDocumentProvider {
    /**
     * Set once by the constructor and read by fillDocument and each helper it calls, so it must
     * not be null when printing.
     */
    protected ArrArrete arrete;

    public ArreteGeneralDocumentProvider(IContext pContext, ArrArrete pArrete) {
        super(pContext);
        arrete = pArrete;
    }

    protected void fillDocument(Document document, IProgressMonitor pMonitor)
            throws ImpressionException {
        try {
            // Each contact is fetched once and reused for both its tags and the placeholder
            // substitution in TEXTE.
            ArrAnnuaireContact contactEntreprise = arrete.getContactEntreprise();
            ajouteContact(document, contactEntreprise, "EN");
            ArrAnnuaireContact contactMaitreOeuvre = arrete.getContactMaitreOeuvre();
            ajouteContact(document, contactMaitreOeuvre, "MO");
            // Each date is written twice: numerically through format, and in words through
            // formatDateLettre as the matching _LETTRE tag below.
            document.replaceTag("DATE_SAISIE", format(arrete.getHoroDateCreation()));
            Agent agentCreation = arrete.getHoroAgentCreation();
            // Gives the name and first name joined by one space, or an empty string when the
            // arrete has no creation agent.
            document.replaceTag("AGENT_REDACTEUR", (agentCreation == null ? ""
                    : agentCreation.getNom() + " " + agentCreation.getPrenom()));
            document.replaceTag("NUMERO_ARRETE", arrete.getIdentifiant());
            document.replaceTag("DATE_APPLICATION", format(arrete.getDateApplication()));
            document.replaceTag("DATE_RETRAIT", format(arrete.getDateRetrait()));
            document.replaceTag("DATE_CREATION", format(arrete.getDateCreation()));
            document.replaceTag("DATE_VALIDATION", format(arrete.getDateValidation()));
            // The arrete type is dereferenced without a null check, so it must be set before
            // printing.
            document.replaceTag("TYPE_ARRETE", arrete.getTypeArrete().getLibelle());
            document.replaceTag("DATE_APPLICATION_LETTRE",
                    formatDateLettre(arrete.getDateApplication()));
            document.replaceTag("DATE_RETRAIT_LETTRE",
                    formatDateLettre(arrete.getDateRetrait()));
            document.replaceTag("DATE_CREATION_LETTRE",
                    formatDateLettre(arrete.getDateCreation()));
            document.replaceTag("DATE_VALIDATION_LETTRE",
                    formatDateLettre(arrete.getDateValidation()));
            // RUE falls back to an empty string, so the tag is still replaced when no street is
            // attached.
            String rue = "";
            if (arrete.getRue() != null) rue = arrete.getRue().getLibelleStandard();
            document.replaceTag("RUE", rue);
            // Unlike the plain tags, the free text may itself hold $$EN_ and $$MO_ placeholders,
            // which are filled from the same two contacts.
            document.replaceTag("TEXTE", processContact(contactEntreprise,
                    contactMaitreOeuvre, arrete.getTexte()));
            ajoutArticles(document, arrete);
        }
        catch (DataAccessException e) {
            throw new ImpressionException(e);
        }
        catch (UnauthorizedOperationException e) {
            throw new ImpressionException(e);
        }
    }

    /**
     * Writes eleven tags for one contact, such as EN_CONTACT_NOM or MO_ENTREPRISE_FAX. The null
     * branch writes the same eleven tags as empty strings, so every tag is replaced whether or not
     * the contact exists.
     */
    private void ajouteContact(Document pDocument, ArrAnnuaireContact pContact,
            String pPrefix) throws DataAccessException, UnauthorizedOperationException {
        if (pContact != null) {
            // The stored civilite value is looked up through ContactCivilite.getCivilite and
            // printed as its label.
            pDocument.replaceTag(pPrefix + "_CONTACT_CIVILITE",
                    ContactCivilite.getCivilite(pContact.getCivilite()).getLibelle());
            pDocument.replaceTag(pPrefix + "_CONTACT_NOM", pContact.getNom());
            pDocument.replaceTag(pPrefix + "_CONTACT_EMAIL", pContact.getEmail());
            pDocument.replaceTag(pPrefix + "_CONTACT_FAX", pContact.getFax());
            pDocument.replaceTag(pPrefix + "_CONTACT_TELEPHONE", pContact.getTelephone());
            pDocument.replaceTag(pPrefix + "_CONTACT_MOBILE", pContact.getMobile());
            // A present contact must have an entreprise with a non-null address, since both are
            // dereferenced here.
            ArrAnnuaireEntreprise entreprise = pContact.getEntreprise();
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_NOM", entreprise.getNom());
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_ADRESSE", entreprise.getAdresse()
                    .toString());
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_EMAIL", entreprise.getEmail());
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_FAX", entreprise.getFax());
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_TELEPHONE", entreprise
                    .getTelephone());
        }
        else {
            pDocument.replaceTag(pPrefix + "_CONTACT_CIVILITE", "");
            pDocument.replaceTag(pPrefix + "_CONTACT_NOM", "");
            pDocument.replaceTag(pPrefix + "_CONTACT_EMAIL", "");
            pDocument.replaceTag(pPrefix + "_CONTACT_FAX", "");
            pDocument.replaceTag(pPrefix + "_CONTACT_TELEPHONE", "");
            pDocument.replaceTag(pPrefix + "_CONTACT_MOBILE", "");
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_NOM", "");
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_ADRESSE", "");
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_EMAIL", "");
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_FAX", "");
            pDocument.replaceTag(pPrefix + "_ENTREPRISE_TELEPHONE", "");
        }
    }

    /**
     * Builds one HTML table with a row per printable article and puts it in ARTICLES; the contacts
     * are read again from pArrete for placeholder substitution.
     */
    private void ajoutArticles(Document pDocument, ArrArrete pArrete)
            throws DataAccessException, UnauthorizedOperationException {
        ArrAnnuaireContact contactEntreprise = pArrete.getContactEntreprise();
        ArrAnnuaireContact contactMaitreOeuvre = pArrete.getContactMaitreOeuvre();
        List articles = pArrete.getArticles();
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append("<table class=\"arreteArticles\">");
        for (int i = 0; i < articles.size(); i++) {
            ArrArticle current = (ArrArticle) articles.get(i);
            // Inactive or deleted articles get no row.
            if (!current.isActif() || current.isDeleted()) continue;
            // A null title stays null instead of going through processContact, and a title that
            // ends up empty is treated like a missing one below.
            String titre = current.getTitre() == null ? null : processContact(
                    contactEntreprise, contactMaitreOeuvre, current.getTitre());
            String texte = processContact(contactEntreprise, contactMaitreOeuvre, current
                    .getTexte());
            // The label uses the article's own number, not the loop index. For example, articles
            // numbered 1, 2 and 3 with number 2 deleted print as Article 1 and Article 3.
            int numOrdre = current.getNumOrdre();
            textBuffer.append("<tr class=\"arreteArticle\">");
            // The &nbsp; keeps the word Article and its number on the same line.
            textBuffer.append("<td class=\"arreteArticleNum\">Article&nbsp;" + numOrdre
                    + "</td>");
            textBuffer.append("<td class=\"arreteArticleTexte\">");
            if (titre != null && !"".equals(titre)) {
                textBuffer.append("<b>" + titre + "</b><br />");
            }
            textBuffer.append(texte + "</td>");
            textBuffer.append("</tr>");
        }
        // With no printable article the result is an empty table, <table
        // class="arreteArticles"></table>.
        textBuffer.append("</table>");
        // The HTML is passed to replaceTag prefixed with "!!", unlike every other tag value in
        // this class.
        pDocument.replaceTag("ARTICLES", "!!" + textBuffer.toString());
    }

    /**
     * Applies the EN substitution first, then the MO one on its result; either contact may be
     * null, and then its placeholders are erased.
     */
    private String processContact(ArrAnnuaireContact contactEntreprise,
            ArrAnnuaireContact contactMaitreOeuvre, String text)
            throws DataAccessException, UnauthorizedOperationException {
        String tmpText = text;
        tmpText = processTexteContact(tmpText, contactEntreprise, "EN");
        tmpText = processTexteContact(tmpText, contactMaitreOeuvre, "MO");
        return tmpText;
    }

    /**
     * Replaces $$PREFIX_FIELD placeholders using replaceAll, with the values quoted so they are
     * inserted literally and missing values become empty text. A null text throws
     * NullPointerException. Civilite is not substituted here.
     */
    private String processTexteContact(String text, ArrAnnuaireContact contact,
            String prefix) throws DataAccessException, UnauthorizedOperationException {
        String retour = text;
        if (contact != null) {
            // With prefix EN the pattern is \$\$EN_CONTACT_NOM, which matches the literal text
            // $$EN_CONTACT_NOM; each $ is escaped because it is a regex anchor.
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_NOM",
                    valeurRemplacement(contact.getNom()));
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_EMAIL",
                    valeurRemplacement(contact.getEmail()));
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_FAX",
                    valeurRemplacement(contact.getFax()));
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_TELEPHONE",
                    valeurRemplacement(contact.getTelephone()));
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_MOBILE",
                    valeurRemplacement(contact.getMobile()));
            // As in ajouteContact, the contact's entreprise and its address must be non-null.
            ArrAnnuaireEntreprise entreprise = contact.getEntreprise();
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_NOM",
                    valeurRemplacement(entreprise.getNom()));
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_ADRESSE",
                    valeurRemplacement(entreprise.getAdresse().toString()));
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_EMAIL",
                    valeurRemplacement(entreprise.getEmail()));
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_FAX",
                    valeurRemplacement(entreprise.getFax()));
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_TELEPHONE",
                    valeurRemplacement(entreprise.getTelephone()));
        }
        else {
            // Without a contact each placeholder of this prefix is removed; for example, "Tel:
            // $$MO_CONTACT_TELEPHONE" becomes "Tel: ".
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_NOM", "");
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_EMAIL", "");
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_FAX", "");
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_TELEPHONE", "");
            retour = retour.replaceAll("\\$\\$" + prefix + "_CONTACT_MOBILE", "");
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_NOM", "");
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_ADRESSE", "");
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_EMAIL", "");
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_FAX", "");
            retour = retour.replaceAll("\\$\\$" + prefix + "_ENTREPRISE_TELEPHONE", "");
        }
        return retour;
    }

    private static String valeurRemplacement(String pValeur) {
        // Quoting is needed because replaceAll reads $ and \ in the replacement. Unquoted, "Lot
        // $2" would be taken as a reference to group 2 and throw IndexOutOfBoundsException, since
        // the patterns have no groups. Quoted, it is inserted as "Lot $2".
        return pValeur == null ? "" : Matcher.quoteReplacement(pValeur);
    }

    /**
     * Same key as ArreteDocumentProvider returns, so both providers use the "Arrete" template.
     */
    protected String getDocumentTemplateKey() {
        return "Arrete";
    }
}
