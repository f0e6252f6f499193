/*
 * Turns an activity-analysis result into a printable Document under the template key
 * AnalyseActivite. The base provider sets the template and processor options before fillDocument
 * runs. fillDocument then sets the period tag and fills two tables: a general summary and a
 * per-agent breakdown. Either table gets a single blank row when it has no data.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AnalyseActiviteResults;
import com.telroren.logipol.model.DataAccessException;

public class AnalyseActiviteDocumentProvider extends AbstractDocumentProvider {
	
	/**
	 * Result set supplied at construction and read only by fillDocument, so it must be non-null by
	 * the time the document is built.
	 */
	private AnalyseActiviteResults analyseActiviteSheet;

	public AnalyseActiviteDocumentProvider(IContext context,
			AnalyseActiviteResults prestations) {
		super(context);
		this.analyseActiviteSheet = prestations;
	}

	protected void fillDocument(Document document, IProgressMonitor monitor)   throws ImpressionException {
		
		document.replaceTag("RECAP_PERIODE", analyseActiviteSheet.periodToString());
		
		String table = "RECAP_GENERAL";
		String[] columns = new String[] { "RECAP_CLE", "RECAP_LIBELLE", "RECAP_VALUE"};
		
	
		AnalyseActiviteResults.Record[] recordTable = analyseActiviteSheet.records();
		// An empty summary still adds one row, built by DocumentProviderUtil.createEmpty from the
		// column names, so the table is never left without rows.
		if (recordTable.length == 0) {
			document.addRow(table, columns, DocumentProviderUtil.createEmpty(columns));
		} else {
			for (int i = 0; i < recordTable.length; i++) {
				AnalyseActiviteResults.Record record = recordTable[i];
				String[] values = new String[] {record.getKey(), record.getLabel(), record.getStringValue()};
				document.addRow(table, columns, values);
				// Besides the table row, each record key is also used as a tag name, so a template
				// can place a single figure directly: a record with key X replaces tag X with its
				// string value.
				document.replaceTag(record.getKey(), record.getStringValue());
			}
		}
		
		table = "RECAP_AGENTS";
		columns = new String[] { "AGENT_NOMPRENOM", "AGENT_GRADE", "AGENT_RECAP_CLE", "AGENT_RECAP_LIBELLE", "AGENT_RECAP_VALUE"};
		
		
		AnalyseActiviteResults.AgentNode[] agentNodesTable = analyseActiviteSheet.agentNodes();
		if (agentNodesTable.length == 0) {
			document.addRow(table, columns, DocumentProviderUtil.createEmpty(columns));
		} else {
			for (int i = 0; i < agentNodesTable.length; i++) {
				AnalyseActiviteResults.AgentNode agentNode = agentNodesTable[i];
				Agent agent = agentNode.getAgent();
				String nomprenom = agent.getNom() + " " + agent.getPrenom();
				// If reading the grade fails with a data-access or authorization error, the trace
				// is printed and the grade stays empty, so the agent is still listed.
				String grade = "";
				try {
					grade = agent.getGrade().getLibelle();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}

				AnalyseActiviteResults.Record[] recordTableAgent = agentNode.records();
				// An agent with no records adds no row. For an agent with three records, three
				// rows are added; only the first carries the name and grade, and the next two have
				// empty strings there, which groups the lines under one heading.
				for (int j = 0; j < recordTableAgent.length; j++) {
					
					AnalyseActiviteResults.Record record = recordTableAgent[j];
					
					String nomprenomprint = j == 0 ? nomprenom : "";
					String gradeprint = j == 0 ? grade : "";
					String[] values = new String[] {
							nomprenomprint,
							gradeprint,
							record.getKey(), 
							record.getLabel(), 
							record.getStringValue()};
					
					document.addRow(table, columns, values);
				}
			}
		}
	}

	protected String getDocumentTemplateKey() {
		return "AnalyseActivite";
	}

	

}
