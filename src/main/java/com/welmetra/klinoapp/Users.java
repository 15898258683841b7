/*
 * Immutable pair of a tree name and its growth value, both set once in the constructor and only
 * read afterwards.
 */
package com.welmetra.klinoapp;

public class Users {
    private String nama_pohon;
    private String pertumbuhan;

    public Users(String nama_pohon, String pertumbuhan) {
        this.nama_pohon = nama_pohon;
        this.pertumbuhan = pertumbuhan;
    }

    public String getNama_pohon() {
        return nama_pohon;
    }

    public String getPertumbuhan() {
        return pertumbuhan;
    }
}
