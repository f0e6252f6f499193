/*
 * Stacks a series activation checkbox above one parameter panel per parameter of the series, all
 * inside a scroll pane. The constructor pairs each parameter object with its panel in
 * parametersClass, in the series' enumeration order. updateParameters later copies each panel's
 * selected keys and labels into that parameter's values and legends. The checkbox writes the
 * series' active flag directly.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.module.statistique.AnalyseParameterApplication;
import com.telroren.logipol.module.statistique.ModuleStatistique;
import com.telroren.logipol.module.statistique.Serie;

import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

//TODO: lors de la mise à jour, il faut vérifier que l'on a bien une valeur (ou toutes) de sélectionnée...
 
public class SwingStatistiquePanelSerieParameters extends JScrollPane {
    
	private static final long serialVersionUID = -1397741452699702138L;
 
	/**
	 * Keeps each parameter next to the panel that edits it, so updateParameters can write
	 * selections back without searching.
	 */
	private class WorkingClass {
        AnalyseParameterApplication parametersApplication;
		SwingStatistiquePanelSerieParameter component;
	}
 
	private WorkingClass[] parametersClass;
	private Serie serie;

	SwingStatistiquePanelSerieParameters(ModuleStatistique statistique, Serie serie) {
        this.serie = serie;
        
		JPanel panel = new JPanel();
		setViewportView(panel);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
         
		JPanel panel2 = new JPanel();
        
        /* Active (or desactive) the serie */
        LogipolCheckBox activeSerie = new LogipolCheckBox();
        activeSerie.setText("Active la série");
        activeSerie.setSelected(serie.isActive());
        activeSerie.setOpaque(false);
        panel2.add(activeSerie);
        activeSerie.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				serieActionPerformed(evt);	
			}
		});
        
		panel.add(panel2);
		// The array is sized from the parameter collection before enumerating it, so the
		// collection must not change while the constructor runs.
		parametersClass = new WorkingClass[serie.getParameters().size()];

		int cpt = 0;
		for (Enumeration parameters = serie.getParameters().elements(); parameters.hasMoreElements();) {
			AnalyseParameterApplication parametersApplication = (AnalyseParameterApplication) parameters.nextElement();
			parametersClass[cpt] = new WorkingClass();
			parametersClass[cpt].parametersApplication = parametersApplication;
			parametersClass[cpt].component = new SwingStatistiquePanelSerieParameter(
					statistique, parametersApplication);
			panel.add(parametersClass[cpt].component);
			cpt++;
		}
	}

	/**
	 * The panels never push selections themselves; until this runs the parameters keep their
	 * earlier values and legends. An inactive parameter, or one whose panel has no list, gets null
	 * for both.
	 */
	void updateParameters() {
		for (int cpt = 0; cpt < parametersClass.length; cpt++) {
			parametersClass[cpt].parametersApplication.parameter.values = parametersClass[cpt].component
					.extractValeursFromSelection();
			parametersClass[cpt].parametersApplication.parameter.legends = parametersClass[cpt].component
					.extractLegendesFromSelection();
		}
	}
	
	/**
	 * Only the series' active flag changes; the parameter panels stay editable regardless.
	 */
	private void serieActionPerformed(java.awt.event.ActionEvent evt) {
        javax.swing.JCheckBox check = (javax.swing.JCheckBox) evt
        .getSource();
        serie.setActive(check.isSelected());
	}
	
}
