package com.telroren.logipol.module.statistique;

import com.telroren.chart.TelrorenChart;
import com.telroren.chart.TelrorenChartPanel;
import com.telroren.chart.ChartDataset;
import com.telroren.chart.SimpleTelrorenChart;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IProduct;
import com.telroren.logipol.core.util.IPropertiesProvider;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.PseudoQuery;
import com.telroren.logipol.model.Query;
import com.telroren.logipol.model.ResultSetPseudoQuery;
import com.telroren.logipol.model.ResultSetPseudoQueryItem;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.table.AbstractTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Modèle permettant de réaliser des statistiques tel que prévus par les besoins Métiers
 * 
 */
public class ModuleStatistique extends DefaultModule implements IContextualizable, IInitializable
{
	// Les différentes type de requêtes
	private static final int MONTH_REPRESENTATION = 1;
	private static final int WEEK_REPRESENTATION = 3;
	private static final int FREE_REPRESENTATION = 1000;
	// Les dimensions de l'image.
	public static final int H_IMAGE_SIZE = 600;
	public static final int W_IMAGE_SIZE = 400;

	protected static final String MODULE_ID = "Statistique";

	/** Les données pour créer les tableaux et les graphiques */
	private InternalGraph currentsResultset;

	/** Le type de graphique à tracer */
	private int graphicType = TelrorenChart.LINE_CHART;

	/** Le graphique sera représenté en 3D */
	private boolean chart3D = true;

	/** Référence de l'analyse à effectuer */
	private Analyse m_analyse;

	/** Indique le type de la représentation de la requêtes */
	private int typeRepresentation = MONTH_REPRESENTATION;

	/** XLabel donné par l'utilisateur */
	private String xLabel;

	public String getModuleID()
	{
		return MODULE_ID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.util.IInitializable#initialize(java.util.Map)
	 */
	public void initialize(Map map)
	{
	}

	public BusinessObjectManager getBOManager()
	{
		Class boManagerClass = null;
		// The local is always null at this point, so the class is looked up again on every call;
		// the context is keyed by the BusinessObjectManager Class object.
		return (BusinessObjectManager) m_context.get(boManagerClass == null ? (boManagerClass = ModuleStatistique.classForName("com.telroren.logipol.model.BusinessObjectManager")) : boManagerClass);
	}

	/**
	 * Recherche les agents de police. Le poste en paramètre n'est pas utilisé : tous les agents sont remontés.
	 * 
	 * @param poste
	 *            le poste de destination
	 * @return une liste d'agent
	 * @throws StatistiqueException
	 */
	public List getAgents(Poste poste) throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			// The poste argument is ignored; every agent is returned.
			retour = getBOManager().getAgentAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Recherche la liste des communes référencées dans la base de données de logipol
	 * 
	 * @return une liste de ville
	 * @throws StatistiqueException
	 */
	public List getVille() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getVilleAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Recherche la liste des secteurs référencées dans la base de données de logipol.
	 * 
	 * @return liste de secteur
	 * @throws StatistiqueException
	 */
	public List getSecteurs() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getSecteurAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Retourne la liste des rues de toutes les communes
	 * 
	 * @return liste de rue
	 * @throws StatistiqueException
	 */
	public List getRue() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getRueAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Recherche la liste des natures d'infractions
	 * 
	 * @return une liste de nature d'infractions
	 * @throws StatistiqueException
	 */
	public List getNatinf() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getNatureInfractionsAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Recherche les origines pour la main courante
	 * 
	 * @return retour une liste d'origine
	 * @throws StatistiqueException
	 */
	public List getOrigineMC() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getOrigineMainCouranteAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Retourne la liste des couleurs existantes dans la base de données logipol
	 * 
	 * @return une liste de couleur
	 * @throws StatistiqueException
	 */
	public List getTaCouleurs() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getTaCouleurAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Retourne la liste des services existants dans la base logipol
	 * 
	 * @return une liste de service
	 * @throws StatistiqueException
	 */
	public List getTaServices() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getServiceAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Retourne la liste des type de cas
	 * 
	 * @return une liste de type de cas
	 * @throws StatistiqueException
	 */
	public List getTaCas() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			// Type-of-case entries are read through the tarif accessor.
			retour = getBOManager().getTaTarifAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Retourne la liste des natures de faits main courante
	 * 
	 * @return une liste
	 * @throws StatistiqueException
	 *             exception remontée en cas de problème
	 */
	public List getNatureMC() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getNatureFaitsAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Retourne la liste, sans doublons, des unités de compte des natures de faits main courante
	 * 
	 * @return une liste
	 * @throws StatistiqueException
	 *             exception remontée en cas de problème
	 */
	public List getNatureMCCategorie() throws StatistiqueException
	{
		List liste = getNatureMC();
		List retour = new ArrayList();

		for(Iterator i = liste.iterator() ; i.hasNext() ; )
		{
			NatureFaits nf = (NatureFaits) i.next();
			String cat = nf.getUniteCompte();
			// A linear search keeps the first-seen order; a null unit of account is added once
			// like any other value.
			if(!retour.contains(cat))
				retour.add(cat);
		}
		return retour;
	}

	/**
	 * Retourne la liste des type d'habitation
	 * 
	 * @return une liste
	 * @throws StatistiqueException
	 *             exception remontée en cas de problème
	 */
	public List getTypeHabitation() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getTypeHabitationAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Retourne la liste des types de PV
	 * 
	 * @return une liste
	 * @throws StatistiqueException
	 */
	public List getTypePV() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getRegistrePvAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Retourner la liste des fourrières de la base logipol
	 * 
	 * @return une liste de fourrière
	 * @throws StatistiqueException
	 */
	public List getFourrieres() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getFourrieresAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Execution d'une requête. Utilise les parameters nécessaires fournis par l'utilisateur
	 * 
	 * @param m_analyse
	 *            l'analyse à effectuer
	 * @param parameter
	 *            les différents paramètres fournis par l'utilisateur
	 */
	public void executeQuery(Analyse m_analyse, AnalyseParameter parameter) throws StatistiqueException
	{
		this.m_analyse = m_analyse;
		List listResultset = new ArrayList();

		// Création de la requête dans la bon dialecte et initialisation de la collection
		Query query = getBOManager().createQuery();
		PseudoQuery requetePrecommencee = new PseudoQuery();

		try
		{
			int dialecte = query.getDbType();
			// Reset on each call so a previous "date" request does not leave the free axis in
			// place for a monthly query.
			typeRepresentation = MONTH_REPRESENTATION;
			if(parameter.type.equals("date"))
				typeRepresentation = FREE_REPRESENTATION;

			xLabel = parameter.legend;

			// Pour chaque série, extraction des données
			for(int i = 0 ; i < this.m_analyse.getSeries().size() ; i++)
			{
				Serie serie = this.m_analyse.getSerie(i);

				if(!serie.isActive())
					continue;

				// Création de la requête paramétrée correspondant
				String sql = this.m_analyse.getSqlForSerie(i, dialecte, false, parameter);

				// On incère les paramètres (voir le ParametersSolver pour les détails)
				ParametersSolver solver = new ParametersSolver();
				solver.load(serie, sql, dialecte, parameter);

				// A single series can yield several result sets, one per parameter combination the
				// solver produces; each becomes its own column and chart curve.
				while(solver.hasMore())
				{
					// L'execution de la requête
					requetePrecommencee.setSql(solver.getSql());

					InternalResultet ir = new InternalResultet();
					listResultset.add(ir);
					ir.resultset = query.submitQuery(requetePrecommencee);
					ir.title = serie.getTitle();
					// The solver legend is appended only when non-empty, so the titles of curves
					// coming from the same series stay distinct.
					if(!solver.getLegend().equals(""))
						ir.title = ir.title + "-" + solver.getLegend();
					ir.serie = serie;
				}
			}

			// Runs only if every query succeeded; a data access or authorization failure is
			// reported to the caller as a StatistiqueException.
			normalize(listResultset);

		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
	}

	/**
	 * <p>
	 * Ajoute des données dans les résultats de requête afin :
	 * <ul>
	 * <li>que chaque série de donnée ait le même nombre d'entrées
	 * <li>que ces entrées soient alignées sur chaque série (premier jour contre premier jour de l'autre série)
	 * </ul>
	 * </p>
	 */
	private void normalize(List resultsets)
	{
		currentsResultset = new InternalGraph();
		// Analyses of type 100 take the month or week axis; any other type, like the free
		// representation, takes its axis from the labels the queries returned.
		if(m_analyse.getType() == Analyse.TEMPORELLE && typeRepresentation == MONTH_REPRESENTATION)
			currentsResultset.label = ChartDataset.MOIS_CHIFFRE;
		else
		if(m_analyse.getType() == Analyse.TEMPORELLE && typeRepresentation == WEEK_REPRESENTATION)
			currentsResultset.label = ChartDataset.JOUR_LETTRE;
		else
		{ // Libre
			// Labels are gathered in a TreeSet so every series shares one sorted,
			// duplicate-free axis; ordering is by string comparison, so "10" sorts before "9"
			// unless the labels are zero-padded.
			TreeSet lsSet = new TreeSet();
			for(int i = 0 ; i < resultsets.size() ; i++)
			{
				InternalResultet ir = (InternalResultet) resultsets.get(i);
				List lsPQ = ir.resultset.getItems();
				for(int j = 0 ; j < lsPQ.size() ; j++)
				{
					ResultSetPseudoQueryItem item = (ResultSetPseudoQueryItem) lsPQ.get(j);
					// A row whose label column is null is counted under an empty label.
					lsSet.add(item.getLabel() != null ? item.getLabel() : "");
				}
			}

			// Conversion du set en liste
			currentsResultset.label = new String[lsSet.size()];
			int l = 0;
			for(Iterator i = lsSet.iterator() ; i.hasNext() ; )
				currentsResultset.label[l++] = (String) i.next();
		}

		// Enregistre l'ensemble des données récupérées pour l'affichage graphique
		currentsResultset.resultsets = resultsets;

		/*
		 * Conctruit les résultat, c'est à dire les données servant à la représentation graphique
		 */
		int lengthData = currentsResultset.label.length;
		for(int k = 0 ; k < currentsResultset.resultsets.size() ; k++)
		{
			InternalResultet ir = (InternalResultet) currentsResultset.resultsets.get(k);
			// Every series gets an array of the same length as the shared axis, with zero for any
			// label the series has no row for. Example: axis {A,B,C} and a series returning only
			// C=4 gives data {0,0,4}.
			ir.data = new double[lengthData];

			List lsPQ = ir.resultset.getItems();
			for(int j = 0 ; j < lsPQ.size() ; j++)
			{
				ResultSetPseudoQueryItem item = (ResultSetPseudoQueryItem) lsPQ.get(j);
				// The cast requires each item value to be an Integer; any other numeric type
				// raises a ClassCastException here.
				Integer data = (Integer) item.getValue();
				for(int l = 0 ; l < lengthData ; l++)
					if(currentsResultset.label[l].equals(item.getLabel() != null ? item.getLabel() : ""))
					{
						ir.data[l] = data.doubleValue();
						break;
					}
			}
		}
	}

	/**
	 * Retourne un objet contenant le graphique construit à partir des données fournies par l'utilisateur
	 * 
	 * @return un objet contenant le graphique tracé
	 * @throws StatistiqueException
	 *             exception dans le cas où le tracé du graphique à échoué
	 */
	public TelrorenChartPanel getChartPanel() throws StatistiqueException
	{
		// Création d'un objet de représentation de série
		ChartDataset dataset = new ChartDataset();
		// This needs a prior executeQuery; before one, currentsResultset is null and this line
		// throws.
		dataset.setXLabel(currentsResultset.label);
		for(int i = 0 ; i < currentsResultset.resultsets.size() ; i++)
		{
			InternalResultet ir = (InternalResultet) currentsResultset.resultsets.get(i);
			dataset.addDataset(ir.title, ir.data);
		}
		// Création du chart en fonction de ce qui est demandé
		SimpleTelrorenChart chart = new SimpleTelrorenChart(graphicType);
		chart.set3D(chart3D);
		chart.setTitle(m_analyse.getTitle());
		// A label given by the user in the parameters takes precedence over the analysis default,
		// here and in the table's first column.
		if(xLabel != null)
			chart.setXLabel(xLabel);
		else
			chart.setXLabel(m_analyse.getXLabel());
		chart.setYLabel(m_analyse.getYLabel());

		// On construit le panel
		return chart.getChartPanel(dataset);
	}

	/**
	 * Sélection du type de graphique
	 * 
	 * @param val
	 *            l'index du type de graphique
	 */
	public void setChartType(int val)
	{
		graphicType = val;
	}

	/**
	 * Retourne la tableau de donnée utilisée pour la construction du graphique
	 * 
	 * @return le tableau de données
	 * @throws StatistiqueException
	 */
	public JComponent getSpreadSheet() throws StatistiqueException
	{
		LogipolTable sheet = new LogipolTable();
		TableModelStatistique model = new TableModelStatistique(currentsResultset);
		sheet.setModel(model);
		return sheet;
	}

	/**
	 * Met l'image dans le presse-papier
	 */
	public void setClipboard()
	{
		System.out.println("ModuleStatistique.setClipboard() debut");
		try
		{
			// H_IMAGE_SIZE (600) is passed first and W_IMAGE_SIZE (400) second, in the argument
			// order getImage expects.
			BufferedImage image = getChartPanel().getImage(H_IMAGE_SIZE, W_IMAGE_SIZE);
			ImageSelection is = new ImageSelection(image);
			// A null owner means no notification is received when another application replaces the
			// clipboard content.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(is, null);
		}
		catch(StatistiqueException e)
		{
			e.printStackTrace();
		}
		System.out.println("ModuleStatistique.setClipboard() fin");
	}

	/**
	 * Permet de basculer entre une représentation 2D et 3D du graphique
	 */
	public void toggle3D()
	{
		chart3D = !chart3D;
	}

	/**
	 * Pour exporter le tableau dans un fichier CSV (séparateur : point virgule)
	 * 
	 * @throws FileNotFoundException
	 */
	public void exportCSV(File fichier) throws FileNotFoundException
	{
		TableModelStatistique model = new TableModelStatistique(currentsResultset);
		FileOutputStream fos = new FileOutputStream(fichier);
		PrintStream ps = new PrintStream(fos);

		int rows = model.getRowCount();
		int cols = model.getColumnCount();

		// Only the header is quoted; data cells are written raw, so a label containing ';' shifts
		// the columns of its row.
		for(int l = 0 ; l < cols ; l++)
		{
			ps.print("\"" + model.getColumnName(l) + "\"");
			if(l != cols - 1)
				ps.print(";");
		}
		ps.println();

		for(int i = 0 ; i < rows ; i++)
		{
			for(int j = 0 ; j < cols ; j++)
			{
				ps.print(model.getValueAt(i, j));
				if(j != cols - 1)
					ps.print(";");
			}
			ps.println();
		}
		// The stream is closed only on the success path; an exception while writing leaves the
		// file open.
		ps.close();
	}

	/**
	 * classe permettant de transférer l'image vers le presse-papier du système
	 */
	public class ImageSelection implements Transferable
	{
		private Image image;

		public ImageSelection(Image image)
		{
			this.image = image;
		}

		// Returns supported flavors
		public DataFlavor[] getTransferDataFlavors()
		{
			return new DataFlavor[]{DataFlavor.imageFlavor};
		}

		// Returns true if flavor is supported
		public boolean isDataFlavorSupported(DataFlavor flavor)
		{
			return DataFlavor.imageFlavor.equals(flavor);
		}

		// Returns image
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
		{
			if(!DataFlavor.imageFlavor.equals(flavor))
			{
				throw new UnsupportedFlavorException(flavor);
			}
			return image;
		}
	}

	// ---------------------------------------------------------------
	// Classe servant d'enveloppe pour qu'ils n'y aient pas confusion
	// ---------------------------------------------------------------

	class InternalGraph
	{
		String[] label;
		List resultsets;
	}

	class TableModelStatistique extends AbstractTableModel
	{
		private static final long serialVersionUID = 1L;
		private InternalGraph listResultset;

		TableModelStatistique(InternalGraph listResultset)
		{
			this.listResultset = listResultset;
		}

		public int getColumnCount()
		{
			// Column 0 holds the axis labels; each further column is one result set, in the order
			// the queries were submitted.
			return listResultset.resultsets.size() + 1;
		}

		public int getRowCount()
		{
			// Toutes les représentations seront de même taille. Je prends donc le premier élément.
			InternalResultet ir = (InternalResultet) listResultset.resultsets.get(0);
			return ir.data.length;
		}

		public String getColumnName(int column)
		{
			if(column == 0)
			{
				if(xLabel != null)
					return xLabel;
				return m_analyse.getXLabel();
			}
			InternalResultet ir = (InternalResultet) listResultset.resultsets.get(column - 1);
			return ir.title;
		}

		public Object getValueAt(int rowIndex, int columnIndex)
		{
			if(columnIndex == 0)
				return listResultset.label[rowIndex];

			// Récupération des données
			InternalResultet ir = (InternalResultet) listResultset.resultsets.get(columnIndex - 1);

			// The value is built from the double's string form, so 12.0 is shown as "12"; any
			// non-integral value would keep its decimals.
			String s = ir.data[rowIndex] + "";
			// Ces statistiques n'accepent pas de décimales, donc on enlève les .0 pour faire plus joli !
			if(s.endsWith(".0"))
				s = s.substring(0, s.length() - 2);

			return s;
		}
	}

	class InternalResultet
	{
		String title;
		Serie serie;
		ResultSetPseudoQuery resultset;
		double[] data;
	}

	public List getRegistreMC() throws StatistiqueException
	{
		List retour = new ArrayList();
		try
		{
			retour = getBOManager().getRegistreMcAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new StatistiqueException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new StatistiqueException(e);
		}
		return retour;
	}

	/**
	 * Permet d'exécuter un report JasperReport. On suppose ici que la source est une base de données et que le fichier XML est valide.
	 * 
	 * @param logipolReport
	 *            l'objet récapitulant les informations du report
	 * @param debut
	 *            le date de début
	 * @param fin
	 *            la date de fin
	 * @throws StatistiqueException
	 */
	public void executeJasperReport(JasperReportLogipol logipolReport, Date debut, Date fin) throws StatistiqueException
	{
		try
		{
			File file = logipolReport.getFile();
			// A missing report file returns silently with no error and no output.
			if(!file.exists())
				return;

			// The PDF goes under <directory.root>/documents/jasper, relative to the working
			// directory when the default "../documents" is used.
			String documentRepository = getParametreSysteme("directory.root", "../documents");
			String jasperPath = documentRepository + "/documents/jasper";

			Map parameters = new HashMap();
			fillMap(parameters);
			// Lets the report resolve subreports and resources next to its own source file.
			parameters.put("ROOT_DIR", logipolReport.getFile().getParent());
			parameters.put("LOGIPOL_DATE_DEBUT", debut);
			parameters.put("LOGIPOL_DATE_FIN", fin);

			Properties properties = ((IPropertiesProvider) m_context.get("init.properties")).getProperties();
			// Wraps the init properties as defaults, so the connection provider reads them without
			// altering the shared Properties object.
			Properties properties2 = new Properties(properties);
			ConnectionProvider cp = new ConnectionProvider(properties2);
			Connection c = cp.getConnection();
			try
			{

			// The report is compiled from source on every run; there is no caching of the compiled
			// form.
			JasperReport jr = JasperCompileManager.compileReport(file.getPath());
			JasperPrint jp = JasperFillManager.fillReport(jr, parameters, c);

			File file2 = new File(jasperPath);
			if(!file2.exists())
				file2.mkdirs();
			String name = logipolReport.getFile().getName();
			// Drops the last 6 characters of the file name, which assumes an extension of that
			// length (".jrxml" for example); "stats.jrxml" becomes "stats", exported as
			// "stats.pdf".
			name = jasperPath + "/" + name.substring(0, name.length() - 6);
			JasperExportManager.exportReportToPdfFile(jp, name + ".pdf");
			// The connection is closed in the finally block below, whatever the outcome.
			File fichierTest = new File(name + ".pdf");
			openJasper(fichierTest);
			}
			finally
			{
				c.close();
			}
		}
		catch(JRException e)
		{
			e.printStackTrace();
			throw new StatistiqueException("Erreur Jasper", e);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			throw new StatistiqueException("Erreur Jasper", e);
		}
	}

	/**
	 * Ouvrir le fichier PDF généré par JASPER
	 * 
	 * @param fichierTest
	 * @throws StatistiqueException
	 */
	private void openJasper(File fichierTest) throws StatistiqueException
	{
		// Opening the file goes through rundll32, which only exists on Windows, so other platforms
		// get an exception after the PDF has already been written.
		if(!isWindowsPlatform())
		{
			throw new StatistiqueException("Fichier non supporté par la plateforme");
		}
		// Le fichier à ouvrir existe t-il ?
		if(fichierTest.exists())
		{
			try
			{
				// Le chemin est passé comme un seul argument pour supporter les espaces
				Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", fichierTest.getAbsolutePath()});
			}
			catch(IOException e)
			{
				throw new StatistiqueException("Erreur à l'ouverture du fichier " + fichierTest.getAbsolutePath(), e);
			}
		}
		else
		{
			throw new StatistiqueException("Fichier fichier " + fichierTest.getAbsolutePath() + " introuvable");
		}
	}

	/**
	 * <p>
	 * Retourne un booléen indiquant si nous sommes sous Windows
	 * </p>
	 * 
	 * @return un booléen
	 */
	private static boolean isWindowsPlatform()
	{
		String os = System.getProperty("os.name");

		if(os != null && os.startsWith("Windows"))
			return true;

		return false;
	}

	// Informations pouvant être récupérées dans les rapports JASPER.
	private void fillMap(Map parameters)
	{
		Class productClass = null;
		// The context is looked up by interface Class for the product and the date format, but by
		// the string key "currentAgent" for the agent; a missing entry leads to a
		// NullPointerException below.
		IProduct product = (IProduct) m_context.get(productClass == null ? (productClass = ModuleStatistique.classForName("com.telroren.logipol.core.util.IProduct")) : productClass);
		Agent agent = (Agent) m_context.get("currentAgent");

		Class dfClass = null;
		IDateFormat df = (IDateFormat) m_context.get(dfClass == null ? (dfClass = ModuleStatistique.classForName("com.telroren.logipol.core.util.IDateFormat")) : dfClass);
		parameters.put("LOGIPOL_VERSION", product.getFullName());
		parameters.put("LOGIPOL_SESSION_UTILISATEUR", agent.getNom());
		parameters.put("LOGIPOL_SESSION_DATE", df.formatDate(System.currentTimeMillis()));

		parameters.put("LOGIPOL_PM_DENOMINATION", getParametreSysteme("pm.denomination", ""));
		parameters.put("LOGIPOL_PM_CODE_INSEE", getParametreSysteme("pm.codeINSEE", ""));
		parameters.put("LOGIPOL_PM_NOM_MAIRE", getParametreSysteme("pm.nomDuMaire.nom", ""));
		parameters.put("LOGIPOL_PM_PRENOM_MAIRE", getParametreSysteme("pm.nomDuMaire.prenom", ""));
		parameters.put("LOGIPOL_PM_ADJOINT_MAIRE", getParametreSysteme("pm.adjointAuMaire.nom", ""));
		parameters.put("LOGIPOL_PM_ADJOINT_MAIRE_PRENOM", getParametreSysteme("pm.adjointAuMaire.prenom", ""));
		parameters.put("LOGIPOL_PM_CHEF_POSTE", getParametreSysteme("pm.chefDePoste.nom", ""));
		parameters.put("LOGIPOL_PM_CHEF_POSTE_PRENOM", getParametreSysteme("pm.chefDePoste.prenom", ""));
		parameters.put("LOGIPOL_PM_ADJOINT_CHEF_POSTE", getParametreSysteme("pm.adjointChefDePoste.nom", ""));
		parameters.put("LOGIPOL_PM_ADJOINT_CHEF_POSTE_PRENOM", getParametreSysteme("pm.adjointChefDePoste.prenom", ""));
		// The address and its complement are joined on two lines; when both are unset, the value
		// is a lone "\n".
		parameters.put("LOGIPOL_PM_ADRESSE", getParametreSysteme("pm.adresse", "") + "\n" + getParametreSysteme("pm.adresseComplement", ""));
		parameters.put("LOGIPOL_PM_BOITE_POSTAL", getParametreSysteme("pm.boitePostale", ""));
		parameters.put("LOGIPOL_PM_CODE_POSTAL", getParametreSysteme("pm.codePostal", ""));
		parameters.put("LOGIPOL_PM_TELEPHONE", getParametreSysteme("pm.telephone", ""));
		parameters.put("LOGIPOL_PM_TELECOPIE", getParametreSysteme("pm.fax", ""));
		// Both VILLE and COMMUNE are filled from pm.ville, so reports can use either name.
		parameters.put("LOGIPOL_PM_VILLE", getParametreSysteme("pm.ville", ""));
		parameters.put("LOGIPOL_PM_COMMUNE", getParametreSysteme("pm.ville", ""));
		parameters.put("LOGIPOL_PM_DEPARTEMENT", getParametreSysteme("pm.departement", ""));
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			// Turns a missing class into an Error so call sites need no checked exception, while
			// keeping the original cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
