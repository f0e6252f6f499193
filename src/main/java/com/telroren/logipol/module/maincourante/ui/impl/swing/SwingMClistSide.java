/*
 * Side panel of the main-courante list screen: it holds the close and print buttons, an optional
 * filter on validated and non-validated entries, and a simple or advanced search box, and turns
 * those settings into queries. The inner provider keeps change listeners and, when asked for items
 * between two dates, builds an McAccessor template from the current register, the validity boxes,
 * the date mode and the search criteria, then runs it. Widget actions never query directly; they
 * call notifyChanged so the registered listeners reload. Widget state is only read at query time,
 * and no query returns rows until setRegistreEnCours has been given a register.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.accessor.McAccessor;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Fixed-width column (110 by 450) whose widgets act as the filter state for the list; the list
 * itself gets its rows through getDatedItemProvider.
 */
public class SwingMClistSide extends JPanel {

	private static final long serialVersionUID = -1368172282461422214L;
	/**
	 * Values for useDateMode, telling getByDate whether from and to bound the facts date or the
	 * entry date.
	 */
	static final int USE_DATE_FAITS = 0;
	static final int USE_DATE_SAISIE = 1;

	int useDateMode = USE_DATE_FAITS;

	SwingMainCouranteUI m_mcUI;
	/**
	 * Created in the constructor after the widgets, and shared with the list through
	 * getDatedItemProvider.
	 */
	InternalDatedItemProvider m_datedItemProvider;
	SwingMcSearchPanel m_searchPanel;

	/**
	 * Stays null until setRegistreEnCours is called; while null, getByDate returns an empty list.
	 */
	private RegistreMc registreEnCours = null;

	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private LogipolLabel logipolLabel1;
	private JButton m_bAdvanced;
	private JButton m_bCancel;
	private JButton m_bExecute;
	private JButton m_bPrint;
	private JComboBox m_cbRechType;
	private LogipolCheckBox m_chkNotValid;
	private LogipolCheckBox m_chkValid;
	private JCheckBox m_ckAdvanced;
	private JCheckBox m_ckPeriode;
	private JCheckBox m_ckRecherche;
	private JTextField m_txtCritere;
	private JPanel m_validFilterPanel;

	
	public SwingMClistSide( SwingMainCouranteUI mcUI) {
		m_mcUI = mcUI;
		initComponents();
		
		// The provider must exist before adjustSearchState, reload or any listener can run, since
		// they all call notifyChanged on it.
		m_datedItemProvider = new InternalDatedItemProvider();
		
		// Must follow initComponents, which creates the combo box the items are added to.
		initListRech();

		// Desactive le bouton d'impression si le role imprimer n'est pas
		// attribue.
		m_bPrint.setEnabled(mcUI.isInRoleImpression());

		m_cbRechType.setFont(SwingConstants.LOGIPOL_FONT);
		m_cbRechType.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtCritere.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtCritere.setForeground(SwingConstants.LOGIPOL_BLUE);
		
		// Without validation mode the filter panel is removed from this panel; both boxes stay
		// selected from initComponents, so getByDate then never narrows by closure state.
		if( ((ModuleMainCourante)mcUI.getModule()).hasMcValidationMode()){
			// One listener is shared by both boxes, so ticking or unticking either reloads the
			// list at once.
			ActionListener filterListener = new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					reload();
				}
			};
			
			m_chkNotValid.setOpaque(false);
			m_chkNotValid.setForeground(Color.WHITE);
			m_chkNotValid.addActionListener(filterListener);
			
			m_chkValid.setOpaque(false);
			m_chkValid.setForeground(Color.WHITE);
			m_chkValid.addActionListener(filterListener);
		}else{
			m_validFilterPanel.getParent().remove(m_validFilterPanel);
		}
		
		// Passing false syncs the enabled state of the search widgets without reloading while the
		// panel is still being built.
		adjustSearchState(false);
	}
	
	/**
	 * Any int is stored, and every value other than USE_DATE_SAISIE makes getByDate use the facts
	 * dates; the list is reloaded right away with the new mode.
	 */
	void setUseDateMode(int mode) {
		switch (mode) {
		case USE_DATE_FAITS:
		case USE_DATE_SAISIE:
			useDateMode = mode;
			break;
		default:
			useDateMode = mode;
		}
		reload();
	}

	int getUseDateMode() {
		return useDateMode;
	}
	
	/**
	 * Notifie les listeners pour que la liste soit rechargee
	 */
	public void reload(){
		// Each registered listener is told to reload; the actual query happens when it calls back
		// into getByDate.
		m_datedItemProvider.notifyChanged();
	}

	/**
	 * Built once on first use with the register current at that moment; later callers update the
	 * register through setRegistreMC.
	 */
	private SwingMcSearchPanel getSearchPanel() {
		if (m_searchPanel == null) {
			m_searchPanel = new SwingMcSearchPanel(m_mcUI, registreEnCours);
		}
		return m_searchPanel;
	}

	/**
	 * The order of these items fixes the combo indexes read by the switch in getByDate, for
	 * example the tenth item, Ville, is index 9 and maps to setVille, so inserting an item shifts
	 * every later case.
	 */
	private void initListRech() {
		m_cbRechType.addItem("Agent");
		m_cbRechType.addItem("Brigade");
		m_cbRechType.addItem("Nature des faits");
		m_cbRechType.addItem("Nom de la rue");
		m_cbRechType.addItem("Origine");
		m_cbRechType.addItem("Secteur");
		m_cbRechType.addItem("Nom");
		m_cbRechType.addItem("Observations");
		m_cbRechType.addItem("Exposé des faits");
		m_cbRechType.addItem("Ville");
		m_cbRechType.addItem("Identifiant");
		m_cbRechType.addItem("Intervenant(s)");
	}

	public void setRegistreEnCours(RegistreMc mc) {
		registreEnCours = mc;
	}

	/**
	 * Ajuste l'etat de recherche en fonction des parametres des composants
	 * visuels.
	 * 
	 * @param notifyChange
	 *            si true et que la recherche est deactivee la liste sera
	 *            notifiee que le critere de recherche change.
	 */
	private void adjustSearchState(boolean notifyChange) {
		// Example: with search ticked and advanced ticked, the combo and text field are disabled,
		// the advanced button is enabled, and the period box and execute button stay enabled.
		boolean activate = m_ckRecherche.isSelected();
		boolean searchAdvanced = m_ckAdvanced.isSelected();

		m_cbRechType.setEnabled(activate && !searchAdvanced);
		m_txtCritere.setEnabled(activate && !searchAdvanced);
		m_txtCritere.setEditable(activate && !searchAdvanced);

		m_ckAdvanced.setEnabled(activate);
		m_bAdvanced.setEnabled(activate && searchAdvanced);

		m_ckPeriode.setEnabled(activate);
		m_bExecute.setEnabled(activate);

		// Only switching search off reloads on its own, so the list drops back to plain date
		// filtering; turning search on waits for the execute button.
		if (notifyChange && !activate) {
			m_datedItemProvider.notifyChanged();
		}
	}

	private void initComponents() {//GEN-BEGIN:initComponents
        m_bCancel = new JButton();
        m_bPrint = new JButton();
        jLabel3 = new JLabel();
        m_validFilterPanel = new JPanel();
        logipolLabel1 = new LogipolLabel();
        m_chkValid = new LogipolCheckBox();
        m_chkNotValid = new LogipolCheckBox();
        jPanel1 = new JPanel();
        m_ckRecherche = new JCheckBox();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        m_cbRechType = new JComboBox<>();
        jLabel2 = new JLabel();
        m_txtCritere = new JTextField();
        m_ckPeriode = new JCheckBox();
        m_bExecute = new JButton();
        m_ckAdvanced = new JCheckBox();
        m_bAdvanced = new JButton();

        // Vertical box: the buttons, a spacer, the validity filter and the search block are
        // stacked in the order they are added below.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setMaximumSize(new Dimension(110, 450));
        setMinimumSize(new Dimension(110, 450));
        setOpaque(false);
        setPreferredSize(new Dimension(110, 450));
        m_bCancel.setText("Fermer");
        m_bCancel.setToolTipText("Fermeture du panneau");
        m_bCancel.setMaximumSize(new Dimension(110, 25));
        m_bCancel.setMinimumSize(new Dimension(110, 25));
        m_bCancel.setPreferredSize(new Dimension(110, 25));
        m_bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel);

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Impression de la liste des mains courantes");
        m_bPrint.setMaximumSize(new Dimension(110, 25));
        m_bPrint.setMinimumSize(new Dimension(110, 25));
        m_bPrint.setPreferredSize(new Dimension(110, 25));
        m_bPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint);

        // Blank label used as a fixed 10-pixel vertical gap.
        jLabel3.setText(" ");
        jLabel3.setMaximumSize(new Dimension(3, 10));
        jLabel3.setMinimumSize(new Dimension(3, 10));
        jLabel3.setPreferredSize(new Dimension(3, 10));
        add(jLabel3);

        m_validFilterPanel.setLayout(new BoxLayout(m_validFilterPanel, BoxLayout.Y_AXIS));

        m_validFilterPanel.setAlignmentX(0.0F);
        m_validFilterPanel.setOpaque(false);
        logipolLabel1.setForeground(new Color(255, 255, 255));
        logipolLabel1.setText("<html>Afficher les main-courantes :</html>");
        m_validFilterPanel.add(logipolLabel1);

        // Both boxes start selected, so by default the query asks for all entries whatever their
        // closure state.
        m_chkValid.setSelected(true);
        m_chkValid.setText("Validée(s)");
        m_validFilterPanel.add(m_chkValid);

        m_chkNotValid.setSelected(true);
        m_chkNotValid.setText("Non validée(s)");
        m_validFilterPanel.add(m_chkNotValid);

        add(m_validFilterPanel);

        // Absolute layout: each child is placed at the x, y, width and height given in its
        // AbsoluteConstraints, where -1 keeps the preferred size.
        jPanel1.setLayout(new AbsoluteLayout());

        jPanel1.setAlignmentX(0.0F);
        jPanel1.setMaximumSize(new Dimension(110, 360));
        jPanel1.setMinimumSize(new Dimension(110, 360));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(110, 360));
        m_ckRecherche.setForeground(new Color(255, 255, 255));
        m_ckRecherche.setText("Recherche");
        m_ckRecherche.setOpaque(false);
        m_ckRecherche.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_ckRechercheActionPerformed(evt);
            }
        });

        jPanel1.add(m_ckRecherche, new AbsoluteConstraints(6, 6, -1, -1));

        jPanel2.setLayout(new AbsoluteLayout());

        jPanel2.setBorder(new LineBorder(new Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Dans");
        jPanel2.add(jLabel1, new AbsoluteConstraints(5, 5, -1, -1));

        // This font is replaced in the constructor by SwingConstants.LOGIPOL_FONT.
        m_cbRechType.setFont(new Font("MS Sans Serif", 0, 10));
        m_cbRechType.setEnabled(false);
        jPanel2.add(m_cbRechType, new AbsoluteConstraints(4, 20, 98, -1));

        jLabel2.setForeground(new Color(255, 255, 255));
        jLabel2.setText("Critère");
        jPanel2.add(jLabel2, new AbsoluteConstraints(5, 42, -1, -1));

        m_txtCritere.setEditable(false);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new AbsoluteConstraints(4, 57, 98, -1));

        m_ckPeriode.setForeground(new Color(255, 255, 255));
        // Selected by default, so a search is limited to the list period unless the user unticks
        // it.
        m_ckPeriode.setSelected(true);
        // HTML with line breaks lets the label wrap to fit the narrow panel.
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setEnabled(false);
        m_ckPeriode.setOpaque(false);
        jPanel2.add(m_ckPeriode, new AbsoluteConstraints(6, 108, -1, 50));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bExecuteActionPerformed(evt);
            }
        });

        jPanel2.add(m_bExecute, new AbsoluteConstraints(10, 160, -1, -1));

        m_ckAdvanced.setForeground(new Color(255, 255, 255));
        m_ckAdvanced.setText("Avancé");
        m_ckAdvanced.setOpaque(false);
        m_ckAdvanced.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_ckAdvancedActionPerformed(evt);
            }
        });

        jPanel2.add(m_ckAdvanced, new AbsoluteConstraints(6, 86, -1, -1));

        // The icon is loaded from the classpath; getResource returns null if the image is missing
        // from that package.
        m_bAdvanced.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/maincourante/ui/impl/swing/resources/dotdotdot.gif")));
        m_bAdvanced.setFocusPainted(false);
        m_bAdvanced.setFocusable(false);
        m_bAdvanced.setMaximumSize(new Dimension(22, 20));
        m_bAdvanced.setMinimumSize(new Dimension(22, 20));
        m_bAdvanced.setPreferredSize(new Dimension(22, 20));
        m_bAdvanced.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAdvancedActionPerformed(evt);
            }
        });

        jPanel2.add(m_bAdvanced, new AbsoluteConstraints(78, 88, 24, -1));

        // Search block placed 34 pixels down, under the Recherche box, at a fixed 106 by 190 size.
        jPanel1.add(jPanel2, new AbsoluteConstraints(2, 34, 106, 190));

        add(jPanel1);

    }//GEN-END:initComponents

	private void m_ckAdvancedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_ckAdvancedActionPerformed
		// Toggling advanced mode reloads only when search is off; otherwise it just swaps which
		// widgets are enabled.
		adjustSearchState(true);
	}//GEN-LAST:event_m_ckAdvancedActionPerformed

	private void m_bAdvancedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bAdvancedActionPerformed

		SwingMcSearchPanel panel = getSearchPanel();
		// Refreshes the register, since the panel may have been built earlier with a different or
		// null one.
		panel.setRegistreMC(registreEnCours);

		// Resets the status so that a value left from an earlier opening cannot trigger a reload.
		panel.setStatus(SwingMcSearchPanel.S_NONE);
		
		ModalDialog dialog = new ModalDialog(m_mcUI.getFrame(),
				"Recherche avancée");
		panel.setDialog(dialog);
		dialog.setContentPane(panel);
		dialog.show();
		// The dialog reference is cleared once show returns, so the panel does not keep a closed
		// dialog.
		panel.setDialog(null);

		// Only S_SEARCH reloads; any other status leaves the list as it was.
		if (panel.getStatus() == SwingMcSearchPanel.S_SEARCH) {
			// l'utilisateur a valide son choix, force la liste a se repositionner
			// avec les nouveaux criteres.
			reload();
		}

	}//GEN-LAST:event_m_bAdvancedActionPerformed

	/**
	 * Requires the main panel of the UI to be a SwingMClistMain, or the cast throws
	 * ClassCastException.
	 */
	private void m_bPrintActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bPrintActionPerformed
		((SwingMClistMain) m_mcUI.getMainPanel()).printList();
	}//GEN-LAST:event_m_bPrintActionPerformed

	private void m_bExecuteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bExecuteActionPerformed
		// The button is disabled while search is off, and this check keeps a stray event from
		// reloading in that state.
		if (m_ckRecherche.isSelected()) {
			m_datedItemProvider.notifyChanged();
		}
	}//GEN-LAST:event_m_bExecuteActionPerformed

	private void m_ckRechercheActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_ckRechercheActionPerformed
		adjustSearchState(true);
	}//GEN-LAST:event_m_ckRechercheActionPerformed

	private void m_bCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bCancelActionPerformed
		// Closing is handed to the main UI, which owns every panel.
		m_mcUI.closePanels();
	}//GEN-LAST:event_m_bCancelActionPerformed

	IDatedItemProvider getDatedItemProvider() {
		return m_datedItemProvider;
	}

	/**
	 * Listeners are kept in registration order with no duplicate check, so a listener added twice
	 * is notified twice per change.
	 */
	class InternalDatedItemProvider implements IDatedItemProvider {

		@SuppressWarnings("unchecked")
		List listeners = new ArrayList();

		@SuppressWarnings("unchecked")
		public void addListChangeListener(IListChangeListener listener) {
			listeners.add(listener);
		}

		public void notifyChanged() {
			// Listeners are called one after another on the calling thread, and each one reloads
			// before the next is told.
			for (int i = 0; i < listeners.size(); i++) {
				((IListChangeListener) listeners.get(i)).listChanged();
			}
		}

		@SuppressWarnings({"unchecked", "unused"})
		public List getByDate(Date from, Date to) {

			// valeur de retour par défaut
			List list = Collections.EMPTY_LIST;

			if (registreEnCours == null)
				return list;
			
			ModuleMainCourante module = (ModuleMainCourante) m_mcUI.getModule();
			
			RegistreMcOID registreOID = (RegistreMcOID) registreEnCours.getOID();
			McAccessor accessor = module.getAccessor();
			McAccessor.McTemplate template = accessor.createMcTemplate();	
			
			// Every query is limited to the current register before any other filter is added.
			template.setRegistreMc(registreOID.getIdRegistreMc());
			
			// Example: only Validée(s) ticked sets closure state 1, only Non validée(s) sets 2,
			// both set nothing, and neither returns an empty list without querying.
			boolean requestAll = m_chkNotValid.isSelected() && m_chkValid.isSelected();			

			if (!requestAll) {
				if( m_chkValid.isSelected() ){
					template.setClosureState(1);
				}
				else if( m_chkNotValid.isSelected()){
					template.setClosureState(2);
				}
				else
					return Collections.EMPTY_LIST;
			}

			if (m_ckRecherche.isSelected()) {
				//S'il y a une date on positionne celle-ci sur le template
				if (m_ckPeriode.isSelected()) {								
					if( useDateMode == USE_DATE_SAISIE){
						template.setStartDateSaisie(from);
						template.setEndDateSaisie(to);
					}else{
						template.setStartDateFaits(from);
						template.setEndDateFaits(to);
					}
				}
				
				// Advanced mode ignores the combo and text field; the search panel adds its own
				// criteria to the template, and the panel is created here if it has never been
				// opened.
				if (m_ckAdvanced.isSelected()) {// si c'est une recherche
												// avancee
					getSearchPanel().adjustTemplate(template);
				} else {// s'il s'agit d'une recherche normal

					// An empty text field is still passed to the chosen setter.
					String critere = m_txtCritere.getText();

					try {
						switch (m_cbRechType.getSelectedIndex()) {
						case 0:// agent
							template.setAgentName(critere);
							break;
						case 1:// brigade
		                    // The brigade query always uses from and to, whatever the period box
		                    // says, and it goes straight to getByBrigade instead of the template.
		                    long[] dates = new long[2];
		                    dates[0] = from.getTime();
		                    dates[1] = to.getTime();

							list = module.getAccessor().getByBrigade(critere, dates[0], dates[1], registreEnCours);
		                    // A null template skips the getByTemplate call at the end, so the
		                    // brigade result is returned as is.
		                    template = null;
							break;

						case 2:// nature des faits
		                    // filtre specifique desactive : recherche via le template
		                    if(-1 == 1) {
		                        long startDate = -1, endDate = -1;
		                        if (m_ckPeriode.isSelected()){
		                            startDate = from.getTime();
		                            endDate = to.getTime();
		                        }
		                        list = module.getAccessor().getByNatureFaits(critere, startDate, endDate, registreEnCours);
		                        template = null;
		                    }else{
		                        // The nature criterion goes through the template, so it combines
		                        // with the closure state and period already set.
		                        template.setNatureFaits(critere);
		                    }
							break;
						case 3:// nom de la rue
							template.setNomRue(critere);
							break;
						case 4:// origine
							template.setOrigine(critere);
							break;
						case 5:// secteur
							template.setSecteur(critere);
							break;
						case 6:// nom
							template.setNomIdentite(critere);
							break;
						case 7:// observations
							template.setObservation(critere);
							break;
						case 8:// expose des faits
							template.setExposeFaits(critere);
							break;
						case 9:// ville
							template.setVille(critere);
							break;
						case 10:// identifiant
							template.setIdentifiant(critere);
							break;						
						case 11:
							template.setIntervenants(critere);
							break;
						case 12:
							template.setIntervenants(critere);
							break;
						}
					}
					catch (DataAccessException e) {
						m_mcUI.getLogger().log( Level.SEVERE, "Erreur lors de la recherche.", e);
						m_mcUI.displayError("Erreur lors de la recherche.", e);
					}
					catch (UnauthorizedOperationException e) {						
						m_mcUI.getLogger().log( Level.SEVERE, "Erreur lors de la recherche.", e);
						m_mcUI.displayError("Erreur lors de la recherche.", e);
					}
				}
			}
			else{
				// With search off, the list is bounded by from and to on the field picked by
				// useDateMode, with no criteria added.
				if( useDateMode == USE_DATE_SAISIE){
					template.setStartDateSaisie(from);
					template.setEndDateSaisie(to);
				}else{
					template.setStartDateFaits(from);
					template.setEndDateFaits(to);
				}
			}

			try{
				// The template is null only after the brigade case, whose result is already in
				// list.
				if( template != null){
					list = accessor.getByTemplate(template);
				}
			}catch (DataAccessException e) {
				m_mcUI.getLogger().log( Level.SEVERE, "Erreur lors de la recherche.", e);
				m_mcUI.displayError("Erreur lors de la recherche.", e);
			}
			catch (UnauthorizedOperationException e) {						
				m_mcUI.getLogger().log( Level.SEVERE, "Erreur lors de la recherche.", e);
				m_mcUI.displayError("Erreur lors de la recherche.", e);
			}

			return list;
		}

	}
}
