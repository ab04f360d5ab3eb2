/*
 * One configuration entry of the kind listed in MoneyTreeResult. It holds numeric ids, rank, type,
 * badge, platform, status and cache flags, plus text, image and link strings and two timestamps
 * kept as strings. It consists only of accessors, so values pass through untouched and nothing
 * checks that related fields agree.
 */
package com.torrizo.app.data.model.moneytree;

public class MoneyTreeConfig {
    private int appid;
    private int aid;
    private int rank;
    private int appType;
    private int badge;
    private int appplatform;
    private int status;
    /**
     * Independent of cache; changing one leaves the other as it was.
     */
    private int useCache;
    private String label;
    private String title;
    private String contents;
    /**
     * A separate field from imgUrl, with its own accessors, so the two can hold different values.
     */
    private String imageUrl;
    private String deskey;
    /**
     * Stored and returned unchanged; no processing of this value happens here.
     */
    private String linkUrl;
    /**
     * Both iTime and uTime stay raw strings, and no date parsing or ordering check happens here.
     */
    private String iTime;
    private String uTime;
    /**
     * Separate from useCache, and left out of toString.
     */
    private int cache;
    /**
     * Separate from imageUrl, and also left out of toString.
     */
    private String imgUrl;

    public int getAppid() {
        return appid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getAid() {
        return aid;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getRank() {
        return rank;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getAppType() {
        return appType;
    }

    public void setDeskey(String deskey) {
        this.deskey = deskey;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getBadge() {
        return badge;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getAppplatform() {
        return appplatform;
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

    public int getStatus() {
        return status;
    }

    public void setUTime(String uTime) {
        this.uTime = uTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUseCache() {
        return useCache;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUseCache(int useCache) {
        this.useCache = useCache;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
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

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // Prints sixteen of the eighteen fields; cache and imgUrl are omitted.
        return "MoneyTreeConfig [appid=" + appid + ", aid=" + aid + ", rank=" + rank + ", appType=" + appType + ", badge=" + badge + ", appplatform=" + appplatform
                + ", status=" + status + ", useCache=" + useCache + ", title=" + title + ", contents=" + contents + ", label=" + label + ", imageUrl=" + imageUrl
                + ", deskey=" + deskey + ", linkUrl=" + linkUrl + ", iTime=" + iTime + ", uTime=" + uTime + "]";
    }

    public int getCache() {
        return cache;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCache(int cache) {
        this.cache = cache;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
