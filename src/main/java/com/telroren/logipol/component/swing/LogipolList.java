package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;

/**
 * Composant Logipol de liste
 */
public class LogipolList extends LogipolComponent {
	/** JList */
	private JList m_list;
	/** Listener écoutant les ListModel */
	private ListModelChangeListener m_changeListener;
	
	/**
	 * Constructeur par défaut
	 */
	public LogipolList() {
		// The JList sits inside a scroll pane, so listeners and properties set on this wrapper are
		// forwarded to the list, not the pane.
		super();
		JScrollPane jScrollPane = new JScrollPane();
		m_list = new JList();
		m_changeListener = new ListModelChangeListener();
		
		jScrollPane.setViewportView(m_list);
		this.setLayout(new BorderLayout());
		this.add(jScrollPane, BorderLayout.CENTER);
		
		m_list.setFont(SwingConstants.LOGIPOL_FONT);
		m_list.setForeground(SwingConstants.LOGIPOL_BLUE);
		
		// Content changes in the model are turned into state change events of this component.
		m_list.getModel().addListDataListener(m_changeListener);
	}
	
	/**
	 * Offre la possibilité de changer la couleur de fond de la liste
	 * @param bg La couleur de fond
	 * @see javax.swing.JList#setBackground(java.awt.Color)
	 */
	public void setBackground(Color bg) {
		super.setBackground(bg);
		m_list.setBackground(bg);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return La couleur de fond
	 * @see javax.swing.JList#getBackground()
	 */
	public Color getBackground() {
		return m_list.getBackground();
	}
	
	/**
	 * Offre la possibilité de changer la liste
	 * @param aListModel La liste
	 * @see javax.swing.JList#setModel(javax.swing.ListModel)
	 */
	public void setListModel(ListModel aListModel) {
		// The listener is moved from the old model to the new one so only the current model
		// triggers events; both models must be non-null.
		m_list.getModel().removeListDataListener(m_changeListener);
		m_list.setModel(aListModel);
		m_list.getModel().addListDataListener(m_changeListener);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe
	 * @return La liste
	 * @see javax.swing.JList#getModel()
	 */
	public ListModel getListModel() {
		return m_list.getModel();
	}
	
	/**
	 * Offre la possibilité de redéfinir le renderer de la liste
	 * @param cellRenderer Le renderer
	 * @see javax.swing.JList#setCellRenderer(javax.swing.ListCellRenderer)
	 */
	public void setListCellRenderer(ListCellRenderer cellRenderer) {
		m_list.setCellRenderer(cellRenderer);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return La liste des éléments sélectionnés
	 * @see javax.swing.JList#getSelectedValues()
	 */
	public Object[] getSelectedValues() {
		return m_list.getSelectedValues();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return L'élément sélectionné
	 * @see javax.swing.JList#getSelectedValue()
	 */
	public Object getSelectedValue() {
		return m_list.getSelectedValue();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return L'index de l'élément sélectionné
	 * @see javax.swing.JList#getSelectedIndex()
	 */
	public int getSelectedIndex() {
		return m_list.getSelectedIndex();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @see javax.swing.JList#clearSelection()
	 */
	public void clearSelection() {
		m_list.clearSelection();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param index L'index
	 * @see javax.swing.JList#setSelectedIndex(int)
	 */
	public void setSelectedIndex(int index) {
		m_list.setSelectedIndex(index);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param anObject L'élément à sélectionner
	 * @param shouldScroll Si la liste doit parcourir le tableau afin d'afficher l'élément sélectionné
	 * @see javax.swing.JList#setSelectedValue(java.lang.Object, boolean)
	 */
	public void setSelectedValue(Object anObject, boolean shouldScroll) {
		m_list.setSelectedValue(anObject, shouldScroll);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param selectionMode Le mode de sélection
	 * @see javax.swing.JList#setSelectionMode(int)
	 */
	public void setSelectionMode(int selectionMode) {
		m_list.setSelectionMode(selectionMode);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param listener Le listener de sélection
	 * @see javax.swing.JList#addListSelectionListener(javax.swing.event.ListSelectionListener)
	 */
	public void addListSelectionListener(ListSelectionListener listener) {
		m_list.addListSelectionListener(listener);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param listener Le listener de souris
	 * @see javax.swing.JList#addMouseListener(java.awt.event.MouseListener)
	 */
	public void addMouseListener(MouseListener listener) {
		// Mouse listeners go on the inner list, so event coordinates are in list coordinates,
		// which locationToObject expects.
		m_list.addMouseListener(listener);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param listener Le listener de sélection
	 * @see javax.swing.JList#removeListSelectionListener(javax.swing.event.ListSelectionListener)
	 */
	public void removeListSelectionListener(ListSelectionListener listener) {
		m_list.removeListSelectionListener(listener);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param listener Le listener de souris
	 * @see javax.swing.JList#removeMouseListener(java.awt.event.MouseListener)
	 */
	public void removeMouseListener(MouseListener listener) {
		m_list.removeMouseListener(listener);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param event L'évènement
	 * @return L'endroit où la bulle d'aide doit être dessinnée
	 * @see javax.swing.JList#getToolTipLocation(java.awt.event.MouseEvent)
	 */
	public Point getToolTipLocation(MouseEvent event) {
		return m_list.getToolTipLocation(event);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return Le texte de la bulle d'aide
	 * @see javax.swing.JList#getToolTipText()
	 */
	public String getToolTipText() {
		return m_list.getToolTipText();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param event L'évènement
	 * @return Le texte de la bulle d'aide
	 * @see javax.swing.JList#getToolTipText(java.awt.event.MouseEvent)
	 */
	public String getToolTipText(MouseEvent event) {
		return m_list.getToolTipText(event);
	}
	
	/**
	 * Offre la possibilité de changer le texte de la bulle d'aide
	 * @param text Le texte de la bulle d'aide
	 * @see javax.swing.JList#setToolTipText(java.lang.String)
	 */
	public void setToolTipText(String text) {
		m_list.setToolTipText(text);
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param l Le listener de clavier
	 * @see javax.swing.JList#addKeyListener(java.awt.event.KeyListener)
	 */
	public synchronized void addKeyListener(KeyListener l) {
		m_list.addKeyListener(l);
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param l Le listener de clavier
	 * @see javax.swing.JList#removeKeyListener(java.awt.event.KeyListener)
	 */
	public synchronized void removeKeyListener(KeyListener l) {
		m_list.removeKeyListener(l);
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @see javax.swing.JList#grabFocus()
	 */
	public void grabFocus() {
		m_list.grabFocus();
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param indices Les indices des éléments sélectionnés
	 * @see javax.swing.JList#setSelectedIndices(int[])
	 */
	public void setSelectedIndices(int[] indices) {
		m_list.setSelectedIndices(indices);
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return Les indices des éléments sélectionnés
	 * @see javax.swing.JList#getSelectedIndices()
	 */
	public int[] getSelectedIndices() {
		return m_list.getSelectedIndices();
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param location La coordonnée
	 * @return L'index
	 * @see javax.swing.JList#locationToIndex(java.awt.Point)
	 */
	public int locationToIndex(Point location) {
		return m_list.locationToIndex(location);
	}

	/**
	 * Retourne l'élément de la liste à une coordonnée précise
	 * @param location La coordonnée
	 * @return L'élément de la liste à la coordonnée spécifiée
	 * @see javax.swing.JList#locationToIndex(java.awt.Point)
	 */
	public Object locationToObject(Point location) {
		// locationToIndex gives -1 for an empty list; with items it returns the nearest row even
		// if the point is below the last one.
		int selectedIndex = m_list.locationToIndex(location);
		
		if(selectedIndex > -1){
			return m_list.getModel().getElementAt(selectedIndex);
		}
		return null;
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return Le ListSelectionModel de la liste
	 * @see javax.swing.JList#getSelectionModel()
	 */
	public ListSelectionModel getSelectionModel() {
		return m_list.getSelectionModel();
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @param selectionModel Le ListSelectionModel de la liste
	 * @see javax.swing.JList#setSelectionModel(javax.swing.ListSelectionModel)
	 */
	public void setSelectionModel(ListSelectionModel selectionModel) {
		m_list.setSelectionModel(selectionModel);
	}
	
	/**
	 * Le listener du modèle de liste
	 */
	private class ListModelChangeListener implements ListDataListener {
		/**
		 * @see javax.swing.event.ListDataListener#contentsChanged(javax.swing.event.ListDataEvent)
		 */
		public void contentsChanged(ListDataEvent e) {
			// Every kind of model change, add, remove or edit, is reported the same way with no
			// detail of the range.
			fireStateChanged();
		}

		/**
		 * @see javax.swing.event.ListDataListener#intervalAdded(javax.swing.event.ListDataEvent)
		 */
		public void intervalAdded(ListDataEvent e) {
			fireStateChanged();
		}

		/**
		 * @see javax.swing.event.ListDataListener#intervalRemoved(javax.swing.event.ListDataEvent)
		 */
		public void intervalRemoved(ListDataEvent e) {
			fireStateChanged();
		}
	}
}
