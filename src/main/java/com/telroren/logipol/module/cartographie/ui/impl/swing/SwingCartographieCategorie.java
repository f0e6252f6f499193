/*
 * A Swing panel showing one map layer (CartoCouche) as a header row, with a checkbox, symbol icon,
 * bold name and a toggle button, stacked above one child panel per theme of that layer. Child
 * panels are held in a map keyed by the layer name and theme name joined with "|". Each lookup
 * rebuilds that key from the current layer, so setCategorie must run before themes are added,
 * updated, deleted or selected. The toggle button and setVisibleSousCategorie share one flag that
 * shows or hides every child at once, and the button label mirrors that flag. Listing and clearing
 * go through getListSousCategorie, which orders children by theme order.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.CartoCouche;
import com.telroren.logipol.model.CartoTheme;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.SymbolCategorie;
import com.telroren.logipol.module.cartographie.Tools;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SwingCartographieCategorie extends javax.swing.JPanel
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * Theme panels by composite key; iteration follows HashMap order, not display order, so code
	 * needing theme order uses getListSousCategorie.
	 */
	private HashMap				m_hSousCategorie;
	/**
	 * Whether theme panels are shown; applied to every existing child by
	 * defineVisibilitySousCategorie and copied to each new child in addSousCategorie.
	 */
	private boolean				m_bVisibleSousCategorie;
	private CartoCouche			m_couche;
	/**
	 * Set only by deleteCategorie and never reset; read through isDelete.
	 */
	private boolean				m_bDelete;

	private javax.swing.JLabel	jLabel1;
	private javax.swing.JPanel	jPanel1;
	private javax.swing.JPanel	jPanel2;
	private javax.swing.JButton	m_bSousCategorie;
	private javax.swing.JCheckBox	m_ckDisplay;
	private javax.swing.JLabel	m_lblIcon;
	private javax.swing.JLabel	m_lblNom;

	public SwingCartographieCategorie()
	{
		initComponents();
		this.m_hSousCategorie = new HashMap();
		this.m_bVisibleSousCategorie = false;
		this.m_bDelete = false;
	}

	public CartoCouche getCartoCouche()
	{
		return this.m_couche;
	}

	/**
	 * A null layer is ignored and leaves the panel unchanged. Data access and authorization
	 * failures while reading the themes are wrapped in CartographieException.
	 */
	public void setCategorie(CartoCouche couche)
			throws CartographieException
	{
		try
		{
			if (couche != null)
			{
				// Stored before any theme is added, because addSousCategorie builds each key from
				// this layer's name.
				this.m_couche = couche;
				this.m_lblNom.setText(couche.getNom());
				this.m_lblNom.setFont(new java.awt.Font("MS Sans Serif", 1,
						12));

				SymbolCategorie symbolCategorie = Tools.getSymbol((int) couche
						.getSymbolCode());
				this.m_lblIcon.setIcon(symbolCategorie.getImage());

				// Collapses first, so every theme added below starts hidden and the button reads
				// "v".
				setVisibleSousCategorie(false);

				setAlignmentX(0.0F);
				setAlignmentY(0.0F);

				for (int i = 0; i < couche.getCartoThemeCount(); i++)
					addSousCategorie(couche.getCartoTheme(i));
			}
		}
		catch (DataAccessException e)
		{
			throw new CartographieException("Erreur dans la lecture du theme :"
					+ e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new CartographieException("Erreur dans la lecture du theme :"
					+ e);
		}
	}

	/**
	 * Unlike setCategorie, a null layer throws here; existing theme panels are re-keyed under the
	 * new layer name, so lookups after a rename still find them.
	 */
	public void updateCategorie(CartoCouche carto)
	{
		this.m_couche = carto;
		// Filling a fresh map avoids changing the map while iterating its values; e.g. renaming
		// layer "Routes" to "Voirie" turns key "Routes|Nationales" into "Voirie|Nationales". The
		// layer's themes are not re-read; only existing panels are kept.
		HashMap hSousCategorie = new HashMap();
		for (Iterator iter = this.m_hSousCategorie.values().iterator(); iter.hasNext();)
		{
			SwingCartographieSousCategorie element = (SwingCartographieSousCategorie) iter
					.next();
			hSousCategorie.put(carto.getNom() + "|"
					+ element.getCartoTheme().getNom(), element);
		}
		this.m_hSousCategorie = hSousCategorie;
		this.m_lblNom.setText(carto.getNom());
		SymbolCategorie symbolCategorie = Tools.getSymbol((int) carto
				.getSymbolCode());
		this.m_lblIcon.setIcon(symbolCategorie.getImage());
	}

	/**
	 * Flags this panel as deleted, then asks each child, in theme order, to delete itself.
	 */
	public void deleteCategorie()
	{
		this.m_bDelete = true;
		List liste = getListSousCategorie();
		for (int i = 0; i < liste.size(); i++)
			((SwingCartographieSousCategorie) liste.get(i))
					.deleteSousCategorie();
	}

	public boolean isDelete()
	{
		return this.m_bDelete;
	}

	private void initComponents()
	{
		this.jPanel1 = new javax.swing.JPanel();
		this.m_ckDisplay = new javax.swing.JCheckBox();
		this.m_lblIcon = new javax.swing.JLabel();
		this.jLabel1 = new javax.swing.JLabel();
		this.m_lblNom = new javax.swing.JLabel();
		this.jPanel2 = new javax.swing.JPanel();
		this.m_bSousCategorie = new javax.swing.JButton();

		// Axis 1 is Y_AXIS, so the header row sits on top and each theme panel stacks below it in
		// the order addSousCategorie adds them.
		setLayout(new javax.swing.BoxLayout(this, 1));

		setBackground(new java.awt.Color(255, 255, 255));

		setAlignmentX(1.0F);
		setOpaque(false);
		addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				formMouseClicked(evt);
			}
		});

		// Axis 0 is X_AXIS; the header row is pinned at 190x20 pixels by equal min, max and
		// preferred sizes.
		this.jPanel1.setLayout(new javax.swing.BoxLayout(
				this.jPanel1, 0));

		this.jPanel1.setBackground(new java.awt.Color(204, 204, 204));
		this.jPanel1.setBorder(new javax.swing.border.SoftBevelBorder(
				0));
		this.jPanel1.setAlignmentX(0.0F);
		this.jPanel1.setAlignmentY(0.0F);
		this.jPanel1.setMaximumSize(new java.awt.Dimension(190, 20));
		this.jPanel1.setMinimumSize(new java.awt.Dimension(190, 20));
		this.jPanel1.setPreferredSize(new java.awt.Dimension(190, 20));
		this.jPanel1.setRequestFocusEnabled(false);

		this.m_ckDisplay.setName("");
		this.m_ckDisplay.setOpaque(false);
		this.jPanel1.add(this.m_ckDisplay);

		this.m_lblIcon.setFont(new java.awt.Font("MS Sans Serif", 1, 12));

		this.jPanel1.add(this.m_lblIcon);

		// Three spaces act as a gap between the icon and the name.
		this.jLabel1.setText("   ");
		this.jLabel1.setFocusable(false);
		this.jPanel1.add(this.jLabel1);

		this.m_lblNom.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
		this.m_lblNom.setText("lblNom");
		this.m_lblNom.setFocusable(false);
		this.jPanel1.add(this.m_lblNom);

		// FlowLayout alignment 2 is RIGHT, pushing the toggle button to the right end; the 32767
		// maximum width lets this filler take the remaining header space.
		this.jPanel2.setLayout(new java.awt.FlowLayout(2, 0, 0));

		this.jPanel2.setMaximumSize(new java.awt.Dimension(32767, 20));
		this.jPanel2.setMinimumSize(new java.awt.Dimension(0, 20));
		this.jPanel2.setOpaque(false);
		this.jPanel2.setPreferredSize(new java.awt.Dimension(0, 20));

		this.m_bSousCategorie.setText("v");
		this.m_bSousCategorie.setAlignmentX(1.0F);
		this.m_bSousCategorie.setBorder(null);
		this.m_bSousCategorie.setFocusPainted(false);
		// 0 is SwingConstants.CENTER.
		this.m_bSousCategorie.setHorizontalTextPosition(0);
		this.m_bSousCategorie.setMaximumSize(new java.awt.Dimension(20, 15));
		this.m_bSousCategorie.setMinimumSize(new java.awt.Dimension(20, 15));
		this.m_bSousCategorie.setOpaque(false);
		this.m_bSousCategorie
				.setPreferredSize(new java.awt.Dimension(20, 15));
		this.m_bSousCategorie.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				buttonSousCategorieActionPerformed(evt);
			}
		});
		this.jPanel2.add(this.m_bSousCategorie);

		this.jPanel1.add(this.jPanel2);

		add(this.jPanel1);
	}

	private void formMouseClicked(java.awt.event.MouseEvent evt)
	{
		// A single click selects the first value in HashMap iteration order, which is not
		// necessarily the lowest-ordered theme; with no themes nothing happens.
		if (evt.getClickCount() == 1)
		{
			Object[] liste = this.m_hSousCategorie.values().toArray();
			if (liste.length > 0)
				((SwingCartographieSousCategorie) liste[0])
						.setSelectedSousCategorie();
		}
	}

	private void buttonSousCategorieActionPerformed(
			java.awt.event.ActionEvent evt)
	{
		// The label holds the state: "x" means the children are shown, so a click collapses them,
		// and any other text expands them.
		if (this.m_bSousCategorie.getText().equals("x"))
			setVisibleSousCategorie(false);
		else
			setVisibleSousCategorie(true);
	}

	/**
	 * Brings the button label and every current child's visibility in line with the flag.
	 */
	private void defineVisibilitySousCategorie()
	{
		boolean vis = false;
		if (this.m_bVisibleSousCategorie)
		{
			vis = true;
			this.m_bSousCategorie.setText("x");
		}
		else
		{
			vis = false;
			this.m_bSousCategorie.setText("v");
		}

		Collection valeurs = this.m_hSousCategorie.values();
		for (Iterator iter = valeurs.iterator(); iter.hasNext();)
		{
			SwingCartographieSousCategorie element = (SwingCartographieSousCategorie) iter
					.next();
			element.setVisible(vis);
		}
	}

	public boolean isVisibleSousCategorie()
	{
		return this.m_bVisibleSousCategorie;
	}

	public void setVisibleSousCategorie(boolean visible)
	{
		this.m_bVisibleSousCategorie = visible;
		defineVisibilitySousCategorie();
	}

	public void addSousCategorie(CartoTheme sousCategorie)
	{
		// Each child starts with the current visibility flag and is appended below the existing
		// ones.
		SwingCartographieSousCategorie sousCat = new SwingCartographieSousCategorie();
		sousCat.setSousCategorie(sousCategorie);
		sousCat.setVisible(this.m_bVisibleSousCategorie);
		// key: "<couche name>|<theme name>"
		this.m_hSousCategorie.put(this.m_couche.getNom() + "|"
				+ sousCategorie.getNom(), sousCat);
		add(sousCat);
	}

	public void updateSousCategorie(String nomSousCateg,
			CartoTheme newSousCateg)
	{
		// Finds the panel by the old theme name, gives it the new theme and re-keys it under the
		// new name; an unknown name does nothing.
		SwingCartographieSousCategorie scSousCat = (SwingCartographieSousCategorie) this.m_hSousCategorie
				.get(this.m_couche.getNom() + "|" + nomSousCateg);
		if (scSousCat != null)
		{
			scSousCat.setSousCategorie(newSousCateg);
			this.m_hSousCategorie.remove(this.m_couche.getNom() + "|"
					+ nomSousCateg);
			this.m_hSousCategorie.put(this.m_couche.getNom() + "|"
					+ newSousCateg.getNom(), scSousCat);
		}
	}

	public void deleteSousCategorie(CartoTheme sousCategorie)
	{
		// Matching is by theme name under the current layer, not by object identity.
		SwingCartographieSousCategorie sousCat = (SwingCartographieSousCategorie) this.m_hSousCategorie
				.get(this.m_couche.getNom() + "|" + sousCategorie.getNom());
		if (sousCat != null)
		{
			sousCat.deleteSousCategorie();
			remove(sousCat);
			repaint();
		}
	}

	public void setSelectedSousCategorie(CartoTheme sousCategorie)
	{
		SwingCartographieSousCategorie sousCat = (SwingCartographieSousCategorie) this.m_hSousCategorie
				.get(this.m_couche.getNom() + "|" + sousCategorie.getNom());
		if (sousCat != null)
			sousCat.setSelectedSousCategorie();
	}

	public void setCallBackSelectSousCategorie(
			SwingCartographieSousCategorie.ICallBackSelectSousCategorie callBack)
	{
		// Only children present now receive the callback; themes added later do not get it.
		Collection valeurs = this.m_hSousCategorie.values();
		for (Iterator iter = valeurs.iterator(); iter.hasNext();)
		{
			SwingCartographieSousCategorie element = (SwingCartographieSousCategorie) iter
					.next();
			if (element != null) element.setCallBackSelectSousCategorie(callBack);
		}
	}

	public boolean isCheckCategorie()
	{
		// The checkbox state is only read here; this panel does not react to it.
		return this.m_ckDisplay.isSelected();
	}

	public String getNom()
	{
		// Returns the label text, which setCategorie and updateCategorie set, or "lblNom" before
		// either runs.
		return this.m_lblNom.getText();
	}

	public List getListSousCategorie()
	{
		// Copies the map values into an array and sorts it by ascending getOrdre, e.g. orders 3,
		// 1, 2 give 1, 2, 3. The returned list is fixed-size and backed by that array, so editing
		// it does not touch the map.
		Object[] liste = this.m_hSousCategorie.values().toArray();
		java.util.Arrays.sort(liste, new java.util.Comparator()
		{

			public boolean equals(Object obj)
			{
				return false;
			}

			public int compare(Object o1, Object o2)
			{
				SwingCartographieSousCategorie first = (SwingCartographieSousCategorie) o1;
				SwingCartographieSousCategorie second = (SwingCartographieSousCategorie) o2;

				CartoTheme themeFirst = first.getCartoTheme();
				CartoTheme themeSecond = second.getCartoTheme();
				if (themeFirst.getOrdre() > themeSecond.getOrdre()) return 1;
				return -1;
			}
		});
		return java.util.Arrays.asList(liste);
	}

	public void clear()
	{
		// Removes each child from the container in theme order, repainting after each removal; the
		// map is left as it is.
		List list = getListSousCategorie();
		for (int i = 0; i < list.size(); i++)
		{
			remove((SwingCartographieSousCategorie) list.get(i));
			repaint();
		}
	}
}
