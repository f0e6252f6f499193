package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Classe permettant de sélectionner des éléments d'une liste.
 */
public class LogipolListSelection extends JPanel {
	/**
	 * Values returned by getStatus; before either button is clicked the status is 0, which is
	 * neither.
	 */
	public static final int OK = 1;
	public static final int CANCEL = 2;
	
	protected JDialog m_dialog;
	private int m_status;
	protected SortedListModel m_unselectedModel;
	protected SortedListModel m_selectedModel;
	protected ListModel m_srcListModel;
	protected ILabelProvider m_provider;
	protected List m_listListeners = new ArrayList();
	
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanelBottom;
	private JPanel jPanelButtons;
	private LogipolButton logipolButtonAdd;
	private LogipolButton logipolButtonRemove;
	private LogipolButton m_logipolButtonCancel;
	private LogipolButton m_logipolButtonOk;
	private LogipolFilteredList m_logipolFilteredList;
	private LogipolLabel m_logipolLabelMessage;
	private LogipolList m_selected;
	
	/**
	 * Constructeur par défaut
	 */
	public LogipolListSelection() {
		initComponents();
		setBackground(Color.WHITE);
		setForeground(SwingConstants.LOGIPOL_BLUE);
		setFont(SwingConstants.LOGIPOL_FONT);
		logipolButtonAdd.setBackground(Color.WHITE);
		logipolButtonRemove.setBackground(Color.WHITE);
		// The two models are created after initComponents, so the null checks in the setters below
		// cover calls made while the form is being built.
		m_unselectedModel = new SortedListModel();
		m_selectedModel = new SortedListModel();
		m_logipolFilteredList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				if (evt.getClickCount() == 2)
					select(m_logipolFilteredList.getSelectedValues());
			}
		});
		m_selected.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				if (evt.getClickCount() == 2)
					unselect(m_selected.getSelectedValues());
			}
		});
		m_selected.setListModel(m_selectedModel);
		// The default constructor has no dialog, so the OK and Cancel buttons are removed; the
		// other constructor adds them back.
		remove(jPanelBottom);
	}

	/**
	 * Constructeur
	 * @param dialog Le dialogue
	 * @param srcListModel Le modèle de liste source
	 * @param provider Le label provider
	 */
	public LogipolListSelection(JDialog dialog, ListModel srcListModel, ILabelProvider provider) {
		this();
		// jPanelBottom was removed by this() and is added again since a dialog is given to close.
		add(jPanelBottom, BorderLayout.SOUTH);
		m_dialog = dialog;
		init(srcListModel, provider);
	}

	/**
	 * Offre la possibilité d'ajouter un écouteur de changement sur la liste des éléments sélectionnés
	 * @param listener L'écouteur de changement
	 */
	public void addListSelectionListener(ListSelectionListener listener) {
		m_listListeners.add(listener);
	}
	
	/**
	 * Offre la possibilité de supprimer un écouteur de changement la liste des éléments sélectionnés
	 * @param listener L'écouteur de changement
	 */
	public void removeListSelectionListener(ListSelectionListener listener) {
		m_listListeners.remove(listener);
	}
	
	/**
	 * Méthode d'initialisation du composant
	 * @param srcListModel Le modèle de liste source
	 * @param provider Le label provider
	 */
	public void init(ListModel srcListModel, ILabelProvider provider) {
		// Both sides are emptied before refilling, so a second init does not keep earlier
		// selections; every element of the source starts unselected.
		m_unselectedModel.clear();
		m_selectedModel.clear();
		m_unselectedModel.addAll(srcListModel);
		m_logipolFilteredList.init(m_unselectedModel, provider);
		m_selected.setListCellRenderer(new LabelRenderer(provider));
	}
	
	/**
	 * Offre la possibilité de changer la police d'affichage du composant
	 * @param f La police d'affichage
	 */
	public void setFont(Font f) {
		super.setFont(f);
		if(m_logipolFilteredList != null) {
			m_logipolFilteredList.setFont(f);
		}
		if(m_selected != null) {
			m_selected.setFont(f);
		}
		if(m_logipolLabelMessage != null) {
			m_logipolLabelMessage.setFont(f);
		}
	}
	
	/**
	 * Offre la possibilité de changer la couleur de fond du composant
	 * @param bg La couleur de fond
	 */
	public void setBackground(Color bg) {
		super.setBackground(bg);
		if(m_logipolFilteredList != null) {
			m_logipolFilteredList.setBackground(bg);
		}
		if(m_selected != null) {
			m_selected.setBackground(bg);
		}
		if(m_logipolLabelMessage != null) {
			m_logipolLabelMessage.setBackground(bg);
		}
	}
	
	/**
	 * Offre la possibilité de changer la couleur d'affichage du composant
	 * @param fg La couleur d'affichage
	 */
	public void setForeground(Color fg) {
		super.setForeground(fg);
		if(m_logipolFilteredList != null) {
			m_logipolFilteredList.setForeground(fg);
		}
		if(m_selected != null) {
			m_selected.setForeground(fg);
		}
		if(m_logipolLabelMessage != null) {
			m_logipolLabelMessage.setForeground(fg);
		}
	}
	
	/**
	 * Offre la possibilité de changer le message du composant
	 * @param msg Le message
	 */
	public void setMessage(String msg) {
		m_logipolLabelMessage.setText(msg);
	}
	
	/**
	 * Cette méthode retourne l'état dans laquelle le composant se trouve:
	 * <br>LogipolListSelection.OK: Si l'utilisateur a cliqué sur le bouton OK
	 * <br>LogipolListSelection.CANCEL: Si l'utilisateur a cliqué sur le bouton Annuler
	 * @return L'état du composant
	 */
	public int getStatus() {
		return m_status;
	}
	
	/**
	 * Cette méthode retourne les objects sélectionnés
	 * @return Les objects sélectionnés, vaut null si l'utilisateur a fait CANCEL
	 */
	public Object[] getSelectedValues() {
		// Only CANCEL yields null; before any click the status is 0 and the current selection is
		// returned.
		if (m_status == CANCEL) {
			return null;
		}
		return m_selectedModel.toArray();
	}
	
	/**
	 * Méthode pour informer les listeners
	 */
	protected void fireSelectionChanged() {
		// A new event with index -1 is sent to each listener; it carries no range, only that the
		// selection changed.
		for (int i = 0; i < m_listListeners.size(); i++) {
			((ListSelectionListener) m_listListeners.get(i))
					.valueChanged(new ListSelectionEvent(this, -1, -1,
							true));
		}
	}
	
	/**
	 * Cette méthode déplace des objects de la liste des objects sélectionnés vers la liste des objects non sélectionnés
	 * @param objects Les objects
	 */
	public void unselect(Object[] objects) {
		// Each object is removed once from the source side, then all are appended to the other
		// side in the given order; an element absent from the source is still added, so duplicates
		// can appear.
		for (int i = objects.length - 1; i >= 0; i--) {
			m_selectedModel.removeElement(objects[i]);
		}
		m_unselectedModel.addAll(objects);
		fireSelectionChanged();
	}
	
	/**
	 * Cette méthode déplace des objects de la liste des objects non sélectionnés vers la liste des objects sélectionnés
	 * @param objects Les objects
	 */
	public void select(Object[] objects) {
		for (int i = objects.length - 1; i >= 0; i--) {
			m_unselectedModel.removeElement(objects[i]);
		}
		m_selectedModel.addAll(objects);
		fireSelectionChanged();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		m_logipolLabelMessage = new LogipolLabel();
		jPanel1 = new JPanel();
		m_logipolFilteredList = new LogipolFilteredList();
		jPanel2 = new JPanel();
		logipolButtonAdd = new LogipolButton();
		jLabel1 = new JLabel();
		logipolButtonRemove = new LogipolButton();
		m_selected = new LogipolList();
		jPanelBottom = new JPanel();
		jPanelButtons = new JPanel();
		m_logipolButtonOk = new LogipolButton();
		m_logipolButtonCancel = new LogipolButton();
		
		setLayout(new BorderLayout());
		
		add(m_logipolLabelMessage, BorderLayout.NORTH);
		
		jPanel1.setLayout(new GridBagLayout());
		
		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		// The large weightx on both lists against the default 0 of the button panel gives all
		// extra width to the lists and keeps the buttons at their fixed size.
		gridBagConstraints1.weightx = 1.0E5;
		gridBagConstraints1.weighty = 1.0;
		jPanel1.add(m_logipolFilteredList, gridBagConstraints1);
		
		jPanel2.setLayout(new AbsoluteLayout());
		
		jPanel2.setBackground(new Color(255, 255, 255));
		jPanel2.setMinimumSize(new Dimension(50, 65));
		jPanel2.setPreferredSize(new Dimension(50, 65));
		logipolButtonAdd.setIcon(new ImageIcon(getClass().getResource(
				"/com/telroren/logipol/component/swing/resources/Forward16.gif")));
		
		logipolButtonAdd.setOpaque(true);
		logipolButtonAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				logipolButtonAddActionPerformed(evt);
			}
		});
		
		jPanel2.add(logipolButtonAdd, new AbsoluteConstraints(10, 0, 30, -1));
		
		jLabel1.setText("    ");
		jPanel2.add(jLabel1, new AbsoluteConstraints(25, 25, -1, -1));
		
		logipolButtonRemove.setIcon(new ImageIcon(getClass().getResource(
				"/com/telroren/logipol/component/swing/resources/Back16.gif")));
		logipolButtonRemove.setOpaque(true);
		logipolButtonRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				logipolButtonRemoveActionPerformed(evt);
			}
		});
		
		jPanel2.add(logipolButtonRemove, new AbsoluteConstraints(10, 40, 30, -1));
		
		jPanel1.add(jPanel2, new GridBagConstraints());
		
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 1.0E5;
		gridBagConstraints3.weighty = 1.0;
		jPanel1.add(m_selected, gridBagConstraints3);
		
		add(jPanel1, BorderLayout.CENTER);
		
		jPanelBottom.setLayout(new BorderLayout());
		
		jPanelBottom.setBackground(new Color(255, 255, 255));
		jPanelBottom.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		jPanelButtons.setLayout(new GridLayout(1, 2));
		
		m_logipolButtonOk.setText("Ok");
		m_logipolButtonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_logipolButtonOkActionPerformed(evt);
			}
		});
		
		jPanelButtons.add(m_logipolButtonOk);
		
		m_logipolButtonCancel.setText("Annuler");
		m_logipolButtonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_logipolButtonCancelActionPerformed(evt);
			}
		});
		
		jPanelButtons.add(m_logipolButtonCancel);
		
		jPanelBottom.add(jPanelButtons, BorderLayout.EAST);
		
		add(jPanelBottom, BorderLayout.SOUTH);
		
	}//GEN-END:initComponents
	private void logipolButtonRemoveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_logipolButtonRemoveActionPerformed
		unselect(m_selected.getSelectedValues());
		m_selected.clearSelection();
	}//GEN-LAST:event_logipolButtonRemoveActionPerformed
	private void logipolButtonAddActionPerformed(ActionEvent evt) {//GEN-FIRST:event_logipolButtonAddActionPerformed
		select(m_logipolFilteredList.getSelectedValues());
		m_logipolFilteredList.clearSelection();
	}//GEN-LAST:event_logipolButtonAddActionPerformed
	private void m_logipolButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_logipolButtonCancelActionPerformed
		if (m_dialog != null) {
			// The status is set after hide; if the dialog is modal, code reading getStatus right
			// after the show call relies on this listener having finished.
			m_dialog.hide();
		}
		m_status = CANCEL;
	}//GEN-LAST:event_m_logipolButtonCancelActionPerformed
	private void m_logipolButtonOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_logipolButtonOkActionPerformed
		if (m_dialog != null) {
			m_dialog.hide();
		}
		m_status = OK;
	}//GEN-LAST:event_m_logipolButtonOkActionPerformed

	/**
	 * Despite its name the model keeps insertion order; nothing here sorts.
	 */
	class SortedListModel extends AbstractListModel {
		List model;

		public SortedListModel() {
			model = new ArrayList();
		}

		public Object[] toArray() {
			return model.toArray();
		}

		// ListModel methods
		public int getSize() {
			return model.size();
		}

		public Object getElementAt(int index) {
			return model.get(index);
		}

		// Other methods
		public void add(Object element) {
			if (model.add(element)) {
				// Every change reports the whole range 0..size as changed rather than an exact
				// insert or remove interval.
				fireContentsChanged(this, 0, getSize());
			}
		}

		public void addAll(ListModel list) {
			for (int i = 0; i < list.getSize(); i++) {
				this.model.add(list.getElementAt(i));
			}
			fireContentsChanged(this, 0, getSize());
		}

		public void addAll(List list) {
			this.model.addAll(list);
			fireContentsChanged(this, 0, getSize());
		}

		public void addAll(Object elements[]) {
			// Arrays.asList throws on a null array, so select and unselect need a non-null array.
			List list = Arrays.asList(elements);
			model.addAll(list);
			fireContentsChanged(this, 0, getSize());
		}

		public void clear() {
			model.clear();
			fireContentsChanged(this, 0, getSize());
		}

		public boolean contains(Object element) {
			return model.contains(element);
		}

		public Object firstElement() {
			if (model.size() > 0) {
				return model.get(0);
			}
			return null;
		}

		public Iterator iterator() {
			return model.iterator();
		}

		public Object lastElement() {
			int len = model.size();
			if (len > 0) {
				return model.get(len - 1);
			}
			return null;
		}

		public boolean removeElement(Object element) {
			// Removes only the first equal element, by equals, not by identity.
			boolean removed = model.remove(element);
			if (removed) {
				fireContentsChanged(this, 0, getSize());
			}
			return removed;
		}

	}
}
