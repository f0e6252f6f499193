/*
 * Fills a print document for the one Animal given at construction. fillDocument replaces named
 * tags with the animal's fields, formatting dates through the context's IDateFormat and mapping
 * boolean flags to fixed labels. It then appends one IDENTITES row per linked identity through
 * addAnimauxIdentite. Data access and authorization failures while filling the tags are rethrown
 * as ImpressionException. The same failures while adding identity rows instead fall back to a
 * default row, so they do not stop the document. getDocumentTemplateKey selects the "Animaux"
 * template.
 */
package com.telroren.logipol.module.animaux.setting;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.DocumentProviderUtil;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.type.ILightIdentite;

import java.util.List;

public class AnimauxDocumentProvider extends
        AbstractDocumentProvider
{
    
    private Animal m_animal;


    public AnimauxDocumentProvider (IContext context, Animal animal)
    {
        super(context);
        m_animal = animal;
        
    }

    protected void fillDocument(Document document, IProgressMonitor monitor)  throws ImpressionException
    {

        // The formatter comes from the context, and each timestamp below is split with it into
        // separate date and time strings.
        IDateFormat format = (IDateFormat) getContext().get(IDateFormat.class);
        try
        {
            Agent agent = m_animal.getHoroAgentCreation();
            // An animal without a creating agent gets an empty AGENT_REDACTEUR instead of failing;
            // otherwise nom N and prenom P give "N P".
            document.replaceTag("AGENT_REDACTEUR", (agent == null ? "" : agent
							.getNom()
							+ " " + agent.getPrenom()));
            // DATE_SAISIE and HEURE_SAISIE come from the modification timestamp, not from the
            // creation agent's record.
            document.replaceTag("DATE_SAISIE", format.formatDate(m_animal.getHoroDateModification().getTime()));
            document.replaceTag("HEURE_SAISIE", format.formatTime(m_animal.getHoroDateModification().getTime()));
            

            document.replaceTag("DATE_FAITS", format.formatDate(m_animal.getDateFait().getTime()));
            document.replaceTag("HEURE_FAITS", format.formatTime(m_animal.getDateFait().getTime()));
            document.replaceTag("ANIMAL_TYPE", m_animal.getTypeAnimal().getLibelle());
            // getTrouve false prints "PERDU" and true prints "TROUVE", in upper case.
            document.replaceTag("TYPE", (!m_animal.getTrouve() ? "PERDU" : "TROUVE"));
            document.replaceTag("NUMERO_FICHE", m_animal.getIdentifiant());
            document.replaceTag("RUE_FAITS", m_animal.getLibelleVoie());
            document.replaceTag("VILLE_FAITS", m_animal.getVille());
            document.replaceTag("OBSERVATIONS", m_animal.getObservations());
            // getSexe true prints "Male", false prints "Femelle".
            document.replaceTag("SEXE", (m_animal.getSexe() == true ? "Male" : "Femelle"));
            document.replaceTag("RACE", m_animal.getRace().getLibelle());
            document.replaceTag("COULEUR", m_animal.getCouleur());
            document.replaceTag("NOM_ANIMAL", m_animal.getNom());
            document.replaceTag("IDENTIFICATION", m_animal.getNumeroIdentification());
            document.replaceTag("EMPLACEMENT", m_animal.getEmplacementIdentification());
            
            // Identity rows are added only after every scalar tag is set, and the data access and
            // authorization failures they raise are handled inside addAnimauxIdentite.
            addAnimauxIdentite(document, m_animal.getAnimalIdentite());  
            
        } catch (DataAccessException e)
        {
            throw new ImpressionException(e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ImpressionException(e);
        }

    }
    
    /**
     * Appends one IDENTITES row per ILightIdentite in list, with the column values supplied by
     * DocumentProviderUtil; an empty list yields a single row of default values instead.
     */
    public void addAnimauxIdentite(Document document, List list) throws ImpressionException
    {
        boolean empty = list.size() == 0;
        try
        {
            if (!empty)
            {
                ILightIdentite identite;
                String columns[];
              
                for (int i = 0, size = list.size(); i < size; i++)
                {
                    identite = (ILightIdentite)list.get(i);
                    columns = DocumentProviderUtil.getIdentiteColumnValues(getContext(), identite);
                    document.addRow("IDENTITES", DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_NAMES, columns);
                }
            }
        }
        catch (DataAccessException e)
        {
            // Rows added before the failure are kept and a default row follows them; with three
            // identities and a failure on the second, the table holds the first identity's row
            // plus one default row.
            empty = true;
        }
        catch (UnauthorizedOperationException e)
        {
            empty = true;
        }
        // No identity or read failure: add a row with the default values
        if(empty)
        {
            document.addRow("IDENTITES", DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_NAMES, 
                    DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_DEFAULTS);
        }
    }

    /**
     * The key "Animaux" selects the single-animal template.
     */
    protected String getDocumentTemplateKey()
    {
        return "Animaux";
    }

}
