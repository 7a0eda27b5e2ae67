/*
 * Public-field holder for a rendered ad's title, description text and image URL.
 */
package cn.veltelio.advertisement.domain;

public class RenderAd {
    //标题
    public String title;
    //文案
    public String description;
    //图片
    public String imageUrl;
}
