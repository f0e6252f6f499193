/*
 * Side panel of actions for a displayed analysis: close the panels, print the chart, export the
 * data to a CSV file, or copy the chart image to the clipboard. Each button delegates either to
 * the statistics UI or to the ModuleStatistique obtained from it through getModule. Every action
 * except closing fetches that module afresh on each click. The buttons are stacked in one
 * absolute-layout column at fixed vertical offsets.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.logipol.module.statistique.ModuleStatistique;
import com.telroren.logipol.module.statistique.StatistiqueException;

import java.awt.Cursor;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class SwingStatistiqueSideAnalyse extends JPanel {

    private static final long serialVersionUID = 7037020572572856463L;
    
    /**
     * UI used for closing panels, opening the print dialog, setting the frame's cursor and
     * reaching the current module.
     */
    private SwingStatistiqueUI m_statUI;
    
    private JButton m_bClipboard;
    private JButton m_bExportData;
    private JButton m_bFermer;
    private JButton m_bPrint;
    
    public SwingStatistiqueSideAnalyse(SwingStatistiqueUI statUI) {
        m_statUI = statUI;
        
        initComponents();
    }

    private void initComponents() {

        m_bFermer = new JButton();
        m_bPrint = new JButton();
        m_bExportData = new JButton();
        m_bClipboard = new JButton();

        // Fixed positions: Fermer at y 0, then a gap before Imprimer at 80, Exporter at 110 and
        // Copier l'image at 140, each 30 pixels apart and 110 by 25 in size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);

        m_bFermer.setText("Fermer");
        m_bFermer.setToolTipText("Fermeture du panneau");
        m_bFermer.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bFermer.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bFermer.setPreferredSize(new java.awt.Dimension(110, 25));
        // Mouse clicks on these buttons do not take keyboard focus.
        m_bFermer.setRequestFocusEnabled(false);
        m_bFermer
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(
                            java.awt.event.ActionEvent evt) {
                    	m_bFermerActionPerformed(evt);
                    }
                });

        add(m_bFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                0, 0, -1, -1));

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Imprime le rapport");
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.setRequestFocusEnabled(false);
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(
                    java.awt.event.ActionEvent evt) {
            	m_bPrintActionPerformed(evt);
            }
        });
        
        add(m_bPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                0, 80, -1, -1));
        
        
        m_bExportData.setText("Exporter");
        m_bExportData.setToolTipText("Exporter les données");
        m_bExportData.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bExportData.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bExportData.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bExportData.setRequestFocusEnabled(false);
        m_bExportData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(
                    java.awt.event.ActionEvent evt) {
            	m_bExportDataActionPerformed(evt);
            }
        });
        
        add(m_bExportData, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                0, 110, -1, -1));    
        
        m_bClipboard.setText("Copier l'image");
        m_bClipboard.setToolTipText("Copier l'image dans le presse papier");
        m_bClipboard.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClipboard.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClipboard.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClipboard.setRequestFocusEnabled(false);
        m_bClipboard.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(
                    java.awt.event.ActionEvent evt) {
            	m_bClipboardActionPerformed(evt);
            }
        });
        
        add(m_bClipboard, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                0, 140, -1, -1));  
    }

    // Actions ------------------------------------------------------------------------------------------------------
    
    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
        // Renders the chart as a 600 by 400 image and hands it to the print dialog; a
        // StatistiqueException is only printed to the error stream, and the user sees no message.
        try {
			m_statUI.openPrintStatistique(getModule().getChartPanel().getImage(600,400));
		} catch (StatistiqueException e) {
			e.printStackTrace();
		}
    }

    
    private void m_bExportDataActionPerformed(java.awt.event.ActionEvent evt){
    	// An open dialog with no parent component is used to pick the target file.
    	JFileChooser fileChooser = new JFileChooser();        
        int result = fileChooser.showOpenDialog(null);
        
		if (result == JFileChooser.APPROVE_OPTION) {
            File csvFile = fileChooser.getSelectedFile();            
           	// Wait cursor on the main frame during the export; the finally block restores the
           	// default cursor whether or not the export throws.
           	m_statUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            
           	try {
				getModule().exportCSV(csvFile);
			} catch (FileNotFoundException e) {
				ToolsUI.showError(this, m_statUI, "Fichier non trouvé.");
			} finally {
				m_statUI.getFrame().setCursor(Cursor.getDefaultCursor());
			}            
		}

    }
    private void m_bClipboardActionPerformed(java.awt.event.ActionEvent evt) {
    	// Shows the wait cursor while the module copies to the clipboard, then restores the
    	// default cursor.
    	m_statUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	getModule().setClipboard();
    	m_statUI.getFrame().setCursor(Cursor.getDefaultCursor());
    }
    
    private void m_bFermerActionPerformed(java.awt.event.ActionEvent evt) {
        m_statUI.closePanels();
    }
    
    
    /**
     * Casts the UI's module, so the UI must hold a ModuleStatistique or this throws
     * ClassCastException.
     */
    private ModuleStatistique getModule() {
    	return (ModuleStatistique) m_statUI.getModule();
    }
}
