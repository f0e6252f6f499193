/*
 * Fills a procedure-list document with one row per record. The constructor keeps the list, and
 * fillDocument turns each RegistrePv into fifteen values added under the "listeProcedure" list.
 * The writing agent, the date and time of the facts, the procedure types, the offence nature and
 * the place come straight from the record. The first linked identity supplies the qualité, name,
 * address and phone columns, and every identity is joined into one compact column. A data-access
 * or authorization failure on any record stops the whole fill with an ImpressionException.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.QualiteMc;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeProcedure;

import java.util.List;

public class RegistrePvListeDocumentProvider extends AbstractDocumentProvider
{
    /**
     * Each element is cast to RegistrePv when its row is built, so an element of another type
     * fails with a ClassCastException at that point.
     */
    private List m_lst;

    public RegistrePvListeDocumentProvider(IContext context, List p_lst)
    {
        super(context);
        m_lst = p_lst;
    }

    protected void fillDocument(Document doc, IProgressMonitor progress) throws ImpressionException
    {
        // One format object serves both the date and the time of the facts, taken from the same
        // getDateFait value.
        IDateFormat df = (IDateFormat) getContext().get("dateformat.Default");
        IDateFormat dfLetter = (IDateFormat) getContext().get("dateformat.Letter");

        // The order of these names must match the order of the value array passed to addRow,
        // because a column is paired with the value at the same index.
        final String[] COLS =
                { "AGENT_REDACTEUR", "NUMERO_FICHE", "DATE_FAITS", "HEURE_FAITS", "TYPE_PV", "TYPE_REF_PV", "RUE_FAITS", "VILLE_FAITS", "LIBELLE_NATINF", "CODE_NATINF",
                 "IDENTITE_QUALITE", "IDENTITE_NOM_PRENOM", "IDENTITE_ADRESSE", "IDENTITE_TELEPHONE", "IDENTITES_COMPACT" };

        final String LISTE = "listeProcedure";

        // The monitor is optional. Its total is the number of records, and one unit is reported
        // after each row is added, so an empty list starts a task of zero units and adds no rows.
        if (progress != null)
            progress.beginTask("Préparation du document", m_lst.size());

        for (int i = 0; i < m_lst.size(); i++)
        {
            // The try sits inside the loop, but both catches rethrow, so a failing record ends the
            // loop and no later record is written.
            try
            {
                RegistrePv pv = (RegistrePv) m_lst.get(i);

                Agent a = pv.getAgentRedacteur();

                // Assumes every record has a writing agent; the name is rendered as "nom prénom".
                String agentRedacteur = a.getNom() + " " + a.getPrenom();

                String numeroFiche = pv.getIdentifiant();

                String dateFaits = df.formatDate(pv.getDateFait());
                String heureFaits = df.formatTime(pv.getDateFait());

                TypeProcedure tp = pv.getTypeProcedure();

                String typePv = tp.getLibelle();
                String typeRef = "";

                // Without a referenced type, TYPE_REF_PV falls back to TYPE_PV.
                if (pv.getTypeProcedureRef() != null)
                    typeRef = pv.getTypeProcedureRef().getLibelle();
                else
                    typeRef = tp.getLibelle();

                // Both offence columns stay empty when the record has no nature of offence.
                String natInfraction = "";
                String natInfractionLibelle = "";

                NatureInfractions natureInfractions = pv.getNatureInfractions();
                if (natureInfractions != null)
                {
                    natInfraction = natureInfractions.getCodeNatinf();
                    natInfractionLibelle = natureInfractions.getQualifSimplifiee();
                }

                // With a street record, its standard label is used and the town comes from the
                // street's town, replacing getLibelleVille. Otherwise the free-text street label
                // is used. For example, number "12" and label "Rue X" give "12 Rue X", and a null
                // number gives " Rue X" with a leading space.
                String nbEtEtap = orEmpty(pv.getNumVoie());
                String villeFaits = orEmpty(pv.getLibelleVille());
                String rueFaits = "";

                Rue rue = pv.getRue();
                if (rue != null)
                {
                    rueFaits = nbEtEtap + " " + rue.getLibelleStandard();
                    villeFaits = rue.getVille().getLibelleVille();
                }
                else
                {
                    rueFaits = nbEtEtap + " " + orEmpty(pv.getLibelleVoie());
                }

                // The four single-identity columns describe only the first identity and stay empty
                // when the list is empty.
                String identiteQualite = "";
                String identiteNomPrenom = "";
                String identiteAdresse = "";
                String identiteTelephone = "";
                StringBuffer identites = new StringBuffer();

                // Liste des contrevenants
                List lstIdentites = pv.getListIdentites();

                // Parcours de l'ensemble des contrevenants
                for (int j = 0; j < lstIdentites.size(); j++)
                {
                    PvIdentite ide = (PvIdentite) lstIdentites.get(j);
                    QualiteMc qmc = ide.getQualiteMc();
                    String identiteCourante = ide.getNom() + " " + ide.getPrenom();
                    String qualiteCourante = qmc.getLibelle();

                    // For identities N1 P1 of qualité Q1 and N2 P2 of qualité Q2, the compact
                    // column reads "N1 P1(Q1), N2 P2(Q2)". Only the first entry fills the detailed
                    // columns, and the separator goes before every later entry.
                    if (j == 0)
                    {
                        identiteQualite = qualiteCourante;

                        identiteNomPrenom = identiteCourante;

                        String nbEtEtapIde = orEmpty(ide.getNumVoie()) + " ";
                        Rue rue1 = null;

                        // Because of the short-circuit, getRue is only called, and rue1 only
                        // assigned, when the identity's street is local. The address takes the
                        // form "<number> <street>(<town>)" with no space before the bracket.
                        if (ide.getRueIsLocal() && (rue1 = ide.getRue()) != null)
                        {
                            identiteAdresse = nbEtEtapIde + rue1.getLibelleStandard() + "(" + rue1.getVille().getLibelleVille() + ")";
                        }
                        else
                        {
                            identiteAdresse = nbEtEtapIde + ide.getLibelleVoie() + "(" + ide.getVilleName() + ")";
                        }

                        identiteTelephone = orEmpty(ide.getTelephone());
                    }
                    else
                    {
                        identites.append(", ");
                    }

                    identites.append(identiteCourante).append("(").append(qualiteCourante).append(")");
                }

                // All fifteen values go into one row of the "listeProcedure" list, index-aligned
                // with COLS.
                doc.addRow(LISTE, COLS, new String[]
                {
                    agentRedacteur, numeroFiche, dateFaits, heureFaits, typePv, typeRef, rueFaits, villeFaits,
                    natInfractionLibelle, natInfraction,

                    identiteQualite,
                    identiteNomPrenom,
                    identiteAdresse,
                    identiteTelephone,
                    identites.toString()

                });


            }
            catch (DataAccessException e)
            {
                // Both failure types are wrapped with the same message, keeping the original
                // exception as the cause.
                throw new ImpressionException("Erreur à la lecture des procédures", e);
            }
            catch (UnauthorizedOperationException e)
            {
                throw new ImpressionException("Erreur à la lecture des procédures", e);
            }

            if (progress != null)
                progress.worked(1);
        }

    }

    /**
     * Turns a null into "" so that concatenation never prints "null".
     */
    private static final String orEmpty(String s)
    {
        return orDefault(s, "");
    }

    private static final String orDefault(String s, String alt)
    {
        return s == null ? alt : s;
    }

    /**
     * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
     */
    protected String getDocumentTemplateKey()
    {
        // Names the template the rows are written into.
        return "ListeRegistrePv";
    }

}
