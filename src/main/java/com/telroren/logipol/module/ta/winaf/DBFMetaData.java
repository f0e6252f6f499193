package com.telroren.logipol.module.ta.winaf;

/**
 * Classe stockant l'ensemble des meta-donnees d'une table DBase<BR>
 * Chaque champ d'une table DBase est defini par son nom, son type (caractere
 * ASCII), sa longueur en caracteres et le nombre de decimales pour les types
 * numeriques
 */

public class DBFMetaData {

    /** Number of records in the DBase file */
    private int     m_nRecords;

    /** Number of fields for each record */
    private int     m_nFields;

    /** Field names definition */
    private String  m_astrFieldName[];

    /** Field types */
    private char    m_acFieldType[];

    /** Field lengths (in characters) */
    private int     m_anFieldLength[];

    /** Field decimals */
    private int     m_anFieldDecimals[];

    /**
     * Constructeur 'a l'ancienne' : utilisation de tableaux permettant de
     * definir les meta-donnees d'une table DBase
     * 
     * @param astrFieldName
     *                Nom des champs
     * @param acFieldType
     *                Type des champ (voir sp&eacute;cificit&eacute;s
     *                Dbase)
     * @param anFieldLength
     *                Longueur des champs
     * @param anFieldDecimals
     *                Nombre de d&eacute;cimales des champs
     */
    public DBFMetaData(String[] astrFieldName, char[] acFieldType,
            int[] anFieldLength, int[] anFieldDecimals) throws Exception {
        // The four arrays are parallel: index i of each array describes the same field.
        init(astrFieldName, acFieldType, anFieldLength, anFieldDecimals);
    }

    /**
     * Constructeur en passant par un tableau d'objets
     * 
     * @param elements
     *                Elements de type "metadonnee" permettant de decrire le
     *                nom, la taille et le type des champs d'une table DBase
     */
    public DBFMetaData(DBFMetaDataElement[] elements) throws Exception {
        // Any null element in the array causes a NullPointerException in the copy loop below.
        String[] astrFieldName = new String[elements.length];
        char[] acFieldType = new char[elements.length];
        int[] anFieldLength = new int[elements.length];
        int[] anFieldDecimals = new int[elements.length];

        for (int i = 0; i < elements.length; i++) {
            astrFieldName[i] = elements[i].astrFieldName;
            acFieldType[i] = elements[i].acFieldType;
            anFieldLength[i] = elements[i].anFieldLength;
            anFieldDecimals[i] = elements[i].anFieldDecimals;
        }

        init(astrFieldName, acFieldType, anFieldLength, anFieldDecimals);
    }

    /**
     * Initialise les meta-donnees de la table en v&eacute;rifiant
     * l'ad&eacute;quation des longueurs des tableaux de caract&eacute;ristiques
     * des champs
     */
    private void init(String[] astrFieldName, char[] acFieldType,
            int[] anFieldLength, int[] anFieldDecimals) throws Exception {
        // The field count is taken from the names array, so the names clause of the check below is
        // always true. The other three arrays must match its length.
        m_nFields = astrFieldName.length;

        /** Make sure all arrays are the correct size */
        if (astrFieldName.length != m_nFields
                || acFieldType.length != m_nFields
                || anFieldLength.length != m_nFields
                || anFieldDecimals.length != m_nFields) {
            // A length mismatch is refused here. Otherwise a getter would fail later with an
            // out-of-bounds index.
            throw new Exception("Invalid array length for metadata");
        }

        // The caller's arrays are kept as given. Changing them after construction changes this
        // metadata.
        m_astrFieldName = astrFieldName;
        m_acFieldType = acFieldType;
        m_anFieldLength = anFieldLength;
        m_anFieldDecimals = anFieldDecimals;

        /**
         * Records are not counted: this object is used for writing only.
         */
        m_nRecords = -1;
    }

    /**
     * Nombre d'enregistrements de la table DBase
     */
    public int getNumberOfRecords() {
        // Always -1, because no constructor counts records.
        return m_nRecords;
    }

    /**
     * Nombre de champs d'un enregistrement de la table DBase
     */
    public int getNumberOfFields() {
        return m_nFields;
    }

    /**
     * Retourne le type du champ "i"
     * 
     * @param i
     *                Num&eacute;ro du champ
     */
    public char getFieldType(int i) {
        // Valid indexes run from 0 to getNumberOfFields() - 1. Any other value throws
        // ArrayIndexOutOfBoundsException, and the same holds for the other getters.
        return m_acFieldType[i];
    }

    /**
     * Retourne le nom du champ "i"
     * 
     * @param i
     *                Num&eacute;ro du champ
     */
    public String getFieldName(int i) {
        return m_astrFieldName[i];
    }

    /**
     * Retourne la longueur maximale des valeurs du champ "i"
     * 
     * @param i
     *                Num&eacute;ro du champ
     */
    public int getFieldLength(int i) {
        return m_anFieldLength[i];
    }

    /**
     * Retourne le nombre de d&eacute;cimales pour les valeurs des champs de
     * type num&eacute;rique
     * 
     * @param i
     *                Num&eacute;ro du champ
     */
    public int getFieldDecimals(int i) {
        return m_anFieldDecimals[i];
    }

    /**
     * Lib&egrave;re les noms des champs avant destruction
     */
    protected void finalize() {
        m_astrFieldName = null;
    }
}
