/*
 * Fills a list print document with one LISTE row per animal in the list given at construction,
 * added in list order. For each animal it formats the fact date and time through the context's
 * IDateFormat and maps flags to labels. It takes owner details from the first linked identity
 * only, leaving them empty when there is none. The column names and each row's value array are
 * matched by position, so both must keep the same order. Data access or authorization failures end
 * the fill with ImpressionException.
 */
package com.telroren.logipol.module.animaux.setting;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.AnimalIdentite;
import com.telroren.logipol.model.DataAccessException;

import java.util.List;

public class AnimauxListeDocumentProvider extends
        AbstractDocumentProvider
{
    
    private List m_lstAnimaux;


    public AnimauxListeDocumentProvider (IContext context, List lstAnimaux)
    {
        super(context);
        m_lstAnimaux = lstAnimaux;
    }

    /**
     * The raw list is cast to List<Animal>; an element of another type fails with
     * ClassCastException when the loop reaches it.
     */
    @SuppressWarnings( "unchecked" )
    protected void fillDocument(Document document, IProgressMonitor monitor)  throws ImpressionException
    {
        IDateFormat format = (IDateFormat) getContext().get(IDateFormat.class);
        String sexe;
        try
        {
            // Eighteen column names; the value array built for addRow below lists its values in
            // exactly this order.
            String columns[] = { "DATE_FAITS", "HEURE_FAITS", "NUMERO_FICHE", "RUE_FAITS", "VILLE_FAITS",
                    "AGENT_REDACTEUR", "IDENTITE_QUALITE", "IDENTITE_NOM_PRENOM", "IDENTITE_ADRESSE", "IDENTITE_TELEPHONE",
                     "TYPE", "TYPE_ANIMAL", "SEXE", "RACE", "COULEUR", "NOM_ANIMAL", "IDENTIFICATION", "EMPLACEMENT"};
            
            for (Animal animal : (List<Animal>) m_lstAnimaux)
            {
                Agent agent = animal.getHoroAgentCreation();
                String agentRedacteur = (agent == null ? "" : agent.getNom()
                                                                      + " " + agent.getPrenom());
                String numeroFiche = animal.getIdentifiant();
                String dateFaits = format.formatDate(animal.getDateFait().getTime());
                String heureFaits = format.formatTime(animal.getDateFait().getTime());
                String lieuFaits = animal.getLibelleVoie();
                String vilFaits = animal.getVille();
                // The labels here are mixed case, "Perdu" or "Trouvé", unlike the upper-case
                // labels of the single-animal document.
                String type = (!animal.getTrouve() ? "Perdu" : "Trouvé");
                String typeAnimal = animal.getTypeAnimal().getLibelle();
                sexe = (animal.getSexe() == true ? "Male" : "Femelle");
                String race= animal.getRace().getLibelle();
                String couleur= animal.getCouleur();
                String nomAnimal= animal.getNom();
                String identification= animal.getNumeroIdentification();
                String emplacement= animal.getEmplacementIdentification();
                // These default to empty strings, so an animal with no identity still produces a
                // full eighteen-column row.
                String quali = "";
                String nom = "";
                String adresse = "";
                String telephone = "";
                
                if (animal.getAnimalIdentite().size() > 0)
                {
                	// Only the first identity is printed, and its parts are joined with no
                	// separators, so nom "A" and prenom "B" give "AB".
                	AnimalIdentite ident = (AnimalIdentite)animal.getAnimalIdentite().get(0);
                	quali = ident.getQualiteAnimaux().getLibelle();
                	nom = ident.getNom()
                	+ ident.getPrenom();
                	adresse = ident.getNumVoie()
                	+ ident.getLibelleVoie()
                	+ ident.getCodePostal()
                	+ ident.getNomVille(); 
                	telephone = ident.getTelephone();
                }
                // The values follow the column order above: five fact fields, the agent, four
                // identity fields, then eight animal fields.
                document.addRow("LISTE", columns, 
                        new String[] {dateFaits, heureFaits, numeroFiche, lieuFaits, vilFaits,
                        agentRedacteur, quali, nom, adresse, telephone,
                        type, typeAnimal, sexe, race, couleur,
                        nomAnimal, identification, emplacement});
            }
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
     * The key "ListeAnimaux" selects the list template.
     */
    protected String getDocumentTemplateKey()
    {
        return "ListeAnimaux";
    }

}
