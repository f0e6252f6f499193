/*
 * Swing panel that pulls pending web-doleances from the web service into the local base, then
 * lists the local ones in a table filtered by two radio buttons. The constructor first offers to
 * download new entries in batches of 50 under a progress monitor, then fills the table, so
 * initComponents must run before both. A double click opens the chosen entry through DoleanceUI
 * and keeps it in m_webDoleance. When refresh is called it checks whether that entry's Doleance
 * has been persisted; if so it saves the entry, tells the service it is validated, deletes the
 * local copy and reloads the table. m_txtInfo is the status line shared by every step.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.IRunnableContextProvider;
import com.telroren.logipol.core.util.IRunnableWithProgress;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.WebDoleances;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;
import com.telroren.logipol.module.doleance.ui.DoleanceUI;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.ws.doleance.WebDoleance;
import com.telroren.logipol.ws.doleance.WsDoleance;
import com.telroren.logipol.ws.doleance.WsMessage;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;

/**
 * Reception des doleances du serveur web
 * 
 */
public class SwingDoleanceConsultationWebMain extends JPanel implements
		IRefreshable {
	private static final long serialVersionUID = 2369653956872945234L;
	/**
	 * Supplies the module, logger, runnable context and the open and print actions used throughout
	 * the panel.
	 */
	private DoleanceUI m_doleanceUI;
	/**
	 * Web-doleance last opened by a double click; refresh works on it and does not reset it
	 * afterwards.
	 */
	private WebDoleances m_webDoleance;
	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;
	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine3;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
	private com.telroren.logipol.component.swing.LogipolVerticalLine logipolVerticalLine1;
	private com.telroren.logipol.component.swing.LogipolVerticalLine logipolVerticalLine2;
	private com.telroren.logipol.component.swing.LogipolRadioButton m_rbDolNonValide;
	private com.telroren.logipol.component.swing.LogipolRadioButton m_rbDolSupprime;
	private com.telroren.logipol.component.swing.LogipolTable m_tblDoleance;
	private com.telroren.logipol.component.swing.LogipolLabel m_txtInfo;

	/**
	 * Creates new form SwingDoleanceConsultationWebMain
	 */
	public SwingDoleanceConsultationWebMain(DoleanceUI doleanceUI)
			throws UnauthorizedOperationException {
		// Stored first because initComponents' listeners and both loading steps below read it.
		m_doleanceUI = doleanceUI;
		initComponents();
		// Groups the two radio buttons; getListWebDoleance chooses its criteria from whichever of
		// them is selected.
		LogipolButtonGroup rbGroup = new LogipolButtonGroup();
		rbGroup.add(m_rbDolNonValide);
		rbGroup.add(m_rbDolSupprime);
		// Download runs before listing so that entries created during the download already appear
		// in the first table load.
		readNewWebDoleance();
		getListWebDoleance();
	}

	/**
	 * Acts only when an entry was opened and its linked Doleance can be read, is non-null and the
	 * entry is active; a Doleance with an OID counts as persisted, while one without an OID only
	 * has its in-memory link cleared.
	 */
	public void refresh() {
		ModuleDoleance moduleDoleance = (ModuleDoleance) m_doleanceUI
				.getModule();
		if (m_webDoleance != null) {
			Doleance d = null;
			// A read failure is logged and shown, and d stays null, so nothing below runs.
			try {
				d = m_webDoleance.getDoleance();
			} catch (DataAccessException e) {
				m_doleanceUI.getLogger().log(
						Level.SEVERE,
						"Erreur dans la r\u00e9cup\u00e9ration de la dol\u00e9ance.",
						e);
				ToolsUI
						.showError(
								m_doleanceUI,
								"Erreur dans la r\u00e9cup\u00e9ration de la dol\u00e9ance.",
								e);
			} catch (UnauthorizedOperationException e) {
				m_doleanceUI.getLogger().log(
						Level.SEVERE,
						"Erreur dans la r\u00e9cup\u00e9ration de la dol\u00e9ance.",
						e);
				ToolsUI
						.showError(
								m_doleanceUI,
								"Erreur dans la r\u00e9cup\u00e9ration de la dol\u00e9ance.",
								e);
			}
			if (d != null && m_webDoleance.getActif()) {
				if (d.getOID() != null) {
					try {
						// The fetched Doleance is set back on the entry before saving so that the
						// saved web-doleance carries that link.
						m_webDoleance.setDoleance(d);
						// la dol\u00e9ance est valid\u00e9e dans logipol :
						// on la sauve
						moduleDoleance.saveWebDoleance(m_webDoleance);
					} catch (DoleanceException e) {
						m_doleanceUI
								.getLogger()
								.log(
										Level.SEVERE,
										"Erreur dans la validation de la webDoleance dans Logipol.",
										e);
						ToolsUI
								.showError(
										m_doleanceUI,
										"Erreur dans la validation de la webDoleance dans Logipol.",
										e);
					} catch (UnauthorizedOperationException e) {
						m_doleanceUI
								.getLogger()
								.log(
										Level.SEVERE,
										"Erreur dans la validation de la webDoleance dans Logipol.",
										e);
						ToolsUI
								.showError(
										m_doleanceUI,
										"Erreur dans la validation de la webDoleance dans Logipol.",
										e);
					}
					ToolsUI.showInfo(this, m_doleanceUI,
							"La web doleance " + m_webDoleance.getReference()
									+ " est valid\u00e9e dans logipol.");
					// On avertie le service web que la webDoleance est
					// r\u00e9cuper\u00e9
					try {
						// The service is told first using the entry's origin id, then the local
						// copy is deleted; if the service call throws, deletion is skipped, and
						// entries matching criteria (true, true) get the same validate-then-delete
						// at the next construction.
						WsDoleance wd = moduleDoleance.connectWebDoleance();
						wd.validateDoleance(m_webDoleance.getIdOrigine());
						// On supprime la webDoleance de la bd
						moduleDoleance.deleteWebDoleance(m_webDoleance);
					} catch (RemoteException e) {
					} catch (DoleanceException e) {
					} catch (UnauthorizedOperationException e) {
					}
			// Mise \u00e0 jour de la liste des web-dol\u00e9ances
					try {
						// Reloads the table so the processed entry drops out of the current view.
						getListWebDoleance();
					} catch (UnauthorizedOperationException e) {
						m_doleanceUI
								.getLogger()
								.log(
										Level.SEVERE,
										"Erreur dans la r\u00e9cup\u00e9ration des des dol\u00e9ances web.",
										e);
						ToolsUI
								.showError(
										m_doleanceUI,
										"Erreur dans la r\u00e9cup\u00e9ration des des dol\u00e9ances web.",
										e);
					}

					return;
				} else { // doleance n'est pas persistante dans la bd logipol
					// Only the in-memory link is cleared; nothing is saved or sent to the service.
					m_webDoleance.setDoleance(null);
				}
			}
		}
	}

	/**
	 * Mise \u00e0 jour de la liste des dol\u00e9ances web (valide ou
	 * supprim\u00e9e)
	 */
	private List getListWebDoleance() throws UnauthorizedOperationException{
		ModuleDoleance moduleDoleance = (ModuleDoleance) m_doleanceUI
				.getModule();
		List listWebDoleance = new ArrayList();
		try {
			if (m_rbDolNonValide.isSelected())
				listWebDoleance = moduleDoleance.getWebDoleanceByCriteria(true, false);
			else if(m_rbDolSupprime.isSelected()){
				listWebDoleance = moduleDoleance.getWebDoleanceByCriteria(false, false);
			}
			// The cast relies on initComponents installing a DoleanceWebTableModel.
			DoleanceWebTableModel model = (DoleanceWebTableModel) m_tblDoleance
					.getModel();
			m_tblDoleance.setStyle(4);
			IColumn colonne = model
					.getColumn(1);
			m_tblDoleance.setSortColumn(colonne);
			model.chargeList(listWebDoleance);
		} catch (DoleanceException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"R\u00e9cup\u00e9ration de la liste web-doleances.", e);
			ToolsUI.showError(m_doleanceUI,
					"R\u00e9cup\u00e9ration de la liste web-doleances.", e);
		}
		return listWebDoleance;
	}

	/**
	 * Single status line used by the download task, the error handlers and the side panel.
	 */
	public void displayInfo(String info) {
		m_txtInfo.setText(info);
	}

	/**
	 * Lecture es nouvelles web-d\u00e9l\u00e9ances.
	 */
	private void readNewWebDoleance() {
		try {
			// Task order: flush entries already validated, then fetch new ones batch by batch,
			// confirming each one to the service.
			IRunnableWithProgress op = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					try {
						ModuleDoleance moduleDoleance = (ModuleDoleance) m_doleanceUI
								.getModule();
						WsDoleance wd = moduleDoleance.connectWebDoleance();
						// on supprime tous les webDoleances valid\u00e9es (et
						// on informe le service Web)
						List listWebDoleance = moduleDoleance
								.getWebDoleanceByCriteria(true, true);
						// Each entry matched by (true, true) is reported to the service as
						// validated and then removed locally.
						for (int i = 0; i < listWebDoleance.size(); i++) {
							WebDoleances wdv = (WebDoleances) listWebDoleance
									.get(i);
							wd.validateDoleance(wdv.getIdOrigine());
							moduleDoleance.deleteWebDoleance(wdv);
						}
						// The count is read again inside the task, not reused from the prompt, so
						// it matches what the service holds when fetching starts.
						int nbDoleances = wd.getNbDoleances();
						// on r\u00e9cupere toutes les nouvelles web-dol\u00e9ances,
						// par lots de 50
						int nbNewDol = (nbDoleances + 49) / 50;
						// Total work equals the item count because each fetched item reports one
						// unit.
						monitor
								.beginTask(
										"Il y a "
												+ nbDoleances
												+ " web-dol\u00e9ances \u00e0 r\u00e9cup\u00e9rer.",
										nbDoleances);
						boolean bStop = false;
						int iDol = 0;
						for (int i = 0; i < nbNewDol; i++) {
							// A service error ends the task with the service message in the status
							// line and no summary message.
							if (wd.hasError()) {
								WsMessage message = wd.getError();
								displayInfo(message.getMessage());
								return;
							}
							// Cancellation is checked before each batch and again before each
							// item; bStop carries it out of both loops.
							if (monitor.isCanceled()) {
								bStop = true;
								break;
							}
							// Up to 50 are requested, and the inner loop uses the array length
							// actually returned.
							WebDoleance[] webDoleances = wd.getDoleances(50);
							for (int j = 0; j < webDoleances.length; j++) {
								if (monitor.isCanceled()) {
									bStop = true;
									break;
								}
								// Shows progress as "1/120", "2/120" and so on, counted across all
								// batches.
								monitor.subTask((iDol + 1) + "/" + nbDoleances
										+ " web-doleances.");
								monitor.worked(1);
								iDol++;
								// we create local wep-doleance
								WebDoleances localWebDoleance = moduleDoleance
										.createWebDoleance(webDoleances[j]);
								// we confirm reception
								wd.confirmReception(localWebDoleance
										.getIdOrigine());
							}
							if (bStop)
								break;
						}
						// After a cancel the message gives the number actually stored, for example
						// 73 of 120.
						if (!bStop)
							displayInfo("Les " + nbDoleances
									+ " web-dol\u00e9ances ont \u00e9t\u00e9 r\u00e9cup\u00e9r\u00e9es avec succ\u00e9s.");
						else
							displayInfo("La r\u00e9cup\u00e9ration des web-dol\u00e9ances a \u00e9t\u00e9 arr\u00eat\u00e9e. Seulement "
									+ iDol + " ont \u00e9t\u00e9 r\u00e9cup\u00e9r\u00e9es.");
					} catch (RemoteException e) {
						// Each failure is shown in the status line and then wrapped in
						// InvocationTargetException, the only checked exception run may throw.
						displayInfo("Erreur :" + (e.getCause() != null ? e.getCause() : e).getMessage());
						throw new InvocationTargetException(e);
					} catch (DoleanceException e) {
						displayInfo("Erreur :" + (e.getCause() != null ? e.getCause() : e).getMessage());
						throw new InvocationTargetException(e);
					} catch (UnauthorizedOperationException ue) {
						displayInfo("Erreur :" + ue.getCause().getMessage());
						throw new InvocationTargetException(ue);
					}
				}
			};
			int nbNewDoleances = 0;
			ModuleDoleance moduleDoleance = (ModuleDoleance) m_doleanceUI
					.getModule();
			// This connection only serves the prompt count; the task opens its own connection.
			WsDoleance wd = moduleDoleance.connectWebDoleance();
			nbNewDoleances = wd.getNbDoleances();
			// if there is some new doleances, the user is asked to confirm the
			// download
			if (nbNewDoleances > 0) {
				if (ToolsUI
						.showYesNo(
								m_doleanceUI,
								"Il y a "
										+ nbNewDoleances
										+ " web-doleances \u00e0 r\u00e9cup\u00e9rer.\nVoulez vous les r\u00e9cup\u00e9rer?"))
					((IRunnableContextProvider) m_doleanceUI.getContext().get(
							IRunnableContextProvider.class)).getRunnableContext()
							.run(true, true, op);
				else
					m_txtInfo
							.setText("Les nouvelles web-doleances n'ont pas \u00e9t\u00e9 r\u00e9cup\u00e9r\u00e9es sur votre demande. Il y en a "
									+ nbNewDoleances + " \u00e0 r\u00e9cup\u00e9rer.");
			} else
				m_txtInfo
						.setText("Pas de nouvelles web-doleances \u00e0 r\u00e9cup\u00e9rer.");
		} catch (RemoteException e) {
			m_txtInfo.setText("Erreur :" + (e.getCause() != null ? e.getCause() : e).getMessage());
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"R\u00e9cup\u00e9ration des nouvelles web-doleances.", e);
			ToolsUI.showError(m_doleanceUI,
					"R\u00e9cup\u00e9ration des nouvelles web-doleances.", e);
		} catch (DoleanceException e) {
			m_txtInfo.setText("Erreur :" + (e.getCause() != null ? e.getCause() : e).getMessage());
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"R\u00e9cup\u00e9ration des nouvelles web-doleances.", e);
			ToolsUI.showError(m_doleanceUI,
					"R\u00e9cup\u00e9ration des nouvelles web-doleances.", e);
		}
	}

	/**
	 * Prints exactly the rows the table model holds, so the output follows the radio button
	 * currently selected; the side panel's print button calls this.
	 */
	public void printList() {
		java.util.List aListToPrint = null;
		try {
			DoleanceWebTableModel model = (DoleanceWebTableModel) m_tblDoleance
					.getModel();
			aListToPrint = model.getList();
			// printer les web-dol\u00e9ances
			m_doleanceUI.printListeDoleanceWeb(aListToPrint);
		} catch (DoleanceException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"Erreur dans l'impression de la liste des dol\u00e9ances web.",
					e);
			ToolsUI.showError(m_doleanceUI,
					"Erreur dans l'impression de la liste des dol\u00e9ances web.",
					e);
		}
	}

	/**
	 * Builds the form with absolute pixel positions; the table occupies 635 by 280 at (5, 75),
	 * with the status line under it at y 360.
	 */
	private void initComponents() {
		logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		m_rbDolNonValide = new com.telroren.logipol.component.swing.LogipolRadioButton();
		logipolVerticalLine1 = new com.telroren.logipol.component.swing.LogipolVerticalLine();
		logipolHorizontalLine3 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		logipolVerticalLine2 = new com.telroren.logipol.component.swing.LogipolVerticalLine();
		m_rbDolSupprime = new com.telroren.logipol.component.swing.LogipolRadioButton();
		m_tblDoleance = new com.telroren.logipol.component.swing.LogipolTable();
		m_txtInfo = new com.telroren.logipol.component.swing.LogipolLabel();

		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setOpaque(false);
		logipolLabel2.setText("Option d'affichage");
		add(logipolLabel2,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20,
						-1, -1));

		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("Selection de la dol\u00e9ance");
		add(logipolLabel1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0,
						-1, -1));

		add(logipolHorizontalLine1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 15,
						375, 1));

		add(logipolHorizontalLine2,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 30,
						400, 1));

		// Selected before its listener is attached, so building the form triggers no list load
		// while the table model is not yet installed.
		m_rbDolNonValide.setSelected(true);
		m_rbDolNonValide
				.setText("Liste des dol\u00e9ances pas encore valid\u00e9es");
		// A ChangeListener on a Swing button fires on any model change, such as press or rollover,
		// not only on selection, and each one reloads the list.
		m_rbDolNonValide
				.addChangeListener(new javax.swing.event.ChangeListener() {
					public void stateChanged(
							javax.swing.event.ChangeEvent evt) {
						rbDolNonValideStateChanged(evt);
					}
				});

		add(m_rbDolNonValide,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 40,
						230, -1));

		add(logipolVerticalLine1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 35,
						-1, 30));

		add(logipolHorizontalLine3,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65,
						490, -1));

		add(logipolVerticalLine2,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(495, 30,
						-1, 37));

		m_rbDolSupprime.setText("Liste de dol\u00e9ances supprim\u00e9es");
		m_rbDolSupprime
				.addChangeListener(new javax.swing.event.ChangeListener() {
					public void stateChanged(
							javax.swing.event.ChangeEvent evt) {
						rbDolSupprimeStateChanged(evt);
					}
				});

		add(m_rbDolSupprime,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 40,
						205, -1));

		// This model type is required by the casts in getListWebDoleance, printList and the click
		// handler.
		m_tblDoleance
				.setModel(new com.telroren.logipol.module.doleance.ui.impl.swing.DoleanceWebTableModel());
		m_tblDoleance
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mouseClicked(
							java.awt.event.MouseEvent evt) {
						tblDoleanceMouseClicked(evt);
					}
				});

		add(m_tblDoleance,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 75,
						635, 280));

		m_txtInfo.setText("hhh");
		add(m_txtInfo,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 360,
						635, -1));

	}

	private void tblDoleanceMouseClicked(java.awt.event.MouseEvent evt) {
		// Only a double click opens a web-doleance, to turn it into a doleance or delete it; it is
		// kept in m_webDoleance for refresh to process once the doleance entry is closed.
		if (evt.getClickCount() == 2) {
			int selectedRow = m_tblDoleance.getSelectedRow();
			m_webDoleance = (WebDoleances) ((DoleanceWebTableModel) m_tblDoleance
					.getModel()).getRow(selectedRow);
			// A null row means nothing is opened and the previous entry is replaced by null, so a
			// later refresh does nothing.
			if (m_webDoleance != null) {
				try {
					m_doleanceUI.openDoleancesWeb(m_webDoleance);
					// Reloads the table after the entry is opened.
					getListWebDoleance();
				} catch (DoleanceException e) {
					m_doleanceUI.getLogger().log(Level.SEVERE, "Gestion de la dol\u00e9ance web.", e);
					ToolsUI.showError(m_doleanceUI, "Gestion de la dol\u00e9ance web.", e);
				} catch (UnauthorizedOperationException e) {
					m_doleanceUI.getLogger().log(Level.SEVERE, "Gestion de la dol\u00e9ance web.", e);
					ToolsUI.showError(m_doleanceUI, "Gestion de la dol\u00e9ance web.", e);
				}
			}
		}
	}

	/**
	 * Either radio button reloads the list; authorization failures are logged and shown, not
	 * passed on.
	 */
	private void rbDolSupprimeStateChanged(javax.swing.event.ChangeEvent evt) {
		try {
			getListWebDoleance();
		} catch (UnauthorizedOperationException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "R\u00e9cup\u00e9ration de la liste web-doleances.", e);
			ToolsUI.showError(m_doleanceUI, "R\u00e9cup\u00e9ration de la liste web-doleances.", e);
		}
	}

	private void rbDolNonValideStateChanged(javax.swing.event.ChangeEvent evt) {
		try {
			getListWebDoleance();
		} catch (UnauthorizedOperationException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE, "R\u00e9cup\u00e9ration de la liste web-doleances.", e);
			ToolsUI.showError(m_doleanceUI, "R\u00e9cup\u00e9ration de la liste web-doleances.", e);
		}
	}
}
