/*
 * Collects the OTV criterion: five checkboxes (events, traps, animals, monitored establishment,
 * alarms) and a two-list selection of housing types (TypeHabitation) inside a frame. setValue
 * restores the boxes from a comma-separated flag string and loads the housing-type lists. getValue
 * writes the five flags in that fixed order, then a dot and the ids of the selected housing types.
 * Both methods tie each position to the same checkbox, so the order must stay identical in the
 * two.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.renderer.TypeHabitationCbRenderer;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Composant zone d'affichage : critere OTV
 */
public class SwingCartographieCritereOTV extends JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * Two-list selector for housing types; its selected list supplies the ids that getValue writes
	 * after the flags.
	 */
	private ComponentListToListTypeHabitation m_listToList;
	private JLabel          jLabel1;
	private LogipolCadre 	logipolCadre1;
	private LogipolCheckBox m_ckAlarme;
	private LogipolCheckBox m_ckAnimaux;
	private LogipolCheckBox m_ckEtablisement;
	private LogipolCheckBox m_ckEvenement;
	private LogipolCheckBox m_ckPiege;

	/**
	 * Constructeur
	 */
	public SwingCartographieCritereOTV()
	{
		initComponents();
	}


	/**
	 * Initialisation des composants
	 */
	public void setValue(String bool, List tyhaSelected, List tyhaUnselected)
	{
		// -- Valeurs booleennes (0 ou 1) séparé par une ,
		String datas[] = new String[0];
		// String.split drops trailing empty strings, and each position below is applied only if
		// present; boxes past the end keep their current state. Example: "1,0,1" ticks events and
		// animals, unticks traps, and leaves establishment and alarms as they were.
		datas = bool.split(",");

		if (datas.length>0) m_ckEvenement.setSelected(datas[0].equals("1"));
		if (datas.length>1) m_ckPiege.setSelected(datas[1].equals("1"));
		if (datas.length>2) m_ckAnimaux.setSelected(datas[2].equals("1"));
		if (datas.length>3) m_ckEtablisement.setSelected(datas[3].equals("1"));
		if (datas.length>4) m_ckAlarme.setSelected(datas[4].equals("1"));

	   	// -- Type d'habitation
	   	m_listToList.setList(tyhaSelected, tyhaUnselected, new TypeHabitationCbRenderer());
	}

	/**
	 * Chaine de caractere des valeurs booleennes (0 ou 1) separees par une virgule,
	 * suivies d'un point et des identifiants des types d'habitation selectionnes (sous forme id1,id2 etc...)
	 */
	public String getValue()
	{
		// All five flags are always written, so the result starts with five values even when no
		// box is ticked.
		String where = null;

		// -- Event
		if (m_ckEvenement.isSelected()) where = "1";
		else			        where = "0";

		// -- Piege
		if (m_ckPiege.isSelected())  where = new StringBuffer().append(where).append(",1").toString();
		else           		     where = new StringBuffer().append(where).append(",0").toString();

		// -- Animaux
		if (m_ckAnimaux.isSelected()) where = new StringBuffer().append(where).append(",1").toString();
		else		     	      where = new StringBuffer().append(where).append(",0").toString();

		// -- Etablissement de surveillance
		if (m_ckEtablisement.isSelected()) where = new StringBuffer().append(where).append(",1").toString();
		else		     		   where = new StringBuffer().append(where).append(",0").toString();

		// -- Alarme
		if (m_ckAlarme.isSelected()) where = new StringBuffer().append(where).append(",1").toString();
		else		     	     where = new StringBuffer().append(where).append(",0").toString();

		// -- Type d'habitation
		List td = m_listToList.getListSelected();
		// The first id follows a dot and later ones follow commas; with no type selected, no dot
		// is written. Example: events and animals ticked with types 3 and 7 selected give
		// "1,0,1,0,0.3,7".
		for (int i=0;i<td.size();i++)
		{
			TypeHabitation tyha = (TypeHabitation)td.get(i);
			if (i==0) 
			{
				where = new StringBuffer().append(where)
						  .append(".")
						  .append(tyha.getIdTypeHabitation()).toString();
			}
			else
			{
				where = new StringBuffer().append(where)
				  .append(",")
				  .append(tyha.getIdTypeHabitation()).toString();
			}
		}
		return where;
	}
	/**
	 * NEVER EDIT THIS LINE - START OF GERATED SECTION
	 */
	private void initComponents()
	{
		m_ckAlarme			= new LogipolCheckBox();
		m_ckPiege			= new LogipolCheckBox();
		m_ckEtablisement	= new LogipolCheckBox();
		m_ckAnimaux 		= new LogipolCheckBox();
		m_ckEvenement		= new LogipolCheckBox();
		jLabel1 			= new JLabel();
		m_listToList 		= new ComponentListToListTypeHabitation();
		logipolCadre1		= new LogipolCadre();

		setLayout(new AbsoluteLayout());
		setBackground(new Color(255,255,255));
		setMinimumSize  (new Dimension(638, 130));
		setPreferredSize(new Dimension(638, 130));
		
		m_ckAlarme.setText("Alarmes");
		this.add(m_ckAlarme, new AbsoluteConstraints(5, 105, 70, -1));
		m_ckPiege.setText("Pièges");
		this.add(m_ckPiege, new AbsoluteConstraints(5, 30, 70, -1));
		m_ckEtablisement.setText("Etablissement de surveillance");
		this.add(m_ckEtablisement, new AbsoluteConstraints(5, 80, 175, -1));
		m_ckAnimaux.setText("Animaux");
		this.add(m_ckAnimaux, new AbsoluteConstraints(5, 55, 70, -1));
		m_ckEvenement.setText("Evènements");
		this.add(m_ckEvenement, new AbsoluteConstraints(5, 5, 175, -1));
		jLabel1.setBackground(new Color(255,255,255));
		jLabel1.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel1.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel1.setHorizontalAlignment(JLabel.CENTER);
		jLabel1.setText("Type d'habitation");
		jLabel1.setOpaque(true);
		// Opaque with the panel's white background, placed at y 0, just above the frame's top edge
		// at y 10.
		this.add(jLabel1, new AbsoluteConstraints(185, 0, 95, -1));
		this.add(m_listToList, new AbsoluteConstraints(185, 15, 440, 105));
 		// Added last, so Swing paints this frame beneath the label and list; its bounds
 		// (180,10,450,115) enclose the list's (185,15,440,105).
 		this.add(logipolCadre1, new AbsoluteConstraints(180, 10, 450, 115));
	}
}
