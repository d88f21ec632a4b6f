/*
 * Holds one news item decoded from JSON by Gson, with each field bound to a key through
 * @SerializedName. @Expose on every field keeps them all mapped even when the Gson instance is
 * built to skip fields without that annotation. The accessors only get and set.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsResModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("news_id")
    @Expose
    private String news_id;
    /**
     * newsdate and newsdatestr are separate keys kept as text, and nothing here converts one into
     * the other.
     */
    @SerializedName("newsdate")
    @Expose
    private String newsdate;
    @SerializedName("newstitle")
    @Expose
    private String newstitle;
    @SerializedName("news")
    @Expose
    private String news;
    @SerializedName("newsdatestr")
    @Expose
    private String newsdatestr;
    /**
     * newsipo is the only Integer field. Because it is boxed, a missing key yields null, and
     * unboxing that null into an int throws NullPointerException.
     */
    @SerializedName("newsipo")
    @Expose
    private Integer newsipo;
    @SerializedName("ipo")
    @Expose
    private String ipo;
    /**
     * is_deleted and datetime arrive as strings, and their getters return the server's text
     * unchanged.
     */
    @SerializedName("is_deleted")
    @Expose
    private String is_deleted;
    @SerializedName("datetime")
    @Expose
    private String datetime;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsdate() {
        return newsdate;
    }

    public void setNewsdate(String newsdate) {
        this.newsdate = newsdate;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public Integer getNewsipo() {
        return newsipo;
    }

    public void setNewsipo(Integer newsipo) {
        this.newsipo = newsipo;
    }

    public String getIpo() {
        return ipo;
    }

    public void setIpo(String ipo) {
        this.ipo = ipo;
    }

    public String getNewsdatestr() {
        return newsdatestr;
    }

    public void setNewsdatestr(String newsdatestr) {
        this.newsdatestr = newsdatestr;
    }

}
