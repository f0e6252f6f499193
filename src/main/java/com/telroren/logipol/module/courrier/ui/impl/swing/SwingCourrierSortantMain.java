/*
 * Provides a Swing form for entering or editing one outgoing mail record, kept in m_courrier and
 * edited in place. The constructor builds the widgets, fills the incoming-mail and agent combos
 * from the module, installs the recipient table model and listeners, and then copies the record's
 * fields into the widgets. The reply checkbox switches the reference combo, the Open button and
 * the header texts between "reply" and "sent on own initiative". Adding or removing recipients
 * changes the record at once and rebuilds the table from it. save validates the form, writes the
 * widget values back, picks a mail type through adjustType, stores the record and then closes and
 * reopens the panel.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.model.DestinataireDuCourrier;
import com.telroren.logipol.model.TypeCourrier;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Form panel bound to one Courrier; every handler reads from or writes to m_courrier, so the panel
 * must not be reused for another record.
 */
public class SwingCourrierSortantMain extends JPanel {
	private static final long serialVersionUID = -8855166315759018294L;

	/**
	 * Module UI that supplies the module, dialogs, error display, logging and panel navigation.
	 */
	SwingCourrierUI m_moduleUI;
	/**
	 * Record being edited; initCourrier dereferences it, so it must be non-null when the panel is
	 * built.
	 */
	Courrier m_courrier;
	/**
	 * Picks the wording of the save message, and is cleared after the first successful save so
	 * later saves report an update.
	 */
	boolean m_isNew;

	/**
	 * save returns this value on every path, whether the form was valid or not and whether storing
	 * succeeded or not.
	 */
	public static final int OK = 1;
	public static final int CANCEL = 1;
	public static final int NEW = 1;

	ImageIcon reponseCourrierIcon;

	/**
	 * Loads the reply icon on first use and reuses it on every later toggle of the checkbox.
	 */
	private ImageIcon getReponseCourrierIcon() {
		if (this.reponseCourrierIcon == null) {
			this.reponseCourrierIcon = new ImageIcon(this.getClass().getResource(
							"/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mail_reply48.png"));
		}

		return this.reponseCourrierIcon;
	}

	ImageIcon emisInitiativeIcon;

	/**
	 * Loads the "own initiative" icon on first use and caches it as the reply icon is cached.
	 */
	private ImageIcon getEmisInitiativeIcon() {
		if (this.emisInitiativeIcon == null) {
			this.emisInitiativeIcon = new ImageIcon(this.getClass().getResource(
							"/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mail_send48.png"));
		}

		return this.emisInitiativeIcon;
	}

	/** Creates new form SwingCourrierSortantMain */
	public SwingCourrierSortantMain(SwingCourrierUI moduleUI, Courrier cour, boolean isNew)
					throws CourrierException {
		// Fields are set before initComponents because the list loaders and initCourrier read
		// m_moduleUI and m_courrier.
		this.m_moduleUI = moduleUI;
		this.m_isNew = isNew;
		this.m_courrier = cour;

		// Must run first, since every following step uses widgets it creates.
		initComponents();

		// The incoming-mail combo must be filled before initCourrier, which selects the record's
		// original mail in it.
		initListCourrierEntrant();
		initListAgents();

		// Installed before initCourrier because initDestinataires casts the table model to
		// CustomTableModel and loads rows into it.
		m_tblDestinataire.setModel(new DestinataireCourrierTableModel());

		m_chkResponse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				adjustRefState();
			}
		});

		// Setting the selection from code fires no ActionEvent, so the listener above does not run
		// and adjustRefState is called directly next.
		m_chkResponse.setSelected(false);

		adjustRefState();

		m_tblDestinataire.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				// Only a double click opens a recipient; a single click just selects the row.
				if (event.getClickCount() == 2) {
					try {
						int row = m_tblDestinataire.getSelectedRow();
						DestinataireCourrier dest = (DestinataireCourrier) ((CustomTableModel) m_tblDestinataire
										.getModel()).getRow(row);
						// A null row object means nothing to open, so the click is ignored.
						if (dest != null) {
							m_moduleUI.displayDestinataire(dest);
						}
					} catch (CourrierException e) {
						m_moduleUI.getLogger().log(Level.SEVERE,
										"Erreur lors de l'édition de la fiche", e);
						m_moduleUI.displayError("Erreur lors de l'édition de la fiche", e);
					}
				}
			}
		});

		// Runs last, after the models and listeners exist, so the loaded values land in ready
		// widgets.
		initCourrier();
	}

	/**
	 * The reference combo and Open button are enabled only while the box is checked, and the
	 * title, type label and icon switch with it. This makes the initComponents header text a
	 * placeholder that is always replaced.
	 */
	protected void adjustRefState() {
		this.m_cbRef.setEnabled(this.m_chkResponse.isSelected());
		this.m_bOpenRef.setEnabled(this.m_chkResponse.isSelected());

		if (this.m_chkResponse.isSelected()) {
			this.m_titreLabel.setText("Enregistrement d'une réponse à un courrier");
			this.m_labelTypeCourrier.setText("Réponse à un courrier");
			this.m_labelTypeCourrier.setIcon(this.getReponseCourrierIcon());
		} else {
			this.m_titreLabel.setText("Enregistrement d'un courrier émis d'initiative");
			this.m_labelTypeCourrier.setText("Courrier émis d'initiative");
			this.m_labelTypeCourrier.setIcon(this.getEmisInitiativeIcon());
		}
	}

	@SuppressWarnings("unchecked")
	private void initListCourrierEntrant() throws CourrierException {
		ModuleCourrier moduleCourrier = (ModuleCourrier) m_moduleUI.getModule();

		// Shows each mail by its identifier; a null element gets an empty label.
		final LabelProviderAdapter labelProvider = new LabelProviderAdapter() {
			public String getLabel(Object element) {
				if (element == null) {
					return "";
				} else {
					Courrier cour = (Courrier) element;

					return cour.getIdentifiant();
				}
			}
		};

		// The module's list is copied into a new Vector, so appending the record's original below
		// does not change the module's list.
		Vector<Courrier> list = new Vector<Courrier>(moduleCourrier.getListCourrierEntrant());
		try {
			// Adds the record's current original when the module's list lacks it, so the combo
			// still offers it. contains relies on Courrier equality.
			if (m_courrier != null && m_courrier.getReponseCourrier() != null
							&& !list.contains(m_courrier.getReponseCourrier())) {
				list.add(m_courrier.getReponseCourrier());
			}
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		}

		// Sorts with the same labels the combo shows, so the dropdown order matches the visible
		// text.
		Collections.sort(list, new Comparator<Courrier>() {
			public int compare(Courrier o1, Courrier o2) {
				return UtilToolkit.compare(((ILabelProvider) labelProvider).getLabel(o1),
								((ILabelProvider) labelProvider).getLabel(o2));
			}
		});

		DefaultComboBoxModel model = new DefaultComboBoxModel(list);
		m_cbRef.setModel(model);
		m_cbRef.setLabelProvider(labelProvider, true);
	}

	@SuppressWarnings("unchecked")
	protected void initListAgents() throws CourrierException {
		ModuleCourrier moduleCourrier = (ModuleCourrier) m_moduleUI.getModule();

		final LabelProviderAdapter labelProvider = new LabelProviderAdapter() {
			public String getLabel(Object element) {
				// Builds the label as surname, a space, then first name; surname X and first name
				// Y give "X Y".
				Agent agent = (Agent) element;
				StringBuffer sb = new StringBuffer();
				sb.append(agent.getNom()).append(" ").append(agent.getPrenom());
				return sb.toString();
			}
		};

		Vector<Agent> list = new Vector<Agent>(moduleCourrier.getListAgent());

		Collections.sort(list, new Comparator<Agent>() {
			public int compare(Agent o1, Agent o2) {
				return UtilToolkit.compare(((ILabelProvider) labelProvider).getLabel(o1),
								((ILabelProvider) labelProvider).getLabel(o2));
			}
		});

		DefaultComboBoxModel model = new DefaultComboBoxModel(list);
		m_cbAgent.setModel(model);
		m_cbAgent.setLabelProvider(labelProvider, true);
	}

	/**
	 * Copies the record into the widgets; lookup failures on linked data are wrapped in
	 * CourrierException, which aborts the constructor.
	 */
	private void initCourrier() throws CourrierException {
		m_txtObjet.setText(m_courrier.getObjet());
		m_txtRef.setText(m_courrier.getReferenceOrigine());
		m_txtObservations.setText(m_courrier.getObservations());

		try {
			TypeCourrier type = m_courrier.getTypeCourrier();
			// Only a reply type checks the box and selects the original. Any other type, or no
			// type, leaves the box unchecked as the constructor set it.
			if (type != null && type.isReponse()) {
				m_chkResponse.setSelected(true);

				Courrier cour = this.m_courrier.getReponseCourrier();
				m_cbRef.setSelectedItem(cour);
			}
			// Called again because setSelected from code does not fire the checkbox listener.
			adjustRefState();
		} catch (DataAccessException e) {
			throw new CourrierException(
							"Erreur lors de la récupération du courrier d'origine", e);
		} catch (UnauthorizedOperationException e) {
			throw new CourrierException(
							"Erreur lors de la récupération du courrier d'origine", e);
		}

		try {
			Agent agent = m_courrier.getAgent();
			// With no agent, the combo keeps the default selection its model gives it.
			if (agent != null) {
				m_cbAgent.setSelectedItem(agent);
			}
		} catch (DataAccessException e) {
			throw new CourrierException("Erreur à la récupération de l'agent", e);
		} catch (UnauthorizedOperationException e) {
			throw new CourrierException("Erreur à la récupération de l'agent", e);
		}

		Date date = m_courrier.getDateCourrier();
		// Null dates are skipped, so the pickers keep their own default values.
		if (date != null) {
			m_courrierDatePicker.setDate(date);
		}

		date = m_courrier.getDateSaisie();
		if (date != null) {
			m_saisieDatePicker.setDate(date);
		}

		// Runs last so the recipient table reflects the record as loaded.
		initDestinataires();
	}

	@SuppressWarnings("unchecked")
	protected void initDestinataires() throws CourrierException {
		try {

			List<DestinataireDuCourrier> liste = m_courrier.getListDestinataireCourrier();

			List<DestinataireCourrier> listeDest = new ArrayList<DestinataireCourrier>();
			for (int i = 0; i < liste.size(); i++) {
				DestinataireDuCourrier lien = liste.get(i);
				listeDest.add(lien.getDestinataireCourrier());
			}
			((CustomTableModel) m_tblDestinataire.getModel()).chargeList(listeDest);
		} catch (DataAccessException e) {
			throw new CourrierException(
							"Erreur à l'affichage de la liste des destinataires", e);
		} catch (UnauthorizedOperationException e) {
			throw new CourrierException(
							"Erreur à l'affichage de la liste des destinataires", e);
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify
	 * this code. The content of this method is always regenerated by the Form Editor.
	 */
        // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        private void initComponents() {

                // Generated layout code: widgets are placed at fixed pixel positions with
                // AbsoluteLayout, and a width of -1 means the preferred size.
                m_titreLabel = new LogipolLabel();
                m_titreHorizontalLine = new LogipolHorizontalLine();
                m_saisieLabel = new LogipolLabel();
                m_saisieDatePicker = new LogipolDatePicker();
                m_agentLabel = new LogipolLabel();
                m_cbAgent = new LogipolComboBox();
                m_saisieLabel1 = new LogipolLabel();
                m_courrierDatePicker = new LogipolDatePicker();
                m_titreLabel1 = new LogipolLabel();
                m_titreHorizontalLine1 = new LogipolHorizontalLine();
                logipolLabel1 = new LogipolLabel();
                m_txtRef = new LogipolTextField();
                logipolLabel3 = new LogipolLabel();
                m_txtObjet = new LogipolTextField();
                logipolLabelObservations = new LogipolLabel();
                m_txtObservations = new LogipolTextArea();
                logipolLabel5 = new LogipolLabel();
                m_tblDestinataire = new LogipolTable();
                m_bAddDest = new JButton();
                m_bRemoveDest = new JButton();
                logipolLabel2 = new LogipolLabel();
                m_cbRef = new LogipolComboBox();
                m_chkResponse = new LogipolCheckBox();
                logipolCadre1 = new LogipolCadre();
                m_bOpenRef = new LogipolButton();
                m_labelTypeCourrier = new JLabel();

                setLayout(new AbsoluteLayout());

                setOpaque(false);

                m_titreLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
                m_titreLabel.setText("Enregistrement");
                add(m_titreLabel, new AbsoluteConstraints(10, 5, 270, -1));

                add(m_titreHorizontalLine, new AbsoluteConstraints(5, 20, 345, -1));

                m_saisieLabel.setText("Date de saisie");
                add(m_saisieLabel, new AbsoluteConstraints(10, 35, 96, -1));

                m_saisieDatePicker.setToolTipText("Date de saisie de la fiche");
                add(m_saisieDatePicker, new AbsoluteConstraints(10, 50, -1, -1));

                m_agentLabel.setText("Agent (confié à)");
                add(m_agentLabel, new AbsoluteConstraints(150, 35, -1, -1));

                m_cbAgent.setToolTipText("Agent à qui le courrier est confié");
                add(m_cbAgent, new AbsoluteConstraints(150, 50, 170, -1));

                m_saisieLabel1.setText("Date du courrier");
                add(m_saisieLabel1, new AbsoluteConstraints(10, 108, 96, -1));

                m_courrierDatePicker.setToolTipText("Date d\'expédition du courrier");
                add(m_courrierDatePicker, new AbsoluteConstraints(10, 124, -1, -1));

                m_titreLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
                m_titreLabel1.setText("Analyse du document");
                add(m_titreLabel1, new AbsoluteConstraints(10, 85, 270, -1));

                add(m_titreHorizontalLine1, new AbsoluteConstraints(5, 100, 345, -1));

                logipolLabel1.setText("Référence");
                add(logipolLabel1, new AbsoluteConstraints(150, 150, 116, -1));

                m_txtRef.setToolTipText("Référence du courrier");
                add(m_txtRef, new AbsoluteConstraints(150, 166, 460, -1));

                logipolLabel3.setText("Objet");
                add(logipolLabel3, new AbsoluteConstraints(150, 108, 116, -1));

                m_txtObjet.setToolTipText("Objet/Raison du courrier");
                add(m_txtObjet, new AbsoluteConstraints(150, 124, 460, -1));

                logipolLabelObservations.setText("Observations");
                add(logipolLabelObservations, new AbsoluteConstraints(150, 192, 132, -1));

                add(m_txtObservations, new AbsoluteConstraints(150, 208, 460, 66));

                logipolLabel5.setText("Destinataire(s)");
                add(logipolLabel5, new AbsoluteConstraints(150, 280, 132, -1));

                m_tblDestinataire.setToolTipText("Destinataire(s) du courrier");
                add(m_tblDestinataire, new AbsoluteConstraints(150, 296, 260, 100));

                // The add and remove buttons are fixed at 20 by 20 pixels and sit beside the
                // recipient table at x 410.
                m_bAddDest.setIcon(SwingConstants.ADD_ICON);
                m_bAddDest.setMaximumSize(new Dimension(20, 20));
                m_bAddDest.setMinimumSize(new Dimension(20, 20));
                m_bAddDest.setOpaque(false);
                m_bAddDest.setPreferredSize(new Dimension(20, 20));
                m_bAddDest.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                                m_bAddDestActionPerformed(evt);
                        }
                });
                add(m_bAddDest, new AbsoluteConstraints(410, 306, -1, -1));

                m_bRemoveDest.setIcon(SwingConstants.REMOVE_ICON);
                m_bRemoveDest.setMaximumSize(new Dimension(20, 20));
                m_bRemoveDest.setMinimumSize(new Dimension(20, 20));
                m_bRemoveDest.setOpaque(false);
                m_bRemoveDest.setPreferredSize(new Dimension(20, 20));
                m_bRemoveDest.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                                m_bRemoveDestActionPerformed(evt);
                        }
                });
                add(m_bRemoveDest, new AbsoluteConstraints(410, 330, -1, -1));

                logipolLabel2.setText("N° de référence");
                add(logipolLabel2, new AbsoluteConstraints(10, 205, 112, -1));

                m_cbRef.setToolTipText("Référence du courrier");
                add(m_cbRef, new AbsoluteConstraints(10, 220, 130, -1));

                // The checkbox, the reference combo and the Open button are placed inside the area
                // of the frame added below (x 5, y 185, 140 by 90).
                m_chkResponse.setBackground(new Color(255, 255, 255));
                m_chkResponse.setToolTipText("Indique que ce courrier fait suite à un courrier reçu");
                m_chkResponse.setOpaque(true);
                m_chkResponse.setText("<html>Réponse à un courrier reçu</html>");
                add(m_chkResponse, new AbsoluteConstraints(10, 166, 96, -1));
                add(logipolCadre1, new AbsoluteConstraints(5, 185, 140, 90));

                m_bOpenRef.setToolTipText("Ouvre la fiche");
                m_bOpenRef.setText("Ouvrir");
                m_bOpenRef.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                                m_bOpenRefActionPerformed(evt);
                        }
                });
                add(m_bOpenRef, new AbsoluteConstraints(10, 245, -1, -1));

                m_labelTypeCourrier.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
                m_labelTypeCourrier.setForeground(SwingConstants.LOGIPOL_BLUE);
                // This icon and the "Courrier sortant" text are replaced by adjustRefState before
                // the panel is shown.
                m_labelTypeCourrier.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mail_reply48.png"))); // NOI18N
                m_labelTypeCourrier.setText("Courrier sortant");
                m_labelTypeCourrier.setVerticalAlignment(JLabel.BOTTOM);
                m_labelTypeCourrier.setHorizontalTextPosition(JLabel.CENTER);
                m_labelTypeCourrier.setVerticalTextPosition(JLabel.BOTTOM);
                add(m_labelTypeCourrier, new AbsoluteConstraints(506, 12, -1, -1));
        }// </editor-fold>//GEN-END:initComponents

        /**
         * Opens the incoming mail picked in the reference combo; with nothing selected it does
         * nothing.
         */
        private void m_bOpenRefActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bOpenRefActionPerformed
                try {
                Courrier cour = (Courrier) this.m_cbRef.getSelectedItem();
                // The combo returns null when it has no selection.
                if (cour != null) {
                        this.m_moduleUI.displayCourrier(cour);
                }
                } catch (CourrierException e) {
                        // The failure is both shown to the user and logged; the panel stays open.
                        m_moduleUI.displayError("Erreur lors de l'ouverture du courrier entrant référencé", e);
                        m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du courrier entrant référencé", e);
                }
        }//GEN-LAST:event_m_bOpenRefActionPerformed

        /**
         * Removes the selected recipient from the record, then rebuilds the table from the record.
         */
        private void m_bRemoveDestActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bRemoveDestActionPerformed
                int row = this.m_tblDestinataire.getSelectedRow();
                // getSelectedRow returns -1 when no row is selected, so the handler then does
                // nothing.
                if (row >= 0) {
                        try {
                                DestinataireCourrier dest = (DestinataireCourrier) ((CustomTableModel) this.m_tblDestinataire.getModel())
                                                .getRow(row);
                                m_courrier.removeDestinataire(dest);

                                // Reloading after the removal keeps the rows aligned with the
                                // record's list.
                                initDestinataires();
                        } catch (DataAccessException e) {
                                m_moduleUI.displayError("Erreur lors de la suppresion d\'un destinataire", e);
                                m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppresion d\'un destinataire", e);
                        } catch (UnauthorizedOperationException e) {
                                m_moduleUI.displayError("Erreur lors de la suppresion d\'un destinataire", e);
                                m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppresion d\'un destinataire", e);
                        } catch (CourrierException e) {
                                m_moduleUI.displayError("Erreur lors de la suppresion d\'un destinataire", e);
                                m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppresion d\'un destinataire", e);
                        }
                }
        }//GEN-LAST:event_m_bRemoveDestActionPerformed

	private void m_bAddDestActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_bAddDestActionPerformed
		addDestinataire();
	}

	/**
	 * Asks the module UI for recipients and adds each one to the record, then reloads the table
	 * once.
	 */
	void addDestinataire() {
		try {
			DestinataireCourrier[] destCour = m_moduleUI.selectDestinataires();

			// A null or empty result, such as a dialog closed without a choice, changes nothing
			// and skips the reload.
			if (destCour != null && destCour.length > 0) {
				for (int i = 0; i < destCour.length; i++) {

					DestinataireCourrier de = destCour[i];

					// Each recipient is added one by one; if one fails, the ones before it stay
					// added and the table is not reloaded.
					m_courrier.addDestinataire(de);
				}

				initDestinataires();
			}
		} catch (CourrierException e) {
			m_moduleUI.displayError("Erreur lors de l\'ajout d\'un destinataire",
					e);
			m_moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l\'ajout d\'un destinataire", e);
		} catch (DataAccessException e) {
			m_moduleUI.displayError("Erreur lors de l\'ajout d\'un destinataire",
					e);
			m_moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l\'ajout d\'un destinataire", e);

		} catch (UnauthorizedOperationException e) {
			m_moduleUI.displayError("Erreur lors de l\'ajout d\'un destinataire",
					e);
			m_moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l\'ajout d\'un destinataire", e);
		}
	}

	/**
	 * Offers to start a new outgoing mail: Yes copies this one, Cancel keeps the panel, and any
	 * other answer opens a blank one.
	 */
	void newCourrier() {
		int rep = JOptionPane.showConfirmDialog(this, new StringBuffer()
				.append("<html>")
				.append("Créer un nouveau courrier à partir de celui-ci ?")
				.append("<html>").toString(),
				m_moduleUI.getProduct().getName(), JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);

		// Only Cancel keeps the panel; closing the dialog returns CLOSED_OPTION and so follows the
		// No path.
		if (rep == JOptionPane.CANCEL_OPTION) {
			return;
		}

		// The panel is closed before the copy or the blank form is opened, so it is already gone
		// if that step fails.
		close();

		if (rep == JOptionPane.YES_OPTION) {
			try {
				ModuleCourrier module = (ModuleCourrier) m_moduleUI.getModule();

				// Sets the type and original on m_courrier before copying, so the copy takes them;
				// when no type matches, nothing is opened.
				if (adjustType()) {
					Courrier cour = module.copyCourrier(m_courrier);
					m_moduleUI.displayCourrier(cour);
				}
			} catch (CourrierException e) {
				m_moduleUI.displayError("Erreur à l\'ouverture de la copie", e);
				m_moduleUI.getLogger().log(Level.SEVERE,
						"Erreur à l\'ouverture de la copie", e);
			}
		} else {
			try {
				m_moduleUI.createCourrierSortant();
			} catch (CourrierException e) {
				m_moduleUI.displayError(
						"Erreur à la création du courrier sortant", e);
				m_moduleUI.getLogger().log(Level.SEVERE,
						"Erreur à la création du courrier sortant", e);
			}
		}
	}

	/**
	 * Delegates to the module UI, which closes its panels, this one included.
	 */
	void close() {
		m_moduleUI.closePanels();
	}

	/**
	 * Gathers all missing items into one result and shows a single dialog listing them. For
	 * example, an empty object with the box checked and no original selected gives two lines under
	 * one heading.
	 */
	public boolean isFormValid() {
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquez :");

		// Only an empty object fails; text made only of spaces passes.
		if (m_txtObjet.getText().length() <= 0) {
			result.reject("L\'objet du courrier");
		}
		if (m_chkResponse.isSelected() && m_cbRef.getSelectedItem() == null) {
			result.reject("La référence du courrier d\'origine");
		}

		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this,
					"Informations manquantes", result);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Validates the form, writes the widgets back to m_courrier, sets the type, stores the record
	 * and the referenced mail, then closes and redisplays the record. If any check or step fails,
	 * the panel stays open.
	 */
	int save() {
		if (isFormValid()) {
			try {
				ModuleCourrier module = (ModuleCourrier) m_moduleUI.getModule();

				Courrier cour = null;

				// Every field is overwritten from the widgets, so blank widgets clear the matching
				// values on the record.
				m_courrier.setDateSaisie(m_saisieDatePicker.getDate());
				m_courrier.setDateCourrier(m_courrierDatePicker.getDate());
				m_courrier.setAgent((Agent) m_cbAgent.getSelectedItem());
				m_courrier.setObjet(m_txtObjet.getText());
				m_courrier.setReferenceOrigine(m_txtRef.getText());
				m_courrier.setObservations(m_txtObservations.getText());

				if (m_chkResponse.isSelected()) {
					// isFormValid has already rejected a checked box with no selection, so cour is
					// non-null here.
					cour = (Courrier) m_cbRef.getSelectedItem();
					// The original is flagged as answered in memory before adjustType runs.
					cour.setRepondu(true);
				}

				// With no matching type, the method returns without storing anything and without
				// any message, leaving the widget values and the answered flag only in memory.
				if (!adjustType()) {
					return OK;
				}

				module.saveCourrier(m_courrier);

				// Stores the referenced incoming mail so that its answered flag set above is kept.
				module.saveCourrier(cour);

				String msg = "";
				if (m_isNew) {
					msg = "Fiche n°" + m_courrier.getIdentifiant() + " créée";
					// Cleared so that a second save of the same panel reports an update.
					m_isNew = false;
				} else {
					msg = "Fiche n°" + m_courrier.getIdentifiant() + " mise à jour";
				}

				JOptionPane.showMessageDialog(this,
						new StringBuffer().append("<html>").append(msg).append("<html>")
								.toString(), m_moduleUI.getProduct().getName(),
						JOptionPane.INFORMATION_MESSAGE);

				// The panel is closed and the record reopened as not new, so the form reloads from
				// the stored record.
				close();

				m_moduleUI.displayCourrierSortant(m_courrier, false);

			} catch (DataAccessException e) {
				m_moduleUI.displayError("Erreur à l\'enregistrement de la fiche", e);
				m_moduleUI.getLogger().log(Level.SEVERE,
						"Erreur à l\'enregistrement de la fiche", e);
			} catch (UnauthorizedOperationException e) {
				m_moduleUI.displayError("Erreur à l\'enregistrement de la fiche", e);
				m_moduleUI.getLogger().log(Level.SEVERE,
						"Erreur à l\'enregistrement de la fiche", e);

			} catch (CourrierException e) {
				m_moduleUI.displayError("Erreur à l\'enregistrement de la fiche", e);
				m_moduleUI.getLogger().log(Level.SEVERE,
						"Erreur à l\'enregistrement de la fiche", e);
			}
		}

		return OK;
	}

	@SuppressWarnings("unchecked")
	private boolean adjustType() throws CourrierException {
		boolean reply = m_chkResponse.isSelected();
		if (reply) {
			// When the box is unchecked, any original already on the record is left as it was.
			m_courrier.setReponseCourrier((Courrier) m_cbRef.getSelectedItem());
		}

		ModuleCourrier module = (ModuleCourrier) m_moduleUI.getModule();
		List<TypeCourrier> list = module.getListTypeCourrier();
		for (int i = 0; i < list.size(); i++) {
			TypeCourrier type = list.get(i);
			// For example, with the box checked and types listed as [own initiative, reply], the
			// loop skips the first and returns true on the second.
			if ((reply && type.isReponse()) || (!reply && type.isEmisInitiative())) {
				m_courrier.setTypeCourrier(type);
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the edited record itself, so values reflect the last save or handler rather than the
	 * current widgets.
	 */
	public Courrier getCourrier() {
		return m_courrier;
	}

        // Variables declaration - do not modify//GEN-BEGIN:variables
        private LogipolCadre logipolCadre1;
        private LogipolLabel logipolLabel1;
        private LogipolLabel logipolLabel2;
        private LogipolLabel logipolLabel3;
        private LogipolLabel logipolLabel5;
        private LogipolLabel logipolLabelObservations;
        private LogipolLabel m_agentLabel;
        private JButton m_bAddDest;
        private LogipolButton m_bOpenRef;
        private JButton m_bRemoveDest;
        /**
         * Holds Agent objects, sorted by their label.
         */
        private LogipolComboBox m_cbAgent;
        /**
         * Holds Courrier objects for incoming mail; it is read only while the reply box is
         * checked.
         */
        private LogipolComboBox m_cbRef;
        private LogipolCheckBox m_chkResponse;
        private LogipolDatePicker m_courrierDatePicker;
        private JLabel m_labelTypeCourrier;
        private LogipolDatePicker m_saisieDatePicker;
        private LogipolLabel m_saisieLabel;
        private LogipolLabel m_saisieLabel1;
        /**
         * Its model is the CustomTableModel set in the constructor, and each row object is a
         * DestinataireCourrier.
         */
        private LogipolTable m_tblDestinataire;
        private LogipolHorizontalLine m_titreHorizontalLine;
        private LogipolHorizontalLine m_titreHorizontalLine1;
        private LogipolLabel m_titreLabel;
        private LogipolLabel m_titreLabel1;
        private LogipolTextField m_txtObjet;
        private LogipolTextArea m_txtObservations;
        /**
         * Free-text reference stored as the record's referenceOrigine, separate from the
         * incoming-mail combo.
         */
        private LogipolTextField m_txtRef;
        // End of variables declaration//GEN-END:variables

}
