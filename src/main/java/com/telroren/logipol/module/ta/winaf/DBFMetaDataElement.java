package com.telroren.logipol.module.ta.winaf;

/**
 * Classe utilis&eacute;e pour d&eacute;fini des meta-donn&eacute;e
 * 
 */

public class DBFMetaDataElement {

    /** Object variable - name of the field */
    protected String  astrFieldName;

    /** Object variable - type of the field (C, N, D, L) */
    protected char    acFieldType;

    /** Object variable - size of the field (in characters) */
    protected int     anFieldLength;

    /** Object variable - number of decimals of the field */
    protected int     anFieldDecimals;

    /** Constructor */
    public DBFMetaDataElement(String astrFieldName, char acFieldType,
            int anFieldLength, int anFieldDecimals) {
        // The values are stored unchecked. DBFMetaData only checks that its arrays have matching
        // lengths.
        this.astrFieldName = astrFieldName;
        this.acFieldType = acFieldType;
        this.anFieldLength = anFieldLength;
        this.anFieldDecimals = anFieldDecimals;
    }
}
