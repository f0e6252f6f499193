/*
 * Edits the infraction natures recorded on a report register. One main nature is picked in the
 * first tab, and an ordered list of complementary natures is kept in a table in the second tab.
 * setRegistrePv must run after setModuleUI and initialize: it loads the register's stored main
 * nature and its ordered list into currentSelectedNatinf. The buttons, the search popup and the
 * main-nature listener all change that list and then call adjustNatinfs, which renumbers and
 * redraws it. onAction(2) writes the main nature, the list with its orders, and the case text back
 * to the register. ModifyChecker, together with a comparison of the main nature, reports unsaved
 * edits.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.JPopupRechercheNatinf;
import com.telroren.logipol.component.swing.JRechercheNatinf;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.NatinfInfoPanel;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.PvNatinf;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.ColorUIResource;

public class NatinfPart extends JPanel implements ISwingProcedurePart, IInitializable {

	private static final long serialVersionUID = -8697451559177755300L;

	/**
	 * Read from the "natinfIsMandatory" property in setRegistrePv; isFormValid uses it to require
	 * a main nature.
	 */
	boolean isMandatory;

	/**
	 * Set by initialize; if it is never set, getParameter returns the default for every key.
	 */
	Map parameters;

	// interaction entre le module et la partie (logipol wizard api)
	SwingProcedureUI moduleUI; // interface vers l'application (fenêtre,
								// callback...)

	IRegistrePv registrePv;

	/**
	 * Flags edits made through the buttons and the popup; setRegistrePv resets it last, so loading
	 * data does not count as a change.
	 */
	ModifyChecker m_modifyChecker;

	/**
	 * Holds NatinfBucket entries in display order. After each adjustNatinfs, the current main
	 * nature (if it is in the list) has order 0 and comes first, and the others are numbered 1, 2,
	 * 3… by their position.
	 */
	List currentSelectedNatinf = new ArrayList();

	/**
	 * Wraps a nature with its display priority. Equality and hash use only the nature, so indexOf,
	 * remove and the table's selectObject find a bucket whatever its order.
	 */
	class NatinfBucket {

		NatureInfractions natinf;

		/**
		 * Zero means the bucket is the main nature, or that it has not been numbered yet; a newly
		 * added bucket keeps 0 until renumberNatinf runs.
		 */
		int order;

		NatinfBucket(NatureInfractions natinf) {
			this.natinf = natinf;
		}

		NatinfBucket(NatureInfractions natinf, int order) {
			this.natinf = natinf;
			this.order = order;
		}

		public int hashCode() {
			return natinf.hashCode();
		}

		public boolean equals(Object obj) {

			NatinfBucket bucket = (NatinfBucket) obj;
			return natinf.equals(bucket.natinf);
		}

		public void setOrder(int order) {
			this.order = order;
		}

		public int getOrder() {
			return order;
		}

	}

	// popup de recherche du code natinf
	JPopupRechercheNatinf popupRechercheNatinf;

	/**
	 * The swap only needs to last while initComponents creates the tabbed pane: the pane reads the
	 * white dark-shadow colour when its UI is installed, and putAll then restores the previous
	 * value for every other tabbed pane.
	 */
	public NatinfPart() {
		Map backup = new HashMap();
		UIDefaults defaults = UIManager.getLookAndFeelDefaults();
		backup.put("TabbedPane.darkShadow", defaults.put("TabbedPane.darkShadow", new ColorUIResource(Color.WHITE)));
		initComponents();
		defaults.putAll(backup);

		m_modifyChecker = new ModifyChecker();

		// When the main nature changes in the first tab, it is added to the complementary list if
		// missing, and the list is renumbered so it moves to priority 0 at the top.
		m_jNatinf.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (UtilToolkit.equals(event.getPropertyName(), "natinf")) {
					ensureNatinf((NatureInfractions) event.getNewValue());
					adjustNatinfs();
				}
			}

		});

		// 470 is the total table width shared by the three columns: 20 for priority, 75 for code,
		// and the remaining 375 for the simplified qualification.
		NatinfBucketTableModel natinfBucketTableModel = new NatinfBucketTableModel(470);

		m_natinfTable.setModel(natinfBucketTableModel);
		m_natinfTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A double click opens a details dialog for the clicked row; the moduleUI frame is used as
		// its owner, so setModuleUI must have run first.
		m_natinfTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {

				if (e.getClickCount() == 2) {
					int selectedRow = m_natinfTable.getSelectedRow();
					CustomTableModel model = (CustomTableModel) m_natinfTable.getModel();

					Object modelElement = model.getRow(selectedRow);
					if (modelElement != null) {
						NatinfBucket nb = (NatinfBucket) modelElement;
						NatinfInfoPanel infoPanel = new NatinfInfoPanel();
						infoPanel.setup(nb.natinf);
						infoPanel.showInfos(moduleUI.getFrame(), "Nature d'infraction");
					}
				}
			}
		});
	}

	/**
	 * Table model whose rows are NatinfBucket objects. Each column has a label provider for
	 * display and a comparator for sorting by that column.
	 */
	class NatinfBucketTableModel extends CustomTableModel {

		private static final long serialVersionUID = -5906564871981055756L;

		NatinfBucketTableModel(int w) {
			MINIMUM_SIZE = 4;
			URL url = NatinfPart.class.getResource("resources/natinf_main16.gif");
			final ImageIcon icn = new ImageIcon(url);
			// Rows with order 0, meaning the main nature, show an icon and no number; the others
			// show their priority number as text.
			final DefaultColumn col0 = new DefaultColumn(new LabelProviderAdapter() {
				public String getLabel(Object o) {
					NatinfBucket nb = (NatinfBucket) o;
					if (nb.getOrder() == 0) {
						return "";
					} else {
						return String.valueOf(nb.getOrder());
					}
				}

				public ImageIcon getIcon(Object o) {
					NatinfBucket nb = (NatinfBucket) o;
					if (nb.getOrder() == 0) {
						return icn;
					}
					return null;
				}

			}, "Priorité", new Comparator() {

				// Sorts by whether each row is the current main nature, so only the main row is
				// told apart from the rest; the numbered rows compare as equal here.
				public int compare(Object o1, Object o2) {
					NatinfBucket b1 = (NatinfBucket) o1;
					NatinfBucket b2 = (NatinfBucket) o2;
					NatureInfractions n1 = b1.natinf;
					NatureInfractions n2 = b2.natinf;
					return UtilToolkit.compare(UtilToolkit.equals(n1, m_jNatinf.getCurrentNatinf()), UtilToolkit.equals(n2, m_jNatinf.getCurrentNatinf()));
				}

			}, 20);
			// Takes each fixed column's width from w, so the last column gets whatever width is
			// left.
			w -= 20;
			addColumn(col0);

			final DefaultColumn col1 = new DefaultColumn(new LabelProviderAdapter() {
				public String getLabel(Object o) {
					return ((NatinfBucket) o).natinf.getCodeNatinf();
				}
			}, "Code", new Comparator() {

				public int compare(Object o1, Object o2) {
					NatinfBucket b1 = (NatinfBucket) o1;
					NatinfBucket b2 = (NatinfBucket) o2;
					NatureInfractions n1 = b1.natinf;
					NatureInfractions n2 = b2.natinf;
					return UtilToolkit.compare(n1.getCodeNatinf(), n2.getCodeNatinf());
				}

			}, 75);
			w -= 75;
			addColumn(col1);

			final DefaultColumn col2 = new DefaultColumn(new LabelProviderAdapter() {
				public String getLabel(Object o) {
					return ((NatinfBucket) o).natinf.getQualifSimplifiee();
				}
			}, "Qualif. Simplifiee", new Comparator() {

				public int compare(Object o1, Object o2) {
					NatinfBucket b1 = (NatinfBucket) o1;
					NatinfBucket b2 = (NatinfBucket) o2;
					NatureInfractions n1 = b1.natinf;
					NatureInfractions n2 = b2.natinf;
					return UtilToolkit.compare(n1.getQualifSimplifiee(), n2.getQualifSimplifiee());
				}

			}, w);
			addColumn(col2);

		}
	}

	public void initialize(Map parameters) {
		this.parameters = parameters;
	}

	protected String getProperty(Object key) {
		return (String) getParameter(key, null);
	}

	protected String getProperty(Object key, String defaultValue) {
		return (String) getParameter(key, defaultValue);
	}

	/**
	 * Returns the default when the map is missing, when the key is absent, or when the key maps to
	 * null. The getProperty variants cast the result to String, so those keys must hold strings.
	 */
	protected Object getParameter(Object key, Object defaultValue) {
		Object object;
		object = parameters != null ? parameters.get(key) : null;
		if (object == null) {
			return defaultValue;
		} else {
			return object;
		}
	}

	public boolean isMandatory() {
		return isMandatory;
	}

	public void setMandatory(boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

	public JComponent getComponent() {
		return this;
	}

	public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
		this.moduleUI = moduleUI;
	}

	/**
	 * Dereferences moduleUI, so any caller, including setRegistrePv and the add button, needs
	 * setModuleUI to have been called first.
	 */
	protected ModuleProcedure getModule() {
		return (ModuleProcedure) moduleUI.getModule();
	}

	public boolean hasAction(int action) {
		return true;
	}

	/**
	 * Reports a change when the register's main nature differs from the one shown, or when a list
	 * edit was flagged. A read error counts as changed, so the caller does not treat the form as
	 * clean when it cannot check.
	 */
	public boolean hasChanged() {
		try {
			return !UtilToolkit.equals(registrePv.getNatureInfractions(), m_jNatinf.getCurrentNatinf()) || m_modifyChecker.hasChanged();
		} catch (DataAccessException e) {
			return true;
		} catch (UnauthorizedOperationException e) {
			return true;
		}
	}

	public void resetChanged() {
		m_modifyChecker.reset();
	}

	/**
	 * Configures the main-nature selector from the module's accessor and properties, shows the
	 * stored main nature, and rebuilds the bucket list from the stored entries. Read failures
	 * become PartException. The modify checker is reset only at the end.
	 */
	public void setRegistrePv(IRegistrePv registrePv) throws PartException {

		this.registrePv = registrePv;

		m_jNatinf.setNatureInfractionsAccessor(getModule().getNatureInfractionsAccessor());

		m_jNatinf.setFrame(moduleUI.getFrame());
		m_jNatinf.setTitle(getProperty("popupNatinfTitle", ""));
		setMandatory(UtilToolkit.isTrue(getProperty("natinfIsMandatory")));

		m_jNatinf.setSearchText(getProperty("natinfSearchText", ""));

		// Property defaults are empty strings, so a missing key passes "" instead of null to the
		// selector.
		m_jNatinf.selectCodeNatinf(getProperty("natinfCode", ""));

		try {
			NatureInfractions natinfs = registrePv.getNatureInfractions();
			if (natinfs != null) {
				m_jNatinf.displayNatinf(natinfs);
			}
		} catch (DataAccessException e) {
			throw new PartException("Erreur lors de la récupération du code natinf", e);
		} catch (UnauthorizedOperationException e) {
			throw new PartException("Erreur lors de la récupération du code natinf", e);
		}
		// Starts the list fresh so a second call with another register does not keep the previous
		// register's natures.
		currentSelectedNatinf.clear();
		try {
			// The stored list is copied before sorting so the register's own list is not
			// reordered. For example, stored orders 2, 0, 1 become 0, 1, 2 before they are wrapped
			// in buckets.
			List natinfList = new ArrayList(registrePv.getListPvNatinf());

			Collections.sort(natinfList, new Comparator() {
				public int compare(Object o1, Object o2) {
					PvNatinf l1 = (PvNatinf) o1;
					PvNatinf l2 = (PvNatinf) o2;
					return UtilToolkit.compare(l1.getOrder(), l2.getOrder());
				}
			});

			for (int i = 0; i < natinfList.size(); i++) {
				PvNatinf px = (PvNatinf) natinfList.get(i);

				NatinfBucket bucket = new NatinfBucket(px.getNatinf(), px.getOrder());
				currentSelectedNatinf.add(bucket);
			}
		} catch (DataAccessException e) {
			throw new PartException("Erreur lors de la récupération d'un code natinf", e);
		} catch (UnauthorizedOperationException e) {
			throw new PartException("Erreur lors de la récupération d'un code natinf", e);
		}
		// Renumbers the loaded buckets against the main nature just displayed, so stored orders
		// are replaced by position-based ones.
		adjustNatinfs();

		m_txtAffaire.setText(registrePv.getAffaire());

		m_modifyChecker.reset();
	}

	/**
	 * Renumbering must come first, because the table loads the list in its current order.
	 */
	void adjustNatinfs() {
		renumberNatinf();
		reloadTable();
	}

	/**
	 * Numbers buckets by position, skipping the main nature, then sorts by order. For example, [A,
	 * B, C] with B as main gives A=1, B=0, C=2, sorted to [B, A, C]. The list is sorted in place
	 * with a stable sort.
	 */
	void renumberNatinf() {
		int prio = 1;

		for (int i = 0; i < currentSelectedNatinf.size(); i++) {
			NatinfBucket px = (NatinfBucket) currentSelectedNatinf.get(i);
			if (UtilToolkit.equals(px.natinf, m_jNatinf.getCurrentNatinf())) {
				px.setOrder(0);
			} else {
				px.setOrder(prio++);
			}
		}

		Collections.sort(currentSelectedNatinf, new Comparator() {
			public int compare(Object o1, Object o2) {
				NatinfBucket l1 = (NatinfBucket) o1;
				NatinfBucket l2 = (NatinfBucket) o2;
				return UtilToolkit.compare(l1.getOrder(), l2.getOrder());
			}
		});
	}

	/**
	 * Returns true only when a new bucket was appended; null or an existing nature leaves the list
	 * unchanged. A new bucket keeps order 0 until the next renumbering.
	 */
	boolean ensureNatinf(NatureInfractions natinf) {
		if (natinf == null) {
			return false;
		}
		for (int i = 0; i < currentSelectedNatinf.size(); i++) {
			if (UtilToolkit.equals(((NatinfBucket) currentSelectedNatinf.get(i)).natinf, natinf)) {
				return false;
			}
		}
		currentSelectedNatinf.add(new NatinfBucket(natinf));
		return true;
	}

	/**
	 * Linear search by nature; returns null when the nature is not in the list.
	 */
	NatinfBucket lookupBucket(NatureInfractions natinf) {

		for (int i = 0; i < currentSelectedNatinf.size(); i++) {
			NatinfBucket bucket = (NatinfBucket) currentSelectedNatinf.get(i);
			if (UtilToolkit.equals(bucket.natinf, natinf)) {
				return bucket;
			}
		}
		return null;
	}

	void reloadTable() {
		CustomTableModel model = (CustomTableModel) m_natinfTable.getModel();

		model.chargeList(currentSelectedNatinf);
	}

	/**
	 * Action 2 submits the form. Each failing step rejects the result, but later steps still run.
	 * For example, the case text is saved even if the list update failed.
	 */
	public void onAction(int action, IValidationResult result) {

		// action 2 : soumission du formulaire
		if (action == 2) {

			// affecte le natinf principal
			try {
				registrePv.setNatureInfractions(m_jNatinf.getCurrentNatinf());
			} catch (DataAccessException e) {
				result.reject("Erreur à l'assignation du code natinf", e);
			} catch (UnauthorizedOperationException e) {
				result.reject("Erreur à l'assignation du code natinf", e);
			}

			// affecte la liste des codes natinfs (liste des code infractions)
			try {
				// Existing entries are indexed by nature so that kept natures reuse their PvNatinf
				// and only get a new order. For example, stored {A, B} and buckets [C(0), A(1)]
				// update A to 1, add C with 0, and remove B.
				List existingNatinfs = registrePv.getListPvNatinf();
				Map map = new HashMap();
				for (int i = 0; i < existingNatinfs.size(); i++) {
					PvNatinf natinf = (PvNatinf) existingNatinfs.get(i);
					map.put(natinf.getNatinf(), natinf);
				}

				for (int i = 0; i < currentSelectedNatinf.size(); i++) {
					NatinfBucket bucket = (NatinfBucket) currentSelectedNatinf.get(i);
					PvNatinf natinf = (PvNatinf) map.remove(bucket.natinf);
					if (natinf == null) {
						natinf = registrePv.addNatinf(bucket.natinf);
					}
					natinf.setOrder(bucket.getOrder());
				}

				// Anything still in the map was not matched by a bucket, so it is removed from the
				// register.
				Iterator iter = map.keySet().iterator();
				while (iter.hasNext()) {
					NatureInfractions natinf2remove = (NatureInfractions) iter.next();
					registrePv.removeNatinf(natinf2remove);
				}
			} catch (DataAccessException e) {
				result.reject("Erreur à la mise à jour de la liste des codes natinfs", e);
			} catch (UnauthorizedOperationException e) {
				result.reject("Erreur à la mise à jour de la liste des codes natinfs", e);
			}

			registrePv.setAffaire(m_txtAffaire.getText());
			
		}
	}

	/**
	 * Only the main nature is checked, and only when the part is mandatory; the complementary list
	 * may be empty.
	 */
	public void isFormValid(IValidationResult result) {
		if (isMandatory() && m_jNatinf.getCurrentNatinf() == null) {
			result.reject("La nature d'infraction");
		}
	}

	/**
	 * Locks or unlocks every editing control together; the table itself stays usable for selection
	 * and double-click details.
	 */
	public void setEditable(boolean isEditable) {
		m_jNatinf.setEditable(isEditable);
		m_txtAffaire.setEditable(isEditable);
		m_priorityDown.setEnabled(isEditable);
		m_priorityUp.setEnabled(isEditable);
		m_removeNatinf.setEnabled(isEditable);
		m_addNatinf.setEnabled(isEditable);
		m_setMainNatinf.setEnabled(isEditable);
	}

	/**
	 * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		// Builds three tabs stacked in the NORTH area: the fixed-size main-nature selector (625 by
		// 84), the table with its button column, and the case label with its text field.
		jTabbedPane1 = new javax.swing.JTabbedPane();
		m_jNatinf = new com.telroren.logipol.component.swing.JNatinf();
		jPanel1 = new javax.swing.JPanel();
		m_natinfTable = new com.telroren.logipol.component.swing.LogipolTable();
		jPanel3 = new javax.swing.JPanel();
		m_addNatinf = new javax.swing.JButton();
		m_removeNatinf = new javax.swing.JButton();
		m_setMainNatinf = new javax.swing.JButton();
		m_priorityUp = new javax.swing.JButton();
		m_priorityDown = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtAffaire = new com.telroren.logipol.component.swing.LogipolTextField();

		setLayout(new java.awt.BorderLayout());

		setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(5, 0, 5, 0)));
		setOpaque(false);
		jTabbedPane1.setBackground(new java.awt.Color(255, 255, 255));
		jTabbedPane1.setForeground(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_BLUE);
		m_jNatinf.setMaximumSize(new java.awt.Dimension(625, 84));
		m_jNatinf.setMinimumSize(new java.awt.Dimension(625, 84));
		m_jNatinf.setPreferredSize(new java.awt.Dimension(625, 84));
		jTabbedPane1.addTab("Nature d'infraction principale", m_jNatinf);

		jPanel1.setLayout(new java.awt.BorderLayout());

		jPanel1.setBackground(new java.awt.Color(255, 255, 255));
		jPanel1.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 20));
		jPanel1.setPreferredSize(new java.awt.Dimension(470, 60));
		m_natinfTable.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 60));
		m_natinfTable.setPreferredSize(new java.awt.Dimension(470, 60));
		jPanel1.add(m_natinfTable, java.awt.BorderLayout.CENTER);

		// Absolute layout places the add and remove buttons side by side in the top row at x 2 and
		// 24. Set-main, up and down are stacked below them at x 12 and y 20, 40 and 60; each
		// button is 22 by 20.
		jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jPanel3.setBackground(new java.awt.Color(255, 255, 255));
		jPanel3.setFocusable(false);
		m_addNatinf.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/procedure/ui/impl/swing/part/resources/natinf_addition16.gif")));
		m_addNatinf.setToolTipText("Ajouter une nature d'infractions");
		m_addNatinf.setFocusable(false);
		m_addNatinf.setMaximumSize(new java.awt.Dimension(22, 20));
		m_addNatinf.setMinimumSize(new java.awt.Dimension(22, 20));
		m_addNatinf.setPreferredSize(new java.awt.Dimension(22, 20));
		m_addNatinf.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_addNatinfActionPerformed(evt);
			}
		});

		jPanel3.add(m_addNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 0, -1, -1));

		m_removeNatinf.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/procedure/ui/impl/swing/part/resources/natinf_remove16.gif")));
		m_removeNatinf.setToolTipText("Supprimer de la liste la nature d'infraction sélectionnée");
		m_removeNatinf.setFocusable(false);
		m_removeNatinf.setMaximumSize(new java.awt.Dimension(22, 20));
		m_removeNatinf.setMinimumSize(new java.awt.Dimension(22, 20));
		m_removeNatinf.setPreferredSize(new java.awt.Dimension(22, 20));
		m_removeNatinf.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_removeNatinfActionPerformed(evt);
			}
		});

		jPanel3.add(m_removeNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(24, 0, -1, -1));

		m_setMainNatinf.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/procedure/ui/impl/swing/part/resources/natinf_setmain16.gif")));
		m_setMainNatinf.setToolTipText("Définit la nature d'infraction sélectionnée comme nature d'infraction principale");
		m_setMainNatinf.setFocusable(false);
		m_setMainNatinf.setMaximumSize(new java.awt.Dimension(22, 20));
		m_setMainNatinf.setMinimumSize(new java.awt.Dimension(22, 20));
		m_setMainNatinf.setPreferredSize(new java.awt.Dimension(22, 20));
		m_setMainNatinf.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_setMainNatinfActionPerformed(evt);
			}
		});

		jPanel3.add(m_setMainNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 20, -1, -1));

		m_priorityUp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/procedure/ui/impl/swing/part/resources/natinf_up16.gif")));
		m_priorityUp.setToolTipText("Augmente l'importance/priorité de la nature d'infraction sélectionnée");
		m_priorityUp.setFocusable(false);
		m_priorityUp.setMaximumSize(new java.awt.Dimension(22, 20));
		m_priorityUp.setMinimumSize(new java.awt.Dimension(22, 20));
		m_priorityUp.setPreferredSize(new java.awt.Dimension(22, 20));
		m_priorityUp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_priorityUpActionPerformed(evt);
			}
		});

		jPanel3.add(m_priorityUp, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 40, -1, -1));

		m_priorityDown.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/procedure/ui/impl/swing/part/resources/natinf_down16.gif")));
		m_priorityDown.setToolTipText("Augmente l'importance/priorité de la nature d'infraction sélectionnée");
		m_priorityDown.setFocusable(false);
		m_priorityDown.setMaximumSize(new java.awt.Dimension(22, 20));
		m_priorityDown.setMinimumSize(new java.awt.Dimension(22, 20));
		m_priorityDown.setPreferredSize(new java.awt.Dimension(22, 20));
		m_priorityDown.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_priorityDownActionPerformed(evt);
			}
		});

		jPanel3.add(m_priorityDown, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 60, -1, -1));

		jPanel1.add(jPanel3, java.awt.BorderLayout.EAST);

		jTabbedPane1.addTab("Natures d'infractions complémentaires", jPanel1);

		jPanel2.setLayout(new java.awt.GridBagLayout());

		jPanel2.setBackground(new java.awt.Color(255, 255, 255));
		logipolLabel1.setText("Affaire");
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
		jPanel2.add(logipolLabel1, gridBagConstraints1);

		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 5);
		jPanel2.add(m_txtAffaire, gridBagConstraints2);

		jTabbedPane1.addTab("Affaire", jPanel2);

		add(jTabbedPane1, java.awt.BorderLayout.NORTH);

	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Moves the selected bucket one place later, unless it is already last, then renumbers. For
	 * example, [M(0), A(1), B(2)] with A selected becomes [M, B, A], numbered M=0, B=1, A=2.
	 * Because the main nature is always sorted back to the top, moving it has no lasting effect.
	 */
	private void m_priorityDownActionPerformed(ActionEvent e) {
		int selectedRow = m_natinfTable.getSelectedRow();
		CustomTableModel model = (CustomTableModel) m_natinfTable.getModel();

		Object modelElement = model.getRow(selectedRow);
		if (modelElement != null) {
			int index = currentSelectedNatinf.indexOf(modelElement);
			if (index < (currentSelectedNatinf.size() - 1)) {
				currentSelectedNatinf.remove(index);
				currentSelectedNatinf.add(index + 1, modelElement);
				adjustNatinfs();
				// Reloading the table drops the selection, so the moved bucket is selected again
				// to allow repeated clicks.
				m_natinfTable.selectObject(modelElement);
				m_modifyChecker.change();
			}

		}

	}

	/**
	 * Mirror of the move-down handler: the selected bucket swaps with the one before it unless it
	 * is already first. The renumbering that follows puts the main nature back in front.
	 */
	private void m_priorityUpActionPerformed(ActionEvent e) {
		int selectedRow = m_natinfTable.getSelectedRow();
		CustomTableModel model = (CustomTableModel) m_natinfTable.getModel();

		Object modelElement = model.getRow(selectedRow);
		if (modelElement != null) {
			int index = currentSelectedNatinf.indexOf(modelElement);
			if (index > 0) {
				currentSelectedNatinf.remove(index);
				currentSelectedNatinf.add(index - 1, modelElement);
				adjustNatinfs();
				m_natinfTable.selectObject(modelElement);
				m_modifyChecker.change();
			}

		}

	}

	/**
	 * Makes the selected row's nature the main one in the first tab, then renumbers so it takes
	 * order 0 and moves to the top. The previous main nature stays in the list and gets a numbered
	 * priority.
	 */
	private void m_setMainNatinfActionPerformed(ActionEvent e) {
		int selectedRow = m_natinfTable.getSelectedRow();
		CustomTableModel model = (CustomTableModel) m_natinfTable.getModel();

		Object modelElement = model.getRow(selectedRow);
		if (modelElement != null) {
			NatinfBucket nb = (NatinfBucket) modelElement;
			m_jNatinf.displayNatinf(nb.natinf, false);
			adjustNatinfs();
			m_natinfTable.selectObject(modelElement);
			m_modifyChecker.change();
		}

	}

	/**
	 * Removes only the table entry; the main nature in the first tab is not changed, even if the
	 * removed row was the main one.
	 */
	private void m_removeNatinfActionPerformed(ActionEvent e) {
		int selectedRow = m_natinfTable.getSelectedRow();
		CustomTableModel model = (CustomTableModel) m_natinfTable.getModel();

		Object modelElement = model.getRow(selectedRow);
		if (modelElement != null) {
			if (currentSelectedNatinf.remove(modelElement)) {
				adjustNatinfs();
				m_modifyChecker.change();
			}

		}

	}

	/**
	 * The search popup is created and configured on the first click, using the same search text,
	 * code and title properties as the main selector, and is reused afterwards. A new modal dialog
	 * wraps it on each click, and it is disposed on close.
	 */
	private void m_addNatinfActionPerformed(ActionEvent e) {

		JFrame frame = moduleUI.getFrame();

		if (popupRechercheNatinf == null) {

			String searchText = getProperty("natinfSearchText", "");
			String codeNatinf = getProperty("natinfCode", "");

			NatureInfractionsAccessor accessor = getModule().getNatureInfractionsAccessor();

			// The popup is built only when both a frame and an accessor are available; otherwise
			// popupRechercheNatinf stays null.
			if (frame != null && accessor != null) {

				popupRechercheNatinf = new JPopupRechercheNatinf(accessor);

				JRechercheNatinf simpleNatinf = popupRechercheNatinf.getJRechercheNatinf();

				if (searchText != null) {
					simpleNatinf.setSearchText(searchText);
				}

				if (codeNatinf != null) {
					simpleNatinf.selectCodeNatinf(codeNatinf);
				}

				popupRechercheNatinf.setCkActifVisible(true); // affiche la case à cocher
				popupRechercheNatinf.setAjouterBoutonVisible(true);
				popupRechercheNatinf.setAjouterBoutonText("Ajouter", "Ajoute la nature d'infraction sélectionnée à la liste des natures d'infractions complémentaires");
			}
		}

		String title = getProperty("popupNatinfTitle", "");

		ModalDialog dlg = new ModalDialog(frame, title);
		dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		dlg.setContentPane(popupRechercheNatinf);
		new ArrayList();
		// The callback is set again on every opening, replacing the previous one. Each chosen
		// nature is added at the end of the list if it is new, renumbered, and then selected,
		// whether it was new or already present.
		popupRechercheNatinf.setCallback(new JPopupRechercheNatinf.ICallback() {
			public void natinfChanged(NatureInfractions natinf) {

				if (ensureNatinf(natinf)) {
					adjustNatinfs();
					m_modifyChecker.change();
				}

				NatinfBucket bucket = lookupBucket(natinf);
				m_natinfTable.selectObject(bucket, true);

			}
		});

		popupRechercheNatinf.setDialog(dlg);
		dlg.setResizable(false);
		dlg.pack();
		// The dialog is modal, so this call returns only after it is closed, and additions made
		// through the callback are already in the list.
		dlg.show();

	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton m_addNatinf;

	private javax.swing.JTabbedPane jTabbedPane1;

	private javax.swing.JPanel jPanel1;

	private javax.swing.JButton m_priorityDown;

	/**
	 * Main-nature selector; its current nature decides which bucket gets order 0 and is what
	 * onAction stores as the register's main nature.
	 */
	private com.telroren.logipol.component.swing.JNatinf m_jNatinf;

	private javax.swing.JPanel jPanel3;

	private javax.swing.JButton m_priorityUp;

	private javax.swing.JButton m_setMainNatinf;

	private javax.swing.JPanel jPanel2;

	private javax.swing.JButton m_removeNatinf;

	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;

	/**
	 * Displays currentSelectedNatinf through NatinfBucketTableModel; the button handlers read the
	 * selected row from its model.
	 */
	private com.telroren.logipol.component.swing.LogipolTable m_natinfTable;

	/**
	 * Holds the case text; setRegistrePv loads it from the register and onAction writes it back.
	 */
	private com.telroren.logipol.component.swing.LogipolTextField m_txtAffaire;	
	// End of variables declaration//GEN-END:variables
	
}
