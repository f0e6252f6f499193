/*
 * Renders a planning as an in-memory PDF with iText. The output is a grid with a name column, one
 * row per owner node and one column per requested day. The constructor splits the planning's
 * owners into agents without a brigade and, when a brigade filter is set, one flat list per
 * brigade. process builds the legend from the agents' activity types, opens the document and
 * builds the shared header table. It then fills that table once for the agents and once per
 * brigade, each brigade on a new page. An inner page-event class draws the legend, the page number
 * and a title read from sTypePlanning as each page ends.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.module.planning.Planning;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.TaskList;
import com.telroren.logipol.module.planning.TaskOwnerNode;
import com.telroren.logipol.module.planning.util.DateRange;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class PrintPlanningPdf {

	public static final int ALL = 0;

	private Planning planning;

	/**
	 * Agent nodes that belong to no brigade, taken from the last owner returned by extractOwners;
	 * only these feed the legend.
	 */
	private List listAgents;

	/**
	 * One flat list per selected brigade: the brigade node first, then each crew node followed by
	 * its agents, in tree order.
	 */
	private List listBrigades;

	/**
	 * One table column per date, in the given order; each date is also passed to extractList for
	 * every row.
	 */
	private Date[] days;

	private PrintPlanningConfig config;

	/**
	 * Collects error messages, each prefixed by a newline; process prints them to standard output
	 * when this is not empty.
	 */
	private String sError = "";

	/**
	 * Title suffix printed by the page event as each page ends, so it must hold the current
	 * section's name at that moment.
	 */
	private String sTypePlanning = "Agents";

	/**
	 * Receives the whole PDF through a buffered stream; process returns its bytes once the
	 * document is closed.
	 */
	private ByteArrayOutputStream byteArrays;

	private PdfWriter writer;

	private Document pdf;

	private Font planningAgentFont;

	private Font planningAnnotationFont;

	private Font multiPlanningAnnotationFont;

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) gives "Di" and Saturday (7) gives
	 * "Sa".
	 */
	private String[] dayOfWeekStr = { "Di", "Lu", "Ma", "Me", "Je", "Ve",
			"Sa" };

	/**
	 * Used as a set: each activity type is both key and value, so repeats collapse through the
	 * type's equals and hashCode.
	 */
	private Map legendeMap = new HashMap();

	/**
	 * Built by getLegende before startDocument, which needs its height to place the footer and the
	 * bottom margin.
	 */
	private PdfPTable legende;

	/**
	 * Shared grid: its header row repeats on every page, and its body rows are cleared and
	 * refilled for each brigade.
	 */
	private PdfPTable currentTable;

	/**
	 * Lower-left x and top y where the page event writes the legend; both are set in
	 * startDocument.
	 */
	private float xFooter;

	private float yFooter;

	/**
	 * Fixed height in points of each grid row; days with several tasks split it evenly.
	 */
	private float hauteurCellulePlanning;

	PrintPlanningPdf(Planning data, Date[] dates, PrintPlanningConfig config) {

		this.planning = data;
		this.days = dates;
		this.config = config;

		// Recuperation de la liste de TaskOwnerNode
		try {
			// The last entry holds the agents without brigade; every earlier entry is a brigade
			// node whose root object is a Brigade.
			List list = planning.extractOwners();
			// La derniere entrée contient les agents SANS brigade
			listAgents = new ArrayList();
			listBrigades = new ArrayList();
			TaskOwnerNode agentNode = (TaskOwnerNode) list.get(list.size() - 1);
			List agentList = agentNode.getNodeChildren();
			listAgents.addAll(agentList);

			// Without a brigade filter no brigade lists are built; "*" selects every brigade,
			// otherwise only the brigade whose id equals the filter.
			if (config.idBrigade != null) {
				for (int i = 0; i < list.size() - 1; i++) {
					TaskOwnerNode brigadeNode = (TaskOwnerNode) list.get(i);
					BrigadeOID brigadeOID = (BrigadeOID) ((Brigade) brigadeNode
							.getRootObject()).getOID();
					if (config.idBrigade.equals("*")
							|| config.idBrigade.equals(brigadeOID
									.getIdBrigade())) {
						// Flattening the brigade, crew and agent levels into one list lets process
						// emit them as consecutive rows, e.g. brigade B, crew E1, agents A1 and
						// A2, crew E2, agent A3.
						List liste = new ArrayList();
						listBrigades.add(liste);
						liste.add(brigadeNode);
						List equiList = brigadeNode.getNodeChildren();
						for (int j = 0; j < equiList.size(); j++) {

							TaskOwnerNode equipageNode = (TaskOwnerNode) equiList
									.get(j);
							liste.add(equipageNode);

							List agents = equipageNode.getNodeChildren();
							for (int k = 0; k < agents.size(); k++) {
								liste.add(agents.get(k));
							}
						}
					}
				}
			} // FIN idBrigade != null

		} catch (PlanningException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Must run after getLegende, since the legend's height sets the bottom margin, and before
	 * preparePlanningHeader, which needs the writer and the page size.
	 */
	private void startDocument() throws DocumentException, IOException {

		DateRange range = planning.getCurrentRange();
		Date dateDebut = range.getFrom();
		Date dateFin = range.getTo();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		planningAgentFont = new Font(Font.HELVETICA, 9, Font.BOLD);
		planningAnnotationFont = new Font(Font.HELVETICA, 6, Font.NORMAL);
		multiPlanningAnnotationFont = new Font(Font.HELVETICA, 4, Font.NORMAL);
		hauteurCellulePlanning = 20F;

		pdf = new Document();
		byteArrays = new ByteArrayOutputStream();

		BufferedOutputStream out = new BufferedOutputStream(byteArrays);

		writer = PdfWriter.getInstance(pdf, out);
		// A4 is kept whenever tailleFeuille names none of A3 to A0; "paysage" then rotates the
		// chosen size to landscape.
		Rectangle rectangle = PageSize.A4;
		if (config.tailleFeuille.equals("A3")) {
			rectangle = PageSize.A3;
		} else if (config.tailleFeuille.equals("A2")) {
			rectangle = PageSize.A2;
		} else if (config.tailleFeuille.equals("A1")) {
			rectangle = PageSize.A1;
		} else if (config.tailleFeuille.equals("A0")) {
			rectangle = PageSize.A0;
		}
		if ("paysage".equals(config.orientation)) {
			rectangle = rectangle.rotate();
		}
		pdf.setPageSize(rectangle);
		pdf.addTitle("Planning Logipol V4+");
		pdf.addCreator("Logipol+ V4");
		pdf.addAuthor("Exemple Soft (c)2009");
		pdf.addSubject("Planning pour la période du "
				+ sdf.format(dateDebut) + " au " + sdf.format(dateFin));
		pdf.addKeywords("planning,logipol,agent");

		// The legend needs a total width before getTotalHeight can lay it out and measure it.
		legende.setTotalWidth(rectangle.getWidth() - pdf.leftMargin()
				- pdf.rightMargin());
		// Example: with a bottom margin of 36 and a legend 40 high, yFooter is 96 and the new
		// bottom margin is 106. The grid then stops 10 points above the legend's top, and
		// writeSelectedRows draws the legend downward from yFooter.
		float height = legende.getTotalHeight();
		// Definition du pied de page
		xFooter = pdf.leftMargin();
		// yFooter = bottomMargin + la hauteur de la légende + un peu de marge
		yFooter = pdf.bottomMargin() + height + 20;
		// ajuste les marges du document pour tenir compte de la legende + une
		// marge
		pdf.setMargins(pdf.leftMargin(), pdf.rightMargin(), pdf.topMargin(),
				yFooter + 10.0f);
		// The page event is registered before open so that onOpenDocument runs and creates the
		// font used for page numbers and titles.
		MyPageEvent event = new MyPageEvent();
		writer.setPageEvent(event);

		Paragraph p = new Paragraph();
		p.add(new Phrase("Planning du " + sdf.format(dateDebut) + " au "
				+ sdf.format(dateFin)));
		// Set before open so the header also appears on the first page; false leaves it without a
		// page number.
		HeaderFooter header = new HeaderFooter(p, false);
		pdf.setHeader(header);

		pdf.open();
	}

	private void endDocument() {
		pdf.close();
	}

	private void newPage() {
		pdf.newPage();
	}

	/*
	 * ====================================================================
	 * 
	 * M E T H O D E S P U B L I Q U E S
	 * 
	 * ====================================================================
	 */

	public byte[] process(IProgressMonitor monitor) throws IOException {

		// Order matters: legend, then document, then header table, since each step reads what the
		// previous one set. A DocumentException is only printed, and the document is still closed
		// and its bytes returned.
		try {

			// Calcul la légende
			legende = getLegende(monitor);
			startDocument();
			preparePlanningHeader();

			// impression des agents
			if (config.impressionAgents) {
				// All agent rows go into the table before it is added once, so iText splits it
				// across pages and repeats the header row.
				monitor.beginTask("Traitements des agents ", listAgents.size());
				sTypePlanning = "Agents";
				for (int i = 0; i < listAgents.size(); i++) {
					TaskOwnerNode node = (TaskOwnerNode) listAgents.get(i);
					ajouteLigne(node);
					// Incrémente le monitor.
					monitor.subTask("Agent (" + i + "/" + listAgents.size() + ")");

				}
				pdf.add(currentTable);
			}

			// Traitement de chaque brigade
			for (int i = 0; i < listBrigades.size(); i++) {
				// The new page comes before sTypePlanning changes because the page event reads it
				// as the previous page ends, so that page keeps the previous section's title.
				newPage();
				List liste = (List) listBrigades.get(i);
				String nom = ((TaskOwnerNode) liste.get(0)).getLabel();
				sTypePlanning = "\"" + nom + "\"";
				// Clears the previous section's rows but keeps the header row. Index 0 of the list
				// is the brigade, used only for the title, so rows start at 1.
				currentTable.deleteBodyRows();
				for (int k = 1; k < liste.size(); k++) {
					TaskOwnerNode node = (TaskOwnerNode) liste.get(k);
					ajouteLigne(node);
					monitor.subTask(nom + " (" + k + "/" + liste.size() + ")");
				}
				pdf.add(currentTable);
			}

		} catch (DocumentException e) {
			e.printStackTrace();
		}

		// Closing the document writes the rest of the PDF into byteArrays, so the bytes are read
		// only afterwards.
		endDocument();

		byte[] data = null;
		try {
			byteArrays.flush();
			data = byteArrays.toByteArray();
			byteArrays.close();
		} catch (IOException e) {
			sError += "\n" + e.getLocalizedMessage();
		}

		// Collected errors are printed, and data is still returned; it is null only if flushing
		// failed before the bytes were read.
		if (!"".equals(sError)) {
			System.out.println("---> Erreur dans : PrintPlanningPdf.process()");
			System.out.println(sError);
		}

		return data;
	}

	/**
	 * Créé le header du planning et la table
	 * 
	 * @throws DocumentException
	 */
	private void preparePlanningHeader() throws DocumentException {
		Color color = Color.LIGHT_GRAY;
		int taille = days.length + 1;
		currentTable = new PdfPTable(taille);

		// Marking the first row as a header makes iText repeat it on each page the table spans.
		currentTable.setHeaderRows(1);
		currentTable.setWidthPercentage(100);
		Rectangle pageSize = pdf.getPageSize();
		// Widths are percentages: the name column keeps 160*100/page width and the days share the
		// rest. For example, on portrait A4 (595 wide) with 7 days the name column gets about 26.9
		// and each day about 10.4.
		float widthPeriodCell = (100 - 160 * 100 / pageSize.getWidth())
				/ (float) (taille - 1);
		float[] widths = new float[taille];
		widths[0] = 100 - (widthPeriodCell * (taille - 1));
		for (int i = 1; i < taille; i++) {
			widths[i] = widthPeriodCell;
		}

		currentTable.setWidths(widths);
		//
		// Premiere cellule
		//
		Chunk chunk = new Chunk("Agents");
		Phrase phrase = new Phrase(chunk);
		PdfPCell cell = new PdfPCell(phrase);

		cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		cell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
		cell.setBackgroundColor(color);
		currentTable.addCell(cell);

		Calendar cal = Calendar.getInstance();
		// Traitement de chaque jour

		for (int i = 0; i < days.length; i++) {
			try {
				cal.setTime(days[i]);
				StringBuffer date = new StringBuffer();
				// The label is day/month then the weekday, e.g. 5 March on a Thursday gives "5/3
				// Je"; MONTH is zero-based, hence the +1.
				date.append(cal.get(Calendar.DATE));
				date.append('/');
				date.append(cal.get(Calendar.MONTH) + 1);
				date.append(' ');
				date.append(dayOfWeekStr[cal.get(Calendar.DAY_OF_WEEK) - 1]);
				// Drawn as an image rotated 60 degrees so the narrow day columns can hold it; a
				// DocumentException falls back to an "X" cell.
				Image textImage = getVerticalTextAsImage(date.toString(), 60);
				// true scales the image to fit the cell.
				cell = new PdfPCell(textImage, true);
			} catch (DocumentException e) {
				e.printStackTrace();
				cell = new PdfPCell(new Phrase("X"));
				cell.setBackgroundColor(Color.RED);
			}

			cell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			currentTable.addCell(cell);

		}

	}

	private Image getVerticalTextAsImage(String text, float degree)
			throws DocumentException {
		// The 20x20 size is provisional; setTemplateWithText resizes the template to fit the text.
		PdfTemplate t = writer.getDirectContent().createTemplate(20, 20);
		setTemplateWithText(t, text);
		Image textImage = Image.getInstance(t);
		textImage.setRotationDegrees(degree);
		return textImage;
	}

	/**
	 * Writes the text in 10-point Helvetica with its baseline 2 points up, then sets the template
	 * to the text's width and 12 points of height so the image wraps only the text. A font
	 * IOException is printed and nothing is drawn.
	 */
	private void setTemplateWithText(PdfTemplate t, String text)
			throws DocumentException {
		try {
			float fontSize = 10.0f;
			BaseFont helv = BaseFont.createFont(BaseFont.HELVETICA,
					"winansi", false);
			float textBase = 2;
			float width = helv.getWidthPoint(text, fontSize);
			t.beginText();
			t.setFontAndSize(helv, fontSize);
			t.setTextMatrix(0, 2);
			t.showText(text);
			t.endText();
			t.setWidth(width);
			t.setHeight(fontSize + textBase);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one grid row for node: a name cell, then one cell per day. Brigade rows are red and
	 * crew rows light grey with centred names, and these colours also fill the node's empty days.
	 * Agent names get a leading space and a white background.
	 */
	private void ajouteLigne(TaskOwnerNode node) throws BadElementException {
		String agentnom = "";
		boolean isCentre = false;
		Color color = Color.WHITE;
		if (node.getRootObject() instanceof Brigade) {
			agentnom = node.getLabel();
			color = Color.RED;
		} else if (node.getRootObject() instanceof Equipage) {
			agentnom = node.getLabel();
			color = new Color(240, 240, 240);
			isCentre = true;
		} else {
			agentnom = " " + node.getLabel();
		}

		Chunk chunk = new Chunk(agentnom, planningAgentFont);
		Phrase phrase = new Phrase(chunk);
		PdfPCell cell = new PdfPCell(phrase);

		cell.setUseAscender(false);
		cell.setUseDescender(false);
		if (isCentre) {
			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
		}
		cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
		// The fixed height keeps every row at hauteurCellulePlanning whatever the text.
		cell.setFixedHeight(hauteurCellulePlanning);
		cell.setBackgroundColor(color);
		currentTable.addCell(cell);

		// Traitement de chaque jour
		Calendar cal = Calendar.getInstance();
		currentTable.getDefaultCell().setHorizontalAlignment(
				Rectangle.ALIGN_CENTER);
		currentTable.getDefaultCell().setVerticalAlignment(
				Rectangle.ALIGN_MIDDLE);
		currentTable.getDefaultCell().setFixedHeight(hauteurCellulePlanning);
		for (int i = 0; i < days.length; i++) {
			try {
				cal.setTime(days[i]);
				TaskList liste = planning.extractList(node, days[i]);

				// 1 element: on colorie la cellule
				if (liste.getTaskCount() == 1) {
					// A single task fills the cell with its type's colour and abbreviation; a task
					// with no type shows gray with "[ERR]".
					String abreviation = "";
					PlaActiviteType type = liste.getTaskAt(0).getType();
					Color couleurFond;
					if (type != null) {
						couleurFond = type.getCouleurTheme();
						abreviation = type.getAbreviation();
					} else {
						couleurFond = Color.GRAY;
						abreviation = "[ERR]";
					}
					Chunk ch = new Chunk(abreviation, planningAnnotationFont);
					Phrase phrase2 = new Phrase(ch);

					cell = new PdfPCell(phrase2);
					cell.setBackgroundColor(couleurFond);
					cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
					cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
					currentTable.addCell(cell);
				} else if (liste.getTaskCount() == 0) {
					// No task gives a blank cell in the row's colour.
					cell = new PdfPCell();
					cell.setBackgroundColor(color);

					currentTable.addCell(cell);
				} else {

					// > 1 activité: on dessine une table à l'intérieur de la
					// cellule
					// Les cellules ne peuvent avoir de hauteur fixe au
					// demarrage
					// comme on ne peut pas déterminé à l'initialisation du
					// document (avant
					// l'ajout des premieres lignes) si il y a des cellules à
					// plusieurs actions, on prend le parti de
					// déterminer une hauteur fixe pour chaque cellule
					// subdivisée à partir de la hauteur d'une cellule simple
					PdfPTable subTable = new PdfPTable(1);
					subTable.setWidthPercentage(100);
					for (int j = 0; j < liste.getTaskCount(); j++) {
						String abreviation = "";
						Color couleurFond;
						PlaActiviteType type = liste.getTaskAt(j).getType();

						if (type != null) {
							couleurFond = type.getCouleurTheme();
							abreviation = type.getAbreviation();
						} else {
							couleurFond = Color.MAGENTA;
							abreviation = "[ERR]";
						}

						Chunk ch = new Chunk(abreviation,
								multiPlanningAnnotationFont);
						Phrase phrase2 = new Phrase(ch);

						cell = new PdfPCell(phrase2);
						// Each sub-cell gets an equal share of the row height, e.g. 3 tasks give
						// 20/3, about 6.67 points each, so the nested table stays within the row.
						cell
								.setFixedHeight(hauteurCellulePlanning
										/ liste.getTaskCount());
						cell.setBackgroundColor(couleurFond);
						cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
						cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
						subTable.addCell(cell);
					}
					PdfPCell wrapperCell = new PdfPCell();
					// Zero padding lets the nested table fill the whole day cell.
					wrapperCell.setPadding(0);
					wrapperCell.addElement(subTable);
					currentTable.addCell(wrapperCell);
				}
			} catch (PlanningException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a one-row table with one cell per distinct activity type found in the agents' days,
	 * skipping white types. With nothing to show it returns an empty one-column table, so
	 * startDocument still gets a height.
	 */
	private PdfPTable getLegende(IProgressMonitor monitor)
			throws DocumentException {

		// Creation de la table
		monitor.subTask("Calcul de la légende");
		remplisLegende(listAgents);

		if (legendeMap.size() == 0) {

			return new PdfPTable(1);
		}

		// There is one column per distinct type that is shown, so the whole legend is a single row.
		int nbColonnes = 0;
		Iterator itCompte = legendeMap.values().iterator();
		while (itCompte.hasNext()) {
			PlaActiviteType t = (PlaActiviteType) itCompte.next();
			// Counts with the same filter as the loop below, so the number of cells equals the
			// column count and the single row is complete.
			if (t != null && t.getCouleurTheme() != Color.WHITE)
				nbColonnes++;
		}
		if (nbColonnes == 0) {
			return new PdfPTable(1);
		}
		PdfPTable table = new PdfPTable(nbColonnes);
		table.setWidthPercentage(90);

		Font fontAbreviation = new Font(Font.HELVETICA, 10, Font.BOLDITALIC);
		Font fontLibelle = new Font(Font.HELVETICA, 8, Font.NORMAL);

		// Columns follow HashMap iteration order, not the order in which types were found.
		Iterator it = legendeMap.values().iterator();
		Phrase phrase;
		PdfPCell cell;
		Chunk separator;
		Color couleurFond = Color.WHITE;
		while (it.hasNext()) {

			PlaActiviteType type = (PlaActiviteType) it.next();
			if (type == null)
				continue;

			couleurFond = type.getCouleurTheme();
			if (couleurFond == Color.WHITE)
				continue;

			Chunk ch = new Chunk(type.getAbreviation(), fontAbreviation);
			String s = " (" + type.getLibelle() + ")";
			Chunk libelle = new Chunk(s, fontLibelle);

			// Horaires
			String horaireDebut = formatHeure(type.getDebut().getHour()) + ":"
					+ formatHeure(type.getDebut().getMinute());
			String horaireFin = formatHeure(type.getFin().getHour()) + ":"
					+ formatHeure(type.getFin().getMinute());

			// Times come out as HH:MM, e.g. 7h05 to 13h30 gives "07:05 - 13:30".
			Chunk horaires = new Chunk(horaireDebut + " - " + horaireFin,
					fontLibelle);
			// Leading of 2 points; the cell shows the abbreviation, the label in brackets and the
			// times on three lines.
			phrase = new Phrase(2f);
			phrase.add(ch);
			phrase.add(separator = Chunk.NEWLINE);
			phrase.add(libelle);
			phrase.add(separator);

			phrase.add(horaires);

			cell = new PdfPCell(phrase);
			cell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
			cell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
			cell.setBackgroundColor(couleurFond);
			table.addCell(cell);

		}
		return table;
	}

	/**
	 * Collects every non-null type of every task of each node on each day; a PlanningException for
	 * one day is printed and that day is skipped.
	 */
	private void remplisLegende(List list) {

		Calendar cal = Calendar.getInstance();
		for (int i = 0; i < list.size(); i++) {
			TaskOwnerNode node = (TaskOwnerNode) list.get(i);

			// Traitement de chaque jour
			for (int j = 0; j < days.length; j++) {
				try {
					cal.setTime(days[j]);
					TaskList liste = planning.extractList(node, days[j]);
					if (liste.getTaskCount() != 0) {
						for (int k = 0; k < liste.getTaskCount(); k++) {
							PlaActiviteType type = liste.getTaskAt(k).getType();
							if (type != null) {
								// un type déjà présent n'est gardé qu'une fois
								legendeMap.put(type, type);
							}
						} // FIN for_k

					} // FIN if activites != 0
				} catch (PlanningException e) {
					e.printStackTrace();
				}
			} // FIN for_j
		} // FIN for_i
	}

	/**
	 * Left-pads to two digits by keeping the last two characters, e.g. 7 gives "007" and then
	 * "07"; values of 100 or more lose their leading digits.
	 */
	private String formatHeure(int valeur) {
		String s = "00" + valeur;
		return s.substring(s.length() - 2);
	}

	/*
	 * +++++++++++++++++++++++++++++ CLASSE MyPageEvent
	 * +++++++++++++++++++++++++++++
	 */
	private class MyPageEvent extends PdfPageEventHelper {
		public PdfTemplate tpl;

		/**
		 * Helvetica with CP1252 encoding, created when the document opens and used for page
		 * numbers and titles.
		 */
		public BaseFont helv;

		public void onOpenDocument(PdfWriter writer, Document document) {
			try {
				tpl = writer.getDirectContent().createTemplate(100, 100);
				tpl.setBoundingBox(new Rectangle(-20, -20, 100, 100));
				helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,
						false);
			} catch (DocumentException de) {
				de.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

		/**
		 * Runs as each page ends. It draws the legend at the footer spot, "Page N" just above the
		 * top margin near the right edge, and the centred title at the top margin. Any exception
		 * is printed so the page is still written.
		 */
		public void onEndPage(PdfWriter writer, Document document) {
			try {

				// Impression de la légende
				Rectangle pageSize = document.getPageSize();
				if (legende != null) {
					// Reset to the current page's content width before drawing, since page sizes
					// may differ.
					legende
							.setTotalWidth(pageSize.getWidth()
									- document.leftMargin()
									- document.rightMargin());
					// Rows 0 to -1 means all rows; the y given is the legend's top edge.
					legende.writeSelectedRows(0, -1, xFooter, yFooter, writer
							.getDirectContent());
				}

				// Impression des numeros de pages
				PdfContentByte cb = writer.getDirectContent();
				cb.saveState();
				String text = "Page " + writer.getPageNumber();
				float textSize = helv.getWidthPoint(text, 8);
				float textBase = document.top() + 2;
				cb.beginText();
				cb.setFontAndSize(helv, 8);
				cb.setTextMatrix(document.right() - 20, textBase);
				cb.showText(text);
				cb.endText();

				cb.addTemplate(tpl, document.right() + textSize, textBase);

				// Impression du titre de la page (nom de la brigade)
				String titre = "Planning " + sTypePlanning;
				textSize = helv.getWidthPoint(titre, 12);
				textBase = document.top();
				cb.beginText();
				cb.setFontAndSize(helv, 12);
				// Centred by starting at half of left plus right minus the title's width.
				cb
						.setTextMatrix(
								(document.left() + document.right() - textSize) / 2,
								textBase);
				cb.showText(titre);
				cb.endText();
				cb.addTemplate(tpl, 0, textBase);
				cb.restoreState();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
