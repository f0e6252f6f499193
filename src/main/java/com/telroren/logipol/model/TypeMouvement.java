/*
 * Holds four int codes numbered 0 to 3; the class is abstract, so it cannot be instantiated.
 */
package com.telroren.logipol.model;

public abstract class TypeMouvement {


    public static final int ENTREE_BRIGADE = 0;
    public static final int SORTIE_BRIGADE = 1;
    public static final int ENTREE_EQUIPAGE = 2;
    public static final int SORTIE_EQUIPAGE = 3;
}
