/*
 * One row of a category list: a checkbox and a coloured label for a single CartoTheme, placed
 * inside a SwingCartographieCategorie parent. setSousCategorie fills the row, ticks it and makes
 * it clickable. A click, or a call to setSelectedSousCategorie, passes the parent category and
 * this row to the registered callback. Deletion is only a flag that the owner reads through
 * isDelete.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.model.CartoTheme;
import com.telroren.logipol.module.cartographie.Tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingCartographieSousCategorie extends JPanel {

    private static final long serialVersionUID = 1L;

    private CartoTheme m_theme;
    private ICallBackSelectSousCategorie m_callBackSelectSousCategorie;
    private boolean m_bDelete;

    private LogipolCheckBox m_ckSCat;
    private LogipolLabel m_lbSCat;


    public interface ICallBackSelectSousCategorie {
        void selectChanged(SwingCartographieCategorie categorie, SwingCartographieSousCategorie sousCategorie);
    }

    public SwingCartographieSousCategorie() {
        super();
        initComponents();
    }

    public CartoTheme getCartoTheme() {
        return m_theme;
    }

    private void initComponents() {
        m_ckSCat = new LogipolCheckBox();
        m_lbSCat = new LogipolLabel();

        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        setDoubleBuffered(false);
        setFocusable(false);
        setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        setMinimumSize(new Dimension(275, 20));
        setPreferredSize(new Dimension(275, 20));
        // A height of -1 lets the checkbox take its preferred height. The label starts at x 35,
        // just right of the 20-pixel checkbox placed at x 15.
        add(m_ckSCat, new AbsoluteConstraints(15, 0, 20, -1));

        m_lbSCat.setFocusable(false);
        m_lbSCat.setRequestFocusEnabled(false);
        m_lbSCat.setText("defineValue");
        add(m_lbSCat, new AbsoluteConstraints(35, 0, 255, 20));
    }

    public void setSousCategorie(final CartoTheme theme) {
        m_theme = theme;
        m_lbSCat.setText(theme.getNom());
        // getCouleurTheme must hold a decimal integer; any other text makes Integer.parseInt throw
        // NumberFormatException before the box is ticked.
        m_lbSCat.setForeground(Tools.convColor(Integer.parseInt(theme.getCouleurTheme())));
        m_ckSCat.setSelected(true);

        setFocusable(true);
        // The listener reads the callback field at click time, so the callback may be registered
        // before or after this call.
        addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                if (m_callBackSelectSousCategorie != null) {
                    SwingCartographieSousCategorie sousCategorie = (SwingCartographieSousCategorie) e.getSource();
                    // The row must sit directly inside a SwingCartographieCategorie, or this cast
                    // throws ClassCastException.
                    SwingCartographieCategorie categorie = (SwingCartographieCategorie) sousCategorie.getParent();

                    m_callBackSelectSousCategorie.selectChanged(categorie, sousCategorie);
                }
            }

            public void mousePressed(MouseEvent e) {

            }

            public void mouseReleased(MouseEvent e) {

            }

            public void mouseEntered(MouseEvent e) {

            }

            public void mouseExited(MouseEvent e) {

            }
        });
    }

    public boolean isSelected() {
        return m_ckSCat.isSelected();
    }

    public void setCallBackSelectSousCategorie(ICallBackSelectSousCategorie callBack) {
        m_callBackSelectSousCategorie = callBack;
    }

    public void setSelectedSousCategorie() {

        // Without a theme the row has not been filled by setSousCategorie, so nothing is reported.
        if (m_theme != null && m_callBackSelectSousCategorie!=null) {
            m_callBackSelectSousCategorie.selectChanged((SwingCartographieCategorie) getParent(), this);
        }

    }

    public boolean isDelete() {
        return m_bDelete;
    }

    /**
     * Only marks the row: it stays in its parent and keeps its checkbox state until the owner acts
     * on isDelete.
     */
    public void deleteSousCategorie() {
        m_bDelete = true;

    }
}
