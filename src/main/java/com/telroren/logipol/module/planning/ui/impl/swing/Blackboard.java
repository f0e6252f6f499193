package com.telroren.logipol.module.planning.ui.impl.swing;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Planche à dessin. Cette planche contient toutes les représentations graphiques
 * du planning. Ces représentations sont regroupées par couches.
 */
public class Blackboard extends JPanel {

    private static final long serialVersionUID = -6531601081597587831L;

    /**
     * Layer en fond.
     */
    public static final int BACKGROUND = 0;

    /**
     * Layer par défaut. Permet de travailler dans le contexte du layout. Note :
     * La planche à dessin gère les éléments de manière ordonnancée. Cela permet
     * entre autre de ne pas avoir des éléments de type annotation perdu dans la
     * nature.
     */
    public static final int DEFAULT = 1;

    /**
     * Layer devant le reste.
     */
    public static final int OVERLAY = 2;

    private static final int NB_LAYER = 3;

    // Layers de dessin
    List[] drawables;

    // Liste global des drawables
    Map drawableMap;

    /**
     * Environnement de la planche à dessin.
     */
    Env env;

    /**
     * Creates the board with a default environment, which is shared with its Bounds objects
     * through getEnv().
     */
    public Blackboard() {
        this(new Env());
    }

    public Blackboard(Env env) {
        this.env = env;
        drawableMap = new HashMap();
        drawables = new List[NB_LAYER];
        for (int i = 0; i < NB_LAYER; i++) {
            drawables[i] = new ArrayList();
        }
    }

    public Env getEnv() {
        return env;
    }

    /**
     * Layers are painted from BACKGROUND to OVERLAY, so later layers cover earlier ones. Within a
     * layer, insertion order decides which drawable is on top.
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // On parcours les layers dans un ordre logique
        for (int z = 0; z < NB_LAYER; z++) {
            // The size is read once per layer, so drawables added during draw are not painted in
            // this pass.
            final int length = drawables[z].size();
            for (int i = 0; i < length; i++) {
                final IDrawable drawable = (IDrawable) drawables[z].get(i);
                drawable.draw(g);
            }
        }
    }

    public void addDrawable(IDrawable drawable) {
        addDrawable(DEFAULT, drawable);
    }

    /**
     * An unknown layer number falls back to DEFAULT instead of failing.
     */
    public void addDrawable(int z, IDrawable drawable) {
        switch (z) {
            case BACKGROUND:
            case DEFAULT:
            case OVERLAY:
                break;
            default:
                z = DEFAULT;
        }

        // The map holds one bucket per drawable, keyed by equals/hashCode. Adding a drawable again
        // moves it between layers; adding it again on the same layer changes nothing and does not
        // repaint.
        Bucket bucket = (Bucket) drawableMap.put(drawable, newBucket(z));
        if (bucket != null) {
            if (bucket.layer != z) {
                drawables[bucket.layer].remove(drawable);
                invalidateLayer(bucket.layer, drawable.getBounds());
                drawables[z].add(drawable);
                invalidateLayer(z, drawable.getBounds());
            }
        } else {
            drawables[z].add(drawable);
            invalidateLayer(z, drawable.getBounds());
        }
    }

    /**
     * The layer index is not checked here; a value outside 0..2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void clearLayer(int layer) {
        List current = drawables[layer];
        for (int i = 0; i < current.size(); i++) {
            drawableMap.remove(current.get(i));
        }
        drawables[layer].clear();
        invalidateLayer(layer, null);
    }

    public void invalidateLayers() {
        repaint();
    }

    /**
     * The bounds are ignored and the whole panel is repainted; a null value is accepted.
     */
    public void invalidateLayer(int layer, Bounds bounds) {
        repaint();
    }

    /**
     * Removing a drawable that was never added does nothing.
     */
    public void removeDrawable(IDrawable drawable) {
        Bucket bucket = (Bucket) drawableMap.remove(drawable);
        if (bucket != null) {
            drawables[bucket.layer].remove(drawable);
            invalidateLayer(bucket.layer, drawable.getBounds());
        }
    }

    private Bucket newBucket(int affectedLayer) {
        return new Bucket(affectedLayer);
    }

    private class Bucket {
        int layer;

        Bucket(int affectedLayer) {
            layer = affectedLayer;
        }
    }

}
