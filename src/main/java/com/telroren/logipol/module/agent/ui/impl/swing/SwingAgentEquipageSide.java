/*
 * Builds the side panel of the crew management view: a brigade combo box plus buttons that forward
 * to SwingAgentEquipageMain. The constructor builds the widgets, then gets the brigade list from
 * the main panel's helper and sorts it by name. It installs that list in a minimal combo model and
 * wires selection changes to main.setCurrentBrigade, whose return value decides what the combo
 * shows. When there are no brigades, it shows a warning; otherwise it selects the first brigade by
 * name. This panel keeps no crew state of its own.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdater;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.HistoriqueHelper;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingAgentEquipageSide extends JPanel {
	private static final long serialVersionUID = 7568008733047057821L;
    SwingAgentEquipageMain m_main;

    SwingAgentUI m_agentUI;

	private JLabel empty1;

	private JLabel empty2;

	private JLabel jLabel2;

	private JButton m_bClose;

	private JButton m_bCreerEquipage;

	private JButton m_bEffacerEquipage;

	private JButton m_bSave;

	private LogipolComboBox m_cbBrigades;

	public SwingAgentEquipageSide(SwingAgentUI aUI, SwingAgentEquipageMain main) throws AgentException {
		// Widgets are built before m_main and m_agentUI are assigned. This is fine because the
		// button handlers only read those fields when clicked.
		initComponents();
		m_main = main;
		m_agentUI = aUI;
		
		// Shared by the renderer and the sort comparator, so the list order follows the displayed
		// names. A null brigade is labelled as an empty string.
		LabelProviderAdater provider = new LabelProviderAdater() {
			public String getLabel(Object o) {
				Brigade b = (Brigade)o;
				return (b == null) ? "" : b.getNom();
			}
		};
		
		// main must not be null, and its helper must already be able to supply the brigade list
		// when this panel is built.
		HistoriqueHelper helper = m_main.getHelper();
		
		// The helper's collection is copied before sorting, so its own order is left untouched.
		List data = new ArrayList(helper.getListBrigades());
		Collections.sort(data,new Comparator() {
			public int compare(Object o1, Object o2) {
				return UtilToolkit.compare(provider.getLabel(o1), provider.getLabel(o2));
			}	
		});
		InternalListModel list = new InternalListModel(data);
		
		m_cbBrigades.setModel(list);
		m_cbBrigades.setRenderer(new LabelRenderer(provider));
		
		m_cbBrigades.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// main.setCurrentBrigade returns the brigade that is actually current. If it
				// differs from what the user picked, the combo is set back to it so that the
				// display matches the main panel's state.
				Object o = m_cbBrigades.getSelectedItem();
				Brigade b = m_main.setCurrentBrigade((Brigade)o);
				if (b != o) {m_cbBrigades.setSelectedItem(b);}
			}
		});

		
		// With no brigades, the user gets a warning titled with the product name, and no selection
		// is made, so the constructor never sets a current brigade on the main panel.
		if (list.getSize() == 0) {
			JOptionPane.showMessageDialog(
					this,
					"<html><b>Aucune brigade</b> n'existe actuellement,<br>il est nécessaire de créer au moins une brigade<br>pour lui assigner des équipages et modifier<br>ses effectifs.</html>",
					m_agentUI.getProduct().getName(), JOptionPane.WARNING_MESSAGE);
		} else {
			// Index 0 is the brigade that comes first after the name sort.
			m_cbBrigades.setSelectedIndex(0);
		}
		
	}

	private void initComponents() {//GEN-BEGIN:initComponents
        m_bClose = new JButton();
        m_bSave = new JButton();
        empty1 = new JLabel();
        jLabel2 = new JLabel();
        m_cbBrigades = new LogipolComboBox();
        empty2 = new JLabel();
        m_bCreerEquipage = new JButton();
        m_bEffacerEquipage = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Minimum, maximum and preferred sizes are equal, pinning the panel to 110 by 360 pixels,
        // the same size as the agent edit side panel.
        setMaximumSize(new Dimension(110, 360));
        setMinimumSize(new Dimension(110, 360));
        setOpaque(false);
        setPreferredSize(new Dimension(110, 360));
        m_bClose.setFont(SwingConstants.LOGIPOL_FONT);
        m_bClose.setText("Fermer");
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bSave.setFont(SwingConstants.LOGIPOL_FONT);
        m_bSave.setText("Mettre à jour");
        m_bSave.setMaximumSize(new Dimension(110, 25));
        m_bSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave);

        empty1.setText(" ");
        empty1.setMaximumSize(new Dimension(3, 30));
        add(empty1);

        jLabel2.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel2.setForeground(new Color(255, 255, 255));
        jLabel2.setText("Brigades");
        add(jLabel2);

        // An X alignment of 0 left-aligns the combo box in the vertical BoxLayout column.
        m_cbBrigades.setAlignmentX(0.0F);
        m_cbBrigades.setMaximumSize(new Dimension(110, 20));
        add(m_cbBrigades);

        // empty1 and empty2 hold a single space each and act as vertical spacers.
        empty2.setText(" ");
        add(empty2);

        m_bCreerEquipage.setText("Créer Equipage");
        m_bCreerEquipage.setToolTipText("Créer un nouvel équipage dans la brigade sélectionnée");
        m_bCreerEquipage.setMaximumSize(new Dimension(110, 25));
        m_bCreerEquipage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCreerEquipageActionPerformed(evt);
            }
        });

        add(m_bCreerEquipage);

        m_bEffacerEquipage.setText("Supprimer Eq.");
        m_bEffacerEquipage.setToolTipText("Supprimer l'équipage sélectionné");
        m_bEffacerEquipage.setMaximumSize(new Dimension(110, 25));
        m_bEffacerEquipage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bEffacerEquipageActionPerformed(evt);
            }
        });

        add(m_bEffacerEquipage);

    }//GEN-END:initComponents

	/**
	 * Each of the four button handlers below calls the matching main-panel operation directly:
	 * remove, create, save and close.
	 */
	private void m_bEffacerEquipageActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bEffacerEquipageActionPerformed
        m_main.removeEquipage();
    }//GEN-LAST:event_m_bEffacerEquipageActionPerformed

	private void m_bCreerEquipageActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bCreerEquipageActionPerformed
        m_main.createEquipage();
    }//GEN-LAST:event_m_bCreerEquipageActionPerformed

	private void m_bSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bSaveActionPerformed
        m_main.save();
    }//GEN-LAST:event_m_bSaveActionPerformed

	private void m_bCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
        m_main.close();
    }//GEN-LAST:event_m_bCloseActionPerformed

	/**
	 * A combo model that wraps the given list without copying it. setSelectedItem stores any item,
	 * even one not in the list, and fires no list data event, so the list contents themselves are
	 * never reported as changed.
	 */
	class InternalListModel extends AbstractListModel implements ComboBoxModel {
		List delegate;
		Object selected;
		InternalListModel(List delegate) {this.delegate = delegate;}
		public Object getElementAt(int index) {return delegate.get(index);}
		public int getSize() {return delegate.size();}
		public Object getSelectedItem() {return selected;}
		public void setSelectedItem(Object anItem) {selected = anItem;}
	}

}
