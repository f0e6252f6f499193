/*
 * Displays the map layers of a filter as a vertical stack of SwingCartographieCategorie panels
 * inside a scroll pane, keyed by layer name in m_hCategorie. setFiltre adds one panel per layer of
 * the given filter, and each later layer or theme change looks the panel up by layer name and
 * forwards the change to it. A panel is added to, or removed from, both the map and m_panelFilter
 * together. The selection callback reaches only the panels present when it is set.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.CartoCouche;
import com.telroren.logipol.model.CartoFiltre;
import com.telroren.logipol.model.CartoTheme;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.cartographie.CartographieException;

import java.awt.Color;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

/** 
* Interface du filtre permettant de selectionner des elements 
* à afficher sur la carte.
*/
public class SwingCartographieFiltre extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Layer name from getNom mapped to its panel; a second layer with the same name replaces the
	 * map entry, while the earlier panel stays displayed in m_panelFilter.
	 */
	private HashMap m_hCategorie;

	/**
	 * Holds the filter last passed to setFiltre; it stays null until then.
	 */
	private CartoFiltre m_filtre;

	/** Creates new form Filtre */
	public SwingCartographieFiltre() {
		initComponents();
		m_hCategorie = new HashMap();
	}

	public CartoFiltre getFiltre() {
		return m_filtre;
	}

	public void setFiltre(CartoFiltre filtre) throws CartographieException {
		try {

			m_filtre = filtre;

			// Layers are added on top of any panels already present. If reading a layer fails, the
			// layers added before the failure remain displayed.
			for (int i = 0; i < m_filtre.getCartoCoucheCount(); i++) {
				addCategorie(m_filtre.getCartoCouche(i));
			}

		} catch (DataAccessException e) {
			// Both checked exceptions are rethrown as CartographieException, with the cause kept
			// only as message text.
			throw new CartographieException(
					"Erreur dans la lecture de la couche :" + e);
		} catch (UnauthorizedOperationException e) {
			throw new CartographieException(
					"Erreur dans la lecture de la couche :" + e);
		}

	}

	/** 
	 * Cette méthode est appelée par le constructeur pour 
	 * initialiser le formulaire.
	 */
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		m_panelFilter = new JPanel();

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		setBackground(new Color(255, 255, 255));
		setForeground(new Color(0, 0, 192));
		setAutoscrolls(true);
		jScrollPane1.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
		// The panel width follows the viewport, so only the vertical bar is shown, and it is
		// always visible.
		jScrollPane1
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane1
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setOpaque(false);
		m_panelFilter.setLayout(new BoxLayout(m_panelFilter, BoxLayout.Y_AXIS));

		m_panelFilter.setBackground(new Color(255, 255, 255));
		m_panelFilter.setDoubleBuffered(false);
		jScrollPane1.setViewportView(m_panelFilter);

		add(jScrollPane1);
	}

	public void addCategorie(CartoCouche newCategorie)
			throws CartographieException {
		// A null layer is ignored without error.
		if (newCategorie != null) {
			SwingCartographieCategorie scc = new SwingCartographieCategorie();
			scc.setCategorie(newCategorie);

			m_hCategorie.put(newCategorie.getNom(), scc);
			m_panelFilter.add(scc);
		}
	}

	public void updateCategorie(String oldName, CartoCouche cc) {
		SwingCartographieCategorie scc = (SwingCartographieCategorie) m_hCategorie
				.get(oldName);
		if (scc != null) {
			scc.updateCategorie(cc);
			// The entry is re-keyed under the new name; when the name is unchanged, the same panel
			// is simply put back.
			m_hCategorie.remove(oldName);
			m_hCategorie.put(cc.getNom(), scc);
		}
	}

	public void deleteCategorie(CartoCouche toDeleteCategorie) {
		SwingCartographieCategorie scc = (SwingCartographieCategorie) m_hCategorie
				.get(toDeleteCategorie.getNom());
		if (scc != null) {
			// The panel releases its own content before it is detached. The repaint makes it
			// disappear from the display.
			scc.deleteCategorie();
			m_hCategorie.remove(toDeleteCategorie.getNom());
			m_panelFilter.remove(scc);
			this.repaint();
		}
	}

	public void setSelectedSousCategorie(CartoCouche parent, CartoTheme sousCat) {
		SwingCartographieCategorie scc = (SwingCartographieCategorie) m_hCategorie
				.get(parent.getNom());
		if (scc != null) {
			// The theme list is made visible before the selection so the selected theme is shown.
			scc.setVisibleSousCategorie(true);
			scc.setSelectedSousCategorie(sousCat);
		}
	}

	public void addSousCategorie(CartoCouche parent, CartoTheme newSousCategorie) {
		SwingCartographieCategorie scc = (SwingCartographieCategorie) m_hCategorie
				.get(parent.getNom());
		if (scc != null) {
			scc.setVisibleSousCategorie(true);
			scc.addSousCategorie(newSousCategorie);
		}
	}

	public void updateSousCategorie(CartoCouche parent, String oldName,
			CartoTheme sousCat) {
		SwingCartographieCategorie scc = (SwingCartographieCategorie) m_hCategorie
				.get(parent.getNom());
		if (scc != null) {
			scc.setVisibleSousCategorie(true);
			scc.updateSousCategorie(oldName, sousCat);
		}
	}

	public void deleteSousCategorie(CartoCouche parent,
			CartoTheme toDeleteSousCat) {
		SwingCartographieCategorie scc = (SwingCartographieCategorie) m_hCategorie
				.get(parent.getNom());
		// Unlike the other theme operations, deletion leaves the list visibility unchanged.
		if (scc != null)
			scc.deleteSousCategorie(toDeleteSousCat);
	}

	public void setCallBackSelectSousCategorie(
			SwingCartographieSousCategorie.ICallBackSelectSousCategorie callBack) {

		// Panels added after this call do not receive the callback.
		Iterator iterator = m_hCategorie.values().iterator();
		while (iterator.hasNext()) {
			SwingCartographieCategorie scc = (SwingCartographieCategorie) iterator
					.next();
			if (scc != null)
				scc.setCallBackSelectSousCategorie(callBack);
		}

	}

	/**
	 * Retourne les categories triees par ordre de couche.
	 */
	public List getListCategorie() {
		Object[] tabObjet = m_hCategorie.values().toArray();
		// Sorted ascending by layer getOrdre, so ordre 3 and ordre 1 give the ordre 1 panel first.
		// The comparator never returns 0, so ties keep no defined order.
		Arrays.sort(tabObjet, new Comparator() {
			public boolean equals(Object obj) {
				return false;
			}

			public int compare(Object o1, Object o2) {
				if (((SwingCartographieCategorie) o1).getCartoCouche()
						.getOrdre() > ((SwingCartographieCategorie) o2)
						.getCartoCouche().getOrdre())
					return 1;
				else
					return -1;
			}
		});

		// The fixed-size list wraps a fresh array and does not follow later changes to the map.
		return Arrays.asList(tabObjet);
	}

	
	public void clear() {
		// Iterating a snapshot lets each panel be removed from m_panelFilter during the loop.
		List list = this.getListCategorie(); 
		
		for (int i = 0; i < list.size(); i++) {
			SwingCartographieCategorie scc = (SwingCartographieCategorie) list.get(i);
			scc.clear();
			m_panelFilter.remove(scc);
			this.repaint();
		}
		// The map is emptied only after every panel is cleared; m_filtre keeps its value.
		m_hCategorie.clear();
	}
	
	private JScrollPane jScrollPane1;

	private JPanel m_panelFilter;

}
