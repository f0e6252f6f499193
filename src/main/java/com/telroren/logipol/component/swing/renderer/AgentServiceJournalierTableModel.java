/*
 * A table model of AgentServiceJournalier rows with three columns, in this order: agent name,
 * start time, end time, both times formatted with the pattern HH:mm. The constructor defines the
 * columns through DefaultColumn label providers. getValueAt builds the cell text itself from the
 * row object, choosing by column index.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentServiceJournalier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.util.Conversion;

public class AgentServiceJournalierTableModel extends CustomTableModel
{

    public AgentServiceJournalierTableModel()
    {

        // Reading the agent can throw DataAccessException or UnauthorizedOperationException. Both
        // are printed and not rethrown. The label is the last name and first name joined by one
        // space.
        DefaultColumn nomPrenomCol = new DefaultColumn(new LabelProviderAdapter()
        {

            public String getLabel(Object element)
            {
                AgentServiceJournalier agentServJ = (AgentServiceJournalier)element;
                Agent agent = null;
                try
                {
                    agent = agentServJ.getAgent();
                }
                catch(DataAccessException ex)
                {
                    ex.printStackTrace();
                }
                catch(UnauthorizedOperationException ex)
                {
                    ex.printStackTrace();
                }
                return agent.getNom() + " " + agent.getPrenom();
            }

        }, "Agents");

        DefaultColumn heureDebutCol = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object element)
            {
                AgentServiceJournalier agentServJ = (AgentServiceJournalier)element;
                // The start time is passed as its millisecond value from getTime(); the end-time
                // column below does the same.
                return Conversion.timestampToString(agentServJ.getHeureDebut().getTime(), "HH:mm");
            }

        }, "Début");

        DefaultColumn heureFinCol = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object element)
            {
                AgentServiceJournalier agentServJ = (AgentServiceJournalier)element;
                return Conversion.timestampToString(agentServJ.getHeureFin().getTime(), "HH:mm");
            }

        }, "Fin");


        // The order of addColumn calls sets the column indices 0, 1 and 2 that the branches of
        // getValueAt rely on.
        addColumn(nomPrenomCol);
        addColumn(heureDebutCol);
        addColumn(heureFinCol);
        MINIMUM_SIZE = 4;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        String s = "";
        // A negative row index, or one at or past the list size, gives an empty string; for
        // example, row 3 of a 3-row list returns "". Column indices other than 0 to 2 also fall
        // through to "".
        if((rowIndex < 0) || (rowIndex >= getList().size()) || (getList().size() == 0))
        {
            return s;
        }
        AgentServiceJournalier agentServJ = (AgentServiceJournalier)getRow(rowIndex);

        Agent agent = null;
        if(columnIndex == 0)
        {
            try
            {
                // The exceptions are handled the same way as in the "Agents" label provider.
                agent = agentServJ.getAgent();
            }
            catch(DataAccessException ex)
            {
                ex.printStackTrace();
            }
            catch(UnauthorizedOperationException ex)
            {
                ex.printStackTrace();
            }

            s = agent.getNom() + " " + agent.getPrenom();
        }
        else
            if(columnIndex == 1)
            {
                s = Conversion.timestampToString(agentServJ.getHeureDebut(), "HH:mm");
            }
            else
                if(columnIndex == 2)
                {
                    s = Conversion.timestampToString(agentServJ.getHeureFin(), "HH:mm");
                }
        return s;
    }



}
