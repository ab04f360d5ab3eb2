/*
 * One service configuration entry, much like MoneyTreeConfig but holding a description instead of
 * contents. It carries ids, rank, type, badge, platform, status and cache flags, plus title,
 * image, link, label and two timestamps as strings. It consists only of accessors, with no parsing
 * or cross-field checks.
 */
package com.torrizo.app.data.model.moneytree;

public class ServiceConfig {
    private int appid;
    private int aid;
    private int rank;
    private int appType;
    private int badge;
    private int appplatform;
    private int status;
    /**
     * Independent of cache; each one keeps its own value.
     */
    private int useCache;
    private String title;
    /**
     * Separate from imgUrl, with its own accessors.
     */
    private String imageUrl;
    private String deskey;
    private String linkUrl;
    /**
     * Both iTime and uTime are kept as raw strings, with no date parsing here.
     */
    private String iTime;
    private String uTime;
    /**
     * Read and written only through its accessors, and left out of toString.
     */
    private String description;
    /**
     * Separate from useCache, and left out of toString.
     */
    private int cache;
    private String imgUrl;
    /**
     * Set and read through setLabel and getLabel, and left out of toString.
     */
    private String label;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getAid() {
        return aid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setDeskey(String deskey) {
        this.deskey = deskey;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getAppType() {
        return appType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getBadge() {
        return badge;
    }

    /**
     * The accessor name capitalises the leading i, so setITime and getITime are the pair for
     * iTime; the uTime pair follows the same pattern.
     */
    public void setITime(String iTime) {
        this.iTime = iTime;
    }

    public void setAppplatform(int appplatform) {
        this.appplatform = appplatform;
    }

    public int getAppplatform() {
        return appplatform;
    }

    public void setUTime(String uTime) {
        this.uTime = uTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setUseCache(int useCache) {
        this.useCache = useCache;
    }

    public int getUseCache() {
        return useCache;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeskey() {
        return deskey;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getITime() {
        return iTime;
    }

    public String getUTime() {
        return uTime;
    }

    /**
     * Prints fourteen of the eighteen fields; description, cache, imgUrl and label do not appear.
     */
    @Override
    public String toString() {
        return "ServiceConfig [appid=" + appid + ", aid=" + aid + ", rank=" + rank + ", appType=" + appType + ", badge=" + badge + ", appplatform=" + appplatform
                + ", status=" + status + ", useCache=" + useCache + ", title=" + title + ", imageUrl=" + imageUrl
                + ", deskey=" + deskey + ", linkUrl=" + linkUrl + ", iTime=" + iTime + ", uTime=" + uTime + "]";
    }

    public int getCache() {
        return cache;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setCache(int cache) {
        this.cache = cache;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
