/*
 * Checks two Swing pieces used with agents: AgentCbRenderer shows an agent in a LogipolComboBox as
 * its name then first name, and removing a row from a CustomTableModel keeps a JTable's selection
 * on the same content. Agents come from a BusinessObjectManager whose context holds only an SQL
 * BeanFactory, and they are never saved.
 */
package com.telroren.logipol.component.swing.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.persistence.bean.sql.BeanFactory;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Une liste déroulante d'agents, comme celle des dotations de matériel, montre leurs noms ; un
 * tableau d'agents garde la ligne choisie quand une autre ligne est retirée.
 */
class AgentCbRendererTest {

	private static Agent agent(BusinessObjectManager bom, String nom, String prenom) {
		// Only name and first name are set, the two fields the rendered text is compared against.
		Agent agent = bom.createAgent();
		agent.setNom(nom);
		agent.setPrenom(prenom);
		return agent;
	}

	@Test
	void comboOfAgentsShowsTheirNames() throws Exception {
		DefaultContext context = new DefaultContext();
		context.put(IBeanFactory.class, new BeanFactory());
		BusinessObjectManager bom = new BusinessObjectManager();
		bom.contextualize(context);
		Agent dupont = agent(bom, "DUPONT", "Jean");
		Agent martin = agent(bom, "MARTIN", "Léa");

		JLabel[] shown = new JLabel[1];
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			LogipolComboBox combo = new LogipolComboBox();
			combo.setRenderer(new AgentCbRenderer());
			combo.setListItems(Arrays.asList(dupont, martin));
			frame.getContentPane().add(combo);
			frame.pack();
			frame.setVisible(true);
			// Selects the second agent; the combo's frame is shown and disposed inside the same
			// event-thread task.
			combo.setSelectedIndex(1);
			// Index -1 is the position a JComboBox uses to render its selected value in the closed
			// box, so this is the text the user sees; it must read nom, a space, then prenom.
			shown[0] = (JLabel) combo.getRenderer().getListCellRendererComponent(new JList(),
					combo.getSelectedItem(), -1, false, false);
			frame.dispose();
		});
		assertEquals("MARTIN Léa", shown[0].getText());
	}

	@Test
	void aRemovedRowLeavesTheSelectionOnTheSameAgent() throws Exception {
		int[] selected = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			CustomTableModel model = new DefaultCustomTableModel();
			model.addRow("DUPONT");
			model.addRow("MARTIN");
			model.addRow("DURAND");
			JTable table = new JTable(model);
			// The third row is selected; removing the first row shifts it to index 1, so 1 means
			// the selection followed the same entry.
			table.setRowSelectionInterval(2, 2);
			model.removeRow("DUPONT");
			selected[0] = table.getSelectedRow();
		});
		assertEquals(1, selected[0]);
	}
}
