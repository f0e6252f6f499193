/*
 * A Swing panel that shows four round yes/no check boxes for the rights consultation, impression,
 * modification and saisie, next to a text label. Each box model's change listener calls
 * updateLinks, which reads the requirement graph built by addRequirement: selecting a right
 * selects the rights it requires, and clearing a right clears the rights that require it.
 * Selections made during this propagation reach the other boxes' own listeners, so chains of
 * requirements are followed. setUneditable keeps a mask of locked rights, and setEditable honours
 * that mask on every call.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolAbstractButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SwingAdminModuleRight extends JPanel {

	private static final long serialVersionUID = -3115579293379468523L;
	/**
	 * Each flag is a distinct single bit (2, 4, 8, 16), so flags can be ORed into one mask for
	 * setUneditable; bit 0 is not used.
	 */
	public static final int CONSULTATION = 1 << 1;
	public static final int IMPRESSION = 1 << 2;
	public static final int MODIFICATION = 1 << 3;
	public static final int SAISIE = 1 << 4;

	/**
	 * Adjacency lists for one right; they hold the check boxes themselves rather than flags.
	 */
	class Links {
		List requires;
		List requiredBy;

		Links() {
			this.requires = new ArrayList();
			this.requiredBy = new ArrayList();
		}
	}

	/**
	 * Keyed by the Integer flag of a right; an entry exists only once that right appears in some
	 * addRequirement call.
	 */
	private Map links = new HashMap();

	/**
	 * Bitmask of rights that setEditable must leave disabled even when editing is allowed.
	 */
	private int uneditables = 0;

	private LogipolCheckBox m_ckConsultation;
	private LogipolCheckBox m_ckImpression;
	private LogipolCheckBox m_ckModification;
	private LogipolCheckBox m_ckSaisie;
	private transient LogipolLabel m_lblText;

	public SwingAdminModuleRight() {
		initComponents();
		registerLinkListener();
		if (true) {
			Dimension size = new Dimension(12, 12);

			ImageIcon no = new ImageIcon(SwingConstants.NO_ICON.getImage()
					.getScaledInstance(size.width, size.height,
							Image.SCALE_AREA_AVERAGING));
			ImageIcon yes = new ImageIcon(SwingConstants.YES_ICON.getImage()
					.getScaledInstance(size.width, size.height,
							Image.SCALE_AREA_AVERAGING));
			// One circle shared by all four hit detectors, matching the 12x12 icons.
			final Shape s = new Ellipse2D.Float(0, 0, size.width, size.height);

			LogipolCheckBox[] boxes = {m_ckConsultation, m_ckImpression,
					m_ckModification, m_ckSaisie};
			for (int i = 0; i < boxes.length; i++) {
				boxes[i].setIcon(no);
				boxes[i].setSelectedIcon(yes);
				// clicks only count inside the round icon
				boxes[i].setHitDetector(new LogipolAbstractButton.HitDetector() {
					public boolean contains(int x, int y) {
						// The point is shifted one pixel up and left before the test: a click at
						// (7,7) tests (6,6), the centre, and hits; a click at (1,1) tests the
						// circle's bounding corner (0,0) and misses.
						return s.contains(x - 1, y - 1);
					}

				});
				boxes[i].setContentAreaFilled(false);
				boxes[i] = null;
			}
		}

	}

	/**
	 * Hands all four boxes to the checker so that their changes are tracked.
	 */
	void registerOn(ModifyChecker checker) {
		checker.register(m_ckConsultation);
		checker.register(m_ckImpression);
		checker.register(m_ckModification);
		checker.register(m_ckSaisie);
	}

	/**
	 * Matches one exact flag only; a combined mask such as 6 returns null.
	 */
	private LogipolCheckBox getButton(int kodeFlag) {
		LogipolCheckBox ret = null;
		if (kodeFlag == CONSULTATION) {
			ret = m_ckConsultation;
		}
		else if (kodeFlag == IMPRESSION) {
			ret = m_ckImpression;
		}
		else if (kodeFlag == MODIFICATION) {
			ret = m_ckModification;
		}
		else if (kodeFlag == SAISIE) {
			ret = m_ckSaisie;
		}
		return ret;
	}

	private void registerLinkListener() {
		m_ckConsultation.getModel().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updateLinks(CONSULTATION);
			}

		});
		m_ckImpression.getModel().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updateLinks(IMPRESSION);
			}

		});
		m_ckModification.getModel().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updateLinks(MODIFICATION);
			}

		});
		m_ckSaisie.getModel().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updateLinks(SAISIE);
			}

		});
	}

	// selecting a right selects the rights it requires; clearing it clears the rights that require it
	private void updateLinks(int kodeFlag) {
		LogipolCheckBox lb = getButton(kodeFlag);
		lb.isSelected();

		Integer key = new Integer(kodeFlag);
		Links lk = (Links) links.get(key);
		// No entry means no requirement involves this right, so there is nothing to propagate.
		if (lk == null)
			return;

		// Example: after addRequirement(MODIFICATION, CONSULTATION), ticking modification ticks
		// consultation, and unticking consultation unticks modification.
		if (lb.isSelected()) {
			for (int j = 0; j < lk.requires.size(); j++) {
				LogipolCheckBox rLk = (LogipolCheckBox) lk.requires.get(j);
				// Boxes that already have the wanted state are skipped, which also ends mutual
				// requirements: if A and B require each other, B's listener finds A already
				// selected and stops.
				if (!rLk.isSelected()) {
					rLk.setSelected(true);
				}
			}
		}
		if (!lb.isSelected()) {
			for (int j = 0; j < lk.requiredBy.size(); j++) {
				LogipolCheckBox byLk = (LogipolCheckBox) lk.requiredBy.get(j);
				if (byLk.isSelected()) {
					byLk.setSelected(false);
				}
			}
		}
	}

	public void setEditable(boolean editable) {
			// A box is enabled only when editing is allowed and its bit is clear in the uneditable
			// mask.
			m_ckConsultation.setEnabled(editable && (uneditables & CONSULTATION) == 0);
			m_ckImpression.setEnabled(editable && (uneditables & IMPRESSION) == 0);
			m_ckModification.setEnabled(editable && (uneditables & MODIFICATION) == 0);
			m_ckSaisie.setEnabled(editable && (uneditables & SAISIE) == 0);
	}

	void selectAll(boolean b) {
		m_ckConsultation.setSelected(b);
		m_ckImpression.setSelected(b);
		m_ckModification.setSelected(b);
		m_ckSaisie.setSelected(b);
	}

	public void setUneditable(int flags) {
		if ((flags & CONSULTATION) == CONSULTATION) {
			m_ckConsultation.setEnabled(false);
		}
		if ((flags & IMPRESSION) == IMPRESSION) {
			m_ckImpression.setEnabled(false);
		}
		if ((flags & MODIFICATION) == MODIFICATION) {
			m_ckModification.setEnabled(false);
		}
		if ((flags & SAISIE) == SAISIE) {
			m_ckSaisie.setEnabled(false);
		}
		// Replaces the previous mask instead of adding to it; boxes disabled by an earlier call
		// stay disabled until setEditable(true) re-enables them.
		uneditables = flags;
	}

	/**
	 * The right "from" requires "to". Equal arguments return before validation, and a repeated
	 * pair is stored twice, so propagation visits those boxes twice.
	 */
	public void addRequirement(int from, int to) {
		if (from == to)
			return;

		if (from != CONSULTATION && from != IMPRESSION && from != MODIFICATION
				&& from != SAISIE) {
			throw new IllegalArgumentException("from flag not valid");
		}
		if (to != CONSULTATION && to != IMPRESSION && to != MODIFICATION
				&& to != SAISIE) {
			throw new IllegalArgumentException("to flag not valid");
		}

		LogipolCheckBox toLb = getButton(to);
		LogipolCheckBox fromLb = getButton(from);

		Integer key = new Integer(from);
		Links sLk = (Links) links.get(key);
		if (sLk == null) {
			sLk = new Links();
			links.put(key, sLk);
		}
		sLk.requires.add(toLb);

		key = new Integer(to);
		Links eLk = (Links) links.get(key);
		if (eLk == null) {
			eLk = new Links();
			links.put(key, eLk);
		}
		eLk.requiredBy.add(fromLb);

		// Applies the new rule to the current state at once: if "from" is already selected, "to"
		// becomes selected now.
		updateLinks(from);
	}

	public void setText(String string) {
		m_lblText.setText(string);

	}

	public void setConsultationSelected(boolean consultation) {
		m_ckConsultation.setSelected(consultation);
	}

	public void setSaisieSelected(boolean saisie) {
		m_ckSaisie.setSelected(saisie);
	}

	public void setImpressionSelected(boolean impression) {
		m_ckImpression.setSelected(impression);
	}

	public void setModificationSelected(boolean modification) {
		m_ckModification.setSelected(modification);
	}

	public boolean isConsultationSelected() {
		return this.m_ckConsultation.isSelected();
	}

	public boolean isImpressionSelected() {
		return m_ckImpression.isSelected();
	}

	public boolean isSaisieSelected() {
		return m_ckSaisie.isSelected();
	}

	public boolean isModificationSelected() {
		return m_ckModification.isSelected();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */

	private void initComponents() {
		m_ckImpression = new LogipolCheckBox();
		m_ckConsultation = new LogipolCheckBox();
		m_ckModification = new LogipolCheckBox();
		m_ckSaisie = new LogipolCheckBox();
		m_lblText = new LogipolLabel();

		// Boxes are placed at fixed x offsets from right to left: saisie at 0, modification at 20,
		// consultation at 40 and impression at 60, with the label at 85. The -1 sizes use each
		// component's preferred size.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setOpaque(false);
		add(m_ckImpression, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				60, 0, -1, -1));

		add(m_ckConsultation, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				40, 0, -1, -1));

		add(m_ckModification, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				20, 0, -1, -1));

		add(m_ckSaisie, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0,
				-1, -1));

		m_lblText.setText("Nom du module");
		add(m_lblText, new org.netbeans.lib.awtextra.AbsoluteConstraints(85, 5,
				-1, -1));

	}

}
