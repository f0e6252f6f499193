/*
 * Swing panel for the yearly reset of identifier counters. On construction it keeps only those of
 * the module's generators that use a year, and shows each one's description, current count and
 * year in a three-column table. The reset button asks the user to confirm a target year. It then
 * passes that year and a result collector to the module's resetIdentifiantGenerator, shows the
 * collected messages, and has the table re-read every row from the generators.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.IIdentifiantGeneratorExtended;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Permet de réinitialiser tous les compteurs basés sur des identifiants.<br>
 * Servira essentiellement pour la réinitalisation de compteurs (qui se font en général tous les ans).
 */
public class SwingAdminChgtAnneeMain extends JPanel {
	private static final long serialVersionUID = -7423539060824303501L;
	
	/**
	 * Owning admin UI, the source of the module, logger and error display.
	 */
	SwingAdminUI m_moduleUI;
	
	private LogipolButton logipolButton1;
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;

	// Tableau de l'état des compteurs
	private LogipolTable m_table;
	
	/**
	 * Throws AdminException when the generator list cannot be read, and then the panel is not
	 * built. Generators whose useYear is false are left out of the table.
	 */
	public SwingAdminChgtAnneeMain(SwingAdminUI adminUI) throws AdminException {
		m_moduleUI = adminUI;
		
		initComponents();
		
		ModuleAdmin moduleAdmin = (ModuleAdmin)m_moduleUI.getModule();
		
		TableModel tableModel = new TableModel();
		List l = moduleAdmin.getListIdentifiantGenerator();
		List m = new ArrayList();
		for (int i = 0; i < l.size();i++) {
			IIdentifiantGeneratorExtended gen = (IIdentifiantGeneratorExtended) l.get(i);
			if (gen.useYear()) m.add(gen);
		}
		// The unfiltered list is not needed after filtering.
		l=null;
		tableModel.chargeList(m);
		m_table.setModel(tableModel);
	}
	
	private void initComponents() {
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		logipolButton1 = new LogipolButton();
		logipolLabel3 = new LogipolLabel();
		m_table = new LogipolTable();
		
		setLayout(new AbsoluteLayout());
		
		setOpaque(false);
		add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 200, -1));
		
		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("Changement d'année");
		add(logipolLabel1, new AbsoluteConstraints(10, 5, -1, -1));
		
		logipolLabel2.setText("<html><center>Lors d'un changement d'année, ce panneau permet de mettre à zéro la numérotation de<br>\ntous les événements de Logipol. Il est donc à faire le premier janvier de chaque année.<br>\n     Par exemple, En 2006, votre dernière main-courante est là 352/2006. <br>\nEn 2004, en remettant la numérotation à zéro, la nouvelle main-courante sera 1/2007.</center></html>");
		add(logipolLabel2, new AbsoluteConstraints(60, 60, -1, -1));
		
		logipolButton1.setText("Mettre à zéro la numérotation");
		logipolButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				logipolButton1ActionPerformed(evt);
			}
		});
		
		add(logipolButton1, new AbsoluteConstraints(176, 140, -1, -1));
		
		logipolLabel3.setText("Etat des compteurs");
		add(logipolLabel3, new AbsoluteConstraints(62, 212, -1, -1));

		add(m_table, new AbsoluteConstraints(60, 230, 420, 145));
		
	}

	private void logipolButton1ActionPerformed(ActionEvent evt) {
		resetIdentifiants();
	}

	/**
	 * Affiche une boite de dialogue de confirmation, réinitialise les compteurs
	 * et affiche une boite de dialogue indiquant le résultat de l'opération.
	 */
	void resetIdentifiants() {
		
		// The target year is the year fifteen days from now, so a reset run late in December
		// already targets the coming year. Run on 20 December, the date moves to 4 January and the
		// next year is used; run on 10 December, it moves to 25 December and the current year is
		// kept.
		Calendar calendar = Calendar.getInstance();
		// on ajoute la marge quelque jours dans le temp.
		calendar.add( Calendar.DAY_OF_YEAR, 15);
		int reset = calendar.get(Calendar.YEAR);
		
		// Boite de dialogue de confirmation
		if (JOptionPane.showConfirmDialog(this, 
				"<html><b>Etes-vous sûre de vouloir effectuer la remise à zéro des compteurs,"
				+ "<br>pour la année <font color=\"red\">"+reset+"</font> ?</b><br>"+
				"<i>Si l'année indiquée n'est pas bonne : vérifiez que la date de l'ordinateur<br>"+
				"est correctement définie</html>", "Changement d'année",
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
			return;
		
		// Exécution de la méthode resetIdentifiantGenerator
		MessagesValidationResult mvr = new MessagesValidationResult("Changement d'année");
		
		// Shows whatever messages the module recorded in mvr during the reset.
		try {
			//on réinitialise avec l'année  temp
			((ModuleAdmin)m_moduleUI.getModule()).resetIdentifiantGenerator(reset, mvr);
			ValidationResultPane.showValidationResult(this, "Changement d'année", mvr);
			
		} catch (AdminException e) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors du changement d'année", e);
			m_moduleUI.displayError("Erreur lors du changement d'année", e);
			
		}
		
		// Runs after both success and failure, but not when the user declines. A TableModelEvent
		// with no row range marks the whole table as changed, so every cell label is computed
		// again.
		m_table.tableChanged(new TableModelEvent(m_table.getModel()));

		
	}//fin resetidentifiant
	
	/**
	 * Column definitions for the counter table. Each column turns a generator into display text
	 * through a label provider, followed by its header and a size.
	 */
	class TableModel extends CustomTableModel {
		TableModel() {
			super();
			// Colonne description
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				public String getLabel(Object element) {
					return ((IIdentifiantGeneratorExtended)element).getDescription();
				}
			}, "Description", 220));
			
			// Colonne compteur
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				// A failing getCount is printed to standard error and shown as '???', so one bad
				// generator does not break the rendering of the table.
				public String getLabel(Object element) {
					String l="";
					try {
						l = String.valueOf(((IIdentifiantGeneratorExtended)element).getCount());
					} catch (IdentifiantGeneratorException e) {
						e.printStackTrace();
						l= "???";
					}
					return l;
				}
			}, "Compteur", 100));
			
			// Colonne Année
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				// Shows 'non utilisée' for a generator that does not use a year, '-' when the year
				// is 0, and otherwise the year itself. An exception gives '???', as in the count
				// column.
				public String getLabel(Object element) {
					String l="";
					try {
						IIdentifiantGeneratorExtended g = ((IIdentifiantGeneratorExtended)element);
						if (!g.useYear())
							l="non utilisée";
						else {
							int y = g.getYear();
							if (y == 0) l="-"; else l= String.valueOf(y);
						}
					} catch (IdentifiantGeneratorException e) {
						e.printStackTrace();
						l= "???";
					}
					return l;
				}
			}, "Année", 100));
		}
	}
}
