/*
 * Builds a fixed-width side panel of buttons and a profile combo box that sits beside an agent's
 * editing view. The constructor stores the UI, the agent and a creation flag, builds the widgets,
 * and relabels the save button when creating. It then fills the combo box with profiles sorted by
 * label and selects the agent's current profile, without reloading the agent. The public refresh()
 * does the same but reloads the agent from storage first. Save copies the chosen profile onto the
 * agent and hands the actual saving to the main panel; the other buttons forward to the main UI or
 * main panel.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.BasicListModel;
import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ModuleAgent;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwingAgentEditSide extends JPanel implements IRefreshable {

	private static final long serialVersionUID = -4478248864718549980L;
	protected SwingAgentUI m_agentUI;
	/**
	 * Shared by the combo renderer and the sort comparator in refresh, so the list order always
	 * matches the text the user sees. The tooltip is the same as the label.
	 */
	ILabelProvider profilLabelProvider = new ILabelProvider() {
		public String getToolTip(Object element) {
			return getLabel(element);
		}

		public String getLabel(Object element) {
			Profil p = (Profil) element;
			if (p != null) {
				return p.getLibelleProfil();
			} else {
				// A null profile is shown with this placeholder, and the sort comparator also uses
				// this text when it meets null.
				return "<Aucun profil>";
			}
		}

		public ImageIcon getIcon(Object element) {
			return null;
		}

	};

	protected Agent m_agent;

	/**
	 * Starts as the creation flag passed to the constructor and is cleared after the first
	 * successful save.
	 */
	protected boolean m_isNew;

	private JLabel empty1;

	private JLabel empty2;

	private JLabel jLabel1;

	private JButton m_bClose;

	private JButton m_bSave;

	private JButton m_btChangerPasse;

	private JButton m_butProfil;

	private LogipolComboBox m_cbProfil;

	private JLabel m_labelProfil;

	/**
	 * Crée un nouveau panel latéral. L'agent spécifié ne doit pas être nul.
	 * 
	 * @param aUI
	 *            l'interface swing principale
	 * @param ag
	 *            l'agent parent
	 * @param creation
	 *            si vrai, le panel latéral est associé à un processus de
	 *            création, sinon, c'est un processus d'édition.
	 */
	public SwingAgentEditSide(SwingAgentUI aUI, Agent ag, boolean creation) {
		m_agentUI = aUI;
		m_agent = ag;
		m_isNew = creation;
		initComponents();
		// In creation mode the save button shows the add text and tooltip; m_bSaveActionPerformed
		// switches them back to the update text once a save succeeds.
		if (creation) {
			m_bSave.setText("Ajouter");
			m_bSave.setToolTipText("Creer un nouvel agent correspondant au profil");
		}
		// This must follow initComponents, which is where m_cbProfil is created.
		m_cbProfil.setRenderer(new LabelRenderer(profilLabelProvider));
		// Passing false keeps the agent's in-memory state at construction; only the explicit
		// refresh() reloads it.
		refresh(false);
	}

	/**
	 * Regénère les composants du panneau (la liste déroulante contient les
	 * objets renvoyés par ModuleAgent.getProfils());
	 */
	public void refresh() {
		// Called through IRefreshable; unlike the constructor's call, this also reloads the agent
		// before selecting its profile.
		refresh(true);
	}

	/**
	 * Regénère les composants du panneau (la liste déroulante contient les
	 * objets renvoyés par ModuleAgent.getProfils());
	 */
	private void refresh(boolean reload) {
		// The cast assumes the UI's module is a ModuleAgent. If fetching the profiles fails, an
		// error is shown and the combo keeps its previous model, but the agent's profile is still
		// selected afterwards.
		ModuleAgent module = (ModuleAgent) m_agentUI.getModule();
		try {
			// The profiles are copied into a new list so that sorting never reorders the module's
			// own collection.
			ArrayList profils = new ArrayList(module.getProfils());
			// trie la liste des profils par nom
			Collections.sort(profils, new Comparator() {
				public int compare(Object o1, Object o2) {
					// String.compareTo is case-sensitive and compares char codes, so "Chef" sorts
					// before "Gardien", and any capitalised label sorts before "admin".
					return profilLabelProvider.getLabel(o1).compareTo(profilLabelProvider.getLabel(o2));
				}
			});
			BasicListModel model = new BasicListModel(profils);
			m_cbProfil.setModel(model);
		} catch (AgentException ex) {
			m_agentUI.displayError("Erreur lors de la récupération de la liste des profils", ex);
		}
		// With a null agent, both the reload and the selection are skipped, and only the profile
		// list is refreshed.
		if (m_agent != null) {
			try {
				if (reload) {
					// A failed reload is reported, but the code still goes on to select the
					// profile from the agent's current in-memory state.
					m_agent.reload();
				}
			} catch (DataAccessException ex) {
				m_agentUI.displayError("Erreur lors de la lecture de l'agent", ex);
			} catch (UnauthorizedOperationException ex) {
				m_agentUI.displayError("Erreur lors de la lecture de l'agent", ex);
			}
			try {
				Profil p = m_agent.getProfil();
				// If the agent has no profile, the combo's current selection is left as it is.
				if (p != null) {
					m_cbProfil.setSelectedItem(p);
				}
			} catch (DataAccessException ex) {
				m_agentUI.displayError("Erreur lors de la récupération du profil de l'agent", ex);
			} catch (UnauthorizedOperationException ex) {
				m_agentUI.displayError("Erreur lors de la récupération du profil de l'agent", ex);
			}
		}
	}

	private void initComponents() {//GEN-BEGIN:initComponents
        m_bClose = new JButton();
        m_bSave = new JButton();
        empty1 = new JLabel();
        m_labelProfil = new JLabel();
        m_cbProfil = new LogipolComboBox();
        jLabel1 = new JLabel();
        m_butProfil = new JButton();
        empty2 = new JLabel();
        m_btChangerPasse = new JButton();

        // Minimum, maximum and preferred sizes are equal, which pins the panel to 110 by 360
        // pixels.
        setMaximumSize(new Dimension(110, 360));
        setMinimumSize(new Dimension(110, 360));
        setOpaque(false);
        setPreferredSize(new Dimension(110, 360));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bSave.setText("Mettre à jour");
        m_bSave.setToolTipText("Enregistre les modifications de l'agent");
        m_bSave.setMaximumSize(new Dimension(110, 25));
        m_bSave.setMinimumSize(new Dimension(110, 25));
        m_bSave.setPreferredSize(new Dimension(110, 25));
        m_bSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave);

        // empty1, jLabel1 and empty2 hold no text and serve only as vertical spacers between the
        // button groups.
        empty1.setMaximumSize(new Dimension(34, 60));
        empty1.setMinimumSize(new Dimension(34, 80));
        add(empty1);

        m_labelProfil.setFont(SwingConstants.LOGIPOL_FONT);
        m_labelProfil.setForeground(new Color(255, 255, 255));
        m_labelProfil.setText("Profil");
        add(m_labelProfil);

        m_cbProfil.setToolTipText("Profil de l'utilisateur : indique les droits que possède l'utilisateur à travers l'application.");
        // An X alignment of 0 left-aligns the combo box in the vertical BoxLayout column.
        m_cbProfil.setAlignmentX(0.0F);
        m_cbProfil.setMaximumSize(new Dimension(110, 20));
        add(m_cbProfil);

        jLabel1.setMaximumSize(new Dimension(10, 10));
        jLabel1.setMinimumSize(new Dimension(10, 10));
        jLabel1.setPreferredSize(new Dimension(10, 10));
        add(jLabel1);

        m_butProfil.setText("Gestion profil");
        m_butProfil.setToolTipText("Ouverture du panneau de gestion des profils");
        m_butProfil.setMaximumSize(new Dimension(110, 25));
        m_butProfil.setMinimumSize(new Dimension(110, 25));
        m_butProfil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butProfilActionPerformed(evt);
            }
        });

        add(m_butProfil);

        empty2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        empty2.setMaximumSize(new Dimension(34, 20));
        empty2.setMinimumSize(new Dimension(34, 20));
        add(empty2);

        // The HTML text wraps the label over two lines, which is why this button is allowed a
        // height of 50 instead of 25.
        m_btChangerPasse.setText("<html>Changer le mot<br> de passe de l'utilsateur</html>");
        // The value 0 equals javax.swing.SwingConstants.CENTER, so the text is centred
        // horizontally.
        m_btChangerPasse.setHorizontalTextPosition(0);
        m_btChangerPasse.setMaximumSize(new Dimension(110, 50));
        m_btChangerPasse.setMinimumSize(new Dimension(110, 50));
        m_btChangerPasse.setPreferredSize(new Dimension(95, 23));
        m_btChangerPasse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btChangerPasseActionPerformed(evt);
            }
        });

        add(m_btChangerPasse);
        m_btChangerPasse.getAccessibleContext().setAccessibleName("passe");

    }//GEN-END:initComponents

	private void m_btChangerPasseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btChangerPasseActionPerformed
        // The main panel must be a SwingAgentEditMain when this button is clicked; otherwise the
        // cast throws.
        SwingAgentEditMain main = (SwingAgentEditMain) m_agentUI.getMainPanel();
        main.changeMotDePasse();
    }//GEN-LAST:event_m_btChangerPasseActionPerformed

	private void m_butProfilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_butProfilActionPerformed
        try {
            // The selection may be null. It is passed on unchanged, so the profile manager opens
            // on whichever profile is currently chosen.
            Profil p = (Profil) m_cbProfil.getSelectedItem();
            m_agentUI.displayProfils(p);
        } catch (AgentException ex) {
            m_agentUI.displayError("Erreur lors de l'ouverture des profils", ex);
        }
    }//GEN-LAST:event_m_butProfilActionPerformed

	private void m_bCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
        m_agentUI.closePanels();
    }//GEN-LAST:event_m_bCloseActionPerformed

	private void m_bSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bSaveActionPerformed
        SwingAgentEditMain main = (SwingAgentEditMain) m_agentUI.getMainPanel();
        // The chosen profile is set on the agent before saveAgent runs, so the saved state
        // includes it. The assignment stays on the agent even when the save fails.
        Profil p = (Profil) m_cbProfil.getSelectedItem();
        m_agent.setProfil(p);
        // Only a successful save switches the button from its add text back to the update text and
        // clears m_isNew.
        if (main.saveAgent()) {
            m_bSave.setText("Mettre à jour");
            m_bSave.setToolTipText("Enregistre les modifications de l'agent");
            m_isNew=false;
        }
    }//GEN-LAST:event_m_bSaveActionPerformed

}
