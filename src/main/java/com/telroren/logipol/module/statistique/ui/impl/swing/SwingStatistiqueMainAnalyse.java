/*
 * Swing screen for one analysis. The left column holds the time-frame settings, the chart-type,
 * 3D, reload and spreadsheet buttons, and a small preview. The right side holds a tabbed pane with
 * one parameter tab per series plus a "Graphique" tab showing the result. The constructor builds
 * the widgets, fixes a one-year time parameter in m_tempo, adds the series tabs, limits chart
 * types to those the analysis supports, then runs the query and draws the chart. Query results and
 * chart settings live in the ModuleStatistique held by the owning UI. The buttons change that
 * module's chart type or 3D flag and redraw, while reload copies the series inputs, re-runs the
 * query and redraws only on success.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.chart.TelrorenChart;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.module.statistique.Analyse;
import com.telroren.logipol.module.statistique.AnalyseParameter;
import com.telroren.logipol.module.statistique.ModuleStatistique;
import com.telroren.logipol.module.statistique.StatistiqueException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingStatistiqueMainAnalyse extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Year values and their legends offered for the time parameter. The constructor assigns these
	 * arrays themselves to m_tempo.
	 */
	String [] ANN_VAL = { "2006" };
	String [] ANN_LEG = { "2006" };
	
	/**
	 * Time parameter with key "ANNEE". It is sent with the analysis on every query and is also
	 * given to the time-frame panel.
	 */
	private AnalyseParameter m_tempo;
	private SwingStatistiqueUI m_statUI;
    private Analyse m_analyse;
    private SwingStatistiquePanelTimeframeDefinition m_pTimeDefinition;
    /**
     * One parameter panel per series, in series order, so index i matches m_analyse.getSerie(i).
     */
    private SwingStatistiquePanelSerieParameters[] serieComponents;
    private JTabbedPane m_tabbedPane;
    
	 /** Creates new form SwingStatistiqueMainAnalyse */
    public SwingStatistiqueMainAnalyse(SwingStatistiqueUI mainUI, Analyse analyse) {
    	
    	m_statUI = mainUI;
    	m_analyse = analyse;
    	this.initComponents();
    	// Laying out now gives m_pRegroupement and m_panelChart their bounds, which the getSize
    	// calls below read as preferred sizes.
    	this.doLayout();
    	
    	m_tempo = new AnalyseParameter();
    	
    	m_tempo.key = "ANNEE";
    	m_tempo.legend = "Année";
    	m_tempo.values = ANN_VAL;
    	m_tempo.legends = ANN_LEG;
    	m_tempo.type = "annee";
    	
    	m_pTimeDefinition = new SwingStatistiquePanelTimeframeDefinition(m_statUI, m_analyse, m_tempo);
    	// The preferred size matches the area the layout gave the container, so the FlowLayout
    	// lets this panel fill it.
    	m_pTimeDefinition.setPreferredSize(m_pRegroupement.getSize());
    	m_pRegroupement.add(m_pTimeDefinition);
    	
    	m_pRegroupement.setOpaque(false);
    	m_pTimeDefinition.setOpaque(false);
    	
    	m_tabbedPane = new JTabbedPane();
    	m_tabbedPane.setPreferredSize(m_panelChart.getSize());
    	m_panelChart.add( m_tabbedPane );

    	
    	m_panelChart.setOpaque(false);
    	
    	// The array is sized from getSeries(), and each index from 0 to size-1 is read back with
    	// getSerie(i) for its tab title and tooltip.
    	serieComponents = new SwingStatistiquePanelSerieParameters[ m_analyse.getSeries().size() ];
    	for( int i =0; i<serieComponents.length;i++) {
    		serieComponents[i] = new SwingStatistiquePanelSerieParameters(getModule(),m_analyse.getSerie(i));
        	m_tabbedPane.addTab( m_analyse.getSerie(i).getTitle() , null, serieComponents[i],m_analyse.getSerie(i).getCommentaire() );
        	// The index is fixed at 0, so each pass sets mnemonic key 1 on the first series tab
        	// again.
        	m_tabbedPane.setMnemonicAt( 0, KeyEvent.VK_1 );
		}

    	// Each button for a chart type the analysis does not support is disabled. The other
    	// buttons stay enabled.
    	if( !m_analyse.isBarChart() ) this.m_bBarChart.setEnabled(false);
    	if(!m_analyse.isPieChart())	this.m_bPieChart.setEnabled(false);
    	if(!m_analyse.isLineChart())this.m_bLineChart.setEnabled(false);
    	// Chart-type fallback. Without line support the type becomes bar, or pie when bar is not
    	// supported either. With line support but not all three types, the type becomes line. When
    	// all three are supported, the module keeps whatever type it already had.
    	if( !m_analyse.isLineChart()) this.getModule().setChartType(m_analyse.isBarChart() ? TelrorenChart.BAR_CHART : TelrorenChart.PIE_CHART);
    	else if( !m_analyse.isBarChart() || !m_analyse.isPieChart()) this.getModule().setChartType(TelrorenChart.LINE_CHART);
    	
    	m_labelAnalyse.setText( m_analyse.getTitle());
    	m_labelAnalyse.setToolTipText(m_analyse.getCommentaire());
    	
		// Added after the series tabs, so the chart tab comes last. updateChart and
		// updateSpreadSheet replace its contents.
		m_panelGraph = new JPanel();
		m_panelGraph.setLayout( new FlowLayout( FlowLayout.CENTER, 0,0));
		m_tabbedPane.addTab("Graphique", null, m_panelGraph, "Visualisation du résultat");
		// Like the screen above, the tabs are laid out now so that m_panelGraph has its size
		// before the first updateChart reads it.
		m_panelChart.doLayout();
		m_tabbedPane.doLayout();
		
		// First run at construction. The chart is drawn only when the query succeeded.
		if (this.executeQuery())
			this.updateChart();

    }
    
    /**
     * The left column is 180 px wide: grouping panel from y 20 to 155, buttons at y 205, preview
     * from y 230 to 370. The chart area is 440 by 355 at x 200.
     */
    private void initComponents() {
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_labelAnalyse = new LogipolLabel();
        m_panelChart = new JPanel();
        logipolVerticalLine1 = new LogipolVerticalLine();
        m_bPieChart = new LogipolButton();
        m_bLineChart = new LogipolButton();
        m_bBarChart = new LogipolButton();
        m_bReload = new LogipolButton();
        m_bExcel = new LogipolButton();
        m_b3d = new LogipolButton();
        m_jPreview = new JPanel();
        m_pRegroupement = new JPanel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        add(logipolHorizontalLine1, new AbsoluteConstraints(0, 15, 330, -1));

        m_labelAnalyse.setFont(new Font("Microsoft Sans Serif", 1, 11));
        m_labelAnalyse.setText("Ici on a le nom de l'analyse");
        add(m_labelAnalyse, new AbsoluteConstraints(0, 0, -1, -1));

        m_panelChart.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        m_panelChart.setBackground(new Color(153, 153, 255));
        m_panelChart.setAlignmentX(0.0F);
        m_panelChart.setAlignmentY(0.0F);
        m_panelChart.setOpaque(false);
        add(m_panelChart, new AbsoluteConstraints(200, 20, 440, 355));
        add(logipolVerticalLine1, new AbsoluteConstraints(190, 25, -1, 345));

        m_bPieChart.setToolTipText("Bascule en mode Diagramme à secteurs.");
        m_bPieChart.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/statistique/ui/impl/swing/resources/pieChart.png")));
        m_bPieChart.setPreferredSize(new Dimension(22, 22));
        m_bPieChart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPieChartActionPerformed(evt);
            }
        });
        add(m_bPieChart, new AbsoluteConstraints(160, 205, -1, -1));

        m_bLineChart.setToolTipText("Bascule en mode Diagramme à lignes.");
        m_bLineChart.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/statistique/ui/impl/swing/resources/lineChart.png")));
        m_bLineChart.setPreferredSize(new Dimension(22, 22));
        m_bLineChart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bLineChartActionPerformed(evt);
            }
        });
        add(m_bLineChart, new AbsoluteConstraints(135, 205, -1, -1));

        m_bBarChart.setToolTipText("Bascule en mode Diagramme à barres");
        m_bBarChart.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/statistique/ui/impl/swing/resources/barChart.png")));
        m_bBarChart.setPreferredSize(new Dimension(22, 22));
        m_bBarChart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bBarChartActionPerformed(evt);
            }
        });
        add(m_bBarChart, new AbsoluteConstraints(110, 205, -1, -1));

        m_bReload.setToolTipText("Recharge les données depuis la base.");
        m_bReload.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/statistique/ui/impl/swing/resources/reload.png")));
        m_bReload.setPreferredSize(new Dimension(22, 22));
        m_bReload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bReloadActionPerformed(evt);
            }
        });
        add(m_bReload, new AbsoluteConstraints(0, 205, -1, -1));

        m_bExcel.setToolTipText("Affiche les données.");
        m_bExcel.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/statistique/ui/impl/swing/resources/spreadsheet.png")));
        m_bExcel.setPreferredSize(new Dimension(22, 22));
        m_bExcel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bExcelActionPerformed(evt);
            }
        });
        add(m_bExcel, new AbsoluteConstraints(85, 205, -1, -1));

        m_b3d.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/statistique/ui/impl/swing/resources/3d.png")));
        m_b3d.setPreferredSize(new Dimension(22, 22));
        m_b3d.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_b3dActionPerformed(evt);
            }
        });
        add(m_b3d, new AbsoluteConstraints(55, 205, -1, -1));

        m_jPreview.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        m_jPreview.setBackground(new Color(153, 255, 204));
        add(m_jPreview, new AbsoluteConstraints(0, 230, 180, 140));

        m_pRegroupement.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        m_pRegroupement.setBackground(new Color(153, 255, 204));
        add(m_pRegroupement, new AbsoluteConstraints(0, 20, 180, 135));
        add(logipolHorizontalLine2, new AbsoluteConstraints(0, 161, 180, -1));
    }

    private void m_b3dActionPerformed(ActionEvent evt) {
    	// Flips the module's 3D flag and redraws from the current result without querying again.
    	getModule().toggle3D();
    	this.updateChart();
	}

	private void m_bExcelActionPerformed(ActionEvent evt) 
	{
		// Puts the data table in the chart tab. The preview keeps the last chart.
		this.updateSpreadSheet();
	}

	private void m_bReloadActionPerformed(ActionEvent evt) {
		// The series inputs must be copied before the query runs, or the query would use the
		// previous parameter values.
		this.prepareQuery();
		if (this.executeQuery())
			this.updateChart();
	}

	private void m_bBarChartActionPerformed(ActionEvent evt) {
		// Each chart-type button follows the same pattern: set the type on the module, then redraw
		// from the existing result without a new query.
		this.getModule().setChartType(TelrorenChart.BAR_CHART);
		this.updateChart();
	}

	private void m_bPieChartActionPerformed(ActionEvent evt) {
		this.getModule().setChartType(TelrorenChart.PIE_CHART);
		this.updateChart();
	}

	private void m_bLineChartActionPerformed(ActionEvent evt) {
		this.getModule().setChartType(TelrorenChart.LINE_CHART);
		this.updateChart();
	}
	
	/**
	 * The module is fetched from the owning UI on every call and cast. All chart state lives
	 * there, not in this panel.
	 */
	private ModuleStatistique getModule() {
		return (ModuleStatistique) m_statUI.getModule();
	}
	
	private void prepareQuery() {
    	// Each series tab writes its current inputs back to its series, in series order.
    	for (int i = 0; i < serieComponents.length; i++) {
			serieComponents[i].updateParameters();
		}
	}
	
	/**
	 * Returns false when the query failed; the error is shown and the chart is left as it was.
	 */
	private boolean executeQuery() {
		ModuleStatistique mod = this.getModule();
		try {
			// The module keeps the query result, and the later getChartPanel and getSpreadSheet
			// calls read it.
			mod.executeQuery(m_analyse, m_tempo);
			return true;
		} catch (StatistiqueException e) {
			ToolsUI.showError(this, m_statUI, "Erreur lors de l'exécution de l'analyse", e);
			return false;
		}
	}

	/**
	 * Gets the chart and preview components from the module's chart panel and sizes each to its
	 * container. It then swaps them in and revalidates and repaints both containers. If
	 * getComponent throws, nothing changes and the stack trace is printed.
	 */
	private void updateChart() {
		ModuleStatistique mod = this.getModule();
		try {
			JComponent jc = mod.getChartPanel().getComponent();
			// The size comes from the container's current bounds, so the tabs must already be laid
			// out or the chart gets a 0 by 0 preferred size.
			jc.setPreferredSize(m_panelGraph.getSize());
			m_panelGraph.removeAll();
			m_panelGraph.add(jc);
			// If the preview call throws, the main chart has already been swapped in but is not
			// revalidated, because the revalidate calls below are skipped.
			JComponent jc2 = mod.getChartPanel().getPreviewComponent();
			jc2.setPreferredSize( m_jPreview.getSize() );
			m_jPreview.removeAll();
			m_jPreview.add(jc2);
			m_panelGraph.revalidate();
			m_panelGraph.repaint();
			m_jPreview.revalidate();
			m_jPreview.repaint();
			
		} catch (StatistiqueException e) {
			e.printStackTrace();
		}
	}
	
	private void updateSpreadSheet() {
		// Sized like the chart, from m_panelGraph's current bounds. The old chart is removed and
		// the table added without calling revalidate or repaint here.
		ModuleStatistique mod = this.getModule();
		try {
			JComponent jc = mod.getSpreadSheet();
			jc.setPreferredSize(m_panelGraph.getSize());
			m_panelGraph.removeAll();
			m_panelGraph.add(jc);
		} catch (StatistiqueException e) {
			e.printStackTrace();
		}
	}

    // Variables declaration - do not modify
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private JPanel m_panelChart;
    /**
     * Content of the "Graphique" tab. It is created in the constructor, not in initComponents, and
     * stays null until then.
     */
    private JPanel m_panelGraph;
    private LogipolLabel m_labelAnalyse;
    private LogipolButton m_b3d;
    private LogipolButton m_bBarChart;
    private LogipolButton m_bExcel;
    private LogipolButton m_bLineChart;
    private LogipolButton m_bPieChart;
    private LogipolButton m_bReload;
    private LogipolVerticalLine logipolVerticalLine1;
    /**
     * Holds the small chart preview. updateChart replaces its contents, sized to its 180 by 140
     * area.
     */
    private JPanel m_jPreview;
    private JPanel m_pRegroupement;
    // End of variables declaration
    
}
