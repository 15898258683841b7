/*
 * Table and column names for a table of tree names and growth values, with SQL text built from
 * those names.
 */
package com.welmetra.klinoapp;

class DBConstants {
    static final String TABLE_POHON= "tabel_pohon";
    static final String NAMA_POHON= "nama_pohon";
    static final String PERTUMBUHAN = "pertumbuhan";
    static final String CREATE_POHON_TABLE= "CREATE TABLE IF NOT EXISTS "+ TABLE_POHON+" ("
            +NAMA_POHON+" "+"TEXT"+","
            +PERTUMBUHAN+" "+"TEXT";

    static final String SELECT_QUERY ="SELECT * FROM "+ TABLE_POHON;

}
