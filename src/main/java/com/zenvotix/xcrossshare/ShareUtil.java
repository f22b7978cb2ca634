/*
 * Wraps ShareSDK's OnekeyShare: the Builder normalises title, description, image and link, and
 * show() opens the share sheet with a per-platform callback that fills the share parameters. Weibo
 * gets the link appended to its text as a web-page share, while other platforms get a text,
 * web-page or image share depending on which fields are set.
 */
package com.zenvotix.xcrossshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.zenvotix.xcross.app.App;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ShareUtil {

    private final Context CONTEXT;
    private final String TITLE;
    private final String DESC;
    private final String IMAGE;
    private final String URL;

    private ShareUtil(Context context, String title, String desc, String image, String url) {
        this.CONTEXT = context;
        this.TITLE = title;
        this.DESC = desc;
        this.IMAGE = image;
        this.URL = url;
    }


    public void show(){
        //初始化ShareSDK
        ShareSDK.initSDK(CONTEXT);
        // 启动分享GUI
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                //微博：把链接加入内容
                if(SinaWeibo.NAME.equals(platform.getName())){
                    //微博
                    if (TITLE != null) {
                        shareParams.setTitle(TITLE);
                    }
                    if (DESC != null) {
                        // The link is carried in the text for Weibo: desc Hi and url u give text
                        // "Hi u".
                        shareParams.setText(URL != null ? DESC + " " + URL : DESC);
                    }
                    if (IMAGE != null) {
                        shareParams.setImageUrl(IMAGE);
                    }
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }else {
                    //除开微博外其余app
                    if (TITLE != null) {
                        // Share type is decided by the last setShareType that runs: TEXT for a
                        // title, WEBPAGE once a URL exists, IMAGE only when there is an image and
                        // no URL; e.g. title, desc and image with no URL end as SHARE_IMAGE.
                        shareParams.setShareType(Platform.SHARE_TEXT);
                        shareParams.setTitle(TITLE);
                    }
                    if (DESC != null) {
                        shareParams.setText(DESC);
                    }
                    if (URL != null) {
                        shareParams.setShareType(Platform.SHARE_WEBPAGE);
                        shareParams.setUrl(URL);
                        if (IMAGE != null) {
                            shareParams.setImageUrl(IMAGE);
                        }
                    }
                    if (IMAGE != null && URL == null) {
                        shareParams.setShareType(Platform.SHARE_IMAGE);
                        shareParams.setImageUrl(IMAGE);
                    }
                }
            }
        });

        oks.show(CONTEXT);
    }

    public static final class Builder {
        private final Context context;

        /**
         * Fields stay null unless their setter is called; show() skips null fields.
         */
        private String shareTitle = null;
        private String shareDesc = null;
        private String shareImgUrl = null;
        private String shareUrl = null;

        public Builder(Context context){
            this.context = context;
        }

        public Builder title(String title){
            // Treats null and the literal text "null" alike, falling back to the app_name string
            // resource.
            if(title == null || title.equals("null")){
                this.shareTitle = App.getApp().getString(R.string.app_name);
            }else {
                this.shareTitle = title;
            }
            return this;
        }

        public Builder desc(String desc){
            if(desc == null || desc.equals("null")){
                this.shareDesc = "描述信息";
            }else {
                this.shareDesc = desc;
            }
            return this;
        }

        /**
         * Unlike title and desc, image and url have no default: null or "null" leaves the field
         * null, which changes the share type in show().
         */
        public Builder image(String imgUrl){
            if(imgUrl != null && !imgUrl.equals("null")){
                this.shareImgUrl = imgUrl;
            }
            return this;
        }

        public Builder url(String url){
            if(url != null && !url.equals("null")){
                try {
                    // Decodes once as UTF-8, e.g. a%20b or a+b become "a b"; a malformed escape
                    // such as %zz throws IllegalArgumentException and the raw url is kept.
                    this.shareUrl = URLDecoder.decode(url,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    this.shareUrl = url;
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    this.shareUrl = url;
                    e.printStackTrace();
                }
            }
            return this;
        }

        public final ShareUtil build() {
            return new ShareUtil(context, shareTitle, shareDesc, shareImgUrl, shareUrl);
        }
    }
}
