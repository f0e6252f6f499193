package com.telroren.wizard.panels;

import com.telroren.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Panneau d'une etape du wizard : l'image a gauche, le titre en haut et le contenu de l'etape
 * dessous.
 */
public class ImageSidePanel extends JPanel {
    private static final long serialVersionUID = 4177391640379312837L;

    /**
     * L'image est lue dans le repertoire de ressources du wizard; une image absente laisse la
     * place vide.
     */
    public ImageSidePanel(Wizard wizard, String imagename, String titre, JPanel content) {
        // Leaves a 10-pixel horizontal gap between the image and the text column.
        super(new BorderLayout(10, 0));

        ImageIcon image = wizard.getImage(imagename);
        // JLabel accepts a null icon, so a missing image does not throw here.
        JLabel imageLabel = new JLabel(image);
        imageLabel.setVerticalAlignment(JLabel.TOP);
        add(imageLabel, BorderLayout.WEST);

        JPanel right = new JPanel(new BorderLayout());
        JLabel titreLabel = new JLabel(titre);
        // Keeps the look-and-feel font family and only changes it to bold, 14 points.
        titreLabel.setFont(titreLabel.getFont().deriveFont(Font.BOLD, 14f));
        titreLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        JPanel top = new JPanel(new BorderLayout());
        top.add(titreLabel, BorderLayout.CENTER);
        top.add(new JSeparator(), BorderLayout.SOUTH);
        right.add(top, BorderLayout.NORTH);
        // The content takes all the space below the title and the separator.
        right.add(content, BorderLayout.CENTER);
        add(right, BorderLayout.CENTER);
    }
}
