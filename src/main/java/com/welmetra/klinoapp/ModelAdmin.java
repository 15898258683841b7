/*
 * Mutable holder for one tree row: id, name and growth, all as strings. cari fills it from a
 * cursor, and prosesTambahAdmin reads its name and growth. The cari field is set only through its
 * setter. The three-argument constructor leaves it null, and the empty constructor leaves every
 * field null.
 */
package com.welmetra.klinoapp;

public class ModelAdmin {

    private String idPohon;
    private String nama;
    private String tumbuh;
    private String cari;


    public ModelAdmin() {
    }

    public ModelAdmin(String idPohon, String nama, String tumbuh) {
        this.idPohon = idPohon;
        this.nama = nama;
        this.tumbuh = tumbuh;
    }

    public String getIdPohon() {
        return idPohon;
    }

    public void setIdPohon(String idPohon) {
        this.idPohon = idPohon;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getTumbuh() {
        return tumbuh;
    }

    public void setTumbuh(String tumbuh) {
        this.tumbuh = tumbuh;
    }

    public String getCari() {
        return cari;
    }

    public void setCari(String cari) {
        this.cari = cari;
    }
}
