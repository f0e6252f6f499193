package com.telroren.logipol.module.impression.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.module.impression.setting.ListeConfig;

/**
 * Fournit le document d'impression d'une liste
 */
public class ListeDocumentProvider extends AbstractDocumentProvider {

	private ListeConfig config;

	public ListeDocumentProvider(IContext context, ListeConfig cfg) {
		super(context);
		this.config = cfg;
	}

	/**
	 * Builds the list as a table markup string and substitutes it for the LISTE tag, after setting
	 * the TITRE tag.
	 */
	protected void fillDocument(Document document, IProgressMonitor monitor)
			throws ImpressionException {
		document.replaceTag("TITRE", config.getTitre());

		String[][] data = config.getDonnees(); // le contenu du tableau
		String[] col = config.getColonnes(); // les colonnes du tableau
		int[] colSize = config.getTaillesColonnes(); // les tailles en % des colonnes
		String[] cellFormat = config.getFormats(); // les formats des colonnes

		// tailles des cols
		String colWidth = ""; 
		// Data, sizes and formats are all indexed by the number of column headers, so every row
		// must have at least that many cells.
		for(int i=0; i<col.length; i++) {
			colWidth += colSize[i] + ",";
		}
		// Trims the trailing comma, e.g. sizes 50,25,25 give "50,25,25"; with zero columns this
		// would throw since the string is empty.
		colWidth = colWidth.substring(0, colWidth.length() - 1); // supprime la dernière virgule

		String content = "<table width=\"100\" columns=\"" + col.length + "\" border=\"1\" padding=\"1\" widths=\"" + colWidth + "\">";
		content += "<row bold=\"yes\" size=\"10\">"; // 10pts gros

		for (int i = 0; i < col.length; i++) {
			content += "<cell align=\"center\" bold=\"yes\">" + escape(col[i])
					+ "</cell>";
		}

		content += "</row>";

		// Every data row uses the same bold 10pt style as the header row; cell values are inserted
		// with markup characters escaped.
		for (int i = 0; i < data.length; i++) {
			content += "<row bold=\"yes\" size=\"10\">";

			for (int j = 0; j < col.length; j++) {
				content += "<cell align=\"" + cellFormat[j] + "\">" + escape(data[i][j]) + "</cell>";
			}

			content += "</row>";
		}

		content += "</table>";
		document.replaceTag("LISTE", content);
	}

	private static String escape(String value) {
		String s = String.valueOf(value);
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	protected String getDocumentTemplateKey() {
		return "ListeGenerique";
	}

}
