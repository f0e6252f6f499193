/*
 * Swing panel that lists the main courante entries of one register in a table, with a date filter
 * and a choice of register, and opens an entry on double-click. The constructor builds the
 * widgets, picks the register from those the current agent may access, installs the table model
 * and the saved table layout, then wires the date radio buttons to the side panel. The chosen
 * register lives in registreEnCours and is pushed to m_side, which is reloaded whenever the
 * register changes. The register id and the table layout are both kept as user parameters, so they
 * carry over to the next opening of the panel.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolRadioButton;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.Cursor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingMClistMain extends JPanel implements IRefreshable, LogipolTableListener
{
	private static final long serialVersionUID = 3544832142492695275L;

	/**
	 * User parameter key under which the id of the chosen register is saved; initRegistres reads
	 * it and every combo change writes it.
	 */
	private static final String REGISTRE_PARAMETER_USER_KEY = "mc.registreEnCours";
	
	private SwingMainCouranteUI m_mcUI;
	protected SwingMClistSide m_side;

	/**
	 * Row index of the entry last opened by openMc; stays -1 until then, and refresh reselects it.
	 */
	private int m_iLastSelectedRow = -1;
	private static final String TABLE_ID = "table.mc.liste";
	/**
	 * Register currently displayed; it comes from the saved parameter, the combo's default
	 * selection or a combo change, and is always forwarded to m_side.
	 */
	private RegistreMc registreEnCours;

	/** Creates new form SwingMClistMain */
	public SwingMClistMain(final SwingMainCouranteUI claOUI, SwingMClistSide side)
	{
		m_mcUI = claOUI;
		m_side = side;

		// Must run first: the mouse listener, the model and the labels set below all use the
		// fields created here.
		initComponents();
		m_tblListeMC.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent meEvent)
			{
				onListMouseClicked(meEvent);
			}
		});

		ModuleMainCourante mod = (ModuleMainCourante) m_mcUI.getModule();

		boolean bHasMcValidation = mod.hasMcValidationMode();
		
		try
		{
			// On failure the message is shown in the register label and construction goes on
			// without a register being set on the side panel.
			initRegistres();
		}
		catch(MainCouranteException e)
		{
			m_lblRegistreMC.setText(e.getLocalizedMessage());
			e.printStackTrace();
		}
		
		// The width 625 is the same as the width given to the table in initComponents.
		McTableModel mdlMc = new McTableModel(bHasMcValidation, mod.getMcIdentifiantComparator(), 625, mod
				.isIntercom());
		m_tblListeMC.setModel(mdlMc);
		m_tblListeMC.setStyle(4);

		m_tblListeMC.addSortColumn(mdlMc.getIdentifiantColumn());
		m_tblListeMC.setTableListener(this);
		// Restores the column layout saved by onChangeTable under the same TABLE_ID; an empty
		// default means no saved layout.
		String sUserConfig = m_mcUI.getParametreUser(TABLE_ID, "");
		m_tblListeMC.setUserConfig(sUserConfig);
		m_dtFilter.setDatableProvider(side.getDatedItemProvider());
		// On adapte la largeur des colonnes à la taille du viewport.
		m_tblListeMC.adjustColumnsSize();
		// Without validation mode the two legend labels are removed from the panel; otherwise they
		// get the icons that McTableModel provides.
		if (!bHasMcValidation)
		{
			m_lblMcValidee.getParent().remove(m_lblMcValidee);
			m_lblMcNonValidee.getParent().remove(m_lblMcNonValidee);
		}
		else
		{
			m_lblMcValidee.setIcon(McTableModel.getIconValidation());
			m_lblMcNonValidee.setIcon(McTableModel.getIconNoValidation());
		}
		// Grouping makes the two date radio buttons mutually exclusive.
		LogipolButtonGroup bg = new LogipolButtonGroup();
		bg.add(m_rbDateFaits);
		bg.add(m_rbDateSaisie);
		// 0 : date des faits, 1 : date de saisie
		m_rbDateFaits.addActionListener(new ActionListener(){
		  	public void actionPerformed(ActionEvent e)
			{setUseDateMode(SwingMClistSide.USE_DATE_FAITS);}
			});
		m_rbDateSaisie.addActionListener(new ActionListener(){
		  	public void actionPerformed(ActionEvent e)
			{setUseDateMode(SwingMClistSide.USE_DATE_SAISIE);}
			});
		m_rbDateFaits.setOpaque(false);
		m_rbDateSaisie.setOpaque(false);
		// The initial choice mirrors the side panel's current mode and overrides the default
		// selection set in initComponents.
		if (side.getUseDateMode() == SwingMClistSide.USE_DATE_SAISIE)
			m_rbDateSaisie.setSelected(true);
		else
			m_rbDateFaits.setSelected(true);
		// Reloaded only after the register, the filter provider and the date mode are all in
		// place.
		side.reload();
	}

	/**
	 * Keeps only the registers for which testAgent accepts the current agent and fills the combo
	 * with them; among those it picks the one whose id matches the saved parameter. If none are
	 * accessible, it warns the user and closes the panels.
	 */
	private void initRegistres()
		throws MainCouranteException
	{
		ModuleMainCourante mod = (ModuleMainCourante) m_mcUI.getModule();

		LabelProviderAdapter lp = new LabelProviderAdapter() {
			public String getLabel(Object o) {
				RegistreMc c = (RegistreMc)o;
				return c.getLibelle();
			}
		};
		
		List registres = mod.getRegistresMc();
		// "_DEFAULT_MC_" is the id looked for when nothing has been saved yet.
		String registre = m_mcUI.getParametreUser(REGISTRE_PARAMETER_USER_KEY, "_DEFAULT_MC_");
		
		try
		{
			List registresAutorises = new ArrayList();
			for(int i=0;i<registres.size();i++)
			{
				RegistreMc c = (RegistreMc)registres.get(i);
				if (c.testAgent(mod.getCurrentAgent()))
				{
					registresAutorises.add(c);
					// The saved id is matched only among accessible registers, so a register the
					// agent has lost access to is never restored.
					if (registre.equals(((RegistreMcOID) c.getOID()).getIdRegistreMc()))
						registreEnCours = c;
				}
			}
			if (registresAutorises.size()==0)
			{
				JOptionPane.showMessageDialog(this, "<html>L'agent n'a accès à aucun Registre de Main Courantes.<br>" +
						"Vous devez donner accès à l'agent à un registre dans le module<br>" +
						"d'administration : menu Accès réseau/Configuration/Main courantes.<html>");
				m_mcUI.closePanels();
			}
			else
			{
				m_cbRegistre.setListItems(registresAutorises);
				m_cbRegistre.setLabelProvider(lp, true);
			}
			// Example: the saved id matches no accessible register, so registreEnCours is still
			// null and takes whatever the combo has selected.
			if (registreEnCours == null)
				registreEnCours = (RegistreMc)m_cbRegistre.getSelectedItem();
			else
				m_cbRegistre.setSelectedItem(registreEnCours);
			// The guard leaves the label and the side panel untouched when no register could be
			// chosen.
			if (registreEnCours != null)
			{
				m_lblRegistreMC.setText(registreEnCours.getLibelle());
				m_side.setRegistreEnCours(registreEnCours);
			}
		}
		catch (DataAccessException e)
		{
			m_mcUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des registres.", e);
			m_mcUI.displayError("Erreur lors de la récupération des registres.", e);
		}
		catch (UnauthorizedOperationException e)
		{
			m_mcUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des registres.", e);
			m_mcUI.displayError("Erreur lors de la récupération des registres.", e);
		}
	}

	void setUseDateMode(int iMode)
	{
		m_side.setUseDateMode(iMode);
	}

	/**
	 * Clears the selection, tells the table that the remembered row changed, then selects that row
	 * again so the entry opened last stays highlighted.
	 */
	public void refresh()
	{
		m_tblListeMC.clearSelection();
		m_tblListeMC.tableChanged(m_iLastSelectedRow);
		m_tblListeMC.selectObject(m_iLastSelectedRow);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		m_lblTitle = new JLabel();
		m_lblFiches = new JLabel();
		logipolLabel2 = new LogipolLabel();
		m_rbDateFaits = new LogipolRadioButton();
		m_rbDateSaisie = new LogipolRadioButton();
		m_tblListeMC = new LogipolTable();
		m_dtFilter = new LogipolDateFilter();
		lblCount = new LogipolLabel();
		m_lblMcValidee = new LogipolLabel();
		m_lblMcNonValidee = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		m_lblRegistreMC = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		m_cbRegistre = new LogipolComboBox();
		
		// The size is fixed at 640x380 with an absolute layout, so every constraint below is a
		// pixel position and size.
		setBackground(new java.awt.Color(255, 255, 255));
		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		setMaximumSize(new java.awt.Dimension(640, 380));

		setMinimumSize(new java.awt.Dimension(640, 380));

		setPreferredSize(new java.awt.Dimension(640, 380));
		setLayout(new AbsoluteLayout());

		m_lblTitle.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lblTitle.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lblTitle.setText("Selection de l'événement");
		add(m_lblTitle, new AbsoluteConstraints(5, 5, -1, -1));

		m_lblFiches.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
		m_lblFiches.setForeground(new java.awt.Color(0, 0, 192));
		m_lblFiches.setText("Fiche(s) trouvée(s)");
		add(m_lblFiches, new AbsoluteConstraints(540, 70, -1, -1));

		logipolLabel2.setText("Utiliser la date :");
		add(logipolLabel2, new AbsoluteConstraints(12, 26, -1, -1));

		m_rbDateFaits.setSelected(true);
		m_rbDateFaits.setText("des faits");
		add(m_rbDateFaits, new AbsoluteConstraints(88, 24, -1, -1));

		m_rbDateSaisie.setText("de saisie");
		add(m_rbDateSaisie, new AbsoluteConstraints(166, 24, -1, -1));
		
		add(m_tblListeMC, new AbsoluteConstraints(5, 88, 625, 288));
		
		
		// The filter is given the count label and the table so it can update the number of entries
		// found.
		m_dtFilter.setLblCount(lblCount);
		m_dtFilter.setTable(m_tblListeMC);
		add(m_dtFilter, new AbsoluteConstraints(6, 44, 424, 44));

		lblCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		lblCount.setText("0");
		add(lblCount, new AbsoluteConstraints(470, 70, 68, -1));

		m_lblMcValidee.setText("Main courante validée");
		add(m_lblMcValidee, new AbsoluteConstraints(38, 382, -1, -1));

		m_lblMcNonValidee.setText("Main courante non validée");
		add(m_lblMcNonValidee, new AbsoluteConstraints(195, 380, -1, -1));

		add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 325, -1));

		m_lblRegistreMC.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		m_lblRegistreMC.setText("Nomdu registre MC");
		add(m_lblRegistreMC, new AbsoluteConstraints(376, 380, 250, -1));
		
		logipolLabel3.setFocusable(false);
		logipolLabel3.setRequestFocusEnabled(false);
		logipolLabel3.setText("Registre");
		add(logipolLabel3, new AbsoluteConstraints(350, 5, 45, 15));
		
		// Every change of register is routed to m_cbRegistreStateChanged, which saves it and
		// reloads the side panel.
		m_cbRegistre.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				m_cbRegistreStateChanged(e);
			}
		});
		add(m_cbRegistre, new AbsoluteConstraints(350, 20, 280, -1));
		
	}

	/**
	 * Updates the current register and its label, saves its id as a user parameter so the next
	 * opening restores it, then passes it to the side panel and reloads it.
	 */
	private void m_cbRegistreStateChanged(ChangeEvent e) {
		
		registreEnCours = (RegistreMc)m_cbRegistre.getSelectedItem();
		m_lblRegistreMC.setText(registreEnCours.getLibelle());
		
		RegistreMcOID oid = (RegistreMcOID)registreEnCours.getOID();
		m_mcUI.setParametreUser(REGISTRE_PARAMETER_USER_KEY, oid.getIdRegistreMc());
		
		m_side.setRegistreEnCours(registreEnCours);
		m_side.reload();
	}

	void onListMouseClicked(MouseEvent meEvent)
	{
		// Only a double-click opens an entry; a single click just selects the row.
		if (meEvent.getClickCount() == 2)
			openMc();
	}

	/**
	 * Prints the entries currently held by the table model; a MainCouranteException is logged and
	 * shown to the user.
	 */
	public void printList()
	{
		McTableModel mdl = (McTableModel) m_tblListeMC.getModel();
		try
		{
			m_mcUI.printListeMainCourante(mdl.getList());
		}
		catch (MainCouranteException e)
		{
			m_mcUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression des mains courantes.", e);
			m_mcUI.displayError("Erreur lors de l'impression des mains courantes.", e);
		}
	}

	/**
	 * Shows the count of entries found; the date filter keeps it up to date.
	 */
	private LogipolLabel lblCount;

	/**
	 * Opens the selected entry for editing, with a Cursor over the ids of every entry in the
	 * model, in model order, so the editor can step through the neighbouring entries.
	 */
	void openMc()
	{
		try
		{
			// Saved before the lookup so that refresh can later reselect this row.
			m_iLastSelectedRow = m_tblListeMC.getSelectedRow();
			McTableModel mdl = (McTableModel) m_tblListeMC.getModel();
			Mc c = (Mc) mdl.getRow(m_iLastSelectedRow);
			if (c != null)
			{
				List l = mdl.getContentData();
				List ids = new ArrayList();
				for (int i = 0; i < l.size(); i++)
				{
					ids.add(((Mc) l.get(i)).getOID());
				}
				// Example: rows A, B, C with B clicked give a cursor over [A, B, C] positioned on
				// B.
				Cursor cursor = new Cursor(ids);
				cursor.setPosition(c.getOID());
				m_mcUI.displayEditMainCourante(c, cursor);
			}
		}
		catch (MainCouranteException e)
		{
			m_mcUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la main courante", e);
			m_mcUI.displayError("Erreur lors de l'ouverture de la main courante", e);
		}
	}

	/**
	 * Called by the table as its LogipolTableListener when the layout changes; the saved string is
	 * read back by the constructor.
	 */
	public void onChangeTable(LogipolTable jtTable)
	{
		String sUserConfig = jtTable.getUserConfig();
		m_mcUI.setParametreUser(TABLE_ID, sUserConfig);
	}

	// Variables declaration
	private JLabel m_lblTitle;
	private JLabel m_lblFiches;
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolDateFilter m_dtFilter;
	private LogipolLabel m_lblMcNonValidee;
	private LogipolLabel m_lblMcValidee;
	private LogipolRadioButton m_rbDateFaits;
	private LogipolRadioButton m_rbDateSaisie;
	private LogipolTable m_tblListeMC;
	private LogipolLabel m_lblRegistreMC;

	private LogipolComboBox m_cbRegistre;
	
	// End of variables declaration

}
