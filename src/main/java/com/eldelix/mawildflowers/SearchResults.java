/*
 * Plain holder for one plant row, read by MyCustomBaseAdapter and by the check-box code. Every
 * field starts as an empty string, and check starts as "B", so getters return non-null values
 * until a setter is given null.
 */
package com.eldelix.mawildflowers;

/**
 * One row of the results list. Check is "B" when the plant was never recorded, "G" when it is on
 * the full plant list and "C" when it was checked today.
 */
public class SearchResults {
    private String sname = "";
    private String cname = "";
    private String author = "";
    private String fname = "";
    private String fname2 = "";
    private String nativeStatus = "";
    /**
     * An asset path that the adapter opens for the row's thumbnail.
     */
    private String tname = "";
    private String webloc = "";
    /**
     * Only "C" and "G" change the box the adapter draws; any other value shows the black box.
     */
    private String check = "B";

    public String getSname() { return sname; }
    public void setSname(String sname) { this.sname = sname; }
    public String getCname() { return cname; }
    public void setCname(String cname) { this.cname = cname; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getFname() { return fname; }
    public void setFname(String fname) { this.fname = fname; }
    public String getFname2() { return fname2; }
    public void setFname2(String fname2) { this.fname2 = fname2; }
    public void setNative(String nativeStatus) { this.nativeStatus = nativeStatus; }
    public String getTname() { return tname; }
    public void setTname(String tname) { this.tname = tname; }
    public String getWebloc() { return webloc; }
    public void setWebloc(String webloc) { this.webloc = webloc; }
    public String getCheck() { return check; }
    public void setCheck(String check) { this.check = check; }
}
