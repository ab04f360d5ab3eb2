/*
 * Gson model of the home config reply: a code that defaults to -1, and a result holding banners
 * plus groups of list items. FortuneConfigFetchTask stores the reply text only when this code
 * parses to 0, and FortuneCacheTask later reads that stored text back into this same class.
 */
package com.torrizo.app.fortune.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BannerListResponse  implements Serializable  {

    /**
     * BannerListResponse.java includes banner and list for home pages
     * 
     */
    
    
    @SerializedName("code")
    public int code = -1;
    

    @SerializedName("result")
    public ResultData result;

    
    public static class BannerItem implements Serializable{
    	
 	
       @SerializedName("appType")
       public int appType;
       
       @SerializedName("imgurl")
       public String imgUrl;
       
       @SerializedName("title")
       public String title;
     

       @SerializedName("linkUrl")
       public String linkUrl;

       @SerializedName("deskey")
       public String desKey;
     
             
    }
    

    public static class ListItem implements Serializable{
    
       
       @SerializedName("appType")
       public int appType;
       
       @SerializedName("imgurl")
       public String imgUrl;

       @SerializedName("title")
       public String title;
       
       @SerializedName("subTitle")
       public String subTitle;
       
       @SerializedName("label")
       public String label;
       
       /**
        * Badge is read as a JSON number, and a missing key leaves it at 0.
        */
       @SerializedName("badge")
       public int badge;
       
       @SerializedName("contents")
       public String contents;
         
       @SerializedName("linkUrl")
       public String linkUrl;

       @SerializedName("deskey")
       public String desKey;
     
                   
    }
    
    /**
     * The keys here are the capitalised "List" and "Banners", unlike the lower-case keys elsewhere
     * in this reply. Either list is null when its key is missing.
     */
    public static class ResultData implements Serializable {
    	// json[[{},{}],[{},{},{}]]
    	@SerializedName("List")
        public List<List<ListItem>> list;
    	
    	@SerializedName("Banners")
        public List<BannerItem> banners;
    }
    
    

}
