/*
 * Fills a service-agent list document with one row per Agent. Each row has three columns: the
 * matricule, "nom prénom" and the agent's service label. An agent without a service link gets
 * "Agent sans service". A data-access or authorization failure on any agent stops the whole fill
 * with an ImpressionException that wraps it. No progress is reported to the monitor.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;

import java.util.List;

public class ServiceAgentDocumentProvider extends AbstractDocumentProvider
{

    /**
     * Each element is cast to Agent when its row is built.
     */
    private List m_lstAgent;

    public ServiceAgentDocumentProvider(IContext context, List lstAgent)
    {
        super(context);
       m_lstAgent = lstAgent;
    }

    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException
    {
        try
        {
            String[] COLUMNS =
                { "AGENT_MATRICULE", "AGENT_NOM_PRENOM", "AGENT_SERVICE" };

            for (int i = 0; i < m_lstAgent.size(); i++)
            {
                Agent agent = (Agent) m_lstAgent.get(i);

                    String matricule = agent.getMatricule();
                    String nomPrenom = agent.getNom() + " " + agent.getPrenom();
                    String service = "Agent sans service";

                    // The service label is read through getServiceAgent().getService(), so only
                    // the first link is null-checked.
                    if (agent.getServiceAgent() != null)
                    {
                        service = agent.getServiceAgent().getService().getLibelle();
                    }

                    String values[] =
                        {
                        matricule, nomPrenom, service };

                    if (values.length != COLUMNS.length)
                    {
                        throw new RuntimeException("Nombre de valeur incompatible.");
                    }

                    String LISTE_AGENT = "LISTE_SERVICE_AGENT";
                    // Every row goes into the "LISTE_SERVICE_AGENT" list, paired with COLUMNS by
                    // index.
                    document.addRow(LISTE_AGENT, COLUMNS, values);
            }
        }
        catch (DataAccessException da)
        {
            // Either exception ends the loop, so agents after the failing one are not written.
            throw new ImpressionException(da);
        }
        catch (UnauthorizedOperationException uoa)
        {
            throw new ImpressionException(uoa);
        }

    }

    protected String getDocumentTemplateKey()
    {
        return "ListeServiceAgent";
    }
}
