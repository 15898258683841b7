package com.welmetra.klinoapp;

/**
 * Names for "tabel_pohon". SELECT_QUERY reads every column of every row.
 */
class DBConstants {
    static final String USER_TABLE= "tabel_pohon";
    static final String NAMA_POHON= "nama_pohon";
    static final String PERTUMBUHAN = "pertumbuhan";
    static final String CREATE_USER_TABLE= "CREATE TABLE IF NOT EXISTS "+ USER_TABLE+" ("
            +NAMA_POHON+" "+"TEXT"+","
            +PERTUMBUHAN+" "+"TEXT";

    static final String SELECT_QUERY ="SELECT * FROM "+ USER_TABLE;

}
