/*
 * Builds a two-column table model over ListeDiffusionPv rows: the recipient's title, then the
 * number of copies, each with a label provider and a comparator. The constructor gives the copies
 * column a fixed 95 pixels and the title column whatever remains of the given width. It also
 * attaches an integer editor to the copies column, whose editability follows the isEditable field.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IntegerEditor;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ListeDiffusionPv;

import java.util.Comparator;

public class ListeDestinatairesTableModel extends CustomTableModel {

	private static final long serialVersionUID = 1827361883851429309L;

	/**
	 * Read by the editor on every isEditable call, so changing it later takes effect without
	 * rebuilding the model.
	 */
	boolean isEditable = true;

	public ListeDestinatairesTableModel(int width) {
		int remainingWidth = width;

		DefaultColumn nb = new DefaultColumn(new LabelProviderAdapter() {

			public String getLabel(Object obj) {
				String nb = "";
				try {
					nb = String.valueOf(((ListeDiffusionPv) obj)
							.getNombreCopies());
				} catch (DataAccessException e) {
					System.err.println(e);
				} catch (UnauthorizedOperationException e) {
					System.err.println(e);
				}
				return nb;
			}

		}, "Nombre de copies", new Comparator() {

			// Larger copy counts rank first: the result is 1 whenever the first count is not
			// greater, and -1 otherwise. If a getter fails, the count not yet read stays 0, so
			// with o1 at 3 copies and o2 failing, 3 is compared against 0.
			public int compare(Object o1, Object o2) {
				long nb1 = 0, nb2 = 0;

				try {
					nb1 = ((ListeDiffusionPv) o1).getNombreCopies();
					nb2 = ((ListeDiffusionPv) o2).getNombreCopies();

				} catch (DataAccessException e) {
					System.err.println(e);
				} catch (UnauthorizedOperationException e) {
					System.err.println(e);
				}

				if (nb1 <= nb2)
					return 1;
				else
					return -1;
			}
		}, 95);

		// For a width of 400, the title column gets 305.
		remainingWidth -= 95;

		this.addColumn(new DefaultColumn(new LabelProviderAdapter() {

			public String getLabel(Object obj) {
				ListeDiffusionPv diff = (ListeDiffusionPv) obj;
				String destinataire = "";
				try {
					destinataire = String.valueOf(diff.getDestinataires()
							.getTitre());
				} catch (DataAccessException e) {
					System.err.println(e);
				} catch (UnauthorizedOperationException e) {
					System.err.println(e);
				}
				return destinataire;
			}

		}, "Libellé clair du destinataire", new Comparator() {

			public int compare(Object o1, Object o2) {
				String dest1 = "", dest2 = "";

				try {
					dest1 = String.valueOf(((ListeDiffusionPv) o1)
							.getDestinataires().getTitre());
					dest2 = String.valueOf(((ListeDiffusionPv) o2)
							.getDestinataires().getTitre());

				} catch (DataAccessException e) {
					System.err.println(e);
				} catch (UnauthorizedOperationException e) {
					System.err.println(e);
				}

				return dest1.compareTo(dest2);
			}
		}, remainingWidth));

		// The copies column was built first but is added second, so the title column comes before
		// it.
		this.addColumn(nb);

		MINIMUM_SIZE = 4;

		new IntegerEditor(nb) {
			@Override
			public Object getValue(Object obj) {
				try {
					// The long count is narrowed to int, and a failed read gives null instead of a
					// value.
					int value = new Long(((ListeDiffusionPv) obj)
							.getNombreCopies()).intValue();
					return new Integer(value);
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return null;
			}

			public boolean isEditable(Object obj) {
				return ListeDestinatairesTableModel.this.isEditable;
			}

			@Override
			public void setValue(Object obj, Object value) {
				try {
					((ListeDiffusionPv) obj).setNombreCopies(((Number) value)
							.intValue());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
			}
		};

	}

}
