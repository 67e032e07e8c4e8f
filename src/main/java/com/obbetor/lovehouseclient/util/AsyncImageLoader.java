package com.obbetor.lovehouseclient.util;

/**
 * @Description 异步图片加载（暂未使用）
 */
public class AsyncImageLoader {

}
