/*
 * Serializable banner view model built from BannerListResponse.BannerItem DTOs by copying fields,
 * with some renamed: appType becomes type, imgUrl becomes imageUrl and desKey becomes description.
 */
package com.torrizo.app.fortune.homepage.ui;

import com.torrizo.app.fortune.homepage.model.BannerListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerItem implements Serializable {
    public String imageUrl;
    public String linkUrl;
    public int type;
    public String title;
    public String description;

    public static BannerItem fromDto(BannerListResponse.BannerItem dto) {
        if(dto == null) {
            return null;
        }
        BannerItem item = new BannerItem();
        item.type = dto.appType;
        item.imageUrl = dto.imgUrl;
        item.title = dto.title;
        item.description = dto.desKey;
        item.linkUrl = dto.linkUrl;
        return item;
    }

    /**
     * A null list gives null, and a null entry maps to a null item, so the result keeps the
     * input's size and order.
     */
    public static List<BannerItem> fromDtoList(List<BannerListResponse.BannerItem> dtos) {
        if(dtos == null) {
            return null;
        }
        List<BannerItem> list = new ArrayList<BannerItem>();
        for(BannerListResponse.BannerItem dto : dtos) {
            list.add(BannerItem.fromDto(dto));
        }
        return list;
    }
}
