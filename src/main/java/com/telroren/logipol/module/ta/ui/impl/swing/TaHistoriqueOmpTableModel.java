/*
 * Builds the eight-column table model for Ta rows: number, state icon, plate, street, natinf code,
 * offence description, infraction date and OMP sending date. Each provider casts the row to Ta.
 * The state, infraction-date and OMP-date columns carry comparators, so they sort on ranks or Date
 * values rather than on the displayed text. Data-access and authorization failures are printed and
 * give a null label or icon. Declaration order differs from the order of the addColumn calls at
 * the end, and only those calls fix the sequence.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * Table Model pour l'affichage des fiches de type Ta.
 */
public class TaHistoriqueOmpTableModel extends CustomTableModel {
	private static final long serialVersionUID = -6144872446169033837L;

	public TaHistoriqueOmpTableModel() {
		DefaultColumn numeroColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Ta ta = (Ta) o;
				String num = null;
				num = ta.getNumTa();
				return num;
			}
		}, "Numéro du Ta", 80);
		DefaultColumn etatColumn = new DefaultColumn(new LabelProviderAdapter() {
			public ImageIcon getIcon(Object o) {
				Ta ta = (Ta) o;
				ImageIcon icon = null;
				try {
					TaCodeEtat etat = ta.getCodeEtat();
					// A Ta without a state code returns early with no icon, so HelperUI is asked
					// only when a code exists.
					if (etat == null) {
						return null;
					}
					icon = HelperUI.iconEtatTaTableau(etat, ta);
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}

				return icon;
			}
		}, "Etat", new Comparator() {
			public int compare(Object o1, Object o2) {
				Ta ta1 = (Ta) o1;
				Ta ta2 = (Ta) o2;
				// Each state code maps to a sort rank: "30" gives 1, "31" gives 2, "5" gives 3,
				// "6" gives 4, and any other code gives 0. The codes are distinct strings, so at
				// most one test matches for each Ta.
				int tag1 = 0;
				int tag2 = 0;

				try {
					// A TA with no state code keeps rank 0.
					if (ta1.getCodeEtat() != null) {

						if (ta1.getCodeEtat().getCodeEtat().equals("30")) {
							tag1 = 1;
						}
						if (ta1.getCodeEtat().getCodeEtat().equals("31")) {
							tag1 = 2;
						}
						if (ta1.getCodeEtat().getCodeEtat().equals("5")) {
							tag1 = 3;
						}
						if (ta1.getCodeEtat().getCodeEtat().equals("6")) {
							tag1 = 4;
						}
					}
					if (ta2.getCodeEtat() != null) {
						// Tag2
						if (ta2.getCodeEtat().getCodeEtat().equals("30")) {
							tag2 = 1;
						}

						if (ta2.getCodeEtat().getCodeEtat().equals("31")) {
							tag2 = 2;
						}
						if (ta2.getCodeEtat().getCodeEtat().equals("5")) {
							tag2 = 3;
						}
						if (ta2.getCodeEtat().getCodeEtat().equals("6")) {
							tag2 = 4;
						}
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				// Ranks lie in 0..4, so the difference cannot overflow. For example, "31" (2)
				// against "6" (4) gives -2, and the "31" Ta sorts first. If a lookup throws, the
				// ranks set before the exception are used.
				return (tag1 - tag2);
			}
		}, 20);
		DefaultColumn natinfColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Ta ta = (Ta) o;
				String num = null;

				try {
					// Without a nature of infraction the natinf cell is null, whereas the nature
					// column below falls back to an empty string.
					if (ta.getNatureInfractions() != null) {
						num = ta.getNatureInfractions().getCodeNatinf();
					}
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}

				catch (DataAccessException e) {
					e.printStackTrace();
				}

				return num;
			}
		}, "Natinf", 80);

		DefaultColumn immatriculationColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Ta ta = (Ta) o;
				String num = null;
				num = ta.getImmatriculation();
				return num;
			}
		}, "Immatriculation");

		DefaultColumn rueColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Ta ta = (Ta) o;
				String num = null;
				num = ta.getLibelleVoie();
				return num;
			}
		}, "Rue");

		DefaultColumn natureColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Ta ta = (Ta) o;
				String num = null;
				try {
					// Reads the simplified qualification from the same nature object that the
					// natinf column uses.
					if (ta.getNatureInfractions() != null) {
						num = ta.getNatureInfractions().getQualifSimplifiee();

					} else {
						num = "";
					}
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				} catch (DataAccessException e) {
					e.printStackTrace();
				}
				return num;
			}
		}, "Nature d'infraction", 270);

		DefaultColumn dateInfractionColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Ta ta = (Ta) o;
				// Infraction and OMP dates are shown day-only; a null date gives an empty cell.
				Date date = ta.getDateInfraction();
				if (date == null) {
					return "";
				} else {
					return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
				}
			}
		}, "Date d'infraction", new Comparator() {
			public int compare(Object o1, Object o2) {
				Ta t1 = (Ta) o1;
				Ta t2 = (Ta) o2;
				// Comparing Date values keeps the order chronological, whereas the "dd/MM/yyyy"
				// text would order rows by day first.
				return UtilToolkit.compare(t1.getDateInfraction(), t2.getDateInfraction());
			}
		});
		DefaultColumn dateEnvoiOmpColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Ta ta = (Ta) o;
				Date date = ta.getDateTransmitionOmp();
				if (date == null) {
					return "";
				} else {
					return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
				}
			}
		}, "Date envoi OMP", new Comparator() {
			public int compare(Object o1, Object o2) {
				Ta t1 = (Ta) o1;
				Ta t2 = (Ta) o2;
				return UtilToolkit.compare(t1.getDateTransmitionOmp(), t2.getDateTransmitionOmp());
			}
		});

		// The natinf column is declared before immatriculation and rue but added after them, fifth
		// in line. No column IDs are set in this model.
		this.addColumn(numeroColumn);
		this.addColumn(etatColumn);
		this.addColumn(immatriculationColumn);
		this.addColumn(rueColumn);
		this.addColumn(natinfColumn);
		this.addColumn(natureColumn);
		this.addColumn(dateInfractionColumn);
		this.addColumn(dateEnvoiOmpColumn);
		MINIMUM_SIZE = 17;// TODO attention au redimentionnement
	}
}
